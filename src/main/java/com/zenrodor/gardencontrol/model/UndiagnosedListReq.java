/*
 * Describes one page of the pending-diagnosis report list query: its fields become a GET URL, and
 * getResClass tells the request layer to parse the reply as UndiagnosedListRes.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class UndiagnosedListReq extends BaseReq {

    private int source = RequestApi.SOURCE_ANDROID;
    private int pageno;
    /**
     * Sent as the limit parameter and stays 10 unless setLimit is called; pageno starts at 0.
     */
    private int limit = 10;
    private String diseasetype;

    private UndiagnosedListRes res;

    @Override
    public String generateUrl() {
        // The source is appended right after the path, so with the default 4 the base becomes
        // BASE_URL plus "rest/core/rptdiaginglist/4". The token is added next, then diseasetype,
        // pageno and limit, in that order.
        UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL + RequestApi.ADDR_UNDIAGNOSED_LIST + source);
        urlDecorator.append(getToken());
        urlDecorator.add("diseasetype", diseasetype);
        urlDecorator.add("pageno", String.valueOf(pageno));
        urlDecorator.add("limit", String.valueOf(limit));
        return urlDecorator.toString();
    }

    @Override
    public BaseRes getResBean() {
        return res;
    }

    @Override
    public Class getResClass() {
        return UndiagnosedListRes.class;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getDiseasetype() {
        return diseasetype;
    }

    public void setDiseasetype(String diseasetype) {
        this.diseasetype = diseasetype;
    }
}
