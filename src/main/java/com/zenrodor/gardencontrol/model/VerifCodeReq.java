/*
 * Builds the URL that asks the server for an SMS verification code for a phone number. The type
 * defaults to "1" and the source to the Android id 4.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class VerifCodeReq extends BaseReq {

    private int source = RequestApi.SOURCE_ANDROID;
    private String phoneNum;
    /**
     * Sent as the type query parameter; it is "1" unless setType replaces it.
     */
    private String type = "1";

    private VerifCodeRes res;

    @Override
    public String generateUrl() {
        // With the default source the path ends in "rest/user/getverifycode/4"; phone and type are
        // added after the appended segment.
        UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL + RequestApi.ADDR_GET_VERIF_CODE + source);
        urlDecorator.append("token");
        urlDecorator.add("phone", phoneNum);
        urlDecorator.add("type", type);
        return urlDecorator.toString();
    }

    @Override
    public BaseRes getResBean() {
        return res;
    }

    @Override
    public Class getResClass() {
        return VerifCodeRes.class;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
