package com.zenrodor.gardencontrol.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import com.zenrodor.gardencontrol.BaseActivity;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.request.RequestListener;

/**
 * Base of the fragments: mActivity is the BaseActivity they are attached to, whose request
 * service they use.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, RequestListener {
	protected BaseActivity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a BaseActivity.
		mActivity = (BaseActivity) activity;
	}

	/**
	 * Responses are dropped unless a subclass overrides this.
	 */
	@Override
	public void handleRequestResponse(BaseRes responseBean) {
	}

	/**
	 * Shows the message as the activity does.
	 */
	@Override
	public void handleExceptionResponse(String exceptionMsg) {
		mActivity.handleExceptionResponse(exceptionMsg);
	}
}
