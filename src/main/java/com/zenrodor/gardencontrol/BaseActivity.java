/*
 * Serves as the base for the app's screens. onCreate drops the title bar, sets the subclass
 * layout, gets the shared request service and the title view, then calls initViews, initData and
 * setListener in that order. It also acts as click and request listener: the default response
 * handler does nothing, and the error handler shows a toast.
 */
package com.zenrodor.gardencontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.request.RequestImpl;
import com.zenrodor.gardencontrol.request.RequestListener;
import com.zenrodor.gardencontrol.utils.ToastHelper;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, RequestListener {
    protected RequestImpl mService;

    protected TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        mService = RequestImpl.getInstance(getApplicationContext());
        titleTv = (TextView) findViewById(R.id.title_tv);
        initViews();
        initData();
        setListener();
        initSpecialView();
    }

    private void initSpecialView() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void setListener();


    public RequestImpl getService() {
        if (mService == null) {
            mService = RequestImpl.getInstance(this);
        }
        return mService;
    }

    public void onGoBack(View view) {
        finish();
    }

    @Override
    public void handleRequestResponse(BaseRes baseRes) {
    }

    @Override
    public void handleExceptionResponse(String errMsg) {
        // Null errors and the not_user message are not shown.
        if (errMsg != null && !errMsg.equals(getString(R.string.not_user))) {
            ToastHelper.toastLong(this, errMsg);
        }
    }


}
