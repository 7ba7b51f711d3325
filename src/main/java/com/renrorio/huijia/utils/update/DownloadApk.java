/*
 * Shows a new-version prompt, downloads the APK to external storage with a progress dialog, and
 * then opens the system installer on it. The prompt dialog is built lazily on the first call and
 * reused after that; its positive button starts download with the URL from that first call. The
 * download request is tagged with this class, so the progress dialog's cancel button can stop it
 * through cancelTag. The progress dialog is created in the request's onStart, and the later
 * callbacks use it.
 */
package com.renrorio.huijia.utils.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.framework.okhttp.OkHttpProxy;
import com.framework.okhttp.callback.FileCallBack;
import com.framework.okhttp.request.RequestCall;
import com.framework.util.ToastTip;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CheckVersionData;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class DownloadApk {
    private Activity mActivity;
    private MaterialDialog downloadDialog;
    private MaterialDialog tipDialog;

    private String fileName = "回家吃饭.apk";
    private String filePath = Environment.getExternalStorageDirectory() + File.separator + "HuiJiaChiFan" + File.separator;
    /**
     * This must equal the directory and name passed to FileCallBack, because onSuccess installs
     * from this path rather than from the File it receives.
     */
    private String apkPathName = filePath + fileName;

    public DownloadApk(Activity activity) {
        mActivity = activity;
    }

    /**
     * 首页检测版本更新
     *
     * @param entity            服务器返回的版本数据
     * @param isNoCancelDialog  是否强制更新
     */
    public void dealWithVersionMainActivity(CheckVersionData entity, boolean isNoCancelDialog) {
        // The prompt only appears from the main screen when the global flag allows it.
        if (GlobalParams.isShowUpdateDialog) {

            dealWithVersion(entity, isNoCancelDialog);
        }
    }

    public void dealWithVersion(final CheckVersionData entity, final boolean isNoCancelDialog) {
        // Because the dialog is built only once, later calls show the version, description and URL
        // from the first entity passed in.
        if (tipDialog == null) {
            tipDialog = new MaterialDialog.Builder(mActivity)
                    .title("检测到新版本" + entity.getVersion())
                    .content("更新内容： " + "\n" + entity.getDescription())
                    .positiveText("更新")
                    .negativeText("下次再说")
                    .titleColor(mActivity.getResources().getColor(R.color.black))
                    .contentColor(mActivity.getResources().getColor(R.color.c_text_black))
                    .positiveColor(mActivity.getResources().getColor(R.color.red))
                    .negativeColor(mActivity.getResources().getColor(R.color.c_text_grey))
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();

                            download(entity.getUrl());

                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // For a forced update, declining finishes the activity and kills the
                            // process, so the app cannot be used without updating.
                            if (isNoCancelDialog) {
                                mActivity.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }
                    }).build();

            TextView titleView = tipDialog.getTitleView();
            TextView contentView = tipDialog.getContentView();
            MDButton positiveButton = tipDialog.getActionButton(DialogAction.POSITIVE);
            MDButton negativeButton = tipDialog.getActionButton(DialogAction.NEGATIVE);
            SetTypefaceUtils.setContentTypeface(titleView, contentView, positiveButton, negativeButton);

        }
        // This check keeps a repeated call from showing the same dialog twice.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }


    public void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new MaterialDialog.Builder(mActivity)
                    .content("正在下载...")
                    .progress(false, 100, false)
                    .negativeText("取消")
                    .titleColor(mActivity.getResources().getColor(R.color.black))
                    .contentColor(mActivity.getResources().getColor(R.color.c_text_black))
                    .positiveColor(mActivity.getResources().getColor(R.color.red))
                    .negativeColor(mActivity.getResources().getColor(R.color.c_text_grey))
                    .cancelable(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Cancels the request by the same tag that download gives it.
                            OkHttpProxy.getInstance().cancelTag(DownloadApk.class);

                            if (!CheckNetUtils.checkNet(mActivity)) {
                                ToastTip.show(mActivity.getString(R.string.s_no_net));
                            }
                        }
                    })
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ToastTip.show("已进入后台下载");
                        }
                    }).dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Runs on every dismissal, including the ones after success, failure
                            // or cancel, so a lost network is reported however the dialog closes.
                            if (!CheckNetUtils.checkNet(mActivity)) {
                                ToastTip.show(mActivity.getString(R.string.s_no_net));
                            }
                        }
                    }).build();

            TextView titleView = downloadDialog.getTitleView();
            TextView contentView = downloadDialog.getContentView();
            MDButton positiveButton = downloadDialog.getActionButton(DialogAction.POSITIVE);
            MDButton negativeButton = downloadDialog.getActionButton(DialogAction.NEGATIVE);
            SetTypefaceUtils.setContentTypeface(titleView, contentView, positiveButton, negativeButton);
        }
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }


    public void download(String url) {
        File file = new File(filePath);
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            // A failure here is only logged, and the download goes ahead anyway.
            Logger.i(e.getMessage());
        }
        RequestCall requestCall = OkHttpProxy.get().url(url).tag(DownloadApk.class).build();
        requestCall.execute(new FileCallBack(filePath, fileName) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The progress dialog exists only from this point on; onProgress, onSuccess and
                // onFailure dereference it without a null check.
                showDownloadDialog();
            }

            @Override
            public void onProgress(int progress) {
                if (downloadDialog.isShowing()) {
                    downloadDialog.setProgress(progress);
                }
            }

            @Override
            public void onSuccess(File response) {
                downloadDialog.dismiss();
                // Installs from the precomputed path, which matches the target passed to
                // FileCallBack.
                installPackage(apkPathName);
            }

            @Override
            public void onFailure(Call request, Exception e) {
                downloadDialog.dismiss();
                if (!CheckNetUtils.checkNet(mActivity)) {
                    ToastTip.show(mActivity.getString(R.string.s_no_net));
                }
            }
        });
    }

    /**
     * 下载完成之后安装
     */
    private void installPackage(String apkPath) {
        Intent intent = new Intent();
        // NEW_TASK lets the installer start as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // A file Uri with the Android package MIME type sends the downloaded APK to the system
        // package installer.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }

}
