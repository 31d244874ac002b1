/*
 * Keeps id-to-name lookup tables for tree names, harmful organism types, damaged parts and
 * symptoms, plus fixed code-to-name conversions for the same categories. init stores the request
 * service and sends four GET requests, each with its own type value. The service calls back
 * handleRequestResponse, which picks a handler by the response's class and copies each entry of a
 * successful response into the matching map. The instance lookups only see what responses have
 * already filled in, so init must run first. The static methods need no server data and use
 * built-in names.
 */
package com.zenrodor.gardencontrol.utils;

import android.content.Context;

import com.android.volley.Request;
import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.HarmSiteBean;
import com.zenrodor.gardencontrol.model.HarmSiteReq;
import com.zenrodor.gardencontrol.model.HarmSiteRes;
import com.zenrodor.gardencontrol.model.HarmTypeBean;
import com.zenrodor.gardencontrol.model.HarmTypeReq;
import com.zenrodor.gardencontrol.model.HarmTypeRes;
import com.zenrodor.gardencontrol.model.SymptomBean;
import com.zenrodor.gardencontrol.model.SymptomReq;
import com.zenrodor.gardencontrol.model.SymptomRes;
import com.zenrodor.gardencontrol.model.TreeTypeBean;
import com.zenrodor.gardencontrol.model.TreeTypeReq;
import com.zenrodor.gardencontrol.model.TreeTypeRes;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.request.RequestImpl;
import com.zenrodor.gardencontrol.request.RequestListener;

import java.util.HashMap;
import java.util.List;

/**
 * 苗木名称、病害名称等帮助类
 *
 */
public class TreeUtil implements RequestListener {

	/**
	 * Created eagerly when the class loads, so getInstance normally returns this one object and
	 * all callers share its maps.
	 */
	private static TreeUtil instance = new TreeUtil();

	/**
	 * Set by init before any request is sent.
	 */
	protected RequestImpl mService;

	/** 苗木名称 */
	protected HashMap<String, String> mTreeTypeIdMap = new HashMap();

	/** 有害生物类型 */
	protected HashMap<String, String> mHarmTypeIdMap = new HashMap();

	/** 病害部位 */
	protected HashMap<String, String> mHarmSiteIdMap = new HashMap();

	/** 症状 */
	protected HashMap<String, String> mSymptomIdMap = new HashMap();

	private TreeUtil() {
	}

	public static TreeUtil getInstance() {
		if (instance == null) {
			instance = new TreeUtil();
		}
		return instance;
	}

	/**
	 * Must run before any lookup by id. Each call resends all four requests, and later responses
	 * overwrite entries with the same id rather than clearing the maps.
	 */
	public void init(Context context) {
		mService = RequestImpl.getInstance(context);
		// All four are GET requests; responses are routed by their runtime class in
		// handleRequestResponse.
		treeTypeRequest();
		harmTypeRequest();
		harmSiteRequest();
		symptomRequest();
	}

	// ---------------------------------send request---------------------------------
	/**
	 * 发起苗木名称的请求
	 */
	private void treeTypeRequest() {
		try {
			TreeTypeReq req = new TreeTypeReq();
			req.setType("1");
			mService.stringRequestData(Request.Method.GET, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发起病害类型的请求
	 */
	private void harmTypeRequest() {
		try {
			HarmTypeReq req = new HarmTypeReq();
			req.setType("2");
			mService.stringRequestData(Request.Method.GET, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发起病害部位的请求
	 */
	private void harmSiteRequest() {
		try {
			HarmSiteReq req = new HarmSiteReq();
			req.setType("3");
			mService.stringRequestData(Request.Method.GET, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发起症状的请求
	 */
	private void symptomRequest() {
		try {
			SymptomReq req = new SymptomReq();
			req.setType("4");
			mService.stringRequestData(Request.Method.GET, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -----------------------------------------------------------------
	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		// A null response is ignored, and a response of any class other than the four handled ones
		// falls through without effect.
		if (baseRes != null) {
			if (baseRes instanceof TreeTypeRes) {
				dealwithTreeTypeRequest((TreeTypeRes) baseRes);
			} else if (baseRes instanceof HarmTypeRes) {
				dealwithHarmTypeRequest((HarmTypeRes) baseRes);
			} else if (baseRes instanceof HarmSiteRes) {
				dealwithHarmSiteRequest((HarmSiteRes) baseRes);
			} else if (baseRes instanceof SymptomRes) {
				dealwithSymptomRequest((SymptomRes) baseRes);
			}
		}
	}

	/**
	 * Errors are dropped, so a failed request leaves its map as it was.
	 */
	@Override
	public void handleExceptionResponse(String errMsg) {
	}

	private void dealwithTreeTypeRequest(TreeTypeRes res) {
		// 保存所有的苗木id
		if (res.getCode().equals(CodeConstant.CODE_SUCCESS)) {
			List<TreeTypeBean> message = res.getMessage();
			if (message != null && message.size() > 0) {
				for (int i = 0, size = message.size(); i < size; i++) {
					// Keyed by id with the name as value, so a repeated id keeps the last name in
					// the list.
					mTreeTypeIdMap.put(message.get(i).getTreetypeid(), message.get(i).getTreetypename());
				}
			}
		}
	}

	private void dealwithHarmTypeRequest(HarmTypeRes res) {
		// 保存所有的有害生物类型
		if (res.getCode().equals(CodeConstant.CODE_SUCCESS)) {
			List<HarmTypeBean> message = res.getMessage();
			if (message != null && message.size() > 0) {
				for (int i = 0, size = message.size(); i < size; i++) {
					mHarmTypeIdMap.put(message.get(i).getDiseasetypeid(), message.get(i).getDiseasetypename());
				}
			}
		}
	}

	private void dealwithHarmSiteRequest(HarmSiteRes res) {
		if (res.getCode().equals(CodeConstant.CODE_SUCCESS)) {
			List<HarmSiteBean> message = res.getMessage();
			if (message != null && message.size() > 0) {
				for (int i = 0; i < message.size(); i++) {
					mHarmSiteIdMap.put(message.get(i).getDiseasesiteid(), message.get(i).getDiseasesitename());
				}
			}
		}
	}

	private void dealwithSymptomRequest(SymptomRes res) {
		if (res.getCode().equals(CodeConstant.CODE_SUCCESS)) {
			List<SymptomBean> message = res.getMessage();
			if (message != null && message.size() > 0) {
				for (int i = 0; i < message.size(); i++) {
					mSymptomIdMap.put(message.get(i).getSymptomid(), message.get(i).getSymptomname());
				}
			}
		}
	}

	/**
	 * 通过id获得症状名字，多个id以逗号分隔，各名字直接拼接返回
	 * 
	 */
	public String getSymptomById(String sids) {
		String names = "";
		// Null or empty input returns the empty string without touching the map.
		if (sids != null && !sids.equals("")) {
			StringBuffer symptom = new StringBuffer();
			// split drops trailing empty pieces, so "3,5," gives ["3","5"]. Each piece is looked
			// up in mSymptomIdMap and appended with no separator: ids 3 and 5 mapped to A and B
			// give "AB". An id absent from the map appends the text null, since
			// StringBuffer.append writes a null value that way.
			String[] idArray = sids.split(",");
			if (idArray != null) {
				for (int i = 0; i < idArray.length; i++) {
					if (!idArray[i].equals(",")) {
						symptom.append(mSymptomIdMap.get(idArray[i]));
					}
				}
			}
			names = symptom.toString();
		}
		return names;
	}

	/**
	 * 通过id获取苗木名称
	 * 
	 * @param id
	 * @return 苗木名称
	 */
	public String getTreeTypeById(String id) {
		// Returns null for an id that is unknown or not yet loaded.
		return mTreeTypeIdMap.get(id);
	}

	/**
	 * 通过id获取病害类型名称
	 * 
	 * @param id
	 * @return 病害类型名称
	 */
	public String getHarmTypeById(String id) {
		return mHarmTypeIdMap.get(id);
	}

	/**
	 * 通过id获取病害部位名称
	 * 
	 * @param ids
	 * @return 病害部位名称
	 */
	public String getHarmSiteById(String ids) {
		String names = "";
		if (ids != null && !ids.equals("")) {
			StringBuffer harmSites = new StringBuffer();
			// Same steps as getSymptomById but against mHarmSiteIdMap. Names are concatenated
			// without a separator, unlike the comma-joined output of getDiseasesites.
			String[] idArray = ids.split(",");
			if (idArray != null) {
				for (int i = 0; i < idArray.length; i++) {
					if (!idArray[i].equals(",")) {
						harmSites.append(mHarmSiteIdMap.get(idArray[i]));
					}
				}
			}
			names = harmSites.toString();
		}
		return names;
	}

	// 根据苗木名称获取苗木类型treetype
	public static int getTreeType(String treeName) {
		// Unknown names fall back to 1, which getTreeTypeName reads back as 阔叶; 灌木 gives 4, and 4
		// gives 灌木 back. treeName must be non-null because equals is called on it.
		int treeType = 1;
		if (treeName.equals("针叶")) {
			treeType = 2;
		} else if (treeName.equals("经济林")) {
			treeType = 3;
		} else if (treeName.equals("灌木")) {
			treeType = 4;
		} else if (treeName.equals("苗木")) {
			treeType = 5;
		}
		return treeType;
	}

	// 根据苗木类型treetype获取苗木名称
	public static String getTreeTypeName(int treeType) {
		// Any value other than 2 to 5, including 0 or a negative number, yields 阔叶.
		String TreeTypeName = "阔叶";
		if (treeType == 2) {
			TreeTypeName = "针叶";
		} else if (treeType == 3) {
			TreeTypeName = "经济林";
		} else if (treeType == 4) {
			TreeTypeName = "灌木";
		} else if (treeType == 5) {
			TreeTypeName = "苗木";
		}
		return TreeTypeName;
	}

	// 根据有害生物名称获取类型harmtype
	public static int getHarmType(String harmName) {
		// Inverse of getHarmTypeName. Unknown names give 1, which reads back as 病, and harmName
		// must be non-null.
		int harmType = 1;
		if (harmName.equals("虫")) {
			harmType = 2;
		} else if (harmName.equals("鼠兔")) {
			harmType = 3;
		} else if (harmName.equals("有害植物")) {
			harmType = 4;
		}
		return harmType;
	}

	// 根据有害生物类型harmtype获取名称
	public static String getHarmTypeName(int harmType) {
		String HarmTypeName = "病";
		if (harmType == 2) {
			HarmTypeName = "虫";
		} else if (harmType == 3) {
			HarmTypeName = "鼠兔";
		} else if (harmType == 4) {
			HarmTypeName = "有害植物";
		}
		return HarmTypeName;
	}

	// 根据病害部位名称获取harmsite
	public static int getDisease(String harmSite) {
		// Unknown parts, including 树根, give 1, and getDiseasesite turns a code ending in 1 into
		// 树根.
		int harmSiteType = 1;
		if (harmSite.equals("树干")) {
			harmSiteType = 2;
		} else if (harmSite.equals("枝梢")) {
			harmSiteType = 3;
		} else if (harmSite.equals("叶")) {
			harmSiteType = 4;
		} else if (harmSite.equals("花")) {
			harmSiteType = 5;
		} else if (harmSite.equals("果")) {
			harmSiteType = 6;
		}

		return harmSiteType;
	}

	// 根据逗号分隔的病害部位类型获取名称
	public static String getDiseasesites(String diseasesiteTypeStr) {
		// split needs non-null input. An empty string yields one empty piece whose name is null,
		// so the result is the text null. "2,4" gives "树干,叶".
		String[] diseasesiteType = diseasesiteTypeStr.split(",");
		StringBuffer sb = new StringBuffer();
		if (diseasesiteType != null && diseasesiteType.length > 0) {
			int len = diseasesiteType.length;
			for (int i = 0; i < len; i++) {
				// The first name is added bare and each later one with a leading comma, so commas
				// appear only between names.
				if (i == 0) {
					sb.append(getDiseasesite(diseasesiteType[i]));
				} else {
					sb.append("," + getDiseasesite(diseasesiteType[i]));
				}
			}
		}
		return sb.toString();
	}

	// 根据病害部位类型获取名称
	private static String getDiseasesite(String diseasesiteType) {
		String harmSiteName = null;
		if (diseasesiteType != null && diseasesiteType.length() > 0) {
			// Only the last character counts, so "12" also maps to 树干. Any last character other
			// than 1 to 5, such as 6 or 0, falls to 果.
			if (diseasesiteType.endsWith("1")) {
				harmSiteName = "树根";
			} else if (diseasesiteType.endsWith("2")) {
				harmSiteName = "树干";
			} else if (diseasesiteType.endsWith("3")) {
				harmSiteName = "枝梢";
			} else if (diseasesiteType.endsWith("4")) {
				harmSiteName = "叶";
			} else if (diseasesiteType.endsWith("5")) {
				harmSiteName = "花";
			} else {
				harmSiteName = "果";
			}
		}

		return harmSiteName;
	}

	// 获取症状真名称
	public static String getSymptoms(String symptomTypeStr) {
		// Same join as getDiseasesites, using getSymptom; "1,3" gives "枯黄,落花/落叶/落果".
		String[] symptomType = symptomTypeStr.split(",");
		StringBuffer sb = new StringBuffer();
		if (symptomType != null && symptomType.length > 0) {
			int len = symptomType.length;
			for (int i = 0; i < len; i++) {
				if (i == 0) {
					sb.append(getSymptom(symptomType[i]));
				} else {
					sb.append("," + getSymptom(symptomType[i]));
				}
			}
		}
		return sb.toString();
	}

	// 获取症状真名称
	private static String getSymptom(String symptomType) {
		String symptomName = null;
		if (symptomType != null && symptomType.length() > 0) {
			// Decided by the last character alone. A last character outside 1 to 5 gives 取食, and
			// null or empty input gives null.
			if (symptomType.endsWith("1")) {
				symptomName = "枯黄";
			} else if (symptomType.endsWith("2")) {
				symptomName = "萎蔫";
			} else if (symptomType.endsWith("3")) {
				symptomName = "落花/落叶/落果";
			} else if (symptomType.endsWith("4")) {
				symptomName = "腐烂";
			} else if (symptomType.endsWith("5")) {
				symptomName = "死亡";
			} else {
				symptomName = "取食";
			}
		}
		return symptomName;
	}

	public static int getRandomImageId() {

		int img = R.drawable.little01;
		// Math.random is in [0,1), so the value is 1 to 6; 0.5 gives 4 and selects little04.
		int i = (int) (Math.random() * 6 + 1);
		switch (i) {
		case 1:
			img = R.drawable.little01;
			break;

		case 2:
			img = R.drawable.little02;
			break;

		case 3:
			img = R.drawable.little03;
			break;

		case 4:
			img = R.drawable.little04;
			break;

		case 5:
			img = R.drawable.little05;
			break;
		case 6:
			img = R.drawable.little06;
			break;

		}

		return img;
	}

}
