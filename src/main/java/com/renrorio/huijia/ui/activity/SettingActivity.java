/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, age range, occupation,
 * hometown, password state, taste preferences and linked third-party accounts. onCreate binds the
 * views, registers for EventBus events and asks mControl for the user info and the bind list. The
 * ...CallBack methods read results from mModel and fill the views. Age, gender and hometown
 * choices arrive as EventBus events, and returns from other screens come through onActivityResult.
 * Saving compares the form with mUserInfo, validates it and submits a parameter map, while a new
 * avatar is shown at once, compressed and uploaded, and its returned URL is kept for the next
 * save.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.f2f.core.OyePush;
import com.framework.util.FastJsonUtil;
import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SettingControl;
import com.renrorio.huijia.db.SearchHistoryDBdao;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.LoginBind;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.UpLoadFile;
import com.renrorio.huijia.model.UserInfoData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.PreferenceHelper;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.image.GetPathFromUri4kitkat;
import com.renrorio.huijia.view.ActionSheet;
import com.renrorio.huijia.view.ContainsEmojiEditText2;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.dialog.ChooseAgeRangeDialog;
import com.renrorio.huijia.view.dialog.ChooseGenderDialog;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 设置页面
 */
public class SettingActivity extends BaseActivity<SettingControl> {

	/**
	 * Text colors for mAccountState: medium gray when at least one account is bound, light gray
	 * when none is.
	 */
	@BindColor(R.color.color_909090) int mediumGrayColor;
	@BindColor(R.color.color_d0d0d0) int lightGrayColor;
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	HJTextView tvTitle;
	@Bind(R.id.tv_save)
	HJTextView tvSave;
	@Bind(R.id.civ_user_avatar)
	CircularImageView civUserAvatar;
	@Bind(R.id.tv_editavatar_tip)
	HJTextView tvEditavatarTip;
	@Bind(R.id.tv_nickname_tip)
	HJTextView tvNicknameTip;
	@Bind(R.id.et_nickname)
	ContainsEmojiEditText2 etNickname;
	@Bind(R.id.tv_gender_tip)
	HJTextView tvGenderTip;
	@Bind(R.id.tv_gender)
	HJTextView tvGender;
	@Bind(R.id.tv_agerange_tip)
	HJTextView tvAgerangeTip;
	@Bind(R.id.tv_agerange)
	HJTextView tvAgerange;
	@Bind(R.id.tv_profession_tip)
	HJTextView tvProfessionTip;
	@Bind(R.id.et_profession)
	EditText etProfession;
	@Bind(R.id.tv_hometown_tip)
	HJTextView tvHometownTip;
	@Bind(R.id.tv_hometown)
	HJTextView tvHometown;
	@Bind(R.id.tv_password_tip)
	HJTextView tvPasswordTip;
	@Bind(R.id.tv_password)
	HJTextView tvPassword;
	@Bind(R.id.tv_logout)
	HJTextView tvLogout;
	@Bind(R.id.tv_taste_tip)
	HJTextView tvTasteTip;
	@Bind(R.id.tv_taste)
	HJTextView tvTaste;
	@Bind(R.id.account_tip)
	HJTextView mAccountTip;
	@Bind(R.id.account_state)
	HJTextView mAccountState;

	/**
	 * Target file for the camera, built from the app cache directory, the current seconds and
	 * .jpg. It is set just before the camera opens and read back when the camera returns.
	 */
	private String mLocalImagePath;
	/**
	 * Starts as an empty object so the change checks have something to compare before the server
	 * reply. It is replaced by the server data, and later by the edited data once validityCheck
	 * passes.
	 */
	private UserInfoData mUserInfo = new UserInfoData();
	/**
	 * Avatar URL sent on save: first the server's URL from fillData, then the URL returned by a
	 * successful upload. A failed upload leaves the previous value in place.
	 */
	private String mUploadImageUrl;

	private String mNickName;
	private String mAgeRange;
	private String mGender;
	private String mProfession;
	private String mHomeTown;

	/**
	 * Hometown ids sent with the profile, taken from the server data in fillData or from the
	 * second and third fields of a hometown choice event.
	 */
	private String mProvinceId;
	private String mCityId;

	/**
	 * Kept so showSaveTip can refuse to open a second prompt while one is still showing.
	 */
	private PrettyMaterialDialog failedDialog;

	/**
	 * Together with isFrist these decide which parts fillData rewrites. isFrist covers avatar and
	 * nickname, isBindTag true skips gender, age, occupation and hometown, and isPwdTag true skips
	 * the password label; onActivityResult sets them for each returning screen.
	 */
	private boolean isBindTag;
	private boolean isPwdTag;

	/**
	 * Null until getPreDetailsCallBack receives data, and while it is null the taste rows open the
	 * login screen.
	 */
	private StewardUserPreferencesDetails mPreferencesDetils;

	private boolean isFrist = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Binding must come before initView and initListener, which both use the bound fields.
		ButterKnife.bind(this);
		initStatusBar();
		// Registering here also delivers the last sticky EventEntity at once, so eventBusObserver
		// can run before initData.
		EventBus.getDefault().register(this);
		initView();
		initListener();
		initData();
	}

	private void initView() {
		SetTypefaceUtils.setContentTypeface(etNickname, etProfession);
	}

	private void initListener() {
		ivBack.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		civUserAvatar.setOnClickListener(this);
		tvNicknameTip.setOnClickListener(this);
		tvGenderTip.setOnClickListener(this);
		tvGender.setOnClickListener(this);
		tvAgerangeTip.setOnClickListener(this);
		tvAgerange.setOnClickListener(this);
		tvProfessionTip.setOnClickListener(this);
		tvHometownTip.setOnClickListener(this);
		tvHometown.setOnClickListener(this);
		tvPasswordTip.setOnClickListener(this);
		tvPassword.setOnClickListener(this);
		tvLogout.setOnClickListener(this);
		tvTasteTip.setOnClickListener(this);
		tvTaste.setOnClickListener(this);
	}

	/**
	 * Without a network only a toast is shown. Otherwise it requests the profile and the
	 * third-party bind list, which getUserInfoCallBack and LoginBindCallBack later read from
	 * mModel.
	 */
	private void initData() {
		if (!CheckNetUtils.checkNet(mContext)) {
			showToast("网络错误");
		} else {
			mControl.getUserInfo();
			mControl.tpLoginBindQuery();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the analytics agent before the screen handles it.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.iv_back:
			back();
			break;
		case R.id.tv_save:
			save();
			break;
		case R.id.civ_user_avatar:
			showObtainPhotoDialog();
			break;
		case R.id.tv_taste:
		case R.id.tv_taste_tip:
			// Opens the taste summary only when preferences are loaded, the user is logged in, and
			// both dish style and taste are filled in. If either is empty it opens the preference
			// editor with fromMine set to true, and with no data or no login it opens the login
			// screen.
			if (mPreferencesDetils != null && isLogin()) {
					if(!mPreferencesDetils.isDishStyleEmpty() && !mPreferencesDetils.isTasteEmpty()){
						gotoNeedLoginActivity(MineTasteCollectActivity.class);
					}else{
						Bundle tasteBundle = new Bundle();
						tasteBundle.putBoolean("fromMine",true);
						gotoNeedLoginActivity(tasteBundle,GetUserPreferencesActivity.class);
					}
				} else {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}
			break;
		case R.id.tv_gender_tip:
		case R.id.tv_gender:
			showChooseGenderDialog();
			break;
		case R.id.tv_agerange_tip:
		case R.id.tv_agerange:
			showChooseAgeRangeDialog();
			break;
		case R.id.tv_hometown_tip:
		case R.id.tv_hometown:
			gotoChooseHomeTown();
			break;
		case R.id.tv_password_tip:
		case R.id.tv_password:
			gotoSetPassword();
			break;
		case R.id.account_tip:
		case R.id.account_state:
			// Request code 401 is the one onActivityResult treats as a return from the bind list,
			// which it answers by reloading data.
			NavigateManager.gotoUserInfoBindListActivity(this,401);
			break;
		case R.id.tv_logout:
			logout();
			break;
		}
	}

	/**
	 * With no network the screen closes without asking. Otherwise it closes at once when nothing
	 * changed and asks whether to save when something did.
	 */
	private void back() {
		if (!CheckNetUtils.checkNet(mContext)) {
			showToast("网络错误");
			finishToMian();
		} else {
			if (checkIsUnChange()) {
				finishToMian();
			} else {
				showSaveTip();
			}
		}
	}

	/**
	 * Unchanged data closes the screen without a request. Changed data is submitted only if
	 * validityCheck accepts it, and nothing is shown here when it does not.
	 */
	private void save() {
		if (!CheckNetUtils.checkNet(mContext)) {
			showToast("网络错误");
		} else {
			if (checkIsUnChange()) {
				finishToMian();
			} else {
				if (validityCheck()) {
					submitUserInfo();
				}
			}
		}
	}

	/**
	 * Shows the local file at once, then asks the controller to compress it; the upload in
	 * compressImageToFileCallBack later sets mUploadImageUrl.
	 */
	private void setImageViewWithPath(String path) {
		ImageLoaderUtils.mImageLoader.displayImage("file://" + path, civUserAvatar,
				ImageLoaderUtils.mUserBigOptions);
		mControl.compressImageToFile(this, path);
	}

	private void showChooseGenderDialog() {
		ChooseGenderDialog cgDialog = new ChooseGenderDialog(SettingActivity.this);
		cgDialog.show();
	}

	private void showChooseAgeRangeDialog() {
		ChooseAgeRangeDialog carDialog = new ChooseAgeRangeDialog(SettingActivity.this);
		carDialog.show();
	}

	private void gotoChooseHomeTown() {
		NavigateManager.startActivity(SettingActivity.this, ChooseHomeTownActivity.class);
	}

	private void gotoSetPassword() {
		// Request code 17 is matched in onActivityResult to refresh only the password label.
		NavigateManager.startActivityForResult(SettingActivity.this, SetPasswordActivity.class, 17);
	}

	private void logout() {
		SharedPreferences.Editor editor = mSp.edit();
		editor.putBoolean("is_login", false);
		editor.putString("uToken", "");
		editor.putString("user_phone", "");
		editor.putBoolean("have_new_kitchen_comment", false);
		editor.putBoolean("have_need_comment_mine", false);
		editor.putBoolean("have_need_comment_mine_order", false);
		// commit writes synchronously, so the cleared login state is stored before the events
		// below are posted.
		editor.commit();
		PreferenceHelper.cache(SettingActivity.this, "loginSuccess", false);

		//退出登录，清空用户口味偏好的本地缓存
		StewardSharedPreferences preferences = getSharedPreferences(StewardSharedPreferences.class);
		preferences.isCompleteSetPreference(false);
		// Posted sticky so a subscriber that registers later still receives the preferences
		// update.
		EventBus.getDefault().postSticky(new EventEntity("TYPE_UPDATE_USER_PREFERENCES",true,true));
		// 退出后 发出事件总线
		EventBus.getDefault().post(new EventEntity("TYPE_LOGOUT_SUCCESS"));
		showToast(getString(R.string.s_option_logout));
		//关闭oye通道
		OyePush.Unregister();
		// 退出之后清除
		GrowingIO.getInstance().setCS1("phone", "");
		//清除搜索历史记录
		SearchHistoryDBdao dao = new SearchHistoryDBdao(mContext);
		dao.deleteAll();
		finishToMian();
	}

	/**
	 * 自动填充
	 */
	private void fillData() {
		// Each block is gated by a flag, so a return from the password or bind screens refreshes
		// only part of the form and leaves the other fields as they are.
		if (mUserInfo != null) {
			if (isFrist) {
				if (!TextUtils.isEmpty(mUserInfo.getAvatar_url())) {
					ImageLoaderUtils.mImageLoader.displayImage(mUserInfo.getAvatar_url().trim(), civUserAvatar,
							ImageLoaderUtils.mUserBigOptions);
				} else {
					civUserAvatar.setImageResource(R.drawable.ic_user_header_big);
				}
				mUploadImageUrl = mUserInfo.getAvatar_url();
				String nickName = mUserInfo.getNickname();
				// Question marks in the server nickname are shown as spaces and then trimmed, so
				// "ab?cd" becomes "ab cd". checkIsUnChange applies the same replacement, so an
				// untouched name compares equal.
				if (nickName.contains("?")) {
					nickName = nickName.replace("?", " ").trim();
					etNickname.setText(nickName);
				} else {
					etNickname.setText(nickName.trim());
				}
				// 昵称非空时将光标移到末尾
				if (!TextUtils.isEmpty(nickName)) {
					// Places the cursor after the last character.
					etNickname.setSelection(etNickname.getText().length());
				}
			}
			if (!isBindTag) {
				tvGender.setText(mUserInfo.getGender());
				tvAgerange.setText(mUserInfo.getAge());
				etProfession.setText(mUserInfo.getOccupation());
				tvHometown.setText(mUserInfo.getHometown());
				// Focus goes to the avatar tip rather than to the edit fields filled just above.
				tvEditavatarTip.setFocusable(true);
				tvEditavatarTip.requestFocus();
				mProvinceId = mUserInfo.getHometown_province_id();
				mCityId = mUserInfo.getHometown_city_id();
			}
			if (!isPwdTag){
				tvPassword.setText(mUserInfo.getIsSetPassword());
			}
		}
	}

	/**
	 * 选择完年龄段处理Eventbus传值
	 * 
	 * @param str
	 */
	private void onChooseAgeRange(String str) {
		if (!TextUtils.isEmpty(str)) {
			tvAgerange.setText(str);
		}
	}

	/**
	 * 选择完性别处理Eventbus传值
	 * 
	 * @param str
	 */
	private void onChooseGender(String str) {
		if (!TextUtils.isEmpty(str)) {
			tvGender.setText(str);
		}
	}

	/**
	 * 选择完家乡处理Eventbus传值
	 * 
	 * @param str
	 */
	private void onChooseHomeTown(String str) {
		if (!TextUtils.isEmpty(str)) {
			Logger.e(str);
			// Expects "name*provinceId*cityId"; for example, "Town*12*345" sets mHomeTown to Town,
			// mProvinceId to 12 and mCityId to 345. A value holding only a name leaves both ids
			// unchanged.
			String[] tempArr = str.split("\\*");
			int len = tempArr.length;
			if (len > 0) {
				mHomeTown = tempArr[0];
				tvHometown.setText(mHomeTown);
				if (len > 1) {
					mProvinceId = tempArr[1];
					if (len > 2) {
						mCityId = tempArr[2];
					}
				}
			}
		}
	}

	/**
	 * 获得当前输入的用户信息
	 * 
	 * @return
	 */
	private UserInfoData getUiData() {
		// Reads the form into the m fields and a new UserInfoData. The hometown text is read, but
		// only the province and city ids go into the object.
		mNickName = etNickname.getText().toString().trim();
		mAgeRange = tvAgerange.getText().toString();
		mGender = tvGender.getText().toString();
		mProfession = etProfession.getText().toString().trim();
		mHomeTown = tvHometown.getText().toString();
		UserInfoData userInfoTemp = new UserInfoData();
		userInfoTemp.setAvatar_url(mUploadImageUrl);
		userInfoTemp.setNickname(mNickName);
		// The gender label maps to 1 for 男, 2 for 女 and 0 for any other text, including an empty
		// label.
		int genderInt = 0;
		if ("男".equals(mGender)) {
			genderInt = 1;
		} else if ("女".equals(mGender)) {
			genderInt = 2;
		}
		userInfoTemp.setSex(genderInt);
		userInfoTemp.setAge(mAgeRange);
		userInfoTemp.setOccupation(mProfession);
		userInfoTemp.setHometown_province_id(mProvinceId);
		userInfoTemp.setHometown_city_id(mCityId);
		return userInfoTemp;
	}

	/**
	 * 检查是否有改动
	 * 
	 * @return
	 */
	public boolean checkIsUnChange() {
		// Returns true when not logged in. Otherwise it compares avatar URL, nickname, occupation,
		// age and sex in that order and returns false at the first difference. A server field that
		// is null is skipped, and hometown is not compared.
		boolean isUnChange = true;
		UserInfoData userInfoTemp = getUiData();
		if (isLogin() && mUserInfo != null) {
			if (!TextUtils.isEmpty(mUserInfo.getAvatar_url())) {
				if (!userInfoTemp.getAvatar_url().equals(mUserInfo.getAvatar_url())) {
					isUnChange = false;
					return isUnChange;
				}
			} else {
				if (!TextUtils.isEmpty(userInfoTemp.getAvatar_url())) {
					isUnChange = false;
					return isUnChange;
				}
			}
			if (mUserInfo.getNickname() != null) {
				String subStr = mUserInfo.getNickname();
				if(!subStr.isEmpty() &&mUserInfo.getNickname().contains("?")){
					subStr = subStr.replace("?"," ").trim();
				}
				// The edited nickname is compared with only the first 8 characters of a longer
				// server nickname; for example, server "abcdefghij" counts as unchanged when the
				// field holds "abcdefgh".
				if (subStr.length() > 8) {
					if (!subStr.substring(0, 8).equals(userInfoTemp.getNickname())) {
						isUnChange = false;
						return isUnChange;
					}
				} else {
					if (!subStr.equals(userInfoTemp.getNickname())) {
						isUnChange = false;
						return isUnChange;
					}
				}
			}
			if (mUserInfo.getOccupation() != null) {
				if (!userInfoTemp.getOccupation().equals(mUserInfo.getOccupation())) {
					isUnChange = false;
					return isUnChange;
				}
			}
			if (mUserInfo.getAge() != null) {
				if (!userInfoTemp.getAge().equals(mUserInfo.getAge())) {
					isUnChange = false;
					return isUnChange;
				}
			}
			// Sex is compared as ints, so an unrecognised gender label (0) differs from a stored 1
			// or 2.
			if (userInfoTemp.getSex() != mUserInfo.getSex()) {
				isUnChange = false;
				return isUnChange;
			}
		}
		return isUnChange;
	}

	/**
	 * 数据验证
	 * 
	 * @return
	 */
	private boolean validityCheck() {
		// Only data that passes isPerfect replaces mUserInfo, which submitUserInfo then sends, so
		// validityCheck must run before submitUserInfo.
		UserInfoData userInfoTemp = getUiData();
		boolean isPerfect = userInfoTemp.isPerfect();
		if (isPerfect) {
			mUserInfo = userInfoTemp;
		}
		return isPerfect;
	}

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
				// Index 0 is the camera and index 1 the album, following the order given to
				// setOtherTextViewTitles.
				switch (index) {
				case 0:
					if (!CheckNetUtils.checkNet(mContext)) {
						showToast(mContext.getString(R.string.s_no_net));
					} else {
						if (!CheckNetUtils.checkNet(mContext)) {
							showToast(mContext.getString(R.string.s_no_net));
						} else {
							// The path is stored before the camera starts because onActivityResult
							// reads the camera image path from this field, not from the returned
							// intent.
							mLocalImagePath = MainApplication.APP_CACHE_PATH + DateUtil.getCurrentSeconds()
									+ ".jpg";
							NavigateManager.gotoTakePicture(SettingActivity.this, mLocalImagePath);
						}
					}
					break;
				case 1:
					if (!CheckNetUtils.checkNet(mContext)) {
						showToast(mContext.getString(R.string.s_no_net));
					} else {
						if (!CheckNetUtils.checkNet(mContext)) {
							showToast(mContext.getString(R.string.s_no_net));
						} else {
							NavigateManager.gotoChoosePicture(SettingActivity.this);
						}
					}
					break;
				}
			}
		});
		builder.show();
	}

	private void showSaveTip() {
		// Stops prompts from stacking when back is pressed again while the dialog is open.
		if (failedDialog != null && failedDialog.isShowing()) {
			return;
		}
		failedDialog = new PrettyMaterialDialog(mContext);
		failedDialog.show("保存", "修改了信息是否保存？", "保存", "取消",
				new PrettyMaterialDialog.OnPositiveButtonListener() {

					@Override
					public void onPositive(@NonNull MaterialDialog dialog) {
						dialog.dismiss();
						// Saving from here runs the same checks as the save button, so invalid
						// data leaves the screen open.
						save();
					}
				}, new PrettyMaterialDialog.OnNegativeButtonListener() {

					@Override
					public void onNegative(@NonNull MaterialDialog dialog) {
						dialog.dismiss();
						finishToMian();

					}
				});
	}

	private void submitUserInfo() {
		// Relies on validityCheck having already replaced mUserInfo with the edited data.
		HashMap<String, String> paramMap = mUserInfo.getSubmitParamMap();
		mControl.setUserInfo(paramMap);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void eventBusObserver(EventEntity eventMessage) {
		// ThreadMode.MAIN runs this on the UI thread, so handlers can update views directly. Only
		// the four listed types are acted on, and any other type is ignored.
		String eventType = eventMessage.getType();//获得数据
		if (eventType.equals("TYPE_CHOOSE_AGE_RANGE") || eventType.equals("TYPE_CHOOSE_GENDER")
				|| eventType.equals("TYPE_CHOOSE_HOME_TOWN") || eventType.equals("TYPE_UPDATE_USER_PREFERENCES")) {
			switch (eventType) {
			case "TYPE_CHOOSE_AGE_RANGE":
				onChooseAgeRange(eventMessage.getStr());
				break;
			case "TYPE_CHOOSE_GENDER":
				onChooseGender(eventMessage.getStr());
				break;
			case "TYPE_CHOOSE_HOME_TOWN":
				onChooseHomeTown(eventMessage.getStr());
				break;
				case "TYPE_UPDATE_USER_PREFERENCES":
					mControl.getPreferencesDetails();
					break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK, such as a cancelled camera, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case NavigateManager.TAKE_PICTURE_REQUEST_CODE:
				if (!CheckNetUtils.checkNet(mContext)) {
					showToast(mContext.getString(R.string.s_no_net));
				} else {
					setImageViewWithPath(mLocalImagePath);
				}
				break;
			case NavigateManager.CHOOSE_PICTURE_REQUEST_CODE:
				if (!CheckNetUtils.checkNet(mContext)) {
					showToast(mContext.getString(R.string.s_no_net));
				} else {
					// The gallery path comes from the helper first. When that is empty, the
					// MediaStore DATA column of the returned uri is queried, and the cursor is
					// closed whether or not a row was found.
					String path = GetPathFromUri4kitkat.getPath(this, data.getData());
					if (TextUtils.isEmpty(path)) {
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
						if (cursor != null && cursor.moveToFirst()) {
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							path = cursor.getString(column_index);
						}
						if (cursor != null) {
							cursor.close();
						}
					}
					setImageViewWithPath(path);
				}
				break;
				case 17:
					// After setting a password: keep avatar and nickname, skip the profile fields
					// and refresh the password label.
					isFrist = false;
					isPwdTag = false;
					isBindTag = true;
					initData();
					break;
				case 401://第三方绑定返回
					// After the bind list: refill avatar and nickname, skip the profile fields and
					// the password label. initData also re-queries the bind list.
					isBindTag = true;
					isFrist = true;
					isPwdTag = true;
					initData();
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key takes the same unsaved-change path as the back icon.
		back();
	}

	/**
	 * 图片压缩完成
	 */
	public void compressImageToFileCallBack() {
		// Reads the compressed file from key 1 and its path from key 3 of mModel, then uploads the
		// file with the account token.
		File file = (File) mModel.get(1);
		String path = (String) mModel.get(3);
		Log.d("------>", "压缩后图片路径: " + path);
		Map<String, String> params = HttpClientUtils.getInstance().getParams();
		params.put("token", getAccountSharedPreferences().uToken());
		params.put("file_type", "0");
		params.put("u_id", "");
		params.put("u_type", "0");
		HttpClientUtils.getInstance()
				.upLoadFile(ConstantValues.UPLOAD_SERVER_ADDRESS + "/Upload/uploadFile", params, file,
						new HttpCallBack() {

							@Override
							public void onCallStart() {

							}

							@Override
							public void onLoading(float progressInPercent) {

							}

							@Override
							public void onSuccess(String t) {
								UpLoadFile baseMessage = FastJsonUtil.parseJson(t, UpLoadFile.class);
								if (baseMessage != null) {
									// Only code 0 with a data part sets the new avatar URL. Other
									// replies show the server message, and a null parse result or
									// a failure changes nothing.
									if (baseMessage.getData() != null && baseMessage.getCode() == 0) {
										mUploadImageUrl = baseMessage.getData().getUrl();
										Log.d("------>", "上传后图片路径: " + mUploadImageUrl);
									} else {
										ToastTip.show(baseMessage.getMsg());
									}
								}
							}

							@Override
							public void onFailure(Exception e, String exception) {
								e.printStackTrace();
							}
						});
	}

	public void getUserInfoCallBack() {
		BaseTypeEntity<UserInfoData> baseMessage = (BaseTypeEntity<UserInfoData>) mModel.get("getUserInfo");
		if (baseMessage != null) {
			Logger.d(baseMessage.toString());
			if (!StewardUtil.dealBaseMessage(this, baseMessage)) {
				// A null data part leaves an empty UserInfoData so later checks still have an
				// object, and the form is not filled.
				mUserInfo = baseMessage.data;
				if (mUserInfo == null) {
					mUserInfo = new UserInfoData();
					showToast("获取数据失败");
				} else {
					fillData();
				}
			}
		}
	}

	public void setUserInfoCallBack() {
		BaseEntity baseMessage = (BaseEntity) mModel.get("setUserInfo");
		if (baseMessage != null) {
			Logger.d(baseMessage.toString());
			// Closes the screen only when dealBaseMessage returns false for the reply.
			if (!StewardUtil.dealBaseMessage(this, baseMessage)) {
				showToast("保存成功");
				finishToMian();
			}
		}
	}

	public void getPreDetailsCallBack(){
		BaseTypeEntity<StewardUserPreferencesDetails> baseMessage = (BaseTypeEntity<StewardUserPreferencesDetails>)mModel.get("getPreferencesDetails");
		if(baseMessage != null)
			if(!StewardUtil.dealBaseMessage(this,baseMessage)){
				StewardUserPreferencesDetails preferencesDetails = baseMessage.data;
				if(preferencesDetails != null){
						mPreferencesDetils = preferencesDetails;
					tvTaste.setVisibility(View.VISIBLE);
					// Status text is 待完善 when everything or the dish style is empty, else 待完善口味
					// when only taste is empty, else 已设置.
					tvTaste.setText(mPreferencesDetils.isAllEmpty() || mPreferencesDetils.isDishStyleEmpty()
							? "待完善" : (mPreferencesDetils.isTasteEmpty() ? "待完善口味" : "已设置"));
				}
			}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches preferences again each time the screen returns to the front, so the taste row
		// reflects changes made elsewhere.
		mControl.getPreferencesDetails();
	}

	/**
	 * 解绑
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Checks registration first, so unregister is called only for a registered subscriber.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 第三方绑定
	 */
	public void LoginBindCallBack(){
		// Code 202 sends a logged-out user to login and stops. A null data part or list does
		// nothing.
		LoginBind loginBind = (LoginBind)mModel.get("LoginBind");
		if(loginBind.code == 202){
			if (!isLogin()){
				NavigateManager.gotoAppointedActivity(this, LoginActivity.class);
			}
			return;
		}
		if(loginBind.data == null || loginBind.data.list == null){
			return;
		}
		List<LoginBind.DataBean.ListBean> list = loginBind.data.list;
		// count tracks unbound entries and reaches list.size() only if every entry is unbound,
		// which sets 未绑定. For example, with qq and sina bound and weixin not, sb becomes "QQ/微博"
		// and the label reads "QQ/微博绑定".
		int count = 1;
		StringBuffer sb = new StringBuffer();
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				String type = list.get(i).type;
				int bind = list.get(i).bind;
				if (type.equals("qq") && bind == 1) {
					getCacheSharedPreferences().qqBind("已绑定");
					if(!TextUtils.isEmpty(sb.toString())){
						sb.append("/");
					}
					sb.append("QQ");
				} else if (type.equals("weixin") && bind == 1) {
					getCacheSharedPreferences().wechatBind("已绑定");
					if(!TextUtils.isEmpty(sb.toString())){
						sb.append("/");
					}
					sb.append("微信");
				} else if (type.equals("sina") && bind == 1) {
					getCacheSharedPreferences().sinaBind("已绑定");
					if(!TextUtils.isEmpty(sb.toString())){
						sb.append("/");
					}
					sb.append("微博");
				} else {
					// 全部未绑定
					if(count == list.size()){
						mAccountState.setText("未绑定");
						return;
					}
					count++;
				}
			}
			mAccountState.setText(sb.toString() + "绑定");
			// Uses lightGrayColor when no account name was collected and mediumGrayColor
			// otherwise; an empty list leaves the label untouched.
			mAccountState.setTextColor(TextUtils.isEmpty(sb) ? lightGrayColor:mediumGrayColor);
		}
	}

}
