/*
 * Screen for filling in a field report on a tree harm and sending it, either as a self-diagnosis
 * whose matches open DiagnosisResultActivity or as a plain report that closes the screen on
 * success. initData sends lookups for tree types, harm types, harm sites, symptoms and the area
 * tree. handleRequestResponse routes each reply by its class, refilling spinners, checkbox labels
 * and the name-to-id maps that submission later reads. Area replies cascade: each city or country
 * reply preselects the code saved by the last submission and requests the next level down.
 * Submitting checks the checkboxes, uploads attachments on a worker thread, then returns to the
 * main thread through mHandler so postPest can send the form with the uploaded file list.
 */
package com.zenrodor.gardencontrol;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.adapter.AreaListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.comms.GlobelDefines;
import com.zenrodor.gardencontrol.model.AreaBean;
import com.zenrodor.gardencontrol.model.AreaListReq;
import com.zenrodor.gardencontrol.model.AreaListRes;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.CaseRetrievalResultBean;
import com.zenrodor.gardencontrol.model.HarmSiteBean;
import com.zenrodor.gardencontrol.model.HarmSiteReq;
import com.zenrodor.gardencontrol.model.HarmSiteRes;
import com.zenrodor.gardencontrol.model.HarmTypeBean;
import com.zenrodor.gardencontrol.model.HarmTypeReq;
import com.zenrodor.gardencontrol.model.HarmTypeRes;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.model.ReportPestReq;
import com.zenrodor.gardencontrol.model.ReportPestRes;
import com.zenrodor.gardencontrol.model.ReportSelfReq;
import com.zenrodor.gardencontrol.model.ReportSelfRes;
import com.zenrodor.gardencontrol.model.SymptomBean;
import com.zenrodor.gardencontrol.model.SymptomReq;
import com.zenrodor.gardencontrol.model.SymptomRes;
import com.zenrodor.gardencontrol.model.TreeTypeBean;
import com.zenrodor.gardencontrol.model.TreeTypeReq;
import com.zenrodor.gardencontrol.model.TreeTypeRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.model.XmlBean;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.utils.FileUpload;
import com.zenrodor.gardencontrol.utils.SelectPicPopupWindow;
import com.zenrodor.gardencontrol.utils.SharedPreferencesHelper;
import com.zenrodor.gardencontrol.utils.TreeUtil;
import com.zenrodor.gardencontrol.utils.XmlParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Relies on BaseActivity for titleTv, getService() and the request callbacks;
 * handleRequestResponse and handleExceptionResponse receive the replies to every request sent
 * here.
 */
public class EditReportActivity extends BaseActivity{
	
	/**
	 * Values for the "report_type" intent extra read in initData; self-diagnosis is also the
	 * default when the extra is absent, and postPest picks the request class and the isself flag
	 * from this value.
	 */
	public static interface ReportTypeConstants{
		/** 自检测获取结果 */
		int TYPE_SELF_DIAGNOSIS = 1;
		/** 上报 */
		int TYPE_REPORT_DIAGNOSIS = 2;
	}

	/**
	 * Current children of the selected parent at each area level (3 city, 4 country, 5 town);
	 * dealwithAddressRequest clears and refills the matching list from each reply and wraps it in
	 * a new adapter.
	 */
	private ArrayList<AreaBean> cityList = new ArrayList<AreaBean>();
	private ArrayList<AreaBean> countryList = new ArrayList<AreaBean>();
	private ArrayList<AreaBean> townList = new ArrayList<AreaBean>();

	
	/**
	 * Area chosen at each level, set by dealwithAddressRequest from a saved code or the first
	 * entry, or by AddressSpinnerSelectedListener on a user pick; postPest falls back to fixed ids
	 * for any that stays null.
	 */
	private AreaBean mSelectedCityBean;
	private AreaBean mSelectedCountryBean;
	private AreaBean mSelectedTownBean;
	
	
	/**
	 * Each spinner gets a fresh AreaListAdapter and listener from dealwithAddressRequest on every
	 * reply for its level.
	 */
	private Spinner citySpinner;
	private Spinner countrySpinner;
	private Spinner townSpinner;
	
	private AreaListAdapter cityAdapter;
	private AreaListAdapter countryAdapter;
	private AreaListAdapter townAdapter;

	
	
	// Tree type 
	private ArrayList<String> treeTypeList = new ArrayList<String>();
	/**
	 * Maps each tree type name shown in mTreeTypeSp to the id sent as treetype; the list and map
	 * are always rebuilt together, so every spinner entry has a key here.
	 */
	private HashMap<String,String> treeTypeMap = new HashMap<String,String>();
    private ArrayAdapter<String> treeTypeAdapter; 
    private Spinner mTreeTypeSp;
    
    private String mSelectedCityCode;
    private String mSelectedCountryCode;
    private String mSelectedTownCode;
    
    /**
     * Report date as year-month-day with no zero padding, set to today in initViews and replaced
     * by the date picker; sent as rptdate.
     */
    private String mDate;
    private TextView mTimeSp;
    private DatePickerDialog dialog;
    
    private CheckBox mTreeRoot;
	private CheckBox mTreeTrunk;
	private CheckBox mTreeTop;
	private CheckBox mTreeLeaf;
	private CheckBox mFlower;
	private CheckBox mFruit;
	// needed submit value
	private StringBuffer diseasesite;
	
	
	private CheckBox mTreeScorch;
	private CheckBox mTreeWilt;
	private CheckBox mTreeDecay;
	private CheckBox mTreeDead;
	private CheckBox mEating;
	private CheckBox mFallenFlowers;
	private CheckBox mFallenLeaves;
	private CheckBox mFallenFruits;
	// needed submit value
	private StringBuffer symptom;
	

	// Harm type 
	private ArrayList<String> harmTypeList = new ArrayList<String>();
	/**
	 * Maps each harm type name shown in mHarmTypeSp to the id sent as diseasetype, kept in step
	 * with harmTypeList like the tree type pair.
	 */
	private HashMap<String,String> harmTypeMap = new HashMap<String, String>();
	private ArrayAdapter<String> hamrTypeAdapter; 
    private Spinner mHarmTypeSp;
    
    /**
     * Harm site name to id, filled by dealwithHarmSiteRequest; checkValueAndPost looks ids up by
     * checkbox label, so an id is found only for labels that came from that reply.
     */
    private HashMap<String,String> harmSiteMap = new HashMap<String, String>();
    
    
    /**
     * Symptom name to id, filled by dealwithSymptomRequest and looked up by checkbox label in
     * checkValueAndPost.
     */
    private HashMap<String,String> symptomMap = new HashMap<String, String>();

	private NetworkImageView mImage1;
	private NetworkImageView mImage2;
	private NetworkImageView mImage3;
	private TextView mAddAttachedTv;
    private ScrollView mScrollView;
	
    private EditText mRemark;
    
    
    /**
     * Attachments in pick order, with fileTypes as a parallel list of type codes (3 for pictures,
     * 2 video, 1 audio, as used in onActivityResult); reportPest walks both by the same index.
     */
    private ArrayList<File> files = new ArrayList<File>();
    private ArrayList<Integer> fileTypes = new ArrayList<Integer>();
    /**
     * Comma-separated upload results, built by reportPest on the worker thread and read by
     * postPest on the main thread after the handler message.
     */
    private StringBuffer mFileSb = new StringBuffer();
    
    /**
     * Shown while uploading and posting; closed on a plain report success, on any request error
     * and in onResume, and set back to null each time.
     */
    private ProgressDialog mProgressDialog = null;
    
    /**
     * Both stay 0 when getLocation finds no cached fix, and are sent with each upload and with the
     * report.
     */
    private double latitude = 0;//latitude of gps
    private double longitude = 0;//longitude of gps
    /**
     * Held only so onDestroy can unregister it; it is non-null only when GPS was disabled in
     * getLocation.
     */
    private LocationListener locationListener;
    
    /**
     * Target list for saxForXml, which parses the address.xml asset into it; created in initViews
     * if still null.
     */
    private ArrayList<XmlBean> xmlBeanList;
    /**
     * Overwritten in initData from the launching intent.
     */
    private int reportType = ReportTypeConstants.TYPE_SELF_DIAGNOSIS;
    
    /**
     * Copy of the submitted values built in postPest and passed to DiagnosisResultActivity after a
     * self-diagnosis reply.
     */
    private ReportBean mToBeReportBean;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_report;
	}

	/**
	 * Finds views and gives the form its starting state: today's date, built-in tree and harm type
	 * names with ids from TreeUtil until the server lists replace them, and the checkbox fields
	 * read at submission.
	 */
	@Override
	protected void initViews() {  
		
		if(xmlBeanList == null){
			xmlBeanList = new ArrayList<XmlBean>();
		}
		setupAddress();
		mImage1 = (NetworkImageView) this.findViewById(R.id.info_pictrue_1);
		mImage2 = (NetworkImageView) this.findViewById(R.id.info_pictrue_2);
		mImage3 = (NetworkImageView) this.findViewById(R.id.info_pictrue_3);
		mAddAttachedTv = (TextView) this.findViewById(R.id.add_attached);
		mAddAttachedTv.setOnClickListener(this);
	    mScrollView = (ScrollView) this.findViewById(R.id.scroll_view);
	    // Starts the form scrolled to the top.
	    mScrollView.smoothScrollTo(0, 0);
	    
	    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months are zero-based, hence the +1: month index 2 with day 5 gives a
				// string ending in -3-5, with no zero padding.
				mDate = new StringBuilder().append(year).append("-").append(monthOfYear + 1)
				.append("-").append(dayOfMonth).toString();
				mTimeSp.setText(mDate);
			}
		};
		
		Calendar calendar = Calendar.getInstance(); 
		
		// The picker opens on today's date taken from the same Calendar used for the default text
		// below.
		dialog = new DatePickerDialog(this, 
				dateListener, 
				calendar.get(Calendar.YEAR), 
				calendar.get(Calendar.MONTH), 
				calendar.get(Calendar.DAY_OF_MONTH));
		
		mTimeSp = (TextView) this.findViewById(R.id.time_value_sp);
		mTimeSp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.show();
			}
		});
		
		// Same format as onDateSet, so rptdate has a value even if the picker is never opened.
		mDate = new StringBuilder().append(calendar.get(Calendar.YEAR)).append("-").append(calendar.get(Calendar.MONTH) + 1)
                .append("-").append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
		mTimeSp.setText(mDate);
		
		mTreeScorch = (CheckBox) this.findViewById(R.id.tree_scorch);
		
		mRemark = (EditText) this.findViewById(R.id.remark);
		
		mTreeTypeSp = (Spinner) findViewById(R.id.tree_type);
        mHarmTypeSp = (Spinner) findViewById(R.id.harm_type);
		
		// creat treeType
		treeTypeList.add("阔叶");
		treeTypeList.add("针叶");
		treeTypeList.add("经济林");
		treeTypeList.add("灌木");
		treeTypeList.add("苗木");
		
		// Local fallback ids from TreeUtil let a report be sent before dealwithTreeTypeRequest
		// swaps in the server list; the map keys must be the same strings as the list entries,
		// since postPest looks ids up by the selected text.
		treeTypeMap.put("阔叶", String.valueOf(TreeUtil.getTreeType("阔叶")));
		treeTypeMap.put("针叶", String.valueOf(TreeUtil.getTreeType("针叶")));
		treeTypeMap.put("经济林", String.valueOf(TreeUtil.getTreeType("经济林")));
		treeTypeMap.put("灌木", String.valueOf(TreeUtil.getTreeType("灌木")));
		treeTypeMap.put("苗木", String.valueOf(TreeUtil.getTreeType("苗木")));
		
		harmTypeList.add("病");
		harmTypeList.add("虫");
		harmTypeList.add("鼠兔");
		harmTypeList.add("有害植物");
		
		// Same fallback scheme for harm types, keyed by the exact strings added to harmTypeList
		// above.
		harmTypeMap.put("病", String.valueOf(TreeUtil.getHarmType("病")));
		harmTypeMap.put("虫", String.valueOf(TreeUtil.getHarmType("虫")));
		harmTypeMap.put("鼠兔", String.valueOf(TreeUtil.getHarmType("鼠兔")));
		harmTypeMap.put("有害植物", String.valueOf(TreeUtil.getHarmType("有害植物")));
		
		// The adapter wraps treeTypeList itself; dealwithTreeTypeRequest builds a new adapter
		// after refilling the list.
		treeTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, treeTypeList);
		treeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
        mTreeTypeSp.setAdapter(treeTypeAdapter);  
        // Selection is not tracked by the listener; postPest reads getSelectedItem directly at
        // submission.
        mTreeTypeSp.setOnItemSelectedListener(new SpinnerSelectedListener());
        mTreeTypeSp.setVisibility(android.view.View.VISIBLE);
        
		hamrTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, harmTypeList);
		hamrTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
        mHarmTypeSp.setAdapter(hamrTypeAdapter);  
        mHarmTypeSp.setOnItemSelectedListener(new SpinnerSelectedListener());
        mHarmTypeSp.setVisibility(android.view.View.VISIBLE);
        
        
        //diseasesite
        
        LinearLayout diseasesiteLayout = (LinearLayout) findViewById(R.id.harm_site_ly);
        
        // Site checkboxes in the fixed order dealwithHarmSiteRequest labels them: reply entry 0
        // goes to root and entry 5 to fruit.
        mTreeRoot = (CheckBox) findViewById(R.id.tree_root);
        mTreeTrunk = (CheckBox) findViewById(R.id.tree_trunk);
        mTreeTop = (CheckBox) findViewById(R.id.tree_top);
        mTreeLeaf = (CheckBox) findViewById(R.id.tree_leaf);
        mFlower = (CheckBox) findViewById(R.id.flower);
        mFruit = (CheckBox) findViewById(R.id.fruit);
        
        //symptom
        
        mTreeScorch = (CheckBox) findViewById(R.id.tree_scorch);
        mTreeWilt = (CheckBox) findViewById(R.id.tree_wilt);
        mTreeDecay = (CheckBox) findViewById(R.id.tree_decay);
        mTreeDead = (CheckBox) findViewById(R.id.tree_dead);
        mEating = (CheckBox) findViewById(R.id.eating);
        mFallenFlowers = (CheckBox) findViewById(R.id.fallen_flowers);
        mFallenLeaves = (CheckBox) findViewById(R.id.fallen_leaves);
        mFallenFruits = (CheckBox) findViewById(R.id.fallen_fruits);
        
        
        
	}

	/**
	 * Reads the report type, sets the title and sends the five lookups; each reply is routed by
	 * its class in handleRequestResponse and fills the views found in initViews.
	 */
	@Override
	protected void initData() { 
		// Coordinates are read once here and reused by every upload and report from this screen.
		getLocation();
		
		Intent intent = getIntent();
		if(intent != null){  
			reportType = intent.getIntExtra("report_type",ReportTypeConstants.TYPE_SELF_DIAGNOSIS);
		}
		
		if(reportType == ReportTypeConstants.TYPE_SELF_DIAGNOSIS){
			titleTv.setText(R.string.self_diagnosis);
			// Self-diagnosis hides the submit description text.
			findViewById(R.id.submit_desc_tv).setVisibility(View.GONE);
		}else{
			titleTv.setText(R.string.report_menu);
		}
		
		treeTypeRequest();
		harmTypeRequest();
		harmSiteRequest();
		symptomRequest();
		// Starts the area cascade at id 25, the same value postPest sends as areaid2; its reply is
		// expected at level 3.
		requestAreaList(25);
	}

	/**
	 * Asks for the children of areaid; the level of the reply's first entry decides which spinner
	 * dealwithAddressRequest fills.
	 */
	private void requestAreaList(int areaid){
		AreaListReq req = new AreaListReq();
    	req.setAreaid(areaid);
    	getService().stringRequestData(this, req);
	}
	
	
	@Override
	protected void setListener(){
		// The attachment button's listener is set in initViews; only submission is wired here.
		findViewById(R.id.submit_report).setOnClickListener(this);
	}
	
	/**
	 * Parses the address.xml asset with SAX, letting XmlParser add to xmlBeanList; any failure,
	 * including a missing asset, is only printed.
	 */
	private void saxForXml(){
		InputStream  inputStream = null;
		try {
			inputStream = getAssets().open("address.xml");
			InputSource inputSource = new InputSource(inputStream);
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			SAXParser saxParser = saxParserFactory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			XmlParser xmlParser = new XmlParser(xmlBeanList);
			xmlReader.setContentHandler(xmlParser);
			xmlReader.parse(inputSource);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only finds the three area spinners; they stay empty until area replies fill them.
	 */
	private void setupAddress() {
		citySpinner = (Spinner) findViewById(R.id.addr_city_value_tv);
		countrySpinner = (Spinner) findViewById(R.id.addr_country_value_tv);
		townSpinner = (Spinner) findViewById(R.id.addr_town_value_tv);
	}

	/**
	 * Uses the last known GPS fix when GPS is enabled. Otherwise it registers for network updates
	 * (removed in onDestroy) and reads the network provider's last known fix straight away. The
	 * listener ignores updates, so the coordinates are only read once here and stay 0 if no fix is
	 * cached.
	 */
	private void getLocation(){

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if(locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)){
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location != null){
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		}else{
			locationListener = new LocationListener() {
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {}
				@Override
				public void onProviderEnabled(String provider) {	}
				@Override
				public void onProviderDisabled(String provider) {}
				@Override
				public void onLocationChanged(Location location) {}
			};
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,1000,0,locationListener);

			Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		}
	}

	/**
	 * First half of submission: uploads every attachment off the main thread, then posts message 1
	 * to mHandler so postPest runs on the main thread with the finished list. With no attachments
	 * the message is sent at once and attlist is empty.
	 */
	private void reportPest(){
		// The self-diagnosis screen stays open, so a new submission starts a new address list.
		mFileSb.setLength(0);

		new Thread(new Runnable() {
			@Override
			public void run() {
				
				// files and fileTypes are parallel lists, so index i refers to the same attachment
				// in both. A file whose upload returns "fail" is left out of mFileSb. For example,
				// if uploads return "a", "fail" and "c" (or "a", "c" and "fail"), the list is "a,c".
				for(int i = 0;i<files.size();i++){
					// Each upload carries the type code and the coordinates as strings, for
					// example "0.0" for both when no fix was found.
					String result = FileUpload.uploadFile(files.get(i),fileTypes.get(i)+"",latitude+"",longitude+"");
					if(!result.equals("fail")){
						if(mFileSb.length() > 0){
							mFileSb.append(",");
						}
						mFileSb.append(result);
					}
				}
				
				// Sent whether or not any upload succeeded, so the report goes out even with no
				// attachments listed.
				mHandler.sendEmptyMessage(1);
			}
		}).start();
	}
	
	// check diseasesite and symptom
	private boolean checkValueAndPost(){
		
		// Returns true only when at least one site and one symptom are checked; it sends nothing
		// itself, and onClick starts the upload when it returns true.
		boolean check = false;
		
		// Rebuilt on every attempt so a retry does not keep earlier ids. Each checked box adds its
		// id, with a comma before all but the first: root and leaf checked with ids 1 and 4 give
		// "1,4".
		diseasesite = new StringBuffer("");
        // Root is tested first, so diseasesite is always empty here and needs no comma check.
        if(mTreeRoot.isChecked()){
        	diseasesite.append(harmSiteMap.get(mTreeRoot.getText()));
        }
        if(mTreeTrunk.isChecked()){
        	if(diseasesite.length() == 0){
        		diseasesite.append(harmSiteMap.get(mTreeTrunk.getText()));
        	}else{
        		diseasesite.append("," + harmSiteMap.get(mTreeTrunk.getText()));
        	}
        }
        if(mTreeTop.isChecked()){
        	if(diseasesite.length() == 0){
        		diseasesite.append(harmSiteMap.get(mTreeTop.getText()));
        	}else{
        		diseasesite.append("," + harmSiteMap.get(mTreeTop.getText()));
        	}
        }

        if(mTreeLeaf.isChecked()){
        	if(diseasesite.length() == 0){
        		diseasesite.append(harmSiteMap.get(mTreeLeaf.getText()));
        	}else{
        		diseasesite.append("," + harmSiteMap.get(mTreeLeaf.getText()));
        	}
        }
        
        if(mFlower.isChecked()){
        	if(diseasesite.length() == 0){
        		diseasesite.append(harmSiteMap.get(mFlower.getText()));
        	}else{
        		diseasesite.append("," + harmSiteMap.get(mFlower.getText()));
        	}
        }
        
        if(mFruit.isChecked()){
        	if(diseasesite.length() == 0){
        		diseasesite.append(harmSiteMap.get(mFruit.getText()));
        	}else{
        		diseasesite.append("," + harmSiteMap.get(mFruit.getText()));
        	}
        }
        // Symptoms are gathered only once a site is present, so with no site just the site toast
        // shows.
        if(diseasesite.length() == 0){
        	Toast.makeText(this, getString(R.string.at_least_one_diseasesite), Toast.LENGTH_SHORT).show();
        	check = false;
        }else{
        	symptom = new StringBuffer();
        	
        	// Scorch is the first symptom tested, so no comma check is needed.
        	if(mTreeScorch.isChecked()){
            	symptom.append(symptomMap.get(mTreeScorch.getText()));
            }
            if(mTreeWilt.isChecked()){
            	if(symptom.length() == 0){
            		symptom.append(symptomMap.get(mTreeWilt.getText()));
            	}else{
            		symptom.append("," + symptomMap.get(mTreeWilt.getText()));
            	}
            }
            if(mTreeDecay.isChecked()){
            	if(symptom.length() == 0){
            		symptom.append(symptomMap.get(mTreeDecay.getText()));
            	}else{
            		symptom.append("," + symptomMap.get(mTreeDecay.getText()));
            	}
            }

            if(mTreeDead.isChecked()){
            	if(symptom.length() == 0){
            		symptom.append(symptomMap.get(mTreeDead.getText()));
            	}else{
            		symptom.append("," + symptomMap.get(mTreeDead.getText()));
            	}
            }
            
            if(mEating.isChecked()){
            	if(symptom.length() == 0){
            		symptom.append(symptomMap.get(mEating.getText()));
            	}else{
            		symptom.append("," + symptomMap.get(mEating.getText()));
            	}
            }
            
            if(mFallenFlowers.isChecked()){
            	if(symptom.length() == 0){
            		symptom.append(symptomMap.get(mFallenFlowers.getText()));
            	}else{
            		symptom.append("," + symptomMap.get(mFallenFlowers.getText()));
            	}
            }
            
            if(mFallenLeaves.isChecked()){
            	if(symptom.length() == 0){
            		symptom.append(symptomMap.get(mFallenLeaves.getText()));
            	}else{
            		symptom.append("," + symptomMap.get(mFallenLeaves.getText()));
            	}
            }
            
            if(mFallenFruits.isChecked()){
            	if(symptom.length() == 0){
            		symptom.append(symptomMap.get(mFallenFruits.getText()));
            	}else{
            		symptom.append("," + symptomMap.get(mFallenFruits.getText()));
            	}
            }
            
            if(symptom.length() == 0){
            	Toast.makeText(this, getString(R.string.at_least_one_symptom), Toast.LENGTH_SHORT).show();
            	check = false;
            }else{
            	check = true;
            }
        }
        
        return check;
	}
	
	/**
	 * Second half of submission, run on the main thread from mHandler: resolves area ids, saves
	 * them as defaults for the next visit, builds the form map and mToBeReportBean, and sends the
	 * request class chosen by reportType.
	 */
	private void postPest(){
		// Fixed area ids used at any level where no area bean was selected, for example while area
		// replies are still pending.
		String cityCodeString = "415";
		String countryCodeString = "1001";
		String townCodeString = "10003";
		if(mSelectedCityBean != null){
			cityCodeString = mSelectedCityBean.getAreaid();
		}
		
		if(mSelectedCountryBean != null){
			countryCodeString = mSelectedCountryBean.getAreaid();
		}
		
		if(mSelectedTownBean != null){
			townCodeString = mSelectedTownBean.getAreaid();
		}
		
		// Saved before sending, so dealwithAddressRequest preselects these codes next time even if
		// the request fails.
		saveTempAddress("cityCode", cityCodeString);
		saveTempAddress("countryCode", countryCodeString);
		saveTempAddress("townCode", townCodeString);
		
		Map<String, Object> postParams = new HashMap<String, Object>();
		UserInfoMessage userInfo = MyApplication.getInstance().getUserInfo();
		try {
			postParams.put("userid", userInfo.getUserid());
			postParams.put("username", userInfo.getName());
			postParams.put("rptdate", mDate);
			postParams.put("areaid2", "25");
			postParams.put("areaid3", cityCodeString);
			postParams.put("areaid4", countryCodeString);
			postParams.put("areaid5", townCodeString);
			// The selected spinner text is mapped back to its id; the "" + prefix turns a missing
			// key into the text "null" instead of a null value.
			postParams.put("treetype", "" + treeTypeMap.get(mTreeTypeSp.getSelectedItem().toString()));
			postParams.put("diseasetype",""+harmTypeMap.get(mHarmTypeSp.getSelectedItem().toString()));
			postParams.put("diseasesite",diseasesite);
			postParams.put("symptom",symptom);
			postParams.put("remark",mRemark.getText().toString());
			// Comma list from reportPest, empty when no upload succeeded.
			postParams.put("attlist",mFileSb);
			postParams.put("longitude",longitude);
			postParams.put("latitude",latitude);
			
			
			// Holds the same values as postParams except the coordinates.
			mToBeReportBean = new ReportBean();
			mToBeReportBean.setUserid(userInfo.getUserid());
			mToBeReportBean.setUsername(userInfo.getName());
			mToBeReportBean.setDate(mDate);
			mToBeReportBean.setAreaid2("25");
			mToBeReportBean.setAreaid3(cityCodeString);
			mToBeReportBean.setAreaid4(countryCodeString);
			mToBeReportBean.setAreaid5(townCodeString);
			mToBeReportBean.setTreetype("" + treeTypeMap.get(mTreeTypeSp.getSelectedItem().toString()));
			mToBeReportBean.setDiseasetype(""+harmTypeMap.get(mHarmTypeSp.getSelectedItem().toString()));
			mToBeReportBean.setDiseasesite(diseasesite.toString());
			mToBeReportBean.setSymptom(symptom.toString());
			mToBeReportBean.setRemark(mRemark.getText().toString());
			mToBeReportBean.setFilsString(mFileSb.toString());
			
			
			// Only self-diagnosis adds isself and uses ReportSelfReq; a reportType other than the
			// two constants sends no request.
			if(reportType == ReportTypeConstants.TYPE_SELF_DIAGNOSIS){
				postParams.put("isself", "1"); 
				ReportSelfReq req = new ReportSelfReq();
				req.setPostParams(postParams);
				getService().JsonObjectPostRequest(Request.Method.POST, this, req);
			}else if(reportType == ReportTypeConstants.TYPE_REPORT_DIAGNOSIS){
				ReportPestReq req = new ReportPestReq();
				req.setPostParams(postParams);
				getService().JsonObjectPostRequest(Request.Method.POST, this, req);
			} 
			
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the attachment button wired in initViews and the submit button wired in setListener.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.add_attached:{
			Intent intent = new Intent(EditReportActivity.this,SelectPicPopupWindow.class);
			// onActivityResult does not check this request code; it switches on the result code
			// instead.
			startActivityForResult(intent,1);
		}
			break;
		case R.id.submit_report:{
			// The dialog is shown only after the checks pass; it cannot be cancelled and is closed
			// by dealwithReportPestRequest, handleExceptionResponse or onResume.
			if(checkValueAndPost()){ 
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setTitle("正在上报...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				reportPest(); 
			} 
		}
			break;
		default:
			break;
		}
	}
 
	/**
	 * Adds one attachment per RESULT_PICKED result. With a content URI, the file type from its
	 * path decides how it is stored and shown; without one, the "data" extra bitmap is taken as a
	 * picture. The thumbnail slot follows files.size() after adding, so the first three
	 * attachments fill mImage1 to mImage3 and any later one is stored and uploaded but not shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode){
		case SelectPicPopupWindow.RESULT_PICKED:{
			Uri mImageCaptureUri = null;
			if(data != null){
				mImageCaptureUri = data.getData();
				if(mImageCaptureUri != null){    //Currently select the file  
					
					try {
						String filePath = FileUpload.getRealPathFromURI(mImageCaptureUri,this);
						int fileType = FileUpload.getFileType(filePath);
						
						// Pictures are re-encoded to a temp JPEG named from the count before
						// adding, so the first is tempFile0.jpg. A type other than 3, 2 or 1 adds
						// nothing.
						if(fileType == 3){
							Bitmap image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageCaptureUri);
							if(image != null){
								Drawable back = new BitmapDrawable(image);
								
								files.add(FileUpload.getFile(image,"tempFile" + files.size() + ".jpg"));
								fileTypes.add(fileType);
								
								// Tapping a picture thumbnail opens ImageActivity with the bitmap
								// put in the intent extra.
								if(files.size() == 1){
									mImage1.setBackgroundDrawable(back);
									mImage1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(EditReportActivity.this, ImageActivity.class);
											intent.putExtra("bitmap", image);
											startActivity(intent);
										}
									});
								}
								if(files.size() == 2){
									mImage2.setBackgroundDrawable(back);
									mImage2.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(EditReportActivity.this, ImageActivity.class);
											intent.putExtra("bitmap", image);
											startActivity(intent);	
										}
									});
								}
								if(files.size() == 3){
									mImage3.setBackgroundDrawable(back);
									mImage3.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(EditReportActivity.this, ImageActivity.class);
											intent.putExtra("bitmap", image);
											startActivity(intent);
										}
									});
								}
							}
						}else if(fileType == 2){// video
							// Video is added from its path and shown with a fixed icon, with no
							// tap action.
							files.add(FileUpload.getFile(filePath,this));
							fileTypes.add(fileType);
							
							if(files.size() == 1){
								mImage1.setBackgroundResource(R.drawable.vidio_little);
							}
							if(files.size() == 2){
								mImage2.setBackgroundResource(R.drawable.vidio_little);
							}
							if(files.size() == 3){
								mImage3.setBackgroundResource(R.drawable.vidio_little);
							}
						}else if(fileType == 1){// audio
							// Audio follows the video steps, with its own icon.
							files.add(FileUpload.getFile(filePath,this));
							fileTypes.add(fileType);
							
							if(files.size() == 1){
								mImage1.setBackgroundResource(R.drawable.audio_little);
							}
							if(files.size() == 2){
								mImage2.setBackgroundResource(R.drawable.audio_little);
							}
							if(files.size() == 3){
								mImage3.setBackgroundResource(R.drawable.audio_little);
							}
						}
						
					} catch (Exception e) { 
						e.printStackTrace();
					}
					
				}else{
					// No URI: reads the "data" extra bitmap. Type 3 is recorded before the null
					// check, so files and fileTypes gain one entry each either way.
					Bundle extras = data.getExtras();  
					if (extras != null) {  
						try { 
							final Bitmap image = extras.getParcelable("data"); 
							 
							files.add(FileUpload.getFile(image,"tempFile" + files.size() + ".jpg"));
							fileTypes.add(3);
							
							if (image != null) { 
								Drawable back = new BitmapDrawable(image); 
							 
								if(files.size() == 1){
									mImage1.setBackgroundDrawable(back);
									mImage1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(EditReportActivity.this, ImageActivity.class);
											intent.putExtra("bitmap", image);
											startActivity(intent);
										}
									});
								}
								if(files.size() == 2){
									mImage2.setBackgroundDrawable(back);
									mImage2.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(EditReportActivity.this, ImageActivity.class);
											intent.putExtra("bitmap", image);
											startActivity(intent);	
										}
									});
								}
								if(files.size() == 3){
									mImage3.setBackgroundDrawable(back);
									mImage3.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(EditReportActivity.this, ImageActivity.class);
											intent.putExtra("bitmap", image);
											startActivity(intent);
										}
									});
								}
							} 
						} catch (IOException e) {
							e.printStackTrace();
						} 
					} 
				}
			}
		} 
			break;
		default:
			break;
		}
	}
	
	/**
	 * Follows a user pick down the cascade: picking a level 3 or 4 area requests its children,
	 * whose reply replaces the lower spinner and selects again down to level 5; the picked bean
	 * becomes the selection for its level.
	 */
	class AddressSpinnerSelectedListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			AreaBean item = (AreaBean)parent.getItemAtPosition(position);
			// Level 5 areas have no children, so towns end the chain of requests.
			if(!item.getLevel().equals("5")){
				requestAreaList(Integer.valueOf(item.getAreaid()));
			}
			
			if (item != null) {
				if (item.getLevel().equals("3")) {
					mSelectedCityBean = item;
				} else if (item.getLevel().equals("4")) {
					mSelectedCountryBean = item;
				} else if (item.getLevel().equals("5")) {
					mSelectedTownBean = item;
				}
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}
	// no-op listener for the tree type and harm type spinners
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) { 
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) { 
		}
	}
	
	/**
	 * Created on the main thread with the activity, so sendEmptyMessage from the upload thread
	 * runs handleMessage, and thus postPest, on the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				postPest();
				break;
			default:
				break;
			}
		}
	};

	
	/**
	 * Closes a leftover progress dialog, for example when returning from DiagnosisResultActivity
	 * after a self-diagnosis, which does not finish this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(mProgressDialog != null){
			mProgressDialog.hide();
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Unregisters the network listener from getLocation; it is null when GPS was enabled and
	 * nothing was registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(locationListener != null){
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		}
	}

	/**
	 * Routes each reply by its response class; a null reply or one of another class is only passed
	 * to the base class.
	 */
	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);
		if(baseRes != null){ 
			if(baseRes instanceof ReportPestRes){
				dealwithReportPestRequest((ReportPestRes) baseRes);
			}else if(baseRes instanceof TreeTypeRes){
				dealwithTreeTypeRequest((TreeTypeRes) baseRes);
			}else if(baseRes instanceof HarmTypeRes){
				dealwithHarmTypeRequest((HarmTypeRes) baseRes);
			}else if(baseRes instanceof HarmSiteRes){
				dealwithHarmSiteRequest((HarmSiteRes) baseRes);
			}else if(baseRes instanceof SymptomRes){
				dealwithSymptomRequest((SymptomRes) baseRes);
			}else if(baseRes instanceof AreaListRes){
				dealwithAddressRequest((AreaListRes) baseRes);
			}else if(baseRes instanceof ReportSelfRes){
				dealwithReportResultRequest((ReportSelfRes) baseRes);
			}
		}
	}
	
	/**
	 * Stores a code in the preferences file named by GlobelDefines.PREFS_NAME; postPest writes and
	 * dealwithAddressRequest reads the cityCode, countryCode and townCode keys.
	 */
	private void saveTempAddress(String key,String value){
		SharedPreferencesHelper prefsHelper = SharedPreferencesHelper.getInstance(this, GlobelDefines.PREFS_NAME);
		prefsHelper.putValue(key, value);
	}
	
	/**
	 * dealwithAddressRequest treats a null result as no saved code.
	 */
	private String getTempAddress(String key){
		SharedPreferencesHelper prefsHelper = SharedPreferencesHelper.getInstance(this, GlobelDefines.PREFS_NAME);
		return prefsHelper.getValue(key);
	}
	
	/**
	 * Fills one area level per reply, taking the level from the first entry; an empty or failed
	 * reply changes nothing. Levels 3 and 4 then request the children of the chosen entry, so one
	 * level 3 reply leads to a level 4 and then a level 5 request.
	 */
	private void dealwithAddressRequest(AreaListRes res){
		if(res.getCode().equals(CodeConstant.CODE_SUCCESS)){
			List<AreaBean> areaList = res.getMessage(); 
			if(areaList != null && areaList.size() > 0){
				switch(Integer.valueOf(areaList.get(0).getLevel())){ 
				case 3:{ 
					cityList.clear();
					cityList.addAll(res.getMessage()); 
					// The saved code picks the spinner index; with no saved code index 0 is shown
					// and becomes the selection. A saved code that matches no entry also shows
					// index 0 but leaves mSelectedCityBean unchanged.
					int selectCity = 0; 
					if(cityList.size() > 0){ 
						String cityCode = getTempAddress("cityCode");
						if(cityCode != null){
							for(int i = 0;i<cityList.size();i++){
								if(cityList.get(i).getAreaid().equals(cityCode)){
									mSelectedCityBean = cityList.get(i);
									selectCity = i;
								}
							}
						}else{
							mSelectedCityBean = cityList.get(0);
						}
					}
					cityAdapter = new AreaListAdapter(this,cityList);
					citySpinner.setAdapter(cityAdapter);
					citySpinner.setSelection(selectCity, false);
					citySpinner.setOnItemSelectedListener(new AddressSpinnerSelectedListener()); 
					
					// Requests the children of the city now shown, whose reply takes the level 4
					// branch.
					AreaBean ab = cityList.get(selectCity);
					
					requestAreaList(Integer.valueOf(ab.getAreaid()));
					
					break;
				}
				case 4:{
					countryList.clear();
					countryList.addAll(res.getMessage());  
					// Same saved-code rule as the city branch, using the countryCode key.
					int selectIndex = 0; 
					if(countryList.size() > 0){
						String code = getTempAddress("countryCode");
						if(code != null){
							for(int i = 0;i<countryList.size();i++){
								if(countryList.get(i).getAreaid().equals(code)){
									mSelectedCountryBean = countryList.get(i);
									selectIndex = i;
								}
							}
						}else{
							mSelectedCountryBean = countryList.get(0);
						}
					}
					countryAdapter = new AreaListAdapter(this,countryList);
					countrySpinner.setAdapter(countryAdapter); 
					countrySpinner.setSelection(selectIndex, false);
					countrySpinner.setOnItemSelectedListener(new AddressSpinnerSelectedListener());  
					
					AreaBean ab = countryList.get(selectIndex);
					
					// Requests the towns of the country now shown, whose reply takes the level 5
					// branch.
					requestAreaList(Integer.valueOf(ab.getAreaid()));
					break;
				}
				// Towns end the cascade, so this branch sends no further request.
				case 5:{
					townList.clear();
					townList.addAll(res.getMessage());  
					int selectIndex = 0; 
					if(townList.size() > 0){
						String code = getTempAddress("townCode");
						if(code != null){
							for(int i = 0;i<townList.size();i++){
								if(townList.get(i).getAreaid().equals(code)){
									mSelectedTownBean = townList.get(i);
									selectIndex = i;
								}
							}
						}else{
							mSelectedTownBean = townList.get(0);
						}
					}
					townAdapter = new AreaListAdapter(this,townList);
					townSpinner.setAdapter(townAdapter); 
					townSpinner.setSelection(selectIndex, false);
					townSpinner.setOnItemSelectedListener(new AddressSpinnerSelectedListener());
					break;
				}
				}
			}
		}
	}

	/**
	 * Any request error closes the progress dialog; no other state is reset.
	 */
	@Override
	public void handleExceptionResponse(String errMsg) {
		super.handleExceptionResponse(errMsg);
		if(mProgressDialog != null){
			mProgressDialog.hide();
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	/**
	 * A plain report ends here: on a success code the dialog closes, a toast shows and the screen
	 * finishes.
	 */
	private void dealwithReportPestRequest(ReportPestRes res){
		if(res.getCode().equals(CodeConstant.CODE_SUCCESS)){
			if(mProgressDialog != null){
				mProgressDialog.hide();
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			Toast.makeText(this, getString(R.string.report_success), Toast.LENGTH_LONG).show();
			res.getMessage();
			
			
			finish();
		}
	}
	
	/**
	 * Self-diagnosis success opens DiagnosisResultActivity with the matched cases and
	 * mToBeReportBean; this screen stays open and onResume closes the dialog on return.
	 */
	private void dealwithReportResultRequest(ReportSelfRes res){
		if(res.getCode().equals(CodeConstant.CODE_SUCCESS)){
			List<CaseRetrievalResultBean> message = res.getMessage();
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("DiagnosisResult", (Serializable)message);
			bundle.putSerializable("ToBeReportBean",mToBeReportBean);
			intent.setClass(this, DiagnosisResultActivity.class);
			intent.putExtras(bundle);
			startActivity(intent); 
		}
	}
	
	/**
	 * Replaces the built-in tree types with the server list when it is non-empty, rebuilding the
	 * list, the map and the adapter together.
	 */
	private void dealwithTreeTypeRequest(TreeTypeRes res){
		if(res.getCode().equals(CodeConstant.CODE_SUCCESS)){
			List<TreeTypeBean> message = res.getMessage();
			if(message != null && message.size() > 0){
				treeTypeList.clear();
				treeTypeMap.clear();
				for(int i = 0;i<message.size();i++){
					treeTypeList.add(message.get(i).getTreetypename());
					treeTypeMap.put(message.get(i).getTreetypename(), message.get(i).getTreetypeid());
				}
				treeTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, treeTypeList);
				treeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		        mTreeTypeSp.setAdapter(treeTypeAdapter);  
		        mTreeTypeSp.setOnItemSelectedListener(new SpinnerSelectedListener());
		        mTreeTypeSp.setVisibility(android.view.View.VISIBLE);
			}
		}
	}
	
	/**
	 * Same replacement for harm types; an empty or failed reply keeps the built-in names and ids.
	 */
	private void dealwithHarmTypeRequest(HarmTypeRes res){
		if(res.getCode().equals(CodeConstant.CODE_SUCCESS)){
			List<HarmTypeBean> message = res.getMessage();
			if(message != null && message.size() > 0){
				harmTypeList.clear();
				harmTypeMap.clear();
				
				for(int i = 0;i<message.size();i++){
					harmTypeList.add(message.get(i).getDiseasetypename());
					harmTypeMap.put(message.get(i).getDiseasetypename(), message.get(i).getDiseasetypeid());
				}
				
				hamrTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, harmTypeList);
				hamrTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		        mHarmTypeSp.setAdapter(hamrTypeAdapter);  
		        mHarmTypeSp.setOnItemSelectedListener(new SpinnerSelectedListener());
		        mHarmTypeSp.setVisibility(android.view.View.VISIBLE);
			}
		}
	}
	
	/**
	 * Labels the six site checkboxes with the first six reply entries in order and maps only those
	 * names to ids; later entries are ignored. A checkbox not covered by the reply keeps its
	 * layout text and has no map entry.
	 */
	private void dealwithHarmSiteRequest(HarmSiteRes res){
		if(res.getCode().equals(CodeConstant.CODE_SUCCESS)){
			List<HarmSiteBean> message = res.getMessage();
			if(message != null && message.size() > 0){
				for(int i = 0;i<message.size();i++){
					if(i == 0){
						mTreeRoot.setText(message.get(i).getDiseasesitename());
						harmSiteMap.put(message.get(i).getDiseasesitename(), message.get(i).getDiseasesiteid());
					}
					if(i == 1){
						mTreeTrunk.setText(message.get(i).getDiseasesitename());
						harmSiteMap.put(message.get(i).getDiseasesitename(), message.get(i).getDiseasesiteid());
					}
					if(i == 2){
						mTreeTop.setText(message.get(i).getDiseasesitename());
						harmSiteMap.put(message.get(i).getDiseasesitename(), message.get(i).getDiseasesiteid());
					}
					if(i == 3){
						mTreeLeaf.setText(message.get(i).getDiseasesitename());
						harmSiteMap.put(message.get(i).getDiseasesitename(), message.get(i).getDiseasesiteid());
					}
					if(i == 4){
						mFlower.setText(message.get(i).getDiseasesitename());
						harmSiteMap.put(message.get(i).getDiseasesitename(), message.get(i).getDiseasesiteid());
					}
					if(i == 5){
						mFruit.setText(message.get(i).getDiseasesitename());
						harmSiteMap.put(message.get(i).getDiseasesitename(), message.get(i).getDiseasesiteid());
					}
				}
			}
		}
	}
	
	/**
	 * Labels the eight symptom checkboxes from the first eight entries, but maps every entry's
	 * name to its id, including any beyond the eighth.
	 */
	private void dealwithSymptomRequest(SymptomRes res){
		if(res.getCode().equals(CodeConstant.CODE_SUCCESS)){
			List<SymptomBean> message = res.getMessage();
			if(message != null && message.size() > 0){
				for(int i = 0;i<message.size();i++){
					if(i == 0){
						mTreeScorch.setText(message.get(i).getSymptomname());
					}
					if(i == 1){
						mTreeWilt.setText(message.get(i).getSymptomname());
					}
					if(i == 2){
						mTreeDecay.setText(message.get(i).getSymptomname());
					}
					if(i == 3){
						mTreeDead.setText(message.get(i).getSymptomname());
					}
					if(i == 4){
						mEating.setText(message.get(i).getSymptomname());
					}
					if(i == 5){
						mFallenFlowers.setText(message.get(i).getSymptomname());
					}
					if(i == 6){
						mFallenLeaves.setText(message.get(i).getSymptomname());
					}
					if(i == 7){
						mFallenFruits.setText(message.get(i).getSymptomname());
					}
					
					symptomMap.put(message.get(i).getSymptomname(), message.get(i).getSymptomid());
				}
			}
		}
	}
	
	/**
	 * The four lookups differ only in request class and the type value set; a failure to build or
	 * send one is printed and its list keeps its current contents.
	 */
	private void treeTypeRequest(){
		try {
			TreeTypeReq req = new TreeTypeReq();
			req.setType("1"); 
			getService().stringRequestData(Request.Method.GET, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void harmTypeRequest(){
		try {
			HarmTypeReq req = new HarmTypeReq();
			req.setType("2");
			getService().stringRequestData(Request.Method.GET, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void harmSiteRequest(){
		try {
			HarmSiteReq req = new HarmSiteReq();
			req.setType("3");
			getService().stringRequestData(Request.Method.GET, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void symptomRequest(){
		try {
			SymptomReq req = new SymptomReq();
			req.setType("4");
			getService().stringRequestData(Request.Method.GET, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
