/*
 * Routes every WebView file-chooser request, whether from the three openFileChooser overloads or
 * from onShowFileChooser, into one OpenFileChooserCallBack supplied at construction.
 */
package com.renrorio.huijia.custom.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards the WebView file chooser requests to an {@link OpenFileChooserCallBack}.
 */
public class CameraWebChromeClient extends WebChromeClient {


    /**
     * Must be non-null; each chooser method calls it without a check.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public CameraWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadFile, "");
    }

    /**
     * Takes a raw ValueCallback and passes it on unchecked as a ValueCallback<Uri>.
     */
    public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadFile, acceptType);
    }

    /**
     * The capture argument is dropped; only the callback and accept type reach the handler.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadFile, acceptType);
    }

    // Notifies the callback with an upload target that answers the WebView request
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // The chosen Uri is forwarded to the WebView as a single-element array.
        mOpenFileChooserCallBack.openFileChooserCallBack(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                if (filePathCallback != null) {
                    // A null Uri becomes a null array rather than an empty one, and nothing is
                    // sent when filePathCallback is null.
                    filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
                }
            }
        }, "");
        // Returning true tells WebView that this client will deliver the result through
        // filePathCallback; fileChooserParams are ignored and the accept type passed on is always
        // empty.
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);
    }
}
