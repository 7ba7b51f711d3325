/*
 * Shows a bottom pop-up with camera, gallery and cancel choices over a full-window mask, then
 * starts the matching system activity for a result. The constructor inflates both views, binds the
 * three buttons with Butter Knife, attaches the mask to the activity's decor view and builds the
 * PopupWindow. showGetPictureView reveals the mask and the pop-up together, and every way of
 * closing the pop-up hides the mask again. Results go to the host activity with request code 3 for
 * the camera or 4 for the gallery, and the host reads the file path back through getCameraPicOk or
 * getPhotoPicOk.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.UriToPathUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.io.File;

/**
 * 获取图片，首先弹出choice_widget,然后用户选择拍照或者选择照片，如果选择拍照调用系统相机获取图片，
 * 如果选择从图库中选择就调用系统相册获取图片
 */

public class GetPictureManager implements View.OnClickListener {
    private Activity mActivity;
    private View viewGetPic;
    private View fullMaskView;
    private PopupWindow popupWindow;
    private Toast mToast;

    /**
     * Set only by takeCamera, just before the camera starts. It is null until then and is
     * overwritten by each new capture.
     */
    private String filePath;//照片的路径

    @Bind(R.id.i_tv_mine_detail_pw_pic_camera)
    TextView tvCamera;

    @Bind(R.id.i_tv_mine_detail_pw_pic_photo)
    TextView tvPhoto;
    @Bind(R.id.i_tv_mine_detail_pw_pic_cancel)
    TextView tvCancel;

    public GetPictureManager(Activity activity) {
        mActivity = activity;
        initGetPicView();
    }

    private void initGetPicView() {
        // The mask is inflated with no parent; initView attaches it to the decor view.
        fullMaskView = View.inflate(mActivity, R.layout.ui_view_full_mask_layout, null);
        viewGetPic = View.inflate(mActivity, R.layout.ui_mine_detail_pw_pic, null);
        // Binding must come before initView and initListener, because both use tvCamera, tvPhoto
        // and tvCancel, which are null until bound.
        ButterKnife.bind(this, viewGetPic);
        initView();
        initListener();
    }

    private void initView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        // The mask now sits above the activity's content in the decor view, so it starts GONE and
        // becomes visible only while the pop-up shows.
        fullMaskView.setVisibility(View.GONE);
        // The pop-up is the full screen width and 137 dp high, converted to pixels by DensityUtil.
        popupWindow = new PopupWindow(viewGetPic, getScreenWidth(), DensityUtil.dip2px(mActivity, 137));
        // Focusable together with the non-null background set below lets an outside touch or the
        // back key dismiss the pop-up.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        SetTypefaceUtils.setContentTypeface(tvCamera, tvCancel, tvPhoto);
    }

    private void initListener() {
        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Tapping the mask also dismisses the pop-up, and the dismiss listener then hides the
        // mask.
        fullMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fullMaskView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses first, so Cancel needs no case of its own: it only closes the
        // pop-up.
        popupWindow.dismiss();
        switch (v.getId()) {
            case R.id.i_tv_mine_detail_pw_pic_camera:
                takeCamera();
                break;
            case R.id.i_tv_mine_detail_pw_pic_photo:
                selectPicture();
                break;
        }
    }

    /**
     * These request codes go to startActivityForResult, so the host's onActivityResult can tell
     * camera results from gallery results.
     */
    private static final int TAKE_CAMERA = 3;
    private static final int SELECT_PICTURE = 4;

    private void takeCamera() {
        // With no network only a no-network toast is shown and nothing is launched; selectPicture
        // checks the same way.
        if (CheckNetUtils.checkNet(mActivity)) {
            // The path is the external storage root plus HuiJiaChiFan/camera_img_ followed by the
            // current seconds and .jpg. It is stored before the launch so that getCameraPicOk can
            // return it afterwards.
            filePath = Environment.getExternalStorageDirectory()
                    + "/HuiJiaChiFan/camera_img_"
                    + DateUtil.getCurrentSeconds() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT asks the camera app to write the full image to this file, so the result
            // Intent does not need to carry the picture.
            Uri imageUri = Uri.fromFile(new File(filePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            mActivity.startActivityForResult(intent, TAKE_CAMERA);
        } else {
            showToast(mActivity.getString(R.string.s_no_net));
        }
    }

    private void selectPicture() {
        if (CheckNetUtils.checkNet(mActivity)) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, SELECT_PICTURE);
        } else {
            showToast(mActivity.getString(R.string.s_no_net));
        }
    }


    private int getScreenWidth() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 自定义toast显示
     */
    private void showToast(String message) {
        // A single Toast is reused: later messages replace the text of the existing toast instead
        // of queuing new ones.
        if (mToast == null) {
            mToast = Toast.makeText(mActivity, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    public void showGetPictureView(View view) {
        fullMaskView.setVisibility(View.VISIBLE);
        // The anchor view only supplies the window token; the pop-up sits at bottom centre with no
        // offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Returns null when data is null, when there is no network, or when the gallery Uri cannot be
     * resolved to a file path. A toast explains the last two cases.
     */
    public String getPhotoPicOk(Intent data) {
        String imagePath = null;
        if (data != null) {
            if (CheckNetUtils.checkNet(mActivity)) {
                Uri uri = data.getData();
                imagePath = UriToPathUtil.getImageAbsolutePath(mActivity, uri);
                // 若为空，说明文件没有找到
                if (imagePath == null) {
                    showToast(mActivity.getString(R.string.s_error_select_image_from_gallery));
                }
            } else {
                showToast(mActivity.getString(R.string.s_no_net));
            }
        }
        return imagePath;
    }

    /**
     * Returns the path set by the last takeCamera call, or null if the camera was never launched.
     * It does not check that the file exists.
     */
    public String getCameraPicOk() {
        return filePath;
    }
}
