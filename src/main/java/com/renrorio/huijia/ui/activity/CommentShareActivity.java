/*
 * Builds a shareable card for one order's comment and shares it as an image. It reads the order
 * number from the intent and asks the controller for the share data. getCommentShareDataCallBack
 * then reads the result from mModel, fills the card, draws a QR code with ZXing, and after a short
 * delay renders the card into a PNG file whose path is kept in shareImage. The two share buttons
 * send that file through the Umeng ShareAction, and a progress dialog covers the share until a
 * listener callback, a failure branch or onPause dismisses it.
 */
package com.renrorio.huijia.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.CommentShare;
import com.renrorio.huijia.model.CommentShareData;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.ProgressDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

/**
 * The view fields are package-private so the generated ViewBinder in this package can assign them.
 */
public class CommentShareActivity extends BaseActivity<SingleControl> {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_kitchen_cover_image)
    ImageView ivKitchenCoverImage;
    @Bind(R.id.civ_cook_avatar)
    CircularImageView civCookAvatar;
    @Bind(R.id.rl_kitchen_cook_image)
    RelativeLayout rlKitchenCookImage;
    @Bind(R.id.tv_kitchen_name)
    TextView tvKitchenName;
    @Bind(R.id.tv_cook_name_from)
    TextView tvCookNameFrom;
    @Bind(R.id.civ_user_avatar)
    CircularImageView civUserAvatar;
    @Bind(R.id.tv_share_info)
    TextView tvShareInfo;
    @Bind(R.id.iv_yinhao_left)
    ImageView ivYinhaoLeft;
    @Bind(R.id.tv_comment_content)
    TextView tvCommentContent;
    @Bind(R.id.iv_yinhao_right)
    ImageView ivYinhaoRight;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.tv_qrcode_info)
    TextView tvQrcodeInfo;
    @Bind(R.id.ll_capture_view)
    LinearLayout llCaptureView;
    @Bind(R.id.sv_view)
    ScrollView svView;
    @Bind(R.id.tv_share_title)
    TextView tvShareTitle;
    @Bind(R.id.i_iv_share_wx)
    ImageView ivShareWx;
    @Bind(R.id.i_iv_share_friend)
    ImageView ivShareFriend;
    @Bind(R.id.ll_bottom_share)
    LinearLayout llBottomShare;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.line)
    View mLine;
    /**
     * Delay in milliseconds between filling the card and capturing it, 500 by default. It is
     * public and non-final, so other code can change it.
     */
    public static int CAROUUSEL = 500;
    /**
     * Starts as "" but is replaced by the intent extra, which is null when the extra is absent.
     */
    private String order_no = "";//订单号
    /**
     * Result code set whenever the screen closes through the close button or Back.
     */
    private static final int SHARE_OK = 5001;

    private UMShareAPI mUMShareAPI;
    private ProgressDialog mProgressDialog;
    private ShareUMShareListener shareUMListener;
    /**
     * Stays null until a capture succeeds; it is both the file that is shared and the check that
     * stops a second capture from being scheduled.
     */
    private String shareImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_share);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView();
        initListener();
    }

    private void initData() {
        if (getIntent() != null) {
            order_no = getIntent().getStringExtra("order_no");
            Logger.d("log-order_no", "" + order_no);
        }

        shareUMListener = new ShareUMShareListener();
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("启动分享中...");

        // The answer is expected in mModel under the key "CommentShare", where
        // getCommentShareDataCallBack reads it.
        mControl.getCommentShareData(order_no);
    }

    private void initView() {
        mUMShareAPI = UMShareAPI.get(this);
        SetTypefaceUtils.setSongTypeface(tvKitchenName); //设置宋体
        setContentTypeface(tvTitle, tvKitchenName, tvShareInfo, tvCommentContent, tvCookNameFrom, tvQrcodeInfo, tvShareTitle);

        // Makes the image area as wide as the screen and 38dp shorter than it is wide; for
        // example, on a 1080px screen where 38dp is 114px, the area is 1080 x 966.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlKitchenCookImage.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = mScreenWidth - DensityUtil.dip2px(mContext, 38);
        rlKitchenCookImage.setLayoutParams(layoutParams);

        // The loading cover stays until the callback hides it. The share bar is hidden first and
        // then shown only if the SHARE_MEDIA.WEIXIN client is installed.
        rlLoading.setVisibility(View.VISIBLE);
        llBottomShare.setVisibility(View.GONE);

        boolean isWXAppInstalled = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (isWXAppInstalled == false) {
            llBottomShare.setVisibility(View.GONE);
        } else {
            llBottomShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each click is routed to this activity's onClick, which switches on the view id.
     */
    private void initListener() {
        ivClose.setOnClickListener(this);
        ivShareFriend.setOnClickListener(this);
        ivShareWx.setOnClickListener(this);
    }

    /**
     * Fills the card only when the model holds data with code 0; any other answer closes the
     * screen. The loading cover is removed and the share bar shown before that check, whatever the
     * result.
     */
    public void getCommentShareDataCallBack() {
        rlLoading.setVisibility(View.GONE);
        llBottomShare.setVisibility(View.VISIBLE);
        mLine.setVisibility(View.INVISIBLE);

        CommentShare commentShare = (CommentShare) mModel.get("CommentShare");
        if (commentShare != null && commentShare.getData() != null && commentShare.getCode() == 0) {
            CommentShareData commentShareData = commentShare.getData();

            tvKitchenName.setText(commentShareData.getKitchen_name());
            tvCookNameFrom.setText(commentShareData.getCook_name() + " " + commentShareData.getNative_place());
            ImageLoaderUtils.mImageLoader.displayImage(commentShareData.getCover_image_url().trim(), ivKitchenCoverImage, ImageLoaderUtils.mOptions);
            ImageLoaderUtils.mImageLoader.displayImage(commentShareData.getCook_image_url().trim(), civCookAvatar, ImageLoaderUtils.mCookHeaderBigOptions);
            ImageLoaderUtils.mImageLoader.displayImage(commentShareData.getAvatar_url().trim(), civUserAvatar, ImageLoaderUtils.mUserBigOptions);

            showCommentInfo(commentShareData);
            createQRImage(commentShareData);

            // A capture is scheduled only when no image exists yet. The runnable is created once
            // and reused, and the delay gives the filled card time to lay out and draw. If the
            // capture returns null, shareImage stays empty and sharing reports failure.
            if (TextUtils.isEmpty(shareImage)) {
                if (runnable == null) {
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            //延时截图，等待页面绘制完成
                            shareImage = captureView();
                        }
                    };
                }
                autoHandler.postDelayed(runnable, CAROUUSEL);
            }

        } else {
            finish();
        }
    }

    /**
     * Created while the activity is constructed, so the runnable runs on the main thread, where
     * the views can be drawn.
     */
    private Handler autoHandler = new Handler();
    private Runnable runnable;

    private void showCommentInfo(CommentShareData commentShareData) {
        // Adding "" turns each value into text; a null value shows as the text "null".
        tvShareInfo.setText("" + commentShareData.getMessage());
        tvCommentContent.setText("" + commentShareData.getContent());

        // Two-line hint under the QR code, with the kitchen name in 「」 brackets on the second
        // line.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("长按二维码浏览厨房").append("\n");
        stringBuilder.append("或下载回家吃饭APP搜索").append("「").append(commentShareData.getKitchen_name()).append("」");
        tvQrcodeInfo.setText(stringBuilder);
    }

    /**
     * 根据分享链接生成二维码
     */
    public void createQRImage(CommentShareData commentShareData) {
        try {
            String qrUrl = commentShareData.getQrcode_url();
            // With no URL, both the QR image and its hint are hidden, so the captured card has no
            // QR section.
            if (qrUrl == null || "".equals(qrUrl) || qrUrl.length() < 1) {
                ivQrcode.setVisibility(View.GONE);
                tvQrcodeInfo.setVisibility(View.GONE);
                return;
            } else {
                ivQrcode.setVisibility(View.VISIBLE);
            }

            // The matrix is encoded at the bitmap's exact size, 65dp square, so each matrix cell
            // maps to one pixel with no scaling.
            int QR_WIDTH = DensityUtil.dip2px(mContext, 65);
            int QR_HEIGHT = DensityUtil.dip2px(mContext, 65);

            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 is set so non-ASCII characters in the URL encode correctly.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            BitMatrix matrix = new QRCodeWriter().encode(qrUrl, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            // Fills the array row by row at index y * width + x; with a width of 195, cell (2, 1)
            // lands at 197. Set cells become opaque black and others opaque white.
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            // 二维码
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH,
                    QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            ivQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取分享区域并保存为图片
     *
     * @return 图片路径，视图尚未布局或保存失败时为null
     */
    private String captureView() {
        // Width and height are 0 until the layout has run, which is why the method returns null
        // instead of drawing.
        int w = llCaptureView.getWidth();
        int h = llCaptureView.getHeight();

        if (w > 0 && h > 0){
            // The view is drawn into a bitmap of its own size. The bitmap is recycled once saved
            // because only the file is shared afterwards.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            llCaptureView.draw(canvas);
            String savedImagePath = saveBitmap(bitmap);
            bitmap.recycle();
            System.gc();
            return savedImagePath;
        }
        return null;
    }

    /**
     * 保存截长图
     *
     * @return 图片路径
     */
    public String saveBitmap(Bitmap ScreenShotBitmap) {
        // The file is named with the current millis, e.g. 1700000000000.png. The returned path
        // joins APP_ROOT_PATH and that name directly, so it matches the written file only when
        // APP_ROOT_PATH ends with a separator.
        String imagePath = MainApplication.APP_ROOT_PATH;
        String mPath = DateUtil.getCurrentMillis() + ".png";
        File imageFile = new File(MainApplication.APP_ROOT_PATH, mPath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            // A false result from compress means the PNG was not written, so the path is dropped.
            // PNG is lossless and ignores the quality value of 90.
            if (!ScreenShotBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut)) {
                imagePath = null;
            }
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            imagePath = null;
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The path is returned only when writing succeeded; otherwise null is returned.
            return imagePath == null ? null : imagePath + mPath;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook VdsAgent.onClick records the click before the base class handles it.
        VdsAgent.onClick(this, v);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_close:
                // Closing returns SHARE_OK to the caller, the same as Back.
                setResult(SHARE_OK);
                finish();
                break;

            // true shares to SHARE_MEDIA.WEIXIN and false to SHARE_MEDIA.WEIXIN_CIRCLE.
            case R.id.i_iv_share_wx: //分享好友
                shareWx(true);
                break;

            case R.id.i_iv_share_friend: //分享朋友圈
                shareWx(false);
                break;
        }
    }

    /**
     * Returns false only when the SHARE_MEDIA.WEIXIN client is missing. It returns true even when
     * there is no image and the share fails at once.
     */
    public boolean shareWx(boolean isFriend) {
        if (mUMShareAPI.isInstall(this,SHARE_MEDIA.WEIXIN) == false) {
            ToastTip.show("请安装微信");
            return false;
        }

        // Once shown, the dialog is dismissed by the listener, by the no-image branch below or by
        // onPause.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        if (!TextUtils.isEmpty(shareImage)){
            // The saved file is decoded back into a bitmap, and the same image also serves as its
            // own thumbnail.
            UMImage upLogoImage = new UMImage(this, BitmapFactory.decodeFile(shareImage));
            upLogoImage.setThumb(upLogoImage);

            new ShareAction(this).setPlatform(isFriend ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE).
                    withText("图片分享")
                    .withMedia(upLogoImage)
                    .setCallback(shareUMListener)
                    .share();
        } else {
            dismissDialog();
            ToastTip.show("分享失败");
        }

        return true;
    }

    /**
     * Each result, error and cancel callback dismisses the dialog and shows a toast. onStart does
     * nothing, since the dialog is already showing.
     */
    class ShareUMShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissDialog();
            ToastTip.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissDialog();
            ToastTip.show("分享失败，请重新尝试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissDialog();
            ToastTip.show("分享取消");
        }
    }

    public void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed whenever the activity leaves the foreground, for example when
     * another app opens to share, even before a listener callback arrives.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // Removes a capture that is still pending, so it cannot draw views after the activity is
        // destroyed.
        autoHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Back does the same as the close button: it sets SHARE_OK and finishes.
     */
    @Override
    public void onBackPressed() {
        setResult(SHARE_OK);
        finish();
    }
}
