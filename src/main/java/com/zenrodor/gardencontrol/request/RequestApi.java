/*
 * Central endpoint table. The base URL is chosen once, at class load, from networkEnv, and a
 * system property can override it. Request classes append each path constant to it together with
 * the source id.
 */
package com.zenrodor.gardencontrol.request;

/**
 * Api
 */
public class RequestApi {
    /**
     * Read only by the static block, so changing it after the class has loaded leaves BASE_URL
     * unchanged; 1 selects the remote host.
     */
    public static int networkEnv = 1;
    /**
     * Source id that request classes append to their endpoint path by default.
     */
    public static final int SOURCE_ANDROID = 4;
    public static String BASE_URL = "";

    static {
        // Static initializers run in text order, so networkEnv and the empty BASE_URL are already
        // set when this block runs; any env value other than 0 or 1 keeps the empty default.
        if (networkEnv == 0) {
            BASE_URL = "";
        } else if (networkEnv == 1) {
            BASE_URL = "https://203.0.113.1:443/service/";
        }
        // Setting the gardencontrol.base_url system property before the class is first used
        // replaces the chosen URL; without it, the value picked above stays.
        BASE_URL = System.getProperty("gardencontrol.base_url", BASE_URL);
    }

    /**
     * The path constants below all end in "/" because request classes append the source id
     * directly after them; for example, ADDR_UPGRADE plus 4 gives "rest/base/upgrade/4".
     */
    public static final int DEFALT_PAGE_COUNT = 20;
    /*********** 登陆接口 ****************/
    //用户登陆(POST)
    public static final String ADDR_LOGIN = "rest/user/login/";
    //用户注册(POST)
    public static final String ADDR_REGISTER = "rest/user/regist/";
    //获取短信验证码(GET)
    public static final String ADDR_GET_VERIF_CODE = "rest/user/getverifycode/";
    //修改用户密码(POST)
    public static final String ADDR_MODIFY_PW = "rest/user/alteruserinfo/";

    /*********** 主页接口  ****************/
    //地区列表查询(GET)
    public static final String ADDR_AREA_LIST = "rest/base/arealist/";
    //通用查询(GET)
    public static final String ADDR_MY_GENERAL = "rest/base/commlist/";
    //专家推荐列表分页(GET)
    public static final String ADDR_INFO_LIST = "rest/info/infolist/";
    //广告列表查询(GET)
    public static final String ADDR_IMAGE_LIST = "rest/info/topinfolist/";

    /*********** 填报接口 ****************/
    //填报信息查询(GET)
    public static final String ADDR_REPORT_PEST = "rest/core/reportpestinfo/";
    //上传填报(POST)
    public static final String  ADDR_ADD_CASE ="rest/core/caseadd/";
    //上传病虫图片(POST)
    public static final String ADDR_REPORT_DETAIL ="rest/core/rptdetail/";
    //病虫查询(POST)
    public static final String  ADDR_SEARCH_CASE = "rest/search/case/";

    /******** 诊断结果接口 ***********/
    //获取报告详情(GET)
    public static final String ADDR_CASE_DETAIL = "rest/core/caseinfo/";
    //发送报告激情情况(GET)
    public static final String ADDR_SCORE = "rest/core/score/";
    //专家诊断(GET)
    public static final String ADDR_DIAGNOSE_ANSWER = "rest/core/diag/";

    /*********** 专家诊断---“我的 接口 ***********/
    //我的报告查询(GET)
    public static final String ADDR_MY_REPORT = "rest/core/myrptlist/";
    //公共报告查询(GET)
    public static final String ADDR_PUBLIC_REPORT = "rest/core/rptalllist/";
    //待诊断列表查询(GET)
    public static final String ADDR_UNDIAGNOSED_LIST = "rest/core/rptdiaginglist/";
    //已诊断列表查询(GET)
    public static final String ADDR_DIAGNOSED_LIST = "rest/core/rptdiagedlist/";
    //专家诊断后，将信息转发下一步(GET)
    public static final String ADDR_FORWARD = "rest/core/forward/";
    //待诊报告查询(GET)
    public static final String ADDR_DIAGNOSE_REPORT = "rest/core/expose/";
    //机构人员查询(GET)
    public static final String ADDR_OFFICE = "rest/base/officemgr/";
    //用户信息查询
    public static final String QUERY_USER_LOGIN = "rest/user/getuserinfo/";

    /*********** 其他接口 ***********/
    //程序升级查询
    public static final String ADDR_UPGRADE = "rest/base/upgrade/";
}
