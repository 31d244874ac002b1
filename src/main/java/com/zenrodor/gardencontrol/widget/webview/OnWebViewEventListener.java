package com.zenrodor.gardencontrol.widget.webview;

import android.webkit.WebView;

/**
 * Page events a WebView host reports: load finished, progress change, and load error.
 */
public interface OnWebViewEventListener {
    /**
     * 当链接加载完毕
     *
     * @param view
     * @param url
     */
    void onPageFinished(WebView view, String url);

    /**
     * 当网页加载进度发生变化时
     *
     * @param newProgress
     */
    void onProgressChanged(int newProgress);

    /**
     * 当网页加载出错时
     *
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
