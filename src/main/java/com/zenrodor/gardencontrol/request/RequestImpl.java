/*
 * Sends BaseReq beans over Volley and reports back through a RequestListener. Each bean supplies
 * its URL, its headers, its form params or JSON body, and the class to parse into. On success the
 * reply goes through CodeConstant.RetrunStatus: status 0 hands over a parsed BaseRes, and any
 * other status hands over a message string. RequestErrorHelper turns transport failures into text.
 */
package com.zenrodor.gardencontrol.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrodor.gardencontrol.model.BaseReq;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.utils.JsonParser;

import java.util.Map;

import org.json.JSONObject;

public class RequestImpl {

    public static final String TAG = RequestImpl.class.getSimpleName();
    private Context mContext;
    /**
     * Created on the first getInstance call and kept in this static field; it holds the context
     * from that first call.
     */
    private static RequestImpl instance = null;

    /**
     * Per-attempt timeout in milliseconds for string requests; JSON requests use Volley's default
     * timeout instead.
     */
    private static final int SOCKET_TIMEOUT = 5000;

    /**
     * Later calls return the same instance and ignore their context argument, so error texts are
     * always resolved through the first caller's context.
     */
    public static RequestImpl getInstance(Context context) {
        if (instance == null) {
            instance = new RequestImpl(context);
        }
        return instance;
    }

    private RequestImpl(Context context) {
        this.mContext = context;
    }

    /**
     * GET
     * 请求参数放在Url中
     *
     * @param listener
     */
    public void stringRequestData(RequestListener listener, final BaseReq bean) {
        // Sends the request as a GET, so every parameter must already be in the URL the bean
        // builds.
        stringRequestData(Request.Method.GET, listener, bean);
    }

    /**
     * String Request
     * 请求参数放在Url中
     *
     * @param method   请求类型
     * @param listener
     * @param bean     请求，相应数据
     */
    public void stringRequestData(int method, final RequestListener listener, final BaseReq bean) {
        Log.i("WMTest", "url = " + bean.generateUrl());
        StringRequest request = new StringRequest(method,
                bean.generateUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String responseStr) {
                Log.i("WMTest", "response = " + responseStr);
                // An empty or null body triggers neither listener method.
                if (!TextUtils.isEmpty(responseStr)) {
                    int status = CodeConstant.RetrunStatus(responseStr);
                    try {
                        // Only status 0 counts as success; 1, 2 and 3 all take the error path,
                        // which expects a string "message" field. When that field is missing or is
                        // not a string, the catch below passes the exception's message instead.
                        // Example: {"code":"9999","message":"x"} reports "x".
                        switch (status) {
                            case 0:
                                // getResClass picks the target type; the parsed object gets status
                                // 0 before the listener sees it.
                                BaseRes res = JsonParser.fromJson(responseStr, bean.getResClass());
                                res.setStatus(status);
                                listener.handleRequestResponse(res);
                                break;
                            default:
                                JSONObject personJson = new JSONObject(responseStr);
                                String errMsg = (String) personJson.get("message");
                                listener.handleExceptionResponse(errMsg);
                                break;
                        }
                    } catch (Exception e) {
                        listener.handleExceptionResponse(e.getLocalizedMessage());
                    }
                }
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, error.getMessage());
                listener.handleExceptionResponse(RequestErrorHelper.getMessage(error, mContext));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A bean that returns null headers falls back to Volley's default headers.
                Map<String, String> headers = bean.getHeaders();
                if (headers == null) {
                    headers = super.getHeaders();
                }
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null result from the bean falls back to Volley's default parameters.
                Map<String, String> params = bean.getStringParts();
                if (params == null) {
                    params = super.getParams();
                }

                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                // Each attempt waits 5000 ms. A GET gets a retry count of 3 and every other method
                // gets 0, so a timed-out POST is not sent again.
                return new DefaultRetryPolicy(SOCKET_TIMEOUT,
                        method == Request.Method.GET ? 3 : 0, 1.0f);
            }
        };

        RequestManager.addRequest(request, this);

    }

    /**
     * JsonObject POST
     * 请求参数以JSON放在请求体中
     *
     * @param method
     * @param listener
     * @param bean
     */
    public void JsonObjectPostRequest(int method, final RequestListener listener, final BaseReq bean) {
        Log.i("WMTest", "Post JsonObject url = " + bean.generateUrl());
        JsonObjectRequest request = new JsonObjectRequest(method,
                bean.generateUrl(), new JSONObject(bean.getPostParams()), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The parsed reply is turned back into text so that the same status check and
                // parser as the string path can be used.
                String responseStr = response.toString();
                if (!TextUtils.isEmpty(responseStr)) {
                    int status = CodeConstant.RetrunStatus(responseStr);
                    try {
                        switch (status) {
                            case 0:
                                BaseRes res = JsonParser.fromJson(responseStr, bean.getResClass());
                                res.setStatus(status);
                                listener.handleRequestResponse(res);
                                break;
                            default:
                                // Any non-zero status reads "message" directly from the reply
                                // object; a missing or non-string value ends in the catch below.
                                String errMsg = (String) response.get("message");
                                listener.handleExceptionResponse(errMsg);
                                break;
                        }
                    } catch (Exception e) {
                        listener.handleExceptionResponse(e.getLocalizedMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, error.getMessage());
                listener.handleExceptionResponse(RequestErrorHelper.getMessage(error, mContext));
            }
        });
        // Volley's default policy would send a timed-out post once more and add its record twice.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.addRequest(request, this);
    }

}
