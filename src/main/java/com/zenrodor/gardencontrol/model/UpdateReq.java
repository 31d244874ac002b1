/*
 * Builds the upgrade check URL from the source id, the user token and the apkname parameter.
 * RequestImpl parses the reply into UpdateRes, the class returned by getResClass.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class UpdateReq extends BaseReq {

    private int source = RequestApi.SOURCE_ANDROID;
    private String apkname;

    private UpdateRes res;

    @Override
    public String generateUrl() {
        // With the default source 4 the path ends in "rest/base/upgrade/4"; apkname is handed to
        // UrlDecorator as it stands, even when it is null.
        UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL + RequestApi.ADDR_UPGRADE + source);
        urlDecorator.append(getToken());
        urlDecorator.add("apkname", apkname);
        return urlDecorator.toString();
    }

    @Override
    public BaseRes getResBean() {
        return res;
    }

    @Override
    public Class getResClass() {
        return UpdateRes.class;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getApkname() {
        return apkname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }
}
