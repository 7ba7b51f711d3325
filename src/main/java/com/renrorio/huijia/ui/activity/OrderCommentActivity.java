/*
 * Runs the order rating screen. It loads the order's rating options, lets the user rate delivery
 * and food with star-filtered tags, mark each dish as praised or disliked, type text and attach
 * photos, then submits everything. Each onResume reloads the options through mControl, and
 * getCommentTagCallBack renders them or shows an error or login prompt. Choices are kept in
 * activity fields, and commitOrderComment packs them into one CommitCommentParams. Photos upload
 * as soon as they are picked, and only finished uploads contribute URLs. A successful submit posts
 * EventBus updates and then either opens the share screen or finishes.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.framework.util.FastJsonUtil;
import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.OrderCommentTagAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.control.manager.CommentAnimManager;
import com.renrorio.huijia.model.OrderComment;
import com.renrorio.huijia.model.OrderCommentData;
import com.renrorio.huijia.model.OrderCommentDataItem;
import com.renrorio.huijia.model.OrderCommentFoodItem;
import com.renrorio.huijia.model.OrderCommentOk;
import com.renrorio.huijia.model.OrderCommentOkData;
import com.renrorio.huijia.model.UpLoadFile;
import com.renrorio.huijia.model.UploadImageEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.params.CommitCommentParams;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageCompressUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.listener.RemainCountTextWather;
import com.renrorio.huijia.utils.photopicker.PhotoPicker;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.ObservableScrollView;
import com.renrorio.huijia.view.OrderCommentStar;
import com.renrorio.huijia.view.UploadImageView;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单评价界面
 */
public class OrderCommentActivity extends BaseActivity<SingleControl> {
	@Bind(R.id.civ_img)			        CircularImageView civImg;
	@Bind(R.id.tv_name)					TextView tvName;
	@Bind(R.id.tv_send_type)			TextView tvSendType;
	@Bind(R.id.tv_money)				TextView tvMoney;
	@Bind(R.id.rl_kitchen_bar)			RelativeLayout rlKitchenBar;
	@Bind(R.id.tv_send_who)				TextView tvSendWho;

	// Order Send Stars
	@Bind(R.id.iv_star1)		        ImageView ivStar1;
	@Bind(R.id.iv_star2)		        ImageView ivStar2;
	@Bind(R.id.iv_star3)		        ImageView ivStar3;
	@Bind(R.id.iv_star4)		        ImageView ivStar4;
	@Bind(R.id.iv_star5)		        ImageView ivStar5;
	@Bind(R.id.ll_send_star)            OrderCommentStar llSendStar;
	@Bind(R.id.tv_send_comment)	        TextView tvSendComment;

	@Bind(R.id.tv_send_time1) 			TextView tvSendTime1;
	@Bind(R.id.tv_send_time2) 			TextView tvSendTime2;
	@Bind(R.id.tv_send_time3) 			TextView tvSendTime3;
	@Bind(R.id.tv_send_time4) 			TextView tvSendTime4;
	@Bind(R.id.tv_send_time5) 			TextView tvSendTime5;

	@Bind(R.id.ll_content)	            LinearLayout llContent;
	@Bind(R.id.pb_loading)	            ProgressBar pbLoading;
	@Bind(R.id.rl_send_content)         RelativeLayout rlSendContent;

	// Selected food stars
	@Bind(R.id.tv_food_title)	        TextView tvFoodTitle;
	@Bind(R.id.ll_food_star)            OrderCommentStar llFoodStar;
	@Bind(R.id.tv_food_comment)         TextView tvFoodComment;
	@Bind(R.id.gv_food_tag)		        GridView gvFoodTag;
	@Bind(R.id.rl_food_content)	        RelativeLayout rlFoodContent;
	@Bind(R.id.sv_scroll)	            ObservableScrollView svScroll;
	@Bind(R.id.ll_food_content_tags)	LinearLayout llFoodContentTags;

	@Bind(R.id.et_text) 				EditText etText;
	@Bind(R.id.ll_pic) 					LinearLayout llPic;
	@Bind(R.id.iv_add_pic) 				ImageView ivAddPic;
	@Bind(R.id.tv_text_count) 			TextView tvTextCount;

	@Bind(R.id.tv_commit) 				TextView tvCommit;
	@Bind(R.id.gv_send_tag) 			GridView gvSendTag;
	@Bind(R.id.ll_send_tags) 			LinearLayout llSendTags;

	@Bind(R.id.ll_tag_group) 			LinearLayout llTagGroup;
	@Bind(R.id.iv_close) 				ImageView ivClose;
	@Bind(R.id.empty_layout) 			EmptyLayout emptyLayout;

	@Bind(R.id.ll_food_title) 			LinearLayout llFoodTitle;
	@Bind(R.id.ll_dish_container)		LinearLayout llDishContainer;
	@Bind(R.id.iv_collect_checkbox) 	ImageView ivCollectCheckbox;
	@Bind(R.id.tv_collect_checkbox) 	TextView tvCollectCheckbox;
	@Bind(R.id.iv_checkbox_tip) 		ImageView ivCheckboxTip;
	@Bind(R.id.ll_collect_checkbox) 	LinearLayout llCollectCheckbox;
	@Bind(R.id.ll_dish_status_container)LinearLayout llDishStatusContainer;


	@Bind(R.id.tv_send_desc)	        TextView tvSendDesc;
	@Bind(R.id.ll_send_desc)            LinearLayout llSendDesc;
	@Bind(R.id.rl_food_star)            RelativeLayout rlFoodStar;

	/**
	 * SEND_TYPE and FOOD_TYPE tell the shared star and tag listener classes which section an event
	 * belongs to.
	 */
	private static final int SEND_TYPE = 1; //快递订单
	private static final int FOOD_TYPE = 2; //美食评分

	private static final int TAKE_CAMERA=3;
	private static final int SELECT_PICTURE = 4;

	/**
	 * GOTO_COMMENT_OK and BACK_ORDER_COMMENT are matched in onActivityResult. BACK_COMMENT is the
	 * result set before finishing, both from the back dialog and from that match.
	 */
	private static final int GOTO_COMMENT_OK = 3000;

    private static final int BACK_COMMENT = 2001;
    private static final int BACK_ORDER_COMMENT = 5001;

	/**
	 * Close-transition animation ids read from the theme in initAnim and applied in finish; each
	 * is 0 when the theme defines none.
	 */
	protected int activityCloseEnterAnimation;
	protected int activityCloseExitAnimation;

	private int mScrollY = 0;
	/**
	 * mSelectedPhotoPaths holds local paths in picker order. mUploadImageEntities and the rows in
	 * llPic follow the same order, and delete and preview rely on that shared order.
	 */
	private List<String> mSelectedPhotoPaths;
	/**
	 * Ids of tags chosen in the current delivery and food tag grids. Each list is replaced by an
	 * empty one whenever its star value changes.
	 */
	private List<String> mSelectedSendTagList;
	private List<String> mSelectedDishTagList;

	private String mOrderNo;

	/**
	 * 0 means not yet rated; the submit button becomes usable only once the required stars are
	 * nonzero.
	 */
	private int mSendStar = 0;
	private int mFoodStar = 0;

	/**
	 * True when the order has a delivery section (send_type 1), in which case a delivery star is
	 * required before submit.
	 */
	private boolean mIsSend = true;
	private boolean mIsHideTitle = false;
	/**
	 * Set on the first food rating and cleared when delivery tags are shown; passed to
	 * CommentAnimManager.showFoodTags.
	 */
	private boolean mDishCanScroll = false;
	/**
	 * Chooses which EventBus event is posted after a successful submit; it is true unless the
	 * intent says otherwise.
	 */
	private boolean mIsFromOrderList = true;

	/**
	 * Tag of the selected delivery time slot, or empty when none is selected; it is added to the
	 * submitted tags only when not empty.
	 */
	private String mSendTimeTag = "";

	private CommentAnimManager mAnimtions;

	private List<UploadImageEntity> mUploadImageEntities;

	/**
	 * Dishes the user praised or disliked, keyed by dish id; the click handlers keep each dish in
	 * at most one map. The maps outlive reloads, so redrawn rows restore their state.
	 */
	private Map<Integer,OrderCommentFoodItem> mPraiseList;
	private Map<Integer,OrderCommentFoodItem> mUnPraiseList;

	/**
	 * Sent with the comment. It is recomputed from the checkbox on every food rating, so it drops
	 * to false when that rating isn't 5 or the order is already collected.
	 */
	private boolean mNeedCollect=false;

    /**
     * Last loaded rating data. It is null until the first successful load, which is how
     * showAndInitCommentLayout detects a first load.
     */
    private OrderCommentData mData;

	/**
	 * The layout is set before binding so the views exist, and binding comes before init and
	 * initListener, which read the bound fields. Data is fetched in onResume, not here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_comment);
		// Registered here and unregistered in onDestroy, so eventBusListener receives photo events
		// for the activity's whole lifetime.
		EventBus.getDefault().register(this);
		ButterKnife.bind(this);
		initStatusBar();
		init();
		initAnim();
		initListener();
	}

	/**
	 * With no network the error layout shows at once; otherwise mControl fetches the options for
	 * mOrderNo, and the result arrives in getCommentTagCallBack.
	 */
	private void getCommentTagFromNet() {
		if (!CheckNetUtils.checkNet(mContext)) {
			showNoNetLayout();
		} else {
			mControl.getOrderCommentTags(mOrderNo);
		}
	}

	/**
	 * Reads the parsed response stored under key 1 of mModel. Code 0 renders the screen, 202 opens
	 * the loginInOtherWay dialog and any other code shows the error layout.
	 */
	public void getCommentTagCallBack() {
		OrderComment entity = (OrderComment) mModel.get(1);
		int code = entity.getCode();
		if (code == 0) { // 加载成功
			showAndInitCommentLayout(entity);
		} else if (code == 202) {
			loginInOtherWay();
		} else { // 加载失败
			showNoNetLayout();
		}
	}

	/**
	 * Order number and source flag come from plain intent extras first. Only when order_no is
	 * empty are both read from a nested "bundle" extra, where isFromOrderList again defaults to
	 * true.
	 */
	private void init() {
		mOrderNo = getIntent().getStringExtra("order_no");
		mIsFromOrderList = getIntent().getBooleanExtra("isFromOrderList", true);

		if (TextUtils.isEmpty(mOrderNo) && getIntent() != null) {
			Bundle bundle = getIntent().getBundleExtra("bundle");
			if (bundle != null) {
				mOrderNo = bundle.getString("order_no");
				mIsFromOrderList = bundle.getBoolean("isFromOrderList", true);
			}
		}

		// These collections are created once and survive reloads, so choices made before an
		// onResume reload are kept.
		mAnimtions = new CommentAnimManager(this);

		mSelectedPhotoPaths = new ArrayList<>();
		mSelectedSendTagList = new ArrayList<>();
		mSelectedDishTagList = new ArrayList<>();
		mUploadImageEntities = new ArrayList<>();

		mPraiseList = new HashMap<>();
		mUnPraiseList = new HashMap<>();

		setContentTypeface(tvMoney, tvSendWho, tvSendTime1, tvSendTime2,
				tvSendTime3, tvSendTime4, tvSendTime5, tvSendComment,
				tvSendType, etText, tvTextCount, tvFoodTitle, tvName, tvCommit,
				tvFoodComment, tvCollectCheckbox, tvSendDesc);

	}

	/**
	 * Two-step theme lookup: first the id of the theme's windowAnimationStyle, then the
	 * close-enter and close-exit animations inside that style. Each TypedArray is recycled right
	 * after reading.
	 */
	private void initAnim() {
		TypedArray activityStyle = getTheme()
						.obtainStyledAttributes(new int[] {
										android.R.attr.windowAnimationStyle
						});
		int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
		activityStyle.recycle();

		activityStyle = getTheme().obtainStyledAttributes(
						windowAnimationStyleResId, new int[] {
										android.R.attr.activityCloseEnterAnimation,
										android.R.attr.activityCloseExitAnimation
						});
		activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);
		activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
		activityStyle.recycle();

	}

	/**
	 * Routes clicks on these views to onClick. The star bars, the text box and the scroll view get
	 * their own listeners below.
	 */
	private void initListener() {
			setClickListener(tvSendTime1,tvSendTime1, tvSendTime2, tvSendTime3,
					tvSendTime4, tvSendTime5, rlSendContent, rlFoodContent,
					tvCommit,ivAddPic, ivClose, emptyLayout,llCollectCheckbox, ivCheckboxTip,llSendDesc);

		// Submit stays unclickable until OnStarSelectedListener finds the required stars set.
		tvCommit.setClickable(false);

		// One listener class serves both star bars; each instance fixes its section type and the
		// label it updates.
		llSendStar.setOnStarSelectedListener(new OnStarSelectedListener(SEND_TYPE, tvSendComment));
		llFoodStar.setOnStarSelectedListener(new OnStarSelectedListener(FOOD_TYPE, tvFoodComment));

		etText.addTextChangedListener(new RemainCountTextWather(etText, tvTextCount, 500));

		svScroll.setOnScrollViewListener(new ObservableScrollView.OnScrollViewListener() {

			@Override
			public void onScrollChanged(ObservableScrollView scrollView,
										int x, int y, int oldx, int oldy) {
				mScrollY = y;
			}
		});
	}

	/**
	 * Handles every view registered in initListener. VdsAgent.onClick is notified of each click
	 * before the switch runs.
	 */
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.iv_close:
				closeActivity();
				break;
			case R.id.empty_layout:
				clickNoNet();
				break;
			case R.id.tv_commit:
				commitOrderComment();
				break;

			case R.id.tv_send_time1:
			case R.id.tv_send_time2:
			case R.id.tv_send_time3:
			case R.id.tv_send_time4:
			case R.id.tv_send_time5:
				TextView tv = (TextView) v;
				// Example: for a slot tagged "a", the first click sets mSendTimeTag to "a" and
				// selects the view. A second click matches, clears the tag to "" and deselects the
				// view. A slot with no tag yields "".
				String tag = tv.getTag() == null ? "" : (String) tv.getTag();
				if (mSendTimeTag.equals(tag)) {
					tag = "";
				}
				mSendTimeTag = tag;
				setSendTimeSelected(tv);
				break;

			case R.id.ll_collect_checkbox:
					// mNeedCollect takes the state the box is about to get, and then the box
					// toggles.
					mNeedCollect= !llCollectCheckbox.isSelected();

					llCollectCheckbox.setSelected(llCollectCheckbox.isSelected()?false:true);
				break;

			case R.id.iv_checkbox_tip:
				// Toggles the tip according to whether it is currently shown on screen.
				setCollectTipVis(llSendDesc.isShown()?false:true);
				break;

			case R.id.iv_add_pic:
				Util.hideSoftInput(this, etText);
				// Opens the picker with a limit of four photos in four columns, with camera, GIF
				// and preview enabled and the current paths preselected. Results return to
				// onActivityResult under request code 233.
				PhotoPicker.builder()
						.setGridColumnCount(4)
						.setPhotoCount(4)
						.setShowCamera(true)
						.setShowGif(true)
						.setPreviewEnabled(true)
						.setSelected((ArrayList<String>) mSelectedPhotoPaths)
						.start(this, 233);


				break;
				case R.id.ll_send_desc:
						setCollectTipVis(false);
					break;
		}
	}

	/**
	 * Places the tip 30 dp below and 160 dp right of rlFoodStar's top-left corner, converting dp
	 * with DensityUtil.dip2px, then shows or hides it.
	 */
	private void setCollectTipVis(boolean isVis) {
		int x		=	rlFoodStar.getLeft();
		int y		=	rlFoodStar.getTop();

		RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) llSendDesc.getLayoutParams();
		lp.topMargin=y+ DensityUtil.dip2px(mContext,30);
		lp.leftMargin=x+DensityUtil.dip2px(mContext,160);

		llSendDesc.setVisibility(isVis?View.VISIBLE:View.GONE);

		if(isVis){
			// The Handler is created on the main thread, so the delayed hide runs there 5000 ms
			// after the tip is shown.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					llSendDesc.setVisibility(View.GONE);
				}
			},5000);
		}
	}

	/**
	 * Retry from the error layout: with network it shows the spinner and refetches, otherwise it
	 * only shows a toast.
	 */
	private void clickNoNet() {
		if (CheckNetUtils.checkNet(this)) {
			pbLoading.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			getCommentTagFromNet();
		} else {
			showToast("无网络连接，请连接网络");
		}
	}

	/**
	 * The positive button has an empty handler, so the dialog closes and the user stays on the
	 * screen. The negative button sets BACK_COMMENT and finishes.
	 */
	private void closeActivity() {
		PrettyMaterialDialog dialog = new PrettyMaterialDialog(this);
		dialog.show(getString(R.string.order_comment_back_dialog_content),
				getString(R.string.order_comment_back_dialog_go_on),
				getString(R.string.order_comment_back_dialog_cancel),
				new PrettyMaterialDialog.OnPositiveButtonListener() {
					@Override
					public void onPositive(MaterialDialog dialog) {
					}
				},
				new PrettyMaterialDialog.OnNegativeButtonListener() {
					@Override
					public void onNegative(MaterialDialog dialog) {
						setResult(BACK_COMMENT);
						finish();

					}
				});
	}

	/** 设定送货时间的选中状态 */
	private void setSendTimeSelected(TextView tv) {
		// Tapping a selected slot deselects it. Otherwise all five slots are cleared first so that
		// only the tapped one ends up selected.
		if (tv.isSelected()) {
			tv.setSelected(false);
		} else {
			tvSendTime1.setSelected(false);
			tvSendTime2.setSelected(false);
			tvSendTime3.setSelected(false);
			tvSendTime4.setSelected(false);
			tvSendTime5.setSelected(false);

			tv.setSelected(true);
		}
	}

	/**
	 * The delivery section is shown only when send_type is 1. The collect box is preselected on
	 * the first load when def_collect_selected is 1, and keeps the user's choice across the
	 * reloads from onResume.
	 */
	private void showAndInitCommentLayout(OrderComment entity) {
		// Must be read before mData is replaced, because the checkbox logic below depends on
		// whether this is the first load.
		boolean isFirstLoad = mData == null;
		mData = entity.getData();

		initKitchenDetail(mData);

		initOrderFoodLayout(mData);

		if (mData.getSend_type() == 1) {
			mIsSend = true;
			initOrderSendLayout(mData);
		} else {
			mIsSend = false;
			rlSendContent.setVisibility(View.GONE);
		}

		// On the first load the box follows def_collect_selected == 1. On later reloads it stays
		// selected if the user had selected it or mNeedCollect is true.
		llCollectCheckbox.setSelected(isFirstLoad ? mData.getDef_collect_selected()==1 : (mNeedCollect || llCollectCheckbox.isSelected()));
		tvSendDesc.setText(mData.getCollect_msg());

		pbLoading.setVisibility(View.GONE);
		llContent.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the header. The send type label is chosen as 1 for send, 2 for get and any other value
	 * for home.
	 */
	private void initKitchenDetail(OrderCommentData data) {
		tvName.setText(data.getKitchen_name());
		tvMoney.setText(getResources().getString(R.string.order_comment_money,
				data.getReal_pay_fee()));
		ImageLoaderUtils.mImageLoader.displayImage(data
				.getKitchen_image_url().trim(), civImg,
				ImageLoaderUtils.mCookHeaderBigOptions);

		int send_type = data.getSend_type();
		if (send_type == 1) {
			tvSendType.setText(getString(R.string.order_comment_send_type_send));
		} else if (send_type == 2) {
			tvSendType.setText(getString(R.string.order_comment_send_type_get));
		} else {
			tvSendType.setText(getString(R.string.order_comment_send_type_home));
		}
	}

	/** 外卖配送信息 */
	private void initOrderSendLayout(OrderCommentData data) {
		tvSendWho.setText(getString(R.string.order_comment_send_card_who,
				data.getExpress_host()));

		// The express tags are kept on the star view and filtered by star when a delivery rating
		// is given.
		List<OrderCommentDataItem> express = data.getExpress();
		llSendStar.setTag(express);

		List<OrderCommentDataItem> time = data.getTime();
		// Slots are filled only if at least five time items arrive. Items past the fifth are
		// ignored, and a shorter list leaves the slots as they were.
		if (time != null && time.size() >= 5) {
			setSendTimeBindTag(tvSendTime1, time.get(0));
			setSendTimeBindTag(tvSendTime2, time.get(1));
			setSendTimeBindTag(tvSendTime3, time.get(2));
			setSendTimeBindTag(tvSendTime4, time.get(3));
			setSendTimeBindTag(tvSendTime5, time.get(4));
		}
	}

	private void setSendTimeBindTag(TextView tvSendTime, OrderCommentDataItem item) {
		tvSendTime.setText(item.getContent());
		tvSendTime.setTag(item.getTag());
	}

	/** 设置评赞区域数据 */
	private void initOrderFoodLayout(OrderCommentData data) {
		// The order tags are kept on the food star view and filtered by star when a food rating is
		// given.
		List<OrderCommentDataItem> order = data.getOrder();
		llFoodStar.setTag(order);

		// Cleared so each reload from onResume rebuilds the rows instead of appending duplicates.
		llDishContainer.removeAllViews();

		List<OrderCommentFoodItem> praise = data.getPraise();
		int k=praise.size();
		for (int i = 0, n = k; i < n; i++) {
			OrderCommentFoodItem item=praise.get(i);
			addFoodItemView(item);
		}
	}

	/**
	 * Inflates one dish row. Its praise and dislike icons start in the state recorded in the two
	 * maps, so choices survive reloads.
	 */
	private void addFoodItemView(final OrderCommentFoodItem item) {
		View view=View.inflate(mContext,R.layout.activity_order_comment_food_item,null);
		TextView tv= (TextView) view.findViewById(R.id.tv);
		tv.setText(item.getDish_name());
		setContentTypeface(tv);

		final ImageView ivPraise= (ImageView) view.findViewById(R.id.iv_praise);
		final ImageView ivUnpraise= (ImageView) view.findViewById(R.id.iv_unpraise);

		final int dish_id=item.getDish_id();

		ivPraise.setSelected(mPraiseList.containsKey(dish_id));
		ivUnpraise.setSelected(mUnPraiseList.containsKey(dish_id));

		ivPraise.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Example: dish 7 is disliked. Tapping praise deselects dislike, selects praise,
				// puts 7 in mPraiseList and removes it from mUnPraiseList. Tapping praise again
				// deselects it and removes 7, leaving the dish neutral.
				ivUnpraise.setSelected(false);

				if(v.isSelected()){
								v.setSelected(false);
								mPraiseList.remove(dish_id);
				}else{
							v.setSelected(true);
								mPraiseList.put(dish_id,item);
							if(mUnPraiseList.containsKey(dish_id))
							mUnPraiseList.remove(dish_id);
				}
			}
		});
		ivUnpraise.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				ivPraise.setSelected(false);
				if(v.isSelected()){
					v.setSelected(false);
					mUnPraiseList.remove(item.getDish_id());
				}else{
							v.setSelected(true);
							mUnPraiseList.put(item.getDish_id(),item);
							if(mPraiseList.containsKey(dish_id))
							mPraiseList.remove(dish_id);
				}
			}
		});

		llDishContainer.addView(view);
	}

	/**
	 * Hides the spinner and shows emptyLayout with error type 1; tapping it retries through
	 * clickNoNet.
	 */
	private void showNoNetLayout() {
		pbLoading.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyLayout.setErrorType(1);
	}

	/**
	 * Handles star picks for either section; type decides which star field, tag list and grid are
	 * affected.
	 */
	class OnStarSelectedListener implements OrderCommentStar.OnStarSelectedListener {
		private int type;
		private TextView tvComment;

		private OnStarSelectedListener(int type, TextView tvComment) {
			this.type = type;
			this.tvComment = tvComment;
		}

		@Override
		public void onStarSelected(String tag, int star) {
			// Picking the star already held returns early, so tag selections and animations are
			// not reset.
			if ((type == SEND_TYPE && mSendStar == star)
							|| (type != SEND_TYPE && mFoodStar == star)) {
				return;
			}

			llSendDesc.setVisibility(View.GONE);

			if (type == SEND_TYPE) {
				mSendStar = star;
			} else {
				if (mFoodStar == 0) {
					mDishCanScroll = true;
				}
				mFoodStar = star;
			}

			// Example: for an order with delivery, a food rating of 4 alone leaves mSendStar at 0
			// and submit disabled. A later delivery rating of 3 makes both nonzero and enables it.
			// Without delivery, any food rating enables it. Nothing disables it again.
			if (mIsSend) {
				if (mSendStar != 0 && mFoodStar != 0) {
					// 点亮提交按钮
					tvCommit.setSelected(true);
					tvCommit.setClickable(true);
				}
			} else {
				if (mFoodStar != 0) {
					// 点亮提交按钮
					tvCommit.setSelected(true);
					tvCommit.setClickable(true);
				}
			}

			// Shows the tag text passed with the chosen star under that star bar.
			tvComment.setText(tag);

			if (type == SEND_TYPE) {
				tvComment.setVisibility(View.VISIBLE);
			} else {
				llDishStatusContainer.setVisibility(View.VISIBLE);
			}

			if (type == FOOD_TYPE) {
							// The collect box is shown only when the food rating is 5 and the
							// order isn't collected yet, and mNeedCollect is recomputed under the
							// same conditions.
							llCollectCheckbox.setVisibility((mData.getIs_collected() == 1 || star != 5) ? View.GONE : View.VISIBLE);
							mNeedCollect=llCollectCheckbox.isSelected() && mData.getIs_collected() != 1&&star == 5;
			}

			if (type == FOOD_TYPE) {

				// A fresh list is needed because the adapter built below starts with no tags
				// selected.
				mSelectedDishTagList = new ArrayList<>();

				List<OrderCommentDataItem> list = (List<OrderCommentDataItem>) llFoodStar
						.getTag();
				// A missing or empty tag list is treated as empty, so the grid shows no tags.
				if (list == null || list.size() <= 0) {
					list = new ArrayList<>();
				}

				setTagsAdapter(getStarTags(star, list), type);

				setInputHint(star);
			} else if (type == SEND_TYPE) {

				mSelectedSendTagList = new ArrayList<>();

				List<OrderCommentDataItem> express = (List<OrderCommentDataItem>) llSendStar
						.getTag();
				if (express == null || express.size() <= 0) {
					express = new ArrayList<>();
				}

				setTagsAdapter(getStarTags(star, express), type);

			}
		}
	}

	/**
	 * Chooses the text hint by food star: 1–2, 3 and 4–5 each have their own string, and other
	 * values leave the hint unchanged.
	 */
	private void setInputHint(int star) {
		switch (star) {
			case 1:
			case 2:
				etText.setHint(getString(R.string.order_comment_food_edit_hint_not_good));
				break;
			case 3:
				etText.setHint(getString(R.string.order_comment_food_edit_hint_common));
				break;
			case 4:
			case 5:
				etText.setHint(getString(R.string.order_comment_food_edit_hint));
				break;
		}
	}

	/** 隐藏标题栏和执行动画 */
	private void hideTitleExecuteAnim() {
		// The flag makes the title animation run at most once.
		if (!mIsHideTitle) {
			mIsHideTitle = true;
			mAnimtions.hideTitle(rlKitchenBar);
		}
	}

	/**
	 * Keeps items whose star equals the chosen star, in list order. Example: items with stars 5,
	 * 3, 5 and a star of 5 give the first and third items.
	 */
	private List<OrderCommentDataItem> getStarTags(int star, List<OrderCommentDataItem> express) {
		List<OrderCommentDataItem> tags = new ArrayList<>();

		for (int i = 0, n = express.size(); i < n; i++) {
			OrderCommentDataItem item = express.get(i);
			if(item.getStar()!=star)continue;

			tags.add(item);
		}
		return tags;
	}

	/**
	 * Builds a new adapter on each call. Food tags go to gvFoodTag with their show animation,
	 * while delivery tags go to gvSendTag, show llTagGroup and clear mDishCanScroll.
	 */
	private void setTagsAdapter(List<OrderCommentDataItem> tags, int type) {
		OrderCommentTagAdapter adapter = new OrderCommentTagAdapter(this,
				tags);
		adapter.setOnTagSelectedListener(new OnTagSelectedListener(type));

		if (type == FOOD_TYPE) {
			gvFoodTag.setAdapter(adapter);
			mAnimtions.showFoodTags(llFoodContentTags, type, mDishCanScroll,
					svScroll, llFoodTitle);
		} else if (type == SEND_TYPE) {
			gvSendTag.setAdapter(adapter);
			mAnimtions.showSendTags(llTagGroup);
			mDishCanScroll=false;
		}
	}

	/**
	 * tag标签的监听
	 */
	class OnTagSelectedListener implements OrderCommentTagAdapter.OnTagSelectedListener {
		private int type = 0;

		public OnTagSelectedListener(int type) {
			this.type = type;
		}

		/**
		 * Adds or removes the tag id in the section's current list; removal drops the first equal
		 * entry.
		 */
		@Override
		public void onTagSelected(String id, boolean isSelected) {
			if (isSelected) {
				if (type == SEND_TYPE) {
					mSelectedSendTagList.add(id);
				} else if (type == FOOD_TYPE) {
					mSelectedDishTagList.add(id);
				}
			} else {
				if (type == SEND_TYPE) {
					mSelectedSendTagList.remove(id);
				} else if (type == FOOD_TYPE) {
					mSelectedDishTagList.remove(id);
				}
			}
		}
	}


	/**
	 * Without network it shows a toast and sends nothing.
	 */
	private void commitOrderComment() {
		if (!CheckNetUtils.checkNet(mContext)) {
			showToast(getString(R.string.s_no_net));
			return;
		}

		String content = etText.getText().toString();

		// Tags are combined in this order: delivery tags, dish tags, then the time slot tag.
		List<String> mSelectedTagList = new ArrayList<>();
		mSelectedTagList.addAll(mSelectedSendTagList);
		mSelectedTagList.addAll(mSelectedDishTagList);

		if (!StringUtil.isEmpty(mSendTimeTag)) {
			mSelectedTagList.add(mSendTimeTag); // 送货时间
		}

		// Joins upload URLs with commas and skips entities whose upload gave no URL. Example: URLs
		// "u1", "" and "u3" give "u1,u3".
		String imageUrl = "";
		if (mUploadImageEntities != null && mUploadImageEntities.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mUploadImageEntities.size(); i++) {
				UploadImageEntity entity = mUploadImageEntities.get(i);
				if (TextUtils.isEmpty(entity.getUploadPath())) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(entity.getUploadPath());
			}
			imageUrl = sb.toString();
		}

		CommitCommentParams commentParams = new CommitCommentParams(mOrderNo,
				mSendStar, mFoodStar, content, imageUrl,mPraiseList,mUnPraiseList,mSelectedTagList,mNeedCollect);

		mControl.commitOrderComment(commentParams);
	}

	/**
	 * Code 0 finishes the flow through commentOk, 202 opens the loginInOtherWay dialog and any
	 * other code shows the server message.
	 */
	public void commitCommentCallBack() {
		OrderCommentOk entity = (OrderCommentOk) mModel.get(1);
		int code = entity.getCode();

		if (code == 0) // 成功
		{
			commentOk(entity.getData());
		} else if (code == 202) { // 不在线
			loginInOtherWay();
		} else {
			showToast(entity.getMsg());
		}
	}

	/**
	 * 别处登陆
	 */
	private void loginInOtherWay() {
		// clearPhoneAndToken(false) runs before the dialog and again on the positive button, which
		// opens LoginActivity without finishing this screen.
		clearPhoneAndToken(false);
		PrettyMaterialDialog prettyMaterialDialog = new PrettyMaterialDialog(this);
		prettyMaterialDialog.show("温馨提示", "您的账号已在别处登录", "重新登录", "取消", new PrettyMaterialDialog.OnPositiveButtonListener() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				clearPhoneAndToken(false);
				Intent intent = new Intent(OrderCommentActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		}, new PrettyMaterialDialog.OnNegativeButtonListener() {
			@Override
			public void onNegative(MaterialDialog dialog) {
				finish();
			}
		});
	}

	/** 评论提交成功后 */
	private void commentOk(OrderCommentOkData data) {
		// Both update events are posted on every success, before the share or finish branch.
		EventBus.getDefault().post(new EventEntity("type_update_my_order"));
		EventBus.getDefault().post(new EventEntity("type_update_order_status"));
		// With share_right 1 the share screen opens and this activity stays open.
		if (data.getShare_right() == 1) { // 去分享页
			data.setOrder_no(mOrderNo);
			NavigateManager.gotoCommentShareActivity(this, mOrderNo);
		} else {
			// When to_comment_num is 0, have_need_comment is stored as false in mSp.
			if(data.getTo_comment_num()==0){
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("have_need_comment", false);
				editor.apply();
			}

			EventBus.getDefault().post(new EventEntity(mIsFromOrderList ? "type_comment_ok_back_order_list" : "type_comment_ok_back_order_detail", mOrderNo));
			finish();
		}
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first. Returning from the picker or preview reloads
		// the options, and showAndInitCommentLayout keeps the dish and collect choices.
		getCommentTagFromNet();

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same confirm dialog as the close icon.
		closeActivity();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 233 with RESULT_OK replaces the whole path list, while result 250 appends one
		// path from KEY_TAKE_PHOTOS. Both then rebuild the rows and entities from scratch.
		if (requestCode == GOTO_COMMENT_OK && resultCode == BACK_ORDER_COMMENT) {
			setResult(BACK_COMMENT);
			finish();

		}else if (requestCode == 233 && resultCode == RESULT_OK) {

			if(data!=null){
					mSelectedPhotoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
					updateSelectedPhotos();
			}
		}else if (requestCode == 233 && resultCode == 250) {
			if(data==null)return;

			String path=data.getStringExtra("KEY_TAKE_PHOTOS");
			mSelectedPhotoPaths.add(path);
		llPic.removeAllViews();

            mUploadImageEntities = new ArrayList<>();
			for (String entity : mSelectedPhotoPaths) {
				showSelectedPicAndUpdate(entity);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resets the entity list, then calls showSelectedPicAndUpdate once per path. Each call redraws
	 * all rows so far, so after the loop there is one row per path. A null or empty list resets
	 * both lists and shows the add button.
	 */
	private void updateSelectedPhotos() {
		llPic.removeAllViews();
		mUploadImageEntities = new ArrayList<UploadImageEntity>();

		if (mSelectedPhotoPaths != null && mSelectedPhotoPaths.size() > 0) {
			for (String entity : mSelectedPhotoPaths) {
				showSelectedPicAndUpdate(entity);
			}
		} else {
			ivAddPic.setVisibility(View.VISIBLE);
			mSelectedPhotoPaths = new ArrayList<String>();
			mUploadImageEntities = new ArrayList<UploadImageEntity>();
		}
	}

	/**
	 * Finds the entity with this local path. An empty path, or one not yet listed, gives a new
	 * empty entity that isn't added; the caller decides whether to add it.
	 */
	private UploadImageEntity getSelectedUploadImageEntity(String localPath) {
		if (!TextUtils.isEmpty(localPath)) {
			for (UploadImageEntity entity : mUploadImageEntities) {
				if (localPath.equals(entity.getLocalPath())) {
					return entity;
				}
			}
		}
		return new UploadImageEntity();
	}

	private void showSelectedPicAndUpdate(String localPath) {

		// Returning here also skips adding the entity, so a photo picked offline gets no row and
		// no upload.
		if (!CheckNetUtils.checkNet(mContext)) {
			showToast(mContext.getString(R.string.s_no_net));
			return;
		}

		llPic.removeAllViews();

		if (mUploadImageEntities == null) {
			mUploadImageEntities = new ArrayList<>();
		}


			if (!TextUtils.isEmpty(localPath)) {
			UploadImageEntity entity = getSelectedUploadImageEntity(localPath);
			entity.setLocalPath(localPath);
			mUploadImageEntities.add(entity);
		}

		int size = mUploadImageEntities.size();

		// With four or more entries the add button hides.
		if (size >= 4) {
			ivAddPic.setVisibility(View.GONE);
		} else {
			ivAddPic.setVisibility(View.VISIBLE);
		}

		addPicViewAndSetDelListener(localPath, size);

		// The file is compressed first, then compressImageToFileCallBack uploads it for this path
		// only.
		if (!TextUtils.isEmpty(localPath)) {
			// 压缩制定的图片大小
			File file = ImageCompressUtils.getSmallBitmap(this, localPath);

			// 上传文件
			compressImageToFileCallBack(file, localPath);
		}
	}

	/**
	 * Inflates one row per entry, size rows in all. Each row stores its UploadImageView on its
	 * entity, which the upload callbacks then drive. The path
	 * kept in each row's tag lets delete and preview find the photo later.
	 */
	private void addPicViewAndSetDelListener(final String localPath, int size) {
		// The entity for localPath gets the view of its own row inside the loop, which is how the
		// upload callbacks find the progress view.
		final UploadImageEntity entity = getSelectedUploadImageEntity(localPath);
		for (int i = 0; i < size; i++) {
			final View view = LayoutInflater.from(this).inflate(R.layout.item_select_take_pic, null);

			UploadImageView imageView = ButterKnife.findById(view, R.id.uiv_pic);
			ImageView ivDelete = ButterKnife.findById(view, R.id.iv_delete);

			if (!TextUtils.isEmpty(localPath)) {
				if (localPath.equals(entity.getLocalPath())) {
					entity.setUploadImageView(imageView);
				}
			}
			// Row i is bound to entity i, which is why the entity list must match the path order.
			mUploadImageEntities.get(i).setUploadImageView(imageView);

			ImageLoaderUtils.mImageLoader.displayImage("file://" + mUploadImageEntities.get(i).getLocalPath(), imageView, ImageLoaderUtils.noFlashOptions);
			view.setTag(R.id.delete_pic, mUploadImageEntities.get(i).getLocalPath());

			ivDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					String path = (String) view.getTag(R.id.delete_pic);
					showDeleteDialog(path);
				}
			});

			// 点击图片进入大图浏览
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					int position = 0;
					String path = (String) view.getTag(R.id.delete_pic);
					// position is the last index whose path matches, or 0 when none does.
					for (int x = 0; x < mSelectedPhotoPaths.size(); x++) {
						if (mSelectedPhotoPaths.get(x).equals(path)) {
							position = x;
						}
					}
					String[] mSelectedPathStrs = mSelectedPhotoPaths.toArray(new String[mSelectedPhotoPaths.size()]);
					NavigateManager.gotoViewPagerImageActivity(OrderCommentActivity.this, mSelectedPathStrs, position);
				}
			});

			llPic.addView(view);
		}
	}

	/**
	 * Confirming removes the path's index from mSelectedPhotoPaths, drops its entity, removes the
	 * row at that same index and shows the add button again. Cancelling changes nothing.
	 */
	private void showDeleteDialog(final String localPath) {
		final UploadImageEntity entity = getSelectedUploadImageEntity(localPath);
		PrettyMaterialDialog dialog = new PrettyMaterialDialog(this);
		dialog.show(getString(R.string.order_comment_delete_img_content),
				getString(R.string.order_comment_delete_img_ok),
				getString(R.string.order_comment_delete_img_cancel),
				new PrettyMaterialDialog.OnPositiveButtonListener() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						int deletePosition = 0;
						for (int i = 0; i < mSelectedPhotoPaths.size(); i++) {
							String str = mSelectedPhotoPaths.get(i);
							if (str.equals(localPath)) {
								deletePosition = i;
							}
						}
						mSelectedPhotoPaths.remove(deletePosition);
						mUploadImageEntities.remove(entity);
						llPic.removeViewAt(deletePosition);
						ivAddPic.setVisibility(View.VISIBLE);
					}
				});

	}

	/**
	 * 上传图片
	 */
	public void compressImageToFileCallBack(File file, String localPath) {
		// The upload callbacks use this entity's UploadImageView, which
		// addPicViewAndSetDelListener must have set first; showSelectedPicAndUpdate calls them in
		// that order.
		final UploadImageEntity entity = getSelectedUploadImageEntity(localPath);

		Map<String, String> params = HttpClientUtils.getInstance().getParams();
		params.put("token", getAccountSharedPreferences().uToken());
		params.put("file_type", "0");
		params.put("u_id", "");
		params.put("u_type", "0");

		HttpClientUtils.getInstance().upLoadFile(ConstantValues.UPLOAD_SERVER_ADDRESS + "/Upload/uploadFile", params, file, new HttpCallBack() {

			@Override
			public void onCallStart() {
				entity.getUploadImageView().onStart();
			}

			@Override
			public void onLoading(float progress) {
				// Progress is a fraction scaled to percent; for example, 0.42 becomes 42.
				int p = (int) (progress * 100);
				Log.w("log-pic", "progress: " + p);
				entity.getUploadImageView().setProgress(p);
			}

			@Override
			public void onSuccess(String data) {
				UpLoadFile upLoadFile = FastJsonUtil.parseJson(data, UpLoadFile.class);
				// Only code 0 marks the row done and stores the URL that commitOrderComment joins;
				// other codes show the server message and leave the URL empty.
				if (upLoadFile.getCode() == 0) {
					entity.getUploadImageView().onSuccess();

					if (upLoadFile.getData() != null) {
						entity.setUploadPath(upLoadFile.getData().getUrl());
					}
				} else {
					ToastTip.show(upLoadFile.getMsg());
				}
			}

			@Override
			public void onFailure(Exception error, String msg) {
				error.printStackTrace();
				showToast("图片上传失败");
			}
		});
	}

	/**
	 * 返回到的图片检测
	 * @param pics
	 */
	private void checkPicData(List<String> pics) {
		// Keeps only the photos still listed in pics; a null or empty pics clears everything.
		if (pics != null && pics.size() > 0) {
			List<String> deleteList = new ArrayList<>();
			List<Integer> deletePositions = new ArrayList<>();
			for (int i = 0; i < mSelectedPhotoPaths.size(); i++) {
				String str = mSelectedPhotoPaths.get(i);
				if (!pics.contains(str)) {
					deleteList.add(str);
					deletePositions.add(i);
				}
			}

			if (deleteList.size() > 0) {
				// Rows are removed from the highest index down, so earlier removals don't shift
				// the later ones. Example: removing 1 and 3 from four rows takes 3 first, then 1.
				for (int i = deletePositions.size() - 1; i >= 0; i--) {
					Integer position = deletePositions.get(i);
					llPic.removeViewAt(position);
				}

				for (String str : deleteList) {
					mSelectedPhotoPaths.remove(str);

					int deletePosition = 0;
					for (int i = 0; i < mUploadImageEntities.size(); i++) {
						UploadImageEntity entity = mUploadImageEntities.get(i);
						String path = entity.getLocalPath();
						if (path.equals(str)) {
							deletePosition = i;
						}
					}

					// Removes the entity at the last index whose local path matches.
					mUploadImageEntities.remove(deletePosition);
				}

				ivAddPic.setVisibility(View.VISIBLE);
			}

		} else {
			ivAddPic.setVisibility(View.VISIBLE);
			llPic.removeAllViews();
			mSelectedPhotoPaths = new ArrayList<String>();
			mUploadImageEntities = new ArrayList<UploadImageEntity>();
		}
	}


	/**
	 * Runs on the main thread, so it can touch views; "type_photo_take_ok" carries the list of
	 * paths to keep.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventBusListener(EventEntity event) {
		switch (event.getType()) {
			case "type_photo_take_ok":
				List<String> paths = (List<String>) event.getObj();
				checkPicData(paths);
				break;
		}
	}

	/**
	 * Every finish, including those after setResult, uses the theme's close animations read in
	 * initAnim.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(activityCloseEnterAnimation,
				activityCloseExitAnimation);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the subscriber that onCreate registered.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
