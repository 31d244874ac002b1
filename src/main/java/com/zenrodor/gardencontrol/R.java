package com.zenrodor.gardencontrol;

public final class R {
    public static final class anim {
        public static final int actionsheet_dialog_in = 0x7f040000;
        public static final int actionsheet_dialog_out = 0x7f040001;
        public static final int just_fade_in = 0x7f040002;
        public static final int just_fade_out = 0x7f040003;
        public static final int push_bottom_in = 0x7f040004;
        public static final int push_bottom_in2 = 0x7f040005;
        public static final int push_bottom_out = 0x7f040006;
        public static final int slide_in_from_bottom = 0x7f040007;
        public static final int slide_in_from_top = 0x7f040008;
        public static final int slide_out_to_bottom = 0x7f040009;
        public static final int slide_out_to_top = 0x7f04000a;
    }
    public static final class attr {
        public static final int border_color=0x7f010014;
        public static final int border_width=0x7f010013;
        public static final int effect=0x7f010015;
        public static final int max_velocity=0x7f010019;
        public static final int only_animate_fling=0x7f010017;
        public static final int only_animate_new_items=0x7f010016;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int simulate_grid_with_list=0x7f010018;
    }
    public static final class color {
        public static final int actionsheet_blue=0x7f08000f;
        public static final int actionsheet_gray=0x7f08000e;
        public static final int bottom_bar_bg=0x7f080004;
        public static final int btn_green_bg=0x7f080012;
        public static final int card_background=0x7f080000;
        public static final int card_shadow=0x7f080001;
        public static final int divider_color=0x7f08000c;
        public static final int font_gray=0x7f080011;
        public static final int font_white=0x7f080013;
        public static final int gray_bg=0x7f08000d;
        public static final int layout_divider_color=0x7f080010;
        public static final int lite_blue=0x7f080002;
        public static final int normal_day=0x7f080009;
        public static final int selected_day_background=0x7f08000a;
        public static final int selected_day_text=0x7f08000b;
        public static final int selected_tab_bg=0x7f080007;
        public static final int title_color=0x7f080006;
        public static final int title_font_color=0x7f080008;
        public static final int top_bar_bg=0x7f080005;
        public static final int window_background=0x7f080003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060005;
        public static final int activity_vertical_margin=0x7f060006;
        public static final int calendar_height=0x7f060011;
        public static final int comm_drawable_pading=0x7f060008;
        public static final int comm_view_margin=0x7f060007;
        public static final int divider_height=0x7f060009;
        public static final int header_footer_left_right_padding=0x7f060003;
        public static final int header_footer_top_bottom_padding=0x7f060004;
        public static final int header_month_height=0x7f06000f;
        public static final int indicator_corner_radius=0x7f060001;
        public static final int indicator_internal_padding=0x7f060002;
        public static final int indicator_right_padding=0x7f060000;
        public static final int selected_day_radius=0x7f060010;
        public static final int text_size_day=0x7f06000c;
        public static final int text_size_day_name=0x7f06000e;
        public static final int text_size_month=0x7f06000d;
        public static final int title_font_size=0x7f06000a;
        public static final int top_menu_font_size=0x7f06000b;
    }
    public static final class drawable {
        public static final int actionsheet_bottom_normal=0x7f020000;
        public static final int actionsheet_bottom_pressed=0x7f020001;
        public static final int actionsheet_bottom_selector=0x7f020002;
        public static final int actionsheet_middle_normal=0x7f020003;
        public static final int actionsheet_middle_pressed=0x7f020004;
        public static final int actionsheet_middle_selector=0x7f020005;
        public static final int actionsheet_single_normal=0x7f020006;
        public static final int actionsheet_single_pressed=0x7f020007;
        public static final int actionsheet_single_selector=0x7f020008;
        public static final int actionsheet_top_normal=0x7f020009;
        public static final int actionsheet_top_pressed=0x7f02000a;
        public static final int actionsheet_top_selector=0x7f02000b;
        public static final int add_attached=0x7f02000c;
        public static final int answer=0x7f02000d;
        public static final int appmain_subject_1=0x7f02000e;
        public static final int audio=0x7f02000f;
        public static final int audio_big=0x7f020010;
        public static final int audio_little=0x7f020011;
        public static final int back_arrow=0x7f020012;
        public static final int back_btn=0x7f020013;
        public static final int btn_style_alert_dialog_background=0x7f020014;
        public static final int btn_style_alert_dialog_button=0x7f020015;
        public static final int btn_style_alert_dialog_button_normal=0x7f020016;
        public static final int btn_style_alert_dialog_button_pressed=0x7f020017;
        public static final int btn_style_alert_dialog_cancel=0x7f020018;
        public static final int btn_style_alert_dialog_cancel_normal=0x7f020019;
        public static final int btn_style_alert_dialog_special=0x7f02001a;
        public static final int btn_style_alert_dialog_special_normal=0x7f02001b;
        public static final int btn_style_alert_dialog_special_pressed=0x7f02001c;
        public static final int button=0x7f02001d;
        public static final int button_bg=0x7f02001e;
        public static final int button_bg_deep=0x7f020076;
        public static final int button_bg_gray=0x7f020077;
        public static final int button_bg_green=0x7f020078;
        public static final int button_bg_light=0x7f020075;
        public static final int button_bg_press=0x7f02001f;
        public static final int button_bg_unpressed=0x7f020020;
        public static final int checkbox_selected=0x7f020021;
        public static final int checkbox_style_selector=0x7f020022;
        public static final int checkbox_unselected=0x7f020023;
        public static final int classify_radio_drawable_selector=0x7f020024;
        public static final int default_case_ic=0x7f020025;
        public static final int default_ptr_flip=0x7f020026;
        public static final int default_ptr_rotate=0x7f020027;
        public static final int delete=0x7f020028;
        public static final int delete_selector=0x7f020029;
        public static final int disease_consultation=0x7f02002a;
        public static final int divider_h_line=0x7f02002b;
        public static final int dot_blur=0x7f02002c;
        public static final int dot_focus=0x7f02002d;
        public static final int drawable_bottom_selector=0x7f02002e;
        public static final int drawable_bottom_selector_transparent=0x7f02002f;
        public static final int exper_head=0x7f020030;
        public static final int forward=0x7f020031;
        public static final int frame_tab_radio_bg_selector=0x7f020032;
        public static final int frame_tab_radio_text_selector=0x7f020033;
        public static final int head=0x7f020034;
        public static final int home_bg=0x7f020035;
        public static final int homepage_backgroud1=0x7f020036;
        public static final int homepage_backgroud2=0x7f020037;
        public static final int homepage_case_retrieval=0x7f020038;
        public static final int homepage_expert_diagnosis=0x7f020039;
        public static final int homepage_info_view=0x7f02003a;
        public static final int homepage_personal_center=0x7f02003b;
        public static final int homepage_public_report=0x7f02003c;
        public static final int homepage_self_diagnosis=0x7f02003d;
        public static final int ic_launcher=0x7f02003e;
        public static final int icon=0x7f02003f;
        public static final int indicator_arrow=0x7f020040;
        public static final int indicator_bg_bottom=0x7f020041;
        public static final int indicator_bg_top=0x7f020042;
        public static final int listitem_divide=0x7f020043;
        public static final int little01=0x7f020044;
        public static final int little02=0x7f020045;
        public static final int little03=0x7f020046;
        public static final int little04=0x7f020047;
        public static final int little05=0x7f020048;
        public static final int little06=0x7f020049;
        public static final int login_bg=0x7f02004a;
        public static final int material_card=0x7f02004b;
        public static final int material_card_nos=0x7f02004c;
        public static final int material_card_nos_pressed=0x7f02004d;
        public static final int material_dialog_window=0x7f02004e;
        public static final int person_bg=0x7f02004f;
        public static final int person_right_arrow=0x7f020050;
        public static final int policies_regulation=0x7f020051;
        public static final int portrait_bg=0x7f020052;
        public static final int quarantine_knowledge=0x7f020053;
        public static final int report=0x7f020054;
        public static final int right_arrow=0x7f020055;
        public static final int score1=0x7f020056;
        public static final int score1_gray=0x7f020057;
        public static final int score1_radio_drawable_selector=0x7f020058;
        public static final int score2=0x7f020059;
        public static final int score2_gray=0x7f02005a;
        public static final int score2_radio_drawable_selector=0x7f02005b;
        public static final int score3=0x7f02005c;
        public static final int score3_gray=0x7f02005d;
        public static final int score3_radio_drawable_selector=0x7f02005e;
        public static final int score4=0x7f02005f;
        public static final int score4_gray=0x7f020060;
        public static final int score4_radio_drawable_selector=0x7f020061;
        public static final int score5=0x7f020062;
        public static final int score5_gray=0x7f020063;
        public static final int score5_radio_drawable_selector=0x7f020064;
        public static final int score_radio_drawable_selector=0x7f020065;
        public static final int search_btn_bg=0x7f020066;
        public static final int spinner_bg=0x7f020067;
        public static final int spinner_bg2=0x7f020068;
        public static final int spnner=0x7f020069;
        public static final int spnner1=0x7f02006a;
        public static final int square_frame_border=0x7f02006b;
        public static final int start_up_img=0x7f02006c;
        public static final int test_forecast=0x7f02006d;
        public static final int textview_bord=0x7f02006e;
        public static final int textview_square_border=0x7f02006f;
        public static final int title_bar_bg=0x7f020070;
        public static final int title_bg=0x7f020071;
        public static final int video_big=0x7f020072;
        public static final int vidio_little=0x7f020073;
        public static final int welcome=0x7f020074;
    }
    public static final class id {
        public static final int accept_service_term_cb=0x7f05008a;
        public static final int account_et=0x7f050064;
        public static final int action_settings=0x7f0500e3;
        public static final int activity_content=0x7f05002a;
        public static final int add_attached=0x7f050023;
        public static final int add_know_tv=0x7f050097;
        public static final int addr=0x7f05004e;
        public static final int addr_city_sp=0x7f050081;
        public static final int addr_city_value_tv=0x7f05004f;
        public static final int addr_country_sp=0x7f050082;
        public static final int addr_country_value_tv=0x7f050050;
        public static final int addr_town_sp=0x7f050083;
        public static final int addr_town_value_tv=0x7f050051;
        public static final int addr_value_tv=0x7f0500db;
        public static final int address_tv=0x7f050080;
        public static final int adress=0x7f0500a0;
        public static final int adress_tv=0x7f0500a1;
        public static final int answer=0x7f05004a;
        public static final int answer_content_tv=0x7f050091;
        public static final int answer_score_tv=0x7f050090;
        public static final int back_tv=0x7f0500e1;
        public static final int backgroud=0x7f050069;
        public static final int both=0x7f050003;
        public static final int bottom_bar_layout=0x7f0500a9;
        public static final int btn_cancel=0x7f05009d;
        public static final int btn_ok=0x7f0500aa;
        public static final int btn_pick_file=0x7f05009c;
        public static final int btn_pick_photo=0x7f05009b;
        public static final int btn_take_photo=0x7f05009a;
        public static final int buttonLayout=0x7f0500be;
        public static final int cards=0x7f05000e;
        public static final int case_brief=0x7f05001e;
        public static final int case_control=0x7f050021;
        public static final int case_desc_tv=0x7f05003c;
        public static final int case_etiology=0x7f050020;
        public static final int case_iv=0x7f0500df;
        public static final int case_name=0x7f05001d;
        public static final int case_name_tv=0x7f05003b;
        public static final int case_notice=0x7f050022;
        public static final int case_retrieval_layout=0x7f05006d;
        public static final int case_symptom=0x7f05001f;
        public static final int check_ly=0x7f0500b2;
        public static final int complete_btn=0x7f050028;
        public static final int confirm_password_et=0x7f050068;
        public static final int contentView=0x7f0500bc;
        public static final int content_et=0x7f0500a8;
        public static final int content_tv=0x7f050074;
        public static final int content_view_layout=0x7f050089;
        public static final int control_name_tv=0x7f050037;
        public static final int control_tv=0x7f050038;
        public static final int curl=0x7f05000f;
        public static final int desc_tv=0x7f05002d;
        public static final int diag_time_tv=0x7f05008f;
        public static final int diagnosis_done_lv=0x7f0500b1;
        public static final int disabled=0x7f050000;
        public static final int disease_consultation_btn=0x7f050077;
        public static final int dotLayout=0x7f0500c0;
        public static final int eating=0x7f05005a;
        public static final int epidemic_symptoms_tv=0x7f0500c3;
        public static final int erase_btn=0x7f05003f;
        public static final int etiology_name_tv=0x7f050035;
        public static final int etiology_tv=0x7f050036;
        public static final int expert_diagnosis_layout=0x7f05006e;
        public static final int fade=0x7f050017;
        public static final int fallen_flowers=0x7f05005b;
        public static final int fallen_fruits=0x7f05005d;
        public static final int fallen_leaves=0x7f05005c;
        public static final int fan=0x7f050014;
        public static final int fl_inner=0x7f0500d5;
        public static final int flip=0x7f050008;
        public static final int flower=0x7f0500b7;
        public static final int fly=0x7f050011;
        public static final int forget_password=0x7f05007d;
        public static final int forward_content_et=0x7f0500b0;
        public static final int forward_enter_tv=0x7f050048;
        public static final int forward_layout=0x7f0500ac;
        public static final int forward_tv=0x7f0500ae;
        public static final int fragment_content=0x7f050063;
        public static final int fruit=0x7f050055;
        public static final int get_verify_code_btn=0x7f050066;
        public static final int gone_tv=0x7f0500cb;
        public static final int gridview=0x7f050009;
        public static final int grow=0x7f05000d;
        public static final int harm_site_ly=0x7f050054;
        public static final int harm_type=0x7f050053;
        public static final int harm_type_tv=0x7f0500dc;
        public static final int head_view_layout=0x7f050088;
        public static final int helix=0x7f050013;
        public static final int history_1_tv=0x7f050041;
        public static final int history_2_tv=0x7f050042;
        public static final int history_3_tv=0x7f050043;
        public static final int history_4_tv=0x7f050044;
        public static final int home_address_layout=0x7f0500cd;
        public static final int home_item_iv=0x7f0500b8;
        public static final int hot_search_lv=0x7f050045;
        public static final int image=0x7f050070;
        public static final int image_ly=0x7f05002e;
        public static final int image_more=0x7f050031;
        public static final int image_title=0x7f050030;
        public static final int image_title_ly=0x7f05002f;
        public static final int image_view_1=0x7f0500c7;
        public static final int image_view_2=0x7f0500c8;
        public static final int image_view_3=0x7f0500c9;
        public static final int info_image_view=0x7f050071;
        public static final int info_image_view1=0x7f050072;
        public static final int info_image_view2=0x7f050073;
        public static final int info_lv=0x7f05007a;
        public static final int info_pictrue_1=0x7f050025;
        public static final int info_pictrue_2=0x7f050026;
        public static final int info_pictrue_3=0x7f050027;
        public static final int info_pictures_gallery=0x7f050032;
        public static final int info_pictures_layout=0x7f050024;
        public static final int info_view_layout=0x7f05006a;
        public static final int injured_part_tv=0x7f0500dd;
        public static final int item_layout=0x7f0500c6;
        public static final int iv_submitter_head=0x7f05009e;
        public static final int iv_user_head=0x7f05008d;
        public static final int lLayout_content=0x7f0500a5;
        public static final int layout_view=0x7f0500d0;
        public static final int level_1_rb=0x7f050094;
        public static final int level_2_rb=0x7f050095;
        public static final int list_view=0x7f0500ab;
        public static final int login_btn=0x7f05007e;
        public static final int manualOnly=0x7f050004;
        public static final int material_background=0x7f0500ba;
        public static final int menu_item_tv=0x7f0500ca;
        public static final int message=0x7f0500bd;
        public static final int modify_pw_layout=0x7f0500ce;
        public static final int my_activitys_tv=0x7f0500cf;
        public static final int my_report_layout=0x7f0500cc;
        public static final int name_ly=0x7f05002b;
        public static final int name_tv=0x7f05002c;
        public static final int new_password_et=0x7f050067;
        public static final int no_data_layout=0x7f050046;
        public static final int no_data_prompt_tv=0x7f0500c5;
        public static final int notice_name_tv=0x7f050039;
        public static final int notice_tv=0x7f05003a;
        public static final int office_type=0x7f0500af;
        public static final int open_tv=0x7f0500a7;
        public static final int original_password_et=0x7f050087;
        public static final int password_et=0x7f05007c;
        public static final int personal_center_layout=0x7f05006f;
        public static final int phone_no_tv=0x7f0500d1;
        public static final int points_tv=0x7f0500d2;
        public static final int policies_regulation_btn=0x7f050076;
        public static final int pop_layout=0x7f050099;
        public static final int public_report_layout=0x7f05006b;
        public static final int public_report_lv=0x7f05004b;
        public static final int pullDownFromTop=0x7f050005;
        public static final int pullFromEnd=0x7f050002;
        public static final int pullFromStart=0x7f050001;
        public static final int pullUpFromBottom=0x7f050006;
        public static final int pull_to_refresh_image=0x7f0500d6;
        public static final int pull_to_refresh_progress=0x7f0500d7;
        public static final int pull_to_refresh_sub_text=0x7f0500d9;
        public static final int pull_to_refresh_text=0x7f0500d8;
        public static final int quarantine_knowledge_btn=0x7f050078;
        public static final int radio_group_view=0x7f050060;
        public static final int register_account_tv=0x7f05007f;
        public static final int register_btn=0x7f05008c;
        public static final int remark=0x7f05005e;
        public static final int remarks_et=0x7f050085;
        public static final int remarks_tv=0x7f050084;
        public static final int report_content_et=0x7f0500ad;
        public static final int report_content_layout=0x7f050047;
        public static final int report_enter_tv=0x7f050049;
        public static final int reporter_label_tv=0x7f0500d3;
        public static final int reporter_tv=0x7f0500d4;
        public static final int result_statistics_tv=0x7f0500e4;
        public static final int reverse_fly=0x7f050012;
        public static final int right_menu_tv=0x7f0500e2;
        public static final int rotate=0x7f050007;
        public static final int sLayout_content=0x7f0500a4;
        public static final int score_button=0x7f050096;
        public static final int score_ll=0x7f050093;
        public static final int score_tv=0x7f050092;
        public static final int scroll_view=0x7f05001b;
        public static final int scrollview=0x7f05000b;
        public static final int search_btn=0x7f05003e;
        public static final int search_content_et=0x7f05003d;
        public static final int search_history_layout=0x7f050040;
        public static final int self_diagnosis_layout=0x7f05006c;
        public static final int slide_in=0x7f050019;
        public static final int slideshowView=0x7f050075;
        public static final int standard=0x7f05000c;
        public static final int submit_btn=0x7f050086;
        public static final int submit_desc_tv=0x7f05004c;
        public static final int submit_report=0x7f05005f;
        public static final int submitter_name_tv=0x7f05009f;
        public static final int supplementary_desc_tv=0x7f0500de;
        public static final int symptom_name_tv=0x7f050033;
        public static final int symptom_tv=0x7f050034;
        public static final int tab_points_consume=0x7f050062;
        public static final int tab_points_record=0x7f050061;
        public static final int test_forecast_btn=0x7f050079;
        public static final int tilt=0x7f050015;
        public static final int time_tv=0x7f0500a2;
        public static final int time_value_sp=0x7f05004d;
        public static final int time_value_tv=0x7f0500da;
        public static final int title=0x7f0500bb;
        public static final int title_bar_layout=0x7f050029;
        public static final int title_layout=0x7f05001a;
        public static final int title_tv=0x7f0500b9;
        public static final int tree_dead=0x7f050059;
        public static final int tree_decay=0x7f050058;
        public static final int tree_leaf=0x7f0500b6;
        public static final int tree_root=0x7f0500b3;
        public static final int tree_scorch=0x7f050056;
        public static final int tree_top=0x7f0500b5;
        public static final int tree_trunk=0x7f0500b4;
        public static final int tree_type=0x7f050052;
        public static final int tree_type_tv=0x7f0500c4;
        public static final int tree_wilt=0x7f050057;
        public static final int twirl=0x7f050018;
        public static final int txt_cancel=0x7f0500a6;
        public static final int txt_title=0x7f0500a3;
        public static final int up_ll=0x7f05001c;
        public static final int update_progress=0x7f0500e0;
        public static final int user_agree=0x7f05008b;
        public static final int user_name_et=0x7f05007b;
        public static final int user_name_tv=0x7f05008e;
        public static final int v_dot1=0x7f0500c1;
        public static final int v_dot2=0x7f0500c2;
        public static final int verify_code_et=0x7f050065;
        public static final int viewPager=0x7f0500bf;
        public static final int wave=0x7f050010;
        public static final int webview=0x7f05000a;
        public static final int zipper=0x7f050016;
    }
    public static final class layout {
        public static final int activity_add_case=0x7f030000;
        public static final int activity_base=0x7f030001;
        public static final int activity_case_detail=0x7f030002;
        public static final int activity_case_introduction=0x7f030003;
        public static final int activity_case_retrieval=0x7f030004;
        public static final int activity_diagnose=0x7f030005;
        public static final int activity_diagnosis_result=0x7f030006;
        public static final int activity_edit_report=0x7f030007;
        public static final int activity_expert_diagnosis=0x7f030008;
        public static final int activity_find_password=0x7f030009;
        public static final int activity_home=0x7f03000a;
        public static final int activity_image=0x7f03000b;
        public static final int activity_info_detail=0x7f03000c;
        public static final int activity_info_list=0x7f03000d;
        public static final int activity_info_view=0x7f03000e;
        public static final int activity_login=0x7f03000f;
        public static final int activity_modify_address=0x7f030010;
        public static final int activity_modify_password=0x7f030011;
        public static final int activity_my_report=0x7f030012;
        public static final int activity_personal_space=0x7f030013;
        public static final int activity_public_report=0x7f030014;
        public static final int activity_register_account=0x7f030015;
        public static final int activity_report_detail=0x7f030016;
        public static final int activity_retrieval_result=0x7f030017;
        public static final int activity_user_agree=0x7f030018;
        public static final int activity_welcome=0x7f030019;
        public static final int alert_dialog=0x7f03001a;
        public static final int diagnosed_list_item=0x7f03001b;
        public static final int dialog_actionsheet_view=0x7f03001c;
        public static final int dialog_custom=0x7f03001d;
        public static final int drop_down_view=0x7f03001e;
        public static final int forward_dialog_custom=0x7f03001f;
        public static final int fragment_diagnosis_done=0x7f030020;
        public static final int fragment_home=0x7f030021;
        public static final int harm_site_view=0x7f030022;
        public static final int home_list_item=0x7f030023;
        public static final int info_list_item=0x7f030024;
        public static final int layout_materialdialog=0x7f030025;
        public static final int layout_slideshow=0x7f030026;
        public static final int my_report_list_item=0x7f030027;
        public static final int no_data_layout=0x7f030028;
        public static final int pictures_gallery_item=0x7f030029;
        public static final int pop_menu_item=0x7f03002a;
        public static final int profile_content_view=0x7f03002b;
        public static final int profile_head_view=0x7f03002c;
        public static final int public_report_list_item=0x7f03002d;
        public static final int pull_to_refresh_header_horizontal=0x7f03002e;
        public static final int pull_to_refresh_header_vertical=0x7f03002f;
        public static final int report_content_view=0x7f030030;
        public static final int report_dialog_custom=0x7f030031;
        public static final int result_list_item=0x7f030032;
        public static final int softupdate_progress=0x7f030033;
        public static final int title_bar=0x7f030034;
    }
    public static final class menu {
        public static final int home=0x7f0a0000;
    }
    public static final class string {
        public static final int accept=0x7f070066;
        public static final int accept_agreement=0x7f07006b;
        public static final int action_exit=0x7f07000c;
        public static final int action_settings=0x7f07000a;
        public static final int add_attached=0x7f070048;
        public static final int add_know=0x7f070081;
        public static final int addr_key=0x7f070030;
        public static final int addr_label=0x7f070023;
        public static final int answer_score=0x7f070073;
        public static final int answer_success=0x7f07007a;
        public static final int app_name=0x7f070006;
        public static final int at_least_one_diseasesite=0x7f07006e;
        public static final int at_least_one_symptom=0x7f07006f;
        public static final int case_brief=0x7f070083;
        public static final int case_control=0x7f070086;
        public static final int case_detail=0x7f07001b;
        public static final int case_etiology=0x7f070085;
        public static final int case_introduction=0x7f07007d;
        public static final int case_name=0x7f070082;
        public static final int case_notice=0x7f070087;
        public static final int case_photo=0x7f070088;
        public static final int case_retrieval=0x7f070013;
        public static final int case_symptom=0x7f070084;
        public static final int city=0x7f070090;
        public static final int complete_str=0x7f07008c;
        public static final int confirm_password_str=0x7f07008a;
        public static final int country=0x7f070091;
        public static final int county_hint=0x7f070032;
        public static final int desc=0x7f07000b;
        public static final int diagnose_report=0x7f07001a;
        public static final int disease_consultation=0x7f07001e;
        public static final int eating=0x7f070042;
        public static final int epidemic_symptoms_key=0x7f07003d;
        public static final int error_password_required=0x7f07005c;
        public static final int error_phone_num_required=0x7f07006a;
        public static final int error_username_required=0x7f07005b;
        public static final int error_verify_code_required=0x7f070069;
        public static final int expert_answer=0x7f07007c;
        public static final int expert_diagnosis=0x7f070014;
        public static final int fallen_flowers=0x7f070043;
        public static final int fallen_fruits=0x7f070045;
        public static final int fallen_leaves=0x7f070044;
        public static final int find_password=0x7f070017;
        public static final int flower=0x7f07003b;
        public static final int forget_password=0x7f070056;
        public static final int forward=0x7f070076;
        public static final int forward_success=0x7f07007b;
        public static final int forward_to=0x7f070050;
        public static final int fruit=0x7f07003c;
        public static final int generic_error=0x7f07000f;
        public static final int generic_server_down=0x7f07000d;
        public static final int get_verify_code=0x7f070060;
        public static final int harm_type_key=0x7f070035;
        public static final int has_post=0x7f070070;
        public static final int has_the_phone=0x7f070072;
        public static final int have_diagnosed=0x7f07002e;
        public static final int hint_password=0x7f070054;
        public static final int hint_user_name=0x7f070053;
        public static final int history_retrieval=0x7f07002a;
        public static final int hit_count=0x7f070022;
        public static final int home_address=0x7f070026;
        public static final int hot_retrieval=0x7f07002b;
        public static final int how_many_people_search=0x7f07002c;
        public static final int i_come_answer=0x7f070078;
        public static final int immediately_login=0x7f070059;
        public static final int immediately_register=0x7f070068;
        public static final int information_view=0x7f070010;
        public static final int injured_part_key=0x7f070036;
        public static final int input_account_prompt=0x7f07005e;
        public static final int input_home_address_str=0x7f07008d;
        public static final int input_verify_code_prompt=0x7f07005f;
        public static final int login=0x7f070055;
        public static final int login_out=0x7f07005a;
        public static final int modify_address=0x7f070018;
        public static final int modify_password=0x7f070016;
        public static final int modify_pw=0x7f070027;
        public static final int more=0x7f07007f;
        public static final int my_report=0x7f070025;
        public static final int new_password_str=0x7f07008b;
        public static final int news_detail=0x7f07001c;
        public static final int no_data_prompt=0x7f070080;
        public static final int no_internet=0x7f07000e;
        public static final int not_satisfied=0x7f07009d;
        public static final int not_user=0x7f070071;
        public static final int ok=0x7f070094;
        public static final int original_password_str=0x7f070089;
        public static final int peg=0x7f07004c;
        public static final int personal_center=0x7f070015;
        public static final int phone_format_error=0x7f07006c;
        public static final int phone_not_null=0x7f07006d;
        public static final int phone_num=0x7f070028;
        public static final int picture_display=0x7f07007e;
        public static final int points=0x7f070029;
        public static final int policies_regulation=0x7f07001d;
        public static final int public_report=0x7f070011;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int quarantine_knowledge=0x7f07001f;
        public static final int register_account=0x7f070058;
        public static final int register_account_desc=0x7f070057;
        public static final int register_success=0x7f070093;
        public static final int remarks=0x7f07008e;
        public static final int rep_success=0x7f070079;
        public static final int report=0x7f070077;
        public static final int report_detail=0x7f070019;
        public static final int report_menu=0x7f070021;
        public static final int report_reason=0x7f07004f;
        public static final int report_success=0x7f07004b;
        public static final int report_to_higher=0x7f07004e;
        public static final int reporter_label=0x7f070024;
        public static final int result_statistics=0x7f070052;
        public static final int retrieval_result=0x7f070051;
        public static final int retry_verify_code=0x7f070061;
        public static final int retry_verify_code_prompt=0x7f070062;
        public static final int satisfied=0x7f07009c;
        public static final int score=0x7f070075;
        public static final int score_prompt=0x7f070074;
        public static final int self_diagnosis=0x7f070012;
        public static final int service_term=0x7f070067;
        public static final int set_address_prompt=0x7f070065;
        public static final int set_pw_prompt=0x7f070064;
        public static final int set_user_name_prompt=0x7f070063;
        public static final int soft_update_cancel=0x7f07009b;
        public static final int soft_update_info=0x7f070097;
        public static final int soft_update_later=0x7f070099;
        public static final int soft_update_no=0x7f070095;
        public static final int soft_update_title=0x7f070096;
        public static final int soft_update_updatebtn=0x7f070098;
        public static final int soft_updating=0x7f07009a;
        public static final int state_hint=0x7f070031;
        public static final int submit_desc=0x7f07004a;
        public static final int submit_report=0x7f070049;
        public static final int submit_str=0x7f07008f;
        public static final int supplementary_desc_hint=0x7f070047;
        public static final int supplementary_desc_key=0x7f070046;
        public static final int test_forecast=0x7f070020;
        public static final int time_key=0x7f07002f;
        public static final int title_section1=0x7f070007;
        public static final int title_section2=0x7f070008;
        public static final int title_section3=0x7f070009;
        public static final int to_public=0x7f07004d;
        public static final int tobe_diagnosed=0x7f07002d;
        public static final int town=0x7f070092;
        public static final int township_hint=0x7f070033;
        public static final int tree_dead=0x7f070041;
        public static final int tree_decay=0x7f070040;
        public static final int tree_leaf=0x7f07003a;
        public static final int tree_root=0x7f070037;
        public static final int tree_scorch=0x7f07003e;
        public static final int tree_top=0x7f070039;
        public static final int tree_trunk=0x7f070038;
        public static final int tree_type_key=0x7f070034;
        public static final int tree_wilt=0x7f07003f;
        public static final int user_agree=0x7f07005d;
    }
    public static final class style {
        public static final int ActionSheetDialogAnimation=0x7f090008;
        public static final int ActionSheetDialogStyle=0x7f090007;
        public static final int AnimBottom=0x7f09000a;
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int CustomCheckboxTheme=0x7f090009;
        public static final int MyDialogStyleBottom=0x7f09000b;
        public static final int classify_radio_button_style=0x7f090005;
        public static final int frame_tab_radio_button_style=0x7f090006;
        public static final int topbar_btn=0x7f090002;
        public static final int topbar_left_btn=0x7f090003;
        public static final int topbar_right_btn=0x7f090004;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleImageView_border_width com.zenrodor.gardencontrol:border_width}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleImageView_border_color com.zenrodor.gardencontrol:border_color}</code></td><td></td></tr>
           </table>
           @see #CircleImageView_border_color
           @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {
            0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.zenrodor.gardencontrol:border_color
        */
        public static final int CircleImageView_border_color = 1;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.zenrodor.gardencontrol:border_width
        */
        public static final int CircleImageView_border_width = 0;
        /** Attributes that can be used with a JazzyListView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #JazzyListView_effect com.zenrodor.gardencontrol:effect}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyListView_only_animate_new_items com.zenrodor.gardencontrol:only_animate_new_items}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyListView_only_animate_fling com.zenrodor.gardencontrol:only_animate_fling}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyListView_simulate_grid_with_list com.zenrodor.gardencontrol:simulate_grid_with_list}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyListView_max_velocity com.zenrodor.gardencontrol:max_velocity}</code></td><td></td></tr>
           </table>
           @see #JazzyListView_effect
           @see #JazzyListView_max_velocity
           @see #JazzyListView_only_animate_fling
           @see #JazzyListView_only_animate_new_items
           @see #JazzyListView_simulate_grid_with_list
         */
        public static final int[] JazzyListView = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 
            0x7f010019
        };
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#effect}
          attribute's value can be found in the {@link #JazzyListView} array.
          @attr name com.zenrodor.gardencontrol:effect
        */
        public static final int JazzyListView_effect = 0;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#max_velocity}
          attribute's value can be found in the {@link #JazzyListView} array.
          @attr name com.zenrodor.gardencontrol:max_velocity
        */
        public static final int JazzyListView_max_velocity = 4;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#only_animate_fling}
          attribute's value can be found in the {@link #JazzyListView} array.
          @attr name com.zenrodor.gardencontrol:only_animate_fling
        */
        public static final int JazzyListView_only_animate_fling = 2;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#only_animate_new_items}
          attribute's value can be found in the {@link #JazzyListView} array.
          @attr name com.zenrodor.gardencontrol:only_animate_new_items
        */
        public static final int JazzyListView_only_animate_new_items = 1;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#simulate_grid_with_list}
          attribute's value can be found in the {@link #JazzyListView} array.
          @attr name com.zenrodor.gardencontrol:simulate_grid_with_list
        */
        public static final int JazzyListView_simulate_grid_with_list = 3;
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.zenrodor.gardencontrol:ptrRefreshableViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.zenrodor.gardencontrol:ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.zenrodor.gardencontrol:ptrHeaderTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.zenrodor.gardencontrol:ptrHeaderSubTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.zenrodor.gardencontrol:ptrMode}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.zenrodor.gardencontrol:ptrShowIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.zenrodor.gardencontrol:ptrDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.zenrodor.gardencontrol:ptrDrawableStart}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.zenrodor.gardencontrol:ptrDrawableEnd}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.zenrodor.gardencontrol:ptrOverScroll}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.zenrodor.gardencontrol:ptrHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.zenrodor.gardencontrol:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.zenrodor.gardencontrol:ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.zenrodor.gardencontrol:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.zenrodor.gardencontrol:ptrListViewExtrasEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.zenrodor.gardencontrol:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.zenrodor.gardencontrol:ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.zenrodor.gardencontrol:ptrDrawableTop}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.zenrodor.gardencontrol:ptrDrawableBottom}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrMode
        */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
          <p>This symbol is the offset where the {@link com.zenrodor.gardencontrol.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.zenrodor.gardencontrol:ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    };
}
