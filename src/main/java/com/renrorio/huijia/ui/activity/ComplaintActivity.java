/*
 * Runs the screen where a user files a complaint about an order. It reads the order number and
 * kitchen id from the launching intent, asks the control layer for complaint tags and, once
 * getComplaintTagsCallBack runs, reveals the form with one selectable view per tag. Up to three
 * photos can be taken or picked. Each photo is compressed, appended to mBitmaps with a null slot
 * in mPictures and uploaded at once through a ComplaintCallback; its progress and success update
 * that item, and a failure drops it. The upload URL reaches mPictures through mHandler, and a
 * self-reposting runnable redraws the grid every two seconds. complaintSubmit checks the network,
 * login token, tag, text and that every photo has a URL before posting the complaint, and a
 * successful reply closes the screen.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Complaint;
import com.renrorio.huijia.model.ComplaintTag;
import com.renrorio.huijia.model.ComplaintTagItem;
import com.renrorio.huijia.model.ImageItem;
import com.renrorio.huijia.model.UpLoadFile;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.ImageCompressUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.UriToPathUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.view.ActionSheet;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.GridViewForScrollView;
import com.renrorio.huijia.view.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintActivity extends BaseActivity<SingleControl> implements Handler.Callback
{
    /**
     * Message codes that ComplaintCallback posts to mHandler and that handleMessage switches on.
     */
    private final int MESSAGE_PICTURE_UPLOADED = 1;
    private final int MESSAGE_COMPLAIN_SUBMITED = 2;
    private final int MESSAGE_GET_TAG_OK = 3;


    /**
     * Kinds of request a ComplaintCallback serves; setType picks one, and onSuccess and onFailure
     * branch on it.
     */
    private final int CALLBACK_TYPE_UPLOAD = 1;
    private final int CALLBACK_TYPE_COMPLAIN = 2;
    private final int GET_TAGS = 3;

    private ImageView ivBack;
    /**
     * One view per tag, created in getComplaintTagsCallBack; it stays null until tags arrive with
     * a non-empty list.
     */
    private List<TextView> textViews;
    private TextView tvSubmit;
    private FlowView flTags;
    private TextView tvContactKefu;
    private ScrollView svShow;
    private ProgressBar pbLoading;
    private GridViewForScrollView gvImages;
    private GridAdapter mGridAdapter;

    private EditText etAdditionalContent;
    private TextView tvContentCount;

    private Handler mHandler;

    /**
     * Order and kitchen values from the launching intent. mKitchenId defaults to -1 when the extra
     * is absent and is sent as text with the complaint.
     */
    private int mKitchenId;
    private String mKitchenName;
    private String mOrderNumber;


    /**
     * Shown while the complaint post is in flight. It is dismissed by any ComplaintCallback
     * success, whatever the request type, or by a failed submit.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Cap on attached photos. onActivityResult ignores new results once mBitmaps reaches it, and
     * the grid then shows no add slot.
     */
    private final int MAX_IMAGESIZE = 3;
    /**
     * mBitmaps and mPictures are kept by position. An image enters mBitmaps as soon as it is
     * chosen, together with a null placeholder in mPictures that is replaced by its URL after the
     * server confirms the upload.
     */
    private List<ImageItem> mBitmaps = new ArrayList<ImageItem>();
    private List<String> mPictures = new ArrayList<>();
    /**
     * Target file for the camera. It is set just before the camera is launched and read back in
     * onActivityResult, which compresses and uploads that file.
     */
    private String mLocalImagePath;

    /**
     * Request code and result code: when the request started with GO_HTML comes back with
     * BACK_HTML, onActivityResult closes this screen as well.
     */
    private final int GO_HTML = 300;
    private final int BACK_HTML = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        initStatusBar();
        init();
        // Starts the two-second refresh loop; onDestroy removes the pending post so the runnable
        // stops firing once the activity is gone.
        handler.postDelayed(runnable, UPDATEDELAY);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Order matters here. initData creates mHandler and reads the extras first, and getTagFromNet
     * touches pbLoading, which initView has to find beforehand.
     */
    private void init() {
        initData();
        initView();
        getTagFromNet();
    }

    /**
     * Interval in milliseconds for the grid refresh loop.
     */
    private int UPDATEDELAY = 2000;
    private Handler handler = new Handler();
    // Periodically refreshes the image grid so upload progress stays visible
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposts before updating, so an exception from the adapter, swallowed below, does
                // not end the loop.
                handler.postDelayed(this, UPDATEDELAY);
                if (mGridAdapter != null) {
                    mGridAdapter.update();
                }
            } catch (Exception e) {
            }
        }
    };

    private void initData() {
        // Bound to this activity as its Callback on the thread running onCreate, so handleMessage
        // runs on the UI thread whichever thread sends the message.
        mHandler = new Handler(this);

        mOrderNumber = getIntent().getStringExtra("order_no");
        mKitchenId = getIntent().getIntExtra("kitchen_id",-1);
        mKitchenName = getIntent().getStringExtra("kitchen_name");
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvSubmit = (TextView) findViewById(R.id.tv_complaint_submit);
        tvSubmit.setOnClickListener(this);
        tvContentCount = (TextView) findViewById(R.id.tv_complaint_content_count);
        tvContactKefu = (TextView) findViewById(R.id.tv_contact_kefu);
        tvContactKefu.setOnClickListener(this);
        flTags = (FlowView) findViewById(R.id.fl_complaint_tags);
        svShow = (ScrollView) findViewById(R.id.sv_complaint_show);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        // The form stays hidden until getComplaintTagsCallBack makes it visible.
        svShow.setVisibility(View.GONE);

        etAdditionalContent = (EditText) findViewById(R.id.et_additional_content);
        SetTypefaceUtils.setContentTypeface(etAdditionalContent, tvContactKefu, tvSubmit, tvContentCount);
        // Keeps the submit button highlighted only while there is text and a tag is selected, and
        // shows how many of 500 characters remain.
        etAdditionalContent.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                int count = etAdditionalContent.getText().toString().length();
                if (count > 0 && !isNothingChecked()) {
                    tvSubmit.setSelected(true);
                } else {
                    tvSubmit.setSelected(false);
                }
                // Example: 12 typed characters give 500 - 12 = 488 and the label "488字".
                count = 500 - count;
                tvContentCount.setText(count + "字");
            }
        });

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);

        gvImages = (GridViewForScrollView) findViewById(R.id.gv_images);
        gvImages.setSelector(new ColorDrawable(Color.TRANSPARENT));  // 选中的时候去掉GridView的背景色
        mGridAdapter = new GridAdapter(this);
        mGridAdapter.update();
        gvImages.setAdapter(mGridAdapter);
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                // The slot just past the last image is the add button, which getCount only
                // provides while fewer than three images are attached. The keyboard is dismissed
                // before the photo sheet opens.
                if (position == mBitmaps.size()) {
                    if (etAdditionalContent != null) {
                        etAdditionalContent.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etAdditionalContent.getWindowToken(), 0);
                    }
                    showObtainPhotoDialog();
                } else {
                    // Any other slot is an attached image, and the sheet offers to delete it or
                    // open it full screen.
                    ActionSheet.Builder builder = ActionSheet.createBuilder(mContext, getSupportFragmentManager());
                    builder.setOtherTextViewTitles("删除图片", "查看大图");
                    builder.setCancelTextViewTitle("取消");
                    builder.setCancelableOnTouchOutside(true);
                    builder.setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherTextViewClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                        case 0:
                            // Both lists are bounds-checked on their own; an image still uploading
                            // holds a null URL in mPictures.
                            if(mBitmaps.size() > position){
                                // Deleting an image whose upload is still running leaves the
                                // request going, but its later progress and success no longer
                                // touch the lists, because indexOfItem finds no match for its
                                // item. The grid is not notified here; the two-second refresh loop
                                // redraws it.
                                mBitmaps.remove(position);
                            }
                            if(mPictures.size() > position){
                                mPictures.remove(position);
                            }
                            break;
                        case 1:
                            // Only an uploaded image can be viewed, because the viewer gets the
                            // server URL rather than the local file. Picking this for a pending
                            // upload does nothing.
                            if (mPictures.size() <= position || mPictures.get(position) == null) {
                                break;
                            }
                            Intent intent = new Intent(mContext,ViewPagerImageActivity.class);
                            // split turns the URL into an array, with one entry when it holds no
                            // comma. The viewer opens at index 0 with deleteFlag set to false.
                            intent.putExtra("image_urls",mPictures.get(position).split(","));
                            intent.putExtra("image_index",0);
                            intent.putExtra("deleteFlag", false);
                            startActivity(intent);
                        default:
                            break;
                        }
                        }
                    });
                    builder.show();

                }
            }
        });
    }


	/**
	 * Reports true when no tag is selected, and also before tags arrive or when the server sent
	 * none, since textViews is then null.
	 */
	private boolean isNothingChecked(){
		boolean isNothingChecked = true;
        if (textViews == null) {
            return isNothingChecked;
        }
        for (TextView tv: textViews) {
            if(tv.isSelected()){
                isNothingChecked = false;
                break;
            }
        }
        return isNothingChecked;
	}

    /**
     * Finds an item by identity rather than by position, so a callback still locates its image
     * after earlier ones are deleted. For example, with A, B and C attached and A deleted, B is
     * found at 0. Returns -1 once the item itself is gone.
     */
    private int indexOfItem(ImageItem item) {
        for (int i = 0; i < mBitmaps.size(); i++) {
            if (mBitmaps.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_contact_kefu:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
                break;
            case R.id.tv_complaint_submit:
                complaintSubmit();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_PICTURE_UPLOADED:
            {
                UpLoadFile data = (UpLoadFile) msg.obj;
                // Each URL replaces the placeholder at its image's grid position, passed in arg1.
                if (msg.arg1 < mPictures.size()) {
                    mPictures.set(msg.arg1, data.getData().getUrl());
                }
                break;
            }
            case MESSAGE_COMPLAIN_SUBMITED:
            {
                // The server's message wins over the default success toast, and the screen closes
                // either way.
                Complaint data = (Complaint) msg.obj;
                String toastMessage = data.getData().getMsg();
                if (TextUtils.isEmpty(toastMessage)) {
                    showToast("投诉提交成功，我们会尽快处理");
                } else {
                    showToast(toastMessage);
                }
                finish();
                break;
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A camera result is used only when there is network, the cap has not been reached and
            // the result is RESULT_OK. The photo is then the file at mLocalImagePath, which was
            // chosen before the camera was launched.
            case NavigateManager.TAKE_PICTURE_REQUEST_CODE:
                if (!CheckNetUtils.checkNet(mContext)) {
                    showToast(mContext.getString(R.string.s_no_net));
                    return;
                }

                if (mBitmaps.size() < MAX_IMAGESIZE) {
                    if (resultCode == RESULT_OK) {
                        handleTakedPicture(mLocalImagePath);
                    }
                }

                break;
            // A gallery result also needs a non-null intent, whose data Uri handlePickedPicture
            // turns into a file path.
            case NavigateManager.CHOOSE_PICTURE_REQUEST_CODE:
                if (!CheckNetUtils.checkNet(mContext)) {
                    showToast(mContext.getString(R.string.s_no_net));
                    return;
                }
                if (data != null) {
                    if (mBitmaps.size() < MAX_IMAGESIZE) {
                        if (resultCode == RESULT_OK) {
                            Uri uri = data.getData();
                            handlePickedPicture(uri);
                        }

                    }
                }
                break;
            case GO_HTML:
                if (resultCode == BACK_HTML) {
                    //处理返回HTML操作
                    finish();
                }
            default:
                break;
        }
    }

    /**
     * Both options check the network first, and onActivityResult and uploadPicture repeat that
     * check before the upload starts.
     */
    private void showObtainPhotoDialog() {
        ActionSheet.Builder builder = ActionSheet.createBuilder(mContext, getSupportFragmentManager());
        builder.setOtherTextViewTitles("拍照", "打开相册");
        builder.setCancelTextViewTitle("取消");
        builder.setCancelableOnTouchOutside(true);
        builder.setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherTextViewClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        if (!CheckNetUtils.checkNet(mContext)) {
                            showToast(mContext.getString(R.string.s_no_net));
                            return;
                        }
                        // Names the capture by the current time in seconds under the app cache
                        // path. The path is passed to the camera launch and kept for
                        // onActivityResult.
                        mLocalImagePath = MainApplication.APP_CACHE_PATH + DateUtil.getCurrentSeconds() + ".jpg";
                        NavigateManager.gotoTakePicture(ComplaintActivity.this, mLocalImagePath);
                        break;
                    case 1:
                        if (!CheckNetUtils.checkNet(mContext)) {
                            showToast(mContext.getString(R.string.s_no_net));
                            return;
                        }
                        NavigateManager.gotoChoosePicture(ComplaintActivity.this);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * The item keeps the camera file's path, while the compressed copy from ImageCompressUtils is
     * what gets uploaded. The null added to mPictures reserves the URL slot at the same position
     * as the item.
     */
    private void handleTakedPicture(String path) {
        ImageItem item = new ImageItem();
        item.setImagePath(path);
        File file = ImageCompressUtils.getSmallBitmap(this, path);

        mBitmaps.add(item);
        mPictures.add(null);
        // mBitmaps.size() - 1 is the new item's position; for example, it is 1 when this is the
        // second image.
        uploadPicture(file, mBitmaps.size() - 1);
    }

    /**
     * Unlike the camera path, this item records the compressed file's path. Every failure here,
     * whether an unresolved Uri, a null compressed file or an exception, only shows the gallery
     * error toast and adds nothing.
     */
    private void handlePickedPicture(Uri uri) {
        try {
            String path = UriToPathUtil.getImageAbsolutePath(this, uri);
            if (path == null) {
                showToast(getString(R.string.s_error_select_image_from_gallery));
                return;
            } else {
                File file = ImageCompressUtils.getSmallBitmap(this, path);
                if (file == null) {
                    showToast(getString(R.string.s_error_select_image_from_gallery));
                } else {
                    ImageItem item = new ImageItem();
                    item.setImagePath(file.getAbsolutePath());

                    mBitmaps.add(item);
                    mPictures.add(null);
                    uploadPicture(file, mBitmaps.size() - 1);
                    return;
                }
            }
        } catch (Exception ex) {
            showToast(getString(R.string.s_error_select_image_from_gallery));
            return;
        }
    }

    /**
     * Sends one file with the stored login token. index is the item's position at upload time, and
     * the callback also keeps the item itself, so later lookups go by identity.
     */
    private void uploadPicture(File file, int index) {
        if (CheckNetUtils.checkNet(mContext)) {
            String utoken = mSp.getString("uToken", "");

            if (!StringUtils.isEmpty(utoken)) {
                ComplaintCallback callback = new ComplaintCallback();
                callback.setType(CALLBACK_TYPE_UPLOAD);
                callback.setPictureIndex(index);
                callback.mItem = mBitmaps.get(index);

                Map<String, String> map = HttpClientUtils.getInstance().getParams();
                map.put("token", utoken);
                map.put("file_type", "0");
                map.put("u_id", "");
                map.put("u_type", "0");

                mClient.upLoadFile(ConstantValues.UPLOAD_SERVER_ADDRESS + "/Upload/uploadFile", map, file, callback);
                // In Runtime_Mode 1 a toast names the image by its one-based number, so index 0
                // shows 第1张.
                if (ConstantValues.Runtime_Mode == 1) {
                    showToast("开始上传第" + (index + 1) + "张图片，请稍后...");
                }
            } else {
                // A missing token marks the user as logged out in preferences and closes the
                // screen; commit writes synchronously before finish runs.
                showToast(getString(R.string.s_not_have_utoken));
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
            }
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * Checks run in this order, and the first one that fails shows its toast and stops the submit:
     * network, token, tag, non-empty text, text that is not only spaces, no emoji, and all images
     * uploaded.
     */
    private void complaintSubmit() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            return;
        }

        String utoken = mSp.getString("uToken", "");
        if (StringUtils.isEmpty(utoken)) {
            showToast(getString(R.string.s_not_have_utoken));
            SharedPreferences.Editor editor = mSp.edit();
            editor.putBoolean("is_login", false);
            editor.putString("uToken", "");
            editor.commit();
            finish();
            return;
        }

        if(TextUtils.isEmpty(tagStr)){
            showToast("请选择投诉类型");
            return ;
        }

        String content = etAdditionalContent.getText().toString();
        if (StringUtil.isEmpty(content)) {
            showToast(getString(R.string.s_complaint_content_is_empty));
            return;
        }

        // Strips spaces, so text made only of spaces, such as "   ", is checked as "".
        String contentNo = content.replace(" ", "");
        if (StringUtil.isEmpty(contentNo)) {
            showToast(getString(R.string.s_complaint_content_is_empty));
            return;
        }

        // Emoji are detected by length: if Util.filterEmoji changes the length, the text contained
        // some and is refused.
        if (!StringUtils.isEmpty(content) && content.length() != Util.filterEmoji(content).length()) {
            showToast("请勿输入表情");
            return;
        }

        // A null URL means at least one image is still uploading, so submitting now would leave
        // it out.
        if (mBitmaps.size() != mPictures.size() || mPictures.contains(null)) {
            showToast(getString(R.string.s_complaint_image_not_ok));
            return;
        }

        ComplaintCallback callback = new ComplaintCallback();
        callback.setType(CALLBACK_TYPE_COMPLAIN);

        // Joins the URLs with commas and no trailing comma, so [u1, u2] gives "u1,u2". With no
        // images, image_url is sent empty.
        String url = "";
        if (mPictures.size() > 0) {
            for (int i = 0; i < mPictures.size(); i++) {
                if (i == mPictures.size() - 1) {
                    url += mPictures.get(i);
                } else {
                    url += mPictures.get(i) + ",";
                }
            }
        }
        Map<String, String> map = HttpClientUtils.getInstance().getParams();
        map.put("kitchen_id", mKitchenId + "");
        map.put("order_no", mOrderNumber);
        map.put("content", content.trim());
        map.put("image_url", url);
        // tag_id carries tagStr, which is the text the selected tag view stored as its tag.
        map.put("tag_id",tagStr);

        mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UComplain/complainKitchen", map, callback);

        // The dialog stays up until a ComplaintCallback success or failure dismisses it.
        mProgressDialog.setMessage("投诉提交中");
        mProgressDialog.show();
    }


    /**
     * Grid over mBitmaps with a trailing add slot. It reads the activity's lists directly, so a
     * change to them shows only after update or the next run of the refresh loop.
     */
    class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;
        private LayoutInflater inflater; // 视图容器

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            notifyDataSetChanged();
        }

        public int getCount() {
            // Three images fill the grid with no add slot; otherwise one extra cell is added, so
            // one image gives two cells.
            return (mBitmaps.size() == 3) ? MAX_IMAGESIZE : mBitmaps.size() + 1;
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }


        /**
         * ListView Item设置
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses inflated cells through the ViewHolder stored as the view's tag.
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_complaint_addimage, parent, false);
                holder = new ViewHolder();
                holder.image = (PorterShapeImageView) convertView.findViewById(R.id.iv_complaint_image_item);
                holder.text = (TextView) convertView.findViewById(R.id.tv_complaint_image_upload_progress);
                holder.overlay = convertView.findViewById(R.id.view_complaint_image_overlay);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add cell hides the progress text and overlay, which a recycled image cell may
            // have left visible.
            if (position == mBitmaps.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.ic_add_image));
                holder.text.setVisibility(View.GONE);
                holder.overlay.setVisibility(View.GONE);
                if (position == MAX_IMAGESIZE) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(mBitmaps.get(position).getBitmap());
                int progress = mBitmaps.get(position).getProgress();
                // Progress from 0 to 99 means uploading: the cell shows the percent under an
                // overlay, or 上传失败 when the network is down at draw time. Any other value hides
                // both.
                if (progress >= 0 && progress < 100) {
                    holder.text.setVisibility(View.VISIBLE);
                    if (CheckNetUtils.checkNet(mContext.getApplicationContext())) {
                        holder.text.setText(progress + "%");
                    }else{
                        holder.text.setText("上传失败");
                    }
                    holder.overlay.setVisibility(View.VISIBLE);
                } else {
                    holder.text.setVisibility(View.GONE);
                    holder.overlay.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public PorterShapeImageView image;
            public TextView text;
            public View overlay;
        }
    }

    /**
     * Serves one request. The caller sets mType, and for uploads also the position and the
     * ImageItem, before handing it to the HTTP client.
     */
    class ComplaintCallback implements HttpCallBack {
        private int mType;
        private int mPictureIndex = -1;
        private ImageItem mItem;

        public void setType(int type) {
            this.mType = type;
        }

        public void setPictureIndex(int pictureIndex) {
            this.mPictureIndex = pictureIndex;
        }

        @Override
        public void onCallStart() {

        }

        /**
         * Progress is treated as a fraction, scaled to a percent and capped at 99; 0.5 gives 50
         * and 1.0 gives 99. Only onSuccess sets 100, which clears the overlay.
         */
        @Override
        public void onLoading(float progress) {
            if (progress < 0) {
                return;
            }

            int index = indexOfItem(mItem);
            // mPictureIndex serves only as a range check here; the item's current position comes
            // from indexOfItem.
            if (mPictureIndex >= 0 && mPictureIndex < MAX_IMAGESIZE && index >= 0) {
                int pro = (int) (progress * 100);
                if (pro > 99) {
                    pro = 99;
                }
                mBitmaps.get(index).setProgress(pro);
                mGridAdapter.update();
            }
        }

        @Override
        public void onSuccess(String responseInfo) {
            // Every reply hides the spinner and the dialog, whatever the request type.
            try {
                pbLoading.setVisibility(View.GONE);
                mProgressDialog.dismiss();
                JSONObject result = new JSONObject(responseInfo);
                int code = result.getInt("code");
                String msg = result.getString("msg");
                // Code 202 hands over to loginInOtherWay. Any other non-zero code shows the server
                // message and, for an upload, drops the image through onFailure, which shows a
                // second toast.
                if (code == 202) {
                    loginInOtherWay(ComplaintActivity.this);
                } else if (code != 0) {
                    showToast(msg);
                    if (mType == CALLBACK_TYPE_UPLOAD) {
                        onFailure(null, msg);
                    }
                } else {
                    switch (mType) {
                        case CALLBACK_TYPE_UPLOAD:
                            // The position is looked up again at reply time, since images may have
                            // been deleted after the upload began; a deleted item is ignored.
                            int index = indexOfItem(mItem);
                            if (index < 0) {
                                break;
                            }
                            UpLoadFile data = JSON.parseObject(responseInfo, UpLoadFile.class);
                            Message msg1 = new Message();
                            msg1.what = MESSAGE_PICTURE_UPLOADED;
                            msg1.arg1 = index;
                            msg1.obj = data;
                            // Progress 100 is set at once, while the URL lands only when
                            // handleMessage runs. Until then, complaintSubmit still sees a null
                            // and refuses to send.
                            mHandler.sendMessage(msg1);
                            mBitmaps.get(index).setProgress(100);
                            mGridAdapter.update();
                            break;
                        case CALLBACK_TYPE_COMPLAIN:
                            Complaint data1 = JSON.parseObject(responseInfo, Complaint.class);
                            Message msg2 = new Message();
                            msg2.what = MESSAGE_COMPLAIN_SUBMITED;
                            msg2.obj = data1;
                            mHandler.sendMessage(msg2);
                            break;
                        case GET_TAGS:
                            ComplaintTag tags = JSON.parseObject(responseInfo, ComplaintTag.class);
                            Message msg3 = new Message();
                            msg3.what = MESSAGE_GET_TAG_OK;
                            msg3.obj = tags;
                            mHandler.sendMessage(msg3);
                            break;
                    }
                }
            } catch (JSONException e){
                // A reply that is not the expected JSON is reported with the no-network message,
                // and a failed upload is dropped in the same way as after a server error.
                showToast(getResources().getString(R.string.s_no_net));
                if (mType == CALLBACK_TYPE_UPLOAD) {
                    onFailure(e, null);
                }
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            switch (mType) {
                case CALLBACK_TYPE_UPLOAD:
                    // Removes the failed item from both lists, and the screen stays open after an
                    // upload failure.
                    int index = indexOfItem(mItem);
                    if (index >= 0) {
                        mBitmaps.remove(index);
                        mPictures.remove(index);
                    }
                    mGridAdapter.update();
                    showToast("图片上传失败");
                    break;
                case CALLBACK_TYPE_COMPLAIN:
                    mProgressDialog.dismiss();
                    showToast("投诉提交失败");
                    break;
            }
        }
    }

    /**
     * Text of the selected tag, or null when none is selected; complaintSubmit refuses to send
     * while it is null.
     */
    private String tagStr = null;
    private int tag_id = 0;

    /**
     * When offline, the spinner is hidden but the form stays hidden, since only
     * getComplaintTagsCallBack shows svShow.
     */
    public void getTagFromNet() {
        if (CheckNetUtils.checkNet(mContext)) {
            mControl.getComplaintTags();
        } else {
            pbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * Reads the tag result stored in mModel under "getComplaintTags", reveals the form and adds
     * one inflated view per tag to flTags, using the tag text as both the label and the view tag.
     * An empty or null list leaves textViews null, so no tag can be chosen and submit is refused.
     */
    public void getComplaintTagsCallBack() {
        pbLoading.setVisibility(View.GONE);
        mProgressDialog.dismiss();
        ComplaintTag tag = (ComplaintTag) mModel.get("getComplaintTags");
        svShow.setVisibility(View.VISIBLE);
        List<ComplaintTagItem> list = tag.getData().getList();
        if (list != null && list.size() > 0) {
            textViews = new ArrayList<TextView>();
            for (ComplaintTagItem item: list) {
                View view = View.inflate(mContext, R.layout.item_complaint, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_complaint_item);
                tv.setText(item.getTag());
                tv.setTag(item.getTag());
                textViews.add(tv);
                flTags.addView(view);
            }

            for (final TextView tv: textViews) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tags act as a single choice that can be cleared. Every tag is
                        // deselected, then the clicked one is selected unless it was already
                        // selected, in which case tagStr goes back to null.
                        boolean wasSelected = tv.isSelected();
                        for (TextView tvs: textViews) {
                            tvs.setSelected(false);
                        }
                        if (wasSelected) {
                            tv.setSelected(false);
                            tagStr = null;
                        } else {
                            tv.setSelected(true);
                            tagStr = (String) tv.getTag();
                        }
                        // Recomputes the submit highlight with the same rule as the text watcher,
                        // since changing the tag alone can enable or disable it.
                        int count = etAdditionalContent.getText().toString().length();
                        if (count > 0 && !isNothingChecked()) {
                            tvSubmit.setSelected(true);
                        } else {
                            tvSubmit.setSelected(false);
                        }
                    }
                });
            }
        }
    }
}
