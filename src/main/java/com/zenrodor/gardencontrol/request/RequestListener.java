/*
 * Callback pair: a parsed reply on success, or a displayable message on any failure.
 */
package com.zenrodor.gardencontrol.request;

import com.zenrodor.gardencontrol.model.BaseRes;

/**
 * 处理请求监听器
 */
public interface RequestListener {

	void handleRequestResponse(BaseRes responseBean);

	void handleExceptionResponse(String exceptionMsg);
}
