package com.zenrodor.gardencontrol.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.zenrodor.gardencontrol.R;

/**
 * Countdown on the verification-code button: the button is disabled and shows the seconds left,
 * then it is enabled again with the retry text.
 */
public class TimeCountUtil extends CountDownTimer {
	private final Button button;

	public TimeCountUtil(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Disabled on every tick; onTick first runs as soon as start is called.
		button.setEnabled(false);
		// Whole seconds, rounded down: 59,500 ms left shows 59.
		button.setText(button.getContext().getString(R.string.retry_verify_code_prompt,
				millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		button.setText(R.string.retry_verify_code);
		button.setEnabled(true);
	}
}
