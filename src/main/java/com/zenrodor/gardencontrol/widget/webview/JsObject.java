/*
 * Lets web content drive the app: a lazily created shared instance opens HomeActivity with
 * markType "1", or shows a toast with a message read from JSON.
 */
package com.zenrodor.gardencontrol.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zenrodor.gardencontrol.HomeActivity;

public class JsObject {
    private Context mContext;
    private static JsObject jsObject;

    public JsObject(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only the first call's context is kept; later contexts are ignored while the shared instance
     * exists.
     */
    public static synchronized JsObject getInstance(Context context) {
        if (jsObject == null) {
            jsObject = new JsObject(context);
        }
        return jsObject;
    }

    public void go2liuTong() {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.putExtra("markType","1");
            intent.setClass(mContext, HomeActivity.class);
            mContext.startActivity(intent);
        }
    }

    public void showMessage(JsonObject jsonObject) {
        // The "message" member must be present, because Gson's get returns null for a missing key.
        String message = jsonObject.get("message").getAsString();
        Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
