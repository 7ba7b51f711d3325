/*
 * Runs a complaint form for a kitchen order: it loads complaint tags from the server, lets the
 * user pick one tag, type text and attach up to three photos, then posts the complaint. Each photo
 * is compressed and uploaded as soon as it is chosen. Its URL is stored only once the upload
 * finishes, and submitting is refused while any upload is still pending. Every HTTP request gets
 * its own ComplaintCallback, which parses the response and posts it to mHandler; handleMessage
 * then updates the screen. mBitmaps (every attached image, with its progress) and mPictures (URLs
 * of finished images, in the same order) are shared by the grid, the callbacks and the submit
 * step. A timer redraws the grid every two seconds.
 */
package com.renrorio.huijia.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Complaint;
import com.renrorio.huijia.model.ComplaintTag;
import com.renrorio.huijia.model.ComplaintTagItem;
import com.renrorio.huijia.model.ImageItem;
import com.renrorio.huijia.model.UpLoadFile;
import com.renrorio.huijia.utils.ImageCompressUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.UriToPathUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.view.GridViewForScrollView;
import com.renrorio.huijia.view.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that mHandler, created on the main thread in onCreate, delivers
 * the parsed server results to handleMessage.
 */
public class HJComplaintActivity extends BaseActivity implements Handler.Callback {

	private LinearLayout mBackLayout;
	private TextView mSubmit;
	private TextView tvTitle, tvFont1, tvFont2;
	private EditText mContentEdit;
	private TextView mContentCount;
	private LinearLayout llTags;
	private ScrollView svShow;
	private ProgressBar pbLoading;

	private View mParentView;
	private PopupWindow mPopupWindow;
	private GridAdapter mGridAdapter;
	private GridViewForScrollView mGridView;
	private View viewBack;
	private ProgressDialog mProgressDialog;
	/**
	 * Holds -1 when the intent has no "KitchenId" extra, and is sent unchanged as kitchen_id.
	 */
	private int mKitchenId;
	private String mKitchenName;
	private String mOrderNumber;

	/**
	 * Caps both the number of grid cells and the number of attachments; onActivityResult drops new
	 * photos once this many are attached.
	 */
	private final int MAX_IMAGESIZE = 3;
	private final int TAKE_PICTURE = 100;
	private final int SELECT_PICTURE = 200;
	/**
	 * Request code for the HTML result page; BACK_HTML is compared against that page's result
	 * code, not used as a request code.
	 */
	private final int GO_HTML = 300;
	private final int BACK_HTML = 400;

	// 消息
	private final int MESSAGE_PICTURE_UPLOADED = 1;
	/**
	 * These values double as ComplaintCallback types: mType is compared against them to pick how a
	 * response is handled.
	 */
	private final int MESSAGE_COMPLAIN_SUBMITED = 2;
	private final int MESSAGE_GET_TAG_OK = 3;

	private Handler mHandler;

	/**
	 * Period of the grid refresh timer, in milliseconds.
	 */
	private int UPDATEDELAY = 2000;

	/**
	 * Id of the selected complaint tag; 0 means none is selected, and complaintSubmit refuses to
	 * send in that case.
	 */
	private int tag_id = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mParentView = getLayoutInflater().inflate(R.layout.ui_complaint, null);
		setContentView(mParentView);
		init();
		// Starts the repeating grid refresh; onDestroy removes it, otherwise the runnable would
		// keep rescheduling itself after the screen is gone.
		handler.postDelayed(runnable, UPDATEDELAY);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	private void init() {
		// mHandler must exist before getTagFromNet starts a request, and initView must assign
		// pbLoading before getTagFromNet may hide it.
		initData();
		initView();
		getTagFromNet();
	}

	private void initData() {
		mHandler = new Handler(this);
		mKitchenName = getIntent().getStringExtra("KitchenName");
		mKitchenId = getIntent().getIntExtra("KitchenId", -1);
		mOrderNumber = getIntent().getStringExtra("OrderNumber");
	}

	private void initView() {
		mBackLayout = (LinearLayout) findViewById(R.id.i_ll_complaint_back);
		mBackLayout.setOnClickListener(this);
		mSubmit = (TextView) findViewById(R.id.i_tv_complaint_submit);
		mSubmit.setTypeface(MainApplication.contentTf);
		mSubmit.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.i_tv_complaint_title);
		tvTitle.setTypeface(MainApplication.titleTf);
		tvFont1 = (TextView) findViewById(R.id.i_tv_complaint_font);
		tvFont1.setTypeface(MainApplication.contentTf);
		tvFont2 = (TextView) findViewById(R.id.i_tv_complaint_selectTag);
		tvFont2.setTypeface(MainApplication.contentTf);
		llTags = (LinearLayout) findViewById(R.id.i_ll_complaint_tags);
		svShow = (ScrollView) findViewById(R.id.i_sv_complaint_show);
		pbLoading = (ProgressBar) findViewById(R.id.i_pb_loading);
		viewBack = findViewById(R.id.i_view_back);
		// The form stays hidden until the tag list arrives; MESSAGE_GET_TAG_OK makes it visible.
		svShow.setVisibility(View.GONE);
		// viewBack is a backdrop shown while the photo popup is open; tapping it closes the popup.
		viewBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			}
		});
		mContentCount = (TextView) findViewById(R.id.i_tv_complaint_content_count);
		mContentCount.setTypeface(MainApplication.contentTf);
		mContentEdit = (EditText) findViewById(R.id.i_et_complaint_content_edit);
		mContentEdit.setTypeface(MainApplication.contentTf);
		mContentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows how many of the 500 characters are left, e.g. 120 typed characters show
				// "380字".
				int count = mContentEdit.getText().toString().length();
				count = 500 - count;
				mContentCount.setText(count + "字");
			}
		});
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCanceledOnTouchOutside(false);

		// Bottom popup offering camera, gallery or cancel; it is shown from the grid's add cell.
		View parent = getLayoutInflater().inflate(
				R.layout.ui_image_upload_popupwindow, null);
		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setContentView(parent);
		LinearLayout ll_window = (LinearLayout) parent
				.findViewById(R.id.i_ll_image_upload_popupwindow);
		TextView takePhoto = (TextView) parent
				.findViewById(R.id.i_tv_complaint_pw_pic_camera);
		takePhoto.setTypeface(MainApplication.contentTf);
		TextView uploadPhoto = (TextView) parent
				.findViewById(R.id.i_tv_complaint_pw_pic_photo);
		uploadPhoto.setTypeface(MainApplication.contentTf);
		TextView cancel = (TextView) parent
				.findViewById(R.id.i_tv_complaint_pw_pic_cancel);
		cancel.setTypeface(MainApplication.contentTf);

		ll_window.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				mPopupWindow.dismiss();
			}
		});

		takePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The network is checked before opening the camera because each photo is uploaded
				// as soon as it is taken.
				if (CheckNetUtils.checkNet(mContext)) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to one fixed file in external storage, and
					// onActivityResult reads the same path, so each new shot overwrites the
					// previous file.
					Uri imageUri = Uri
							.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									"camera_img.jpg"));
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, TAKE_PICTURE);
				} else {
					showToast(getString(R.string.s_no_net));
				}
				mPopupWindow.dismiss();
			}
		});

		uploadPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (CheckNetUtils.checkNet(mContext)) {
					Intent getImage = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(getImage, SELECT_PICTURE);
				} else {
					showToast(getString(R.string.s_no_net));
				}
				mPopupWindow.dismiss();
			}
		});
		// Hides the backdrop however the popup closes: item tap, cancel, backdrop tap or outside
		// touch.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				viewBack.setVisibility(View.GONE);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				mPopupWindow.dismiss();
			}
		});

		mGridView = (GridViewForScrollView) findViewById(R.id.i_gv_images);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mGridAdapter = new GridAdapter(this);
		// mBitmaps is still empty here, so the grid starts with only the add cell.
		mGridAdapter.update();
		mGridView.setAdapter(mGridAdapter);

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position equal to mBitmaps.size() is the add cell, which exists only while
				// fewer than MAX_IMAGESIZE images are attached. The keyboard is hidden first so
				// the popup is not covered.
				if (position == mBitmaps.size()) {
					if (mContentEdit != null) {
						mContentEdit.clearFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mContentEdit
								.getWindowToken(), 0);
					}
					mPopupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0,
							0);
					viewBack.setVisibility(View.VISIBLE);
					return;
				}
				final int index = position;
				// Images still uploading cannot be deleted or viewed, because their URL is not yet
				// in mPictures.
				if (mBitmaps.get(position).getProgress() < 100) {
					showToast("图片还未上传完毕");
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(
						HJComplaintActivity.this);
				String items[] = { "删除图片", "查看大图" };
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0: // 删除图片
							dialog.dismiss();
							// The URL position is computed before the item is removed, because
							// pictureIndexOf counts finished items ahead of it. E.g. with [done,
							// uploading, done], tapping position 2 gives URL index 1. The size
							// checks cover an item removed, for example by a failed upload, while
							// the dialog was open. The grid redraws on the next timer tick.
							int pictureIndex = mBitmaps.size() > index ? pictureIndexOf(mBitmaps.get(index)) : index;
							if (mBitmaps.size() > index) {
								mBitmaps.remove(index);
							}
							if (mPictures.size() > pictureIndex) {
								mPictures.remove(pictureIndex);
							}
							break;
						case 1: // 查看大图
							dialog.dismiss();
							Intent intent = new Intent(mContext,
									HJViewPagerImageActivity.class);
							// Passes this image's URL, split on commas, with index 0 as the first
							// page to show.
							intent.putExtra("image_urls", mPictures.get(pictureIndexOf(mBitmaps.get(index)))
									.split(","));
							intent.putExtra("image_index", 0);
							startActivity(intent);
							break;
						}
					}
				});
				builder.show();
			}
		});
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Handles the back and submit views here, then passes every click on to BaseActivity.
		switch (view.getId()) {
		case R.id.i_ll_complaint_back:
			finish();
			break;
		case R.id.i_tv_complaint_submit:
			complaintSubmit();
			break;
		}
		super.onClick(view);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MESSAGE_PICTURE_UPLOADED:
			Object[] uploaded = (Object[]) msg.obj;
			UpLoadFile uploadFile = (UpLoadFile) uploaded[0];
			ImageItem uploadedItem = (ImageItem) uploaded[1];
			// The URL goes in at the item's place among finished images, then the item is marked
			// finished, so mPictures follows mBitmaps order with one URL per finished image.
			mPictures.add(pictureIndexOf(uploadedItem), uploadFile.getData().getUrl());
			uploadedItem.setProgress(100);
			mGridAdapter.update();
			break;

		// Shows the server's message if it has one, otherwise a default success text, then opens
		// the returned URL.
		case MESSAGE_COMPLAIN_SUBMITED:
			Complaint complaintresult = (Complaint) msg.obj;
			final String complain_msg = complaintresult.getData().getMsg();
			if (TextUtils.isEmpty(complain_msg)) {
				showToast("投诉提交成功，我们会尽快处理");
			} else {
				showToast(complain_msg);
			}
			Intent intent = new Intent(mContext, HJHtmlActivity.class);
			intent.putExtra("url", complaintresult.getData().getUrl());
			// Uses GO_HTML so that onActivityResult can close this screen when the page returns
			// BACK_HTML.
			startActivityForResult(intent, GO_HTML);
			break;

		case MESSAGE_GET_TAG_OK:
			final ComplaintTag tag = (ComplaintTag) msg.obj;
			// The form is shown even if the tag list is empty or missing; in that case no tags are
			// added and submit stays blocked.
			svShow.setVisibility(View.VISIBLE);
			final List<ComplaintTagItem> list = tag.getData().getList();
			if (list != null && list.size() > 0) {
				// Each tag view is collected so that every click handler can clear the others.
				final List<TextView> textViews = new ArrayList<TextView>();
				for (ComplaintTagItem item : list) {
					View view = View
							.inflate(mContext, R.layout.ui_complaint_item, null);
					TextView tv = (TextView) view
							.findViewById(R.id.i_tv_complaint_item);
					tv.setText(item.getTag());
					tv.setTypeface(MainApplication.contentTf);
					// The view's tag holds the complaint tag id, which is read back as an Integer
					// when the tag is selected.
					tv.setTag(item.getId());
					textViews.add(tv);
					llTags.addView(view);
				}

				for (final TextView tv : textViews) {
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							// Clears every other tag first, so at most one tag stays selected. tag_id
							// holds the id of the selected tag, and 0 means none.
							for (TextView tvs : textViews) {
								if(tvs != tv && tvs.isSelected()){
									tvs.setSelected(false);
								}
							}
							// Tapping the selected tag again deselects it and resets tag_id to 0.
							if (tv.isSelected()) {
								tv.setSelected(false);
								tag_id = 0;
							} else {
								tv.setSelected(true);
								tag_id = (Integer) tv.getTag();
							}

						}
					});
				}
			}
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well, which does nothing for
		// a plain Handler.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// A photo arriving once three images are attached is ignored without a message.
			if (mBitmaps.size() < MAX_IMAGESIZE) {
				if (resultCode == RESULT_OK) {
					String img_path = Environment.getExternalStorageDirectory()
							+ "/camera_img.jpg";
					handleTakedPicture(img_path);
				}
			}
			break;
		case SELECT_PICTURE:
			// data is null when the gallery is left without a pick.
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
			// Closes this screen only when the HTML page ends with BACK_HTML; any other result
			// leaves the form open.
			if (resultCode == BACK_HTML) {
				finish();
			}
			break;
		}
	}

	/**
	 * Adds the item with the original camera path, but uploads the compressed file; the new item
	 * is the last one, so its index is size - 1.
	 */
	private void handleTakedPicture(String filePath) {
		ImageItem imageItem = new ImageItem();
		imageItem.setImagePath(filePath);
		File selectedImageFile = ImageCompressUtils.getSmallBitmap(this,
				filePath);
		mBitmaps.add(imageItem);
		uploadPicture(selectedImageFile, mBitmaps.size() - 1);
	}

	/**
	 * Resolves the gallery URI to a file path and compresses it. A null path, a null compressed
	 * file or any exception shows the same error, and no item is added.
	 */
	private void handlePickedPicture(Uri uri) {
		try {
			String filePath = UriToPathUtil.getImageAbsolutePath(this, uri);
			if (filePath == null) {
				showToast(getString(R.string.s_error_select_image_from_gallery));
			} else {
				File selectedImageFile = ImageCompressUtils.getSmallBitmap(
						this, filePath);
				if (selectedImageFile == null) {
					showToast(getString(R.string.s_error_select_image_from_gallery));
				} else {
					ImageItem imageItem = new ImageItem();
					imageItem.setImagePath(selectedImageFile.getAbsolutePath());
					mBitmaps.add(imageItem);
					uploadPicture(selectedImageFile, mBitmaps.size() - 1);
				}
			}
		} catch (Exception e) {
			showToast(getString(R.string.s_error_select_image_from_gallery));
		}
	}

	/**
	 * Draws one cell per attached image plus a trailing add cell while under the cap.
	 */
	class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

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

		@Override
		public int getCount() {
			// E.g. 2 images give 3 cells (2 images and the add cell); 3 images give exactly 3
			// cells, with no add cell.
			if (mBitmaps.size() == MAX_IMAGESIZE) {
				return MAX_IMAGESIZE;
			}
			return (mBitmaps.size() + 1);
		}

		@Override
		public Object getItem(int index) {
			return null;
		}

		@Override
		public long getItemId(int index) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.ui_complaint_gridview_item, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.i_iv_complaint_image_item);
				holder.text = (TextView) convertView
						.findViewById(R.id.i_tv_complaint_image_upload_progress);
				holder.overlay = convertView
						.findViewById(R.id.i_view_complaint_image_overlay);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == mBitmaps.size()) {
				holder.image.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
						getResources(), R.drawable.hj_order_comment_add));
				holder.text.setVisibility(View.GONE);
				holder.overlay.setVisibility(View.GONE);
				if (position == MAX_IMAGESIZE) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(mBitmaps.get(position).getBitmap());
				int progress = mBitmaps.get(position).getProgress();
				// Progress from 0 to 99 shows the percentage and a dimming overlay; 100 means
				// uploaded and shows the bare image.
				if (progress >= 0 && progress < 100) {
					holder.text.setVisibility(View.VISIBLE);
					holder.text.setText(progress + "%");
					holder.overlay.setVisibility(View.VISIBLE);
				} else {
					holder.text.setVisibility(View.GONE);
					holder.overlay.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public TextView text;
			public View overlay;
		}
	}

	/**
	 * One instance serves one request; mType decides how the response is handled.
	 */
	class ComplaintCallback implements HttpCallBack {

		// 1上传图片，2投诉，3获取投诉标签
		private int mType;
		/**
		 * Stays -1 until setPictureIndex is called, which makes onLoading ignore progress for
		 * non-upload requests.
		 */
		private int mPictureIndex = -1;
		private ImageItem mItem;

		public void setType(int type) {
			mType = type;
		}

		/**
		 * Keeps the ImageItem itself, so later progress, success or failure reach the right image
		 * even after earlier images are deleted and positions shift.
		 */
		public void setPictureIndex(int pictureIndex) {
			mPictureIndex = pictureIndex;
			mItem = mBitmaps.get(pictureIndex);
		}

		@Override
		public void onCallStart() {
		}

		@Override
		public void onLoading(float pro) {
			if (pro < 0) {
				return;
			}
			// Only slot positions 0 to 2 at request time get progress updates.
			if (mPictureIndex < 0 || mPictureIndex >= 3) {
				return;
			}
			// Progress is capped at 99 here, so only the upload-finished message can set 100. The grid click handler
			// and the percent overlay treat anything below 100 as still uploading. For example,
			// pro 0.999 gives 99, not 100.
			int progress = (int) (pro * 100);
			if (progress > 99) {
				progress = 99;
			}
			mItem.setProgress(progress);
			mGridAdapter.update();
		}

		@Override
		public void onSuccess(String result) {
			try {
				// Hides the loading bar and the progress dialog for every response type before
				// parsing.
				pbLoading.setVisibility(View.GONE);
				mProgressDialog.dismiss();
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
				int code = jsonObject.getInt("code");
				String msg = jsonObject.getString("msg");
				// Code 202 hands the screen to loginInOtherWay. Any other nonzero code shows the
				// server message, and a failed upload removes its image, so the image never waits
				// for a URL.
				if (code == 202) {
					loginInOtherWay(HJComplaintActivity.this);
				} else if (code != 0) {
					showToast(msg);
					if (mType == MESSAGE_PICTURE_UPLOADED) {
						mBitmaps.remove(mItem);
						mGridAdapter.update();
					}
				} else {
					switch (mType) {
					case MESSAGE_PICTURE_UPLOADED:
						UpLoadFile uploadFile = JSON.parseObject(result,
								UpLoadFile.class);
						Message message1 = new Message();
						message1.what = MESSAGE_PICTURE_UPLOADED;
						message1.obj = new Object[] { uploadFile, mItem };
						// The slot is marked finished when the message is handled, together with
						// storing its URL.
						mHandler.sendMessage(message1);
						break;
					case MESSAGE_COMPLAIN_SUBMITED:
						Complaint complaintresult = JSON.parseObject(result,
								Complaint.class);
						Message message = new Message();
						message.what = MESSAGE_COMPLAIN_SUBMITED;
						message.obj = complaintresult;
						mHandler.sendMessage(message);
						break;
					case MESSAGE_GET_TAG_OK:
						ComplaintTag tag = JSON.parseObject(result,
								ComplaintTag.class);
						Message msgTag = new Message();
						msgTag.what = MESSAGE_GET_TAG_OK;
						msgTag.obj = tag;
						mHandler.sendMessage(msgTag);
						break;
					}
				}
			} catch (JSONException e) {
				showToast(getResources().getString(R.string.s_no_net));
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			// A failed upload drops its image, a failed submit closes the progress dialog, and a
			// failed tag load hides the spinner and leaves the form hidden.
			switch (mType) {
			case MESSAGE_PICTURE_UPLOADED:
				mBitmaps.remove(mItem);
				mGridAdapter.update();
				showToast("图片上传失败");
				break;
			case MESSAGE_COMPLAIN_SUBMITED:
				mProgressDialog.dismiss();
				showToast("投诉提交失败");
				break;
			case MESSAGE_GET_TAG_OK:
				pbLoading.setVisibility(View.GONE);
				showToast("投诉类型获取失败");
				break;
			}
		}
	}

	/**
	 * Needs both a network connection and a stored uToken. A missing token clears the login flags
	 * and closes the screen.
	 */
	private void uploadPicture(File selectedImageFile, int mPictureIndex) {
		if (CheckNetUtils.checkNet(mContext)) {
			String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
				ComplaintCallback callback = new ComplaintCallback();
				callback.setType(MESSAGE_PICTURE_UPLOADED);
				callback.setPictureIndex(mPictureIndex);
				Map<String, String> maps = new HashMap<String, String>();
				maps.put("token", utoken);
				maps.put("file_type", "0");
				maps.put("u_id", "");
				maps.put("u_type", "0");

				mClient.upLoadFile(ConstantValues.UPLOAD_SERVER_ADDRESS
						+ "/Upload/uploadFile", maps, selectedImageFile,
						callback);
				// Runtime mode 1 also announces which image is uploading, counting from 1.
				if (ConstantValues.Runtime_Mode == 1) {
					showToast("开始上传" + "第" + (mPictureIndex + 1) + "张图片，"
							+ "请稍后...");
				}
			} else {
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
	 * Checks, in order: network, token, tag chosen, non-empty text, text not made only of spaces,
	 * no emoji, and every image uploaded. Only then does it send the request.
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

		if (tag_id == 0) {
			showToast("请选择投诉类型");
			return;
		}

		String content = mContentEdit.getText().toString();
		if (StringUtil.isEmpty(content)) {
			showToast(getString(R.string.s_complaint_content_is_empty));
			return;
		}

		// Only plain spaces are removed for this check; other whitespace still counts as content.
		String content2 = content.replace(" ", "");
		if (StringUtil.isEmpty(content2)) {
			showToast(getString(R.string.s_complaint_content_is_empty));
			return;
		}

		if (!StringUtils.isEmpty(content)) {
			// Emoji are detected by a length change: if filterEmoji removes any character, the
			// lengths differ and submit stops.
			if (content.length() != Util.filterEmoji(content).length()) {
				showToast("请勿输入表情");
				return;
			}
		}

		// Each finished upload adds one URL, so the counts differ exactly while an image is still
		// uploading.
		if (mBitmaps.size() != mPictures.size()) {
			showToast(getString(R.string.s_complaint_image_not_ok));
			return;
		}

		ComplaintCallback callback = new ComplaintCallback();
		callback.setType(MESSAGE_COMPLAIN_SUBMITED);
		// Joins the URLs with commas, e.g. ["a", "b"] becomes "a,b"; with no images it stays
		// empty.
		String images = "";
		if (mPictures.size() > 0) {
			for (int i = 0; i < mPictures.size(); i++) {
				if (i == mPictures.size() - 1) {
					images += mPictures.get(i);
				} else {
					images += mPictures.get(i) + ",";
				}
			}
		}
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("utoken", utoken);
		maps.put("kitchen_id", mKitchenId + "");
		maps.put("order_no", mOrderNumber);
		// The content is trimmed only here; the checks above used the untrimmed text.
		maps.put("content", content.trim());
		maps.put("image_url", images);
		maps.put("tag_id", String.valueOf(tag_id));

		mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UComplain/complainKitchen",
				maps, callback);
		// The dialog is opened after the request is sent and is closed in onSuccess or onFailure.
		mProgressDialog.setMessage("投诉提交中");
		mProgressDialog.show();
	}

	/**
	 * mBitmaps holds every attached image in grid order; mPictures holds one URL for each finished
	 * image, in that same order.
	 */
	private List<ImageItem> mBitmaps = new ArrayList<ImageItem>();
	private List<String> mPictures = new ArrayList<String>();

	/**
	 * Counts the finished images that come before the given item, which is where that item's URL
	 * sits in mPictures. E.g. with [done, uploading, item], the result is 1. If the item is not in
	 * the list, it returns the count of all finished images.
	 */
	private int pictureIndexOf(ImageItem item) {
		int count = 0;
		for (ImageItem bitmap : mBitmaps) {
			if (bitmap == item) {
				break;
			}
			if (bitmap.getProgress() == 100) {
				count++;
			}
		}
		return count;
	}

	/**
	 * A separate Handler drives only the refresh timer.
	 */
	private Handler handler = new Handler();
	// 定时刷新图片列表
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Reschedules first, so an exception from the redraw does not stop the loop.
				handler.postDelayed(this, UPDATEDELAY);
				if (mGridAdapter != null) {
					mGridAdapter.update();
				}
			} catch (Exception e) {
			}
		}
	};

	// 回调请求类型
	private final int CALLBACK_TYPE_UPLOAD = 1;
	private final int CALLBACK_TYPE_COMPLAIN = 2;
	/**
	 * GET_TAGS has the same value as MESSAGE_GET_TAG_OK, which routes the tag response into that
	 * branch of onSuccess and onFailure.
	 */
	private final int GET_TAGS = 3;

	/**
	 * Posts with no parameters. Without a network, the spinner is hidden and the form stays
	 * hidden.
	 */
	public void getTagFromNet() {
		if (CheckNetUtils.checkNet(mContext)) {
			ComplaintCallback callback = new ComplaintCallback();
			callback.setType(GET_TAGS);
			mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS
					+ "/UComplain/getComplainTag", callback);
		} else {
			pbLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}
	}

}
