package com.renrorio.huijia.view.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CameraWebChromeClient extends WebChromeClient {

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    /**
     * The callback is used without a null check, so it must not be null.
     */
    public CameraWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {

        mOpenFileChooserCallBack = openFileChooserCallBack;

    }

    /**
     * The one-argument overload has no accept type, so an empty string is passed on.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);

    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        // The capture argument is dropped; only the accept type is forwarded.
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // Notify the listener with a callback that forwards its selection to the chooser
        final ValueCallback<Uri[]> chooserCallback = filePathCallback;
        mOpenFileChooserCallBack.openFileChooserCallBack(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                if (chooserCallback != null) {
                    chooserCallback.onReceiveValue(value == null ? null : new Uri[]{value});
                }
            }
        }, "");
        // Returning true tells the WebView this client handles the request. The listener must
        // answer the callback, or the WebView keeps waiting for a reply.
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
    }

}
