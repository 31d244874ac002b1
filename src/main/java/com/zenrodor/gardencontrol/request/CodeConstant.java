/*
 * Turns a raw JSON reply into a small status number that RequestImpl switches on, by comparing the
 * reply's code field with the server codes declared here.
 */
package com.zenrodor.gardencontrol.request;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CodeConstant {
    //返回状态值
    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_FAIL = "9999";
    public static final String CODE_REORDER_FAIL = "9014";
    public static final String CODE_TOKEN_FAIL = "6001";

    /**
     * 解析出返回的信息
     * @param jsonArray
     */
    public static int RetrunStatus( String jsonArray){
        // Result map: 0 for code "0000" and 2 for "9999". Any other code gives 1, as do null input
        // and text that is not a JSON object. An object with no code field gives 3. Example:
        // {"code":"6001"} gives 1.
        int state = 1;
        if (jsonArray!=null) {
            try {
                JSONTokener jsonParser = new JSONTokener(jsonArray);
                JSONObject personJson = new JSONObject(jsonParser);
                String temp = null;
                try {
                    temp = personJson.get("code").toString();
                }catch (Exception e){
                    //json中没有code返回的就可能是数组,返回正常
                    return 3;//通用状态返回正常
                }
                if(temp.equals(CODE_SUCCESS)) {
                    state=0;//通用状态返回正常
                }
                else if(!temp.equals( CODE_FAIL))state=1;//通用状态未知
                else if(temp.equals( CODE_FAIL))state=2;//通用状态状态错误
                else if(temp.equals( CODE_FAIL))state=4;//通用状态状态错误
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

}
