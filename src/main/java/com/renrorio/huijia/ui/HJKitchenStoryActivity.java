/*
 * Shows a kitchen's story page: the cook's profile, certifications, business hours, a swipeable
 * image header and the latest comments. Kitchen details arrive as intent extras read in getData,
 * views are bound in init and filled by initViewStatus, and comments come from a POST whose
 * KitchenStoryCallBack parses the JSON and passes the result to mHandler. Scrolling drives two
 * states: past half the screen width the top bar switches to an opaque style (isChangeColor), and
 * past 6/5 of the width a 30dp vertical drag slides the bar in or out through a background thread
 * that posts one margin step per millisecond. Collecting or uncollecting changes is_collected and
 * collect_amount, which back() returns to the caller.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenDetailPicAdapter;
import com.renrorio.huijia.custom.PullToZoomScrollView;
import com.renrorio.huijia.custom.RoundImageView;
import com.renrorio.huijia.custom.ShareView;
import com.renrorio.huijia.view.detailview.DetailCommentView;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.ui.activity.LoginCodeActivity;
import com.renrorio.huijia.ui.activity.HJKitchenCommentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJKitchenStoryActivity extends HJBaseActivity
{
	/**
	 * Request and result codes checked together in onActivityResult; BACK_TO_DETAIL is the result
	 * code back() sets.
	 */
	private static final int GOTO_CHANGE_DATA = 1000;
	private static final int BACK_TO_COMMENT = 1001;
	private static final int BACK_TO_DETAIL = 2001;
	/**
	 * Message codes for mHandler, kept apart from the request kinds below, which
	 * KitchenStoryCallBack.mCount uses to pick how to parse a response.
	 */
	private static final int HANDLER_COMMENT_OK = 0;
	private static final int HANDLER_TOP_SHOW = 1;
	private static final int HANDLER_TOP_HIDE = 2;
	private static final int COLLECT_KITCHEN = 4;
	private static final int DIS_COLLECT_KITCHEN = 5;
	private static final int GET_COMMENT = 6;
	private PullToZoomScrollView svShow;
	/**
	 * 1 means the kitchen is in the user's collection, anything else means it is not; it comes
	 * from the intent, changes only on a successful server reply, and is returned by back().
	 */
	private int is_collected;
	private int collect_amount;
	private int kitchen_id;
	private String kitchen_image_url;
	private String age;
	/**
	 * Last vertical scroll offset reported by the scroll view; the touch listener reads it to
	 * decide whether drag gestures may move the top bar.
	 */
	private int topLeftY = 0;
	/**
	 * True while a show or hide thread is stepping the bar's margin; mHandler clears it when the
	 * last step arrives, and until then showTop and hideTop do nothing.
	 */
	private boolean isStartAnimation = false;
	private boolean isShowTop = true;
	/**
	 * True once the opaque top-bar style is applied; handleCollectKitchenStatus also uses it to
	 * pick the heart drawable.
	 */
	private boolean isChangeColor = false;
	private int star;
	private String cook_name;
	private String kitchen_name;
	/**
	 * downY is the touch y at ACTION_DOWN and scrollY the latest ACTION_MOVE y; their difference
	 * is the drag distance.
	 */
	private float downY = 0;
	private float scrollY = 0;

	private LinearLayout llFavoriteShare;
	private LinearLayout llBack;
	private ImageView ivBack;
	private RelativeLayout rlHeart;
	private TextView tvHeartNum;
	private ImageView ivHeart;
	private ImageView ivShare;
	private View viewTopLine;
	private LinearLayout llTop;
	private LinearLayout llCommentNoData;
	private TextView tvCommentNoData;
	private TextView tvSeeOrder;
	private TextView tvRice;
	private TextView tvCookAge;
	private TextView tvHobby;
	private TextView tvCommentTitle;
	private TextView tvCookName;

	private TextView tvCookFrom;
	private LinearLayout llAuth;
	private TextView tvAuth;
	private TextView tvHealthAuth;
	private TextView tvTime;
	private TextView tvStoryTitle;
	private TextView tvStoryContent;

	private TextView tvCommentNum;
	private TextView tvCommentSeeMore;
	/**
	 * Comments from the latest network reply; index i must match commentViews index i for
	 * onActivityResult to update the right row.
	 */
	private List<KitchenCommentItem> commentList;
	private LinearLayout llCommentContainer;
	/**
	 * Rows for the comments, handed to DetailCommentView and replaced by the list it returns.
	 */
	private List<View> commentViews;
	private LinearLayout llCommentLayout;
	/**
	 * Created during construction, so it uses the looper of the thread that built the activity;
	 * the network callback and both animation threads post here so view changes happen on that
	 * thread.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case HANDLER_COMMENT_OK:
				{
					KitchenComment comment = (KitchenComment) msg.obj;
					commentList = comment.getData().getList();
					int total = comment.getData().getTotal();
					// The server total, not the list size, decides whether the comment section
					// shows.
					if (total > 0)
					{
						llCommentLayout.setVisibility(View.VISIBLE);
						// 数据不为空
						if (commentList != null)
						{
							// 添加数据到界面
							DetailCommentView dcv = new DetailCommentView(HJKitchenStoryActivity.this, commentViews);
							dcv.fillView(commentList, llCommentContainer);
							commentViews = dcv.getViewList();
						}
						else
						{
							llCommentNoData.setVisibility(View.VISIBLE);
						}

						// Example: total 5 shows the see-more link, total 3 hides it; how many
						// rows fillView adds is up to DetailCommentView.
						if (total > 3)
						{
							tvCommentSeeMore.setVisibility(View.VISIBLE);
						}
						else
						{
							tvCommentSeeMore.setVisibility(View.GONE);
						}
					}
					else
					{
						// 数据为空
						llCommentLayout.setVisibility(View.GONE);
						llCommentNoData.setVisibility(View.VISIBLE);
					}
				}
				break;
				case HANDLER_TOP_SHOW:
				{
					// The animation thread boxed an int into msg.obj, so the cast unboxes it.
					int margin = (int) msg.obj;
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
					lp.topMargin = margin;
					llTop.setLayoutParams(lp);
					// 0 is the last value showTop's loop sends, so the slide-in is complete.
					if (margin == 0)
					{
						isStartAnimation = false;
					}
				}
				break;
				case HANDLER_TOP_HIDE:
				{
					int margin = (int) msg.obj;
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
					lp.topMargin = margin;
					llTop.setLayoutParams(lp);
					// Same dip2px call as hideTop's loop bound, so this matches its last value and
					// ends the slide-out.
					if (margin == -DensityUtil.dip2px(mContext, 46))
					{
						isStartAnimation = false;
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Shown in the time label only when tod_open is 1.
	 */
	private String business_start;
	private String business_end;
	private int tod_open;
	private LinearLayout llKitchenImageCircle;
	private ViewPager vpKitchenImage;
	private List<ImageView> mImages;
	private String cook_image_url;
	private String native_place;
	private String story_image;
	private String story_title;
	private String story_content;
	private String hobbies;
	private int comment_num;
	private int is_auth;
	private int health_cert;
	private int material_cert;
	/**
	 * Serialized share payload from the intent; its data reaches shareView only when present.
	 */
	private Share share;
	private LinearLayout llStory;
	private ShareView shareView;
	private int is_distr;
	private int is_door;
	private int is_refectory;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters: init reads the extras before filling views, setListener needs the bound
		// views, and getCommentFromNet needs kitchen_id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_kitchen_story);
		init();
		setListener();
		getCommentFromNet();
	}

	private void init()
	{
		// Must exist before getData runs, because getData hands share data to shareView only when
		// it is non-null.
		shareView = new ShareView(this);
		// Starts empty and is handed to the first DetailCommentView.
		commentViews = new ArrayList<View>();
		getData();
		svShow = (PullToZoomScrollView) findViewById(R.id.i_ptsv_kitchen_story_show);
		// The scroll view's zoom area is the image ViewPager and its head view holds the page
		// dots.
		svShow.setParallax(true);
		vpKitchenImage = svShow.getZoomView();
		llKitchenImageCircle = (LinearLayout) svShow.getHeadView().findViewById(R.id.i_ll_kitchen_detail_head_circle);
		View viewContent = svShow.getContentView();

		llBack = (LinearLayout) findViewById(R.id.i_ll_kitchen_story_back);
		llFavoriteShare = (LinearLayout) findViewById(R.id.ll_favorite_share);
		ivBack = (ImageView) findViewById(R.id.i_iv_kitchen_story_back);
		rlHeart = (RelativeLayout) findViewById(R.id.i_rl_kitchen_story_heart);
		tvHeartNum = (TextView) findViewById(R.id.i_tv_kitchen_story_heart_num);
		ivHeart = (ImageView) findViewById(R.id.i_iv_kitchen_story_heart);
		ivShare = (ImageView) findViewById(R.id.i_iv_kitchen_story_share);
		viewTopLine = findViewById(R.id.i_view_kitchen_story_top_line);
		llTop = (LinearLayout) findViewById(R.id.i_ll_kitchen_story_top);

		llCommentNoData = (LinearLayout) viewContent.findViewById(R.id.i_ll_kitchen_story_comment_no_data);
		tvCommentNoData = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_comment_no_data);
		tvSeeOrder = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_see_order);
		tvRice = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_rice);
		tvCookAge = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_cook_age);
		tvHobby = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_cook_hobby);
		tvCommentTitle = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_comment_title);
		tvCookName = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_cook_name);
		tvCookFrom = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_cook_from);
		llAuth = (LinearLayout) viewContent.findViewById(R.id.i_ll_kitchen_story_auth);
		tvAuth = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_auth);
		tvHealthAuth = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_health_auth);
		tvTime = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_time);
		llStory = (LinearLayout) viewContent.findViewById(R.id.i_ll_kitchen_story_story);
		tvStoryTitle = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_title);
		tvStoryContent = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_content);
		tvCommentNum = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_comment_count);
		tvCommentSeeMore = (TextView) viewContent.findViewById(R.id.i_tv_kitchen_story_comment_see_more);
		// These two are looked up from the activity root rather than from viewContent.
		llCommentContainer = (LinearLayout) findViewById(R.id.i_ll_kitchen_story_comment_list);
		llCommentLayout = (LinearLayout) findViewById(R.id.ll_comment_layout);

		// Only the collected case sets a heart drawable here; otherwise the layout's image stays
		// until the first scroll calls handleCollectKitchenStatus.
		tvHeartNum.setText("" + collect_amount);
		if (is_collected == 1)
		{
			ivHeart.setImageResource(R.drawable.kitchendetails_like_btn);
		}
		// Needs both the extras from getData and the views bound above.
		initViewStatus();

		// Every text view shares the application-wide content typeface.
		tvCommentNoData.setTypeface(HJApplication.contentTf);
		tvTime.setTypeface(HJApplication.contentTf);
		tvAuth.setTypeface(HJApplication.contentTf);
		tvCommentNum.setTypeface(HJApplication.contentTf);
		tvCommentSeeMore.setTypeface(HJApplication.contentTf);
		tvCookAge.setTypeface(HJApplication.contentTf);
		tvCookFrom.setTypeface(HJApplication.contentTf);
		tvCookName.setTypeface(HJApplication.contentTf);
		tvHealthAuth.setTypeface(HJApplication.contentTf);
		tvHeartNum.setTypeface(HJApplication.contentTf);
		tvHobby.setTypeface(HJApplication.contentTf);
		tvRice.setTypeface(HJApplication.contentTf);
		tvSeeOrder.setTypeface(HJApplication.contentTf);
		tvStoryContent.setTypeface(HJApplication.contentTf);
		tvStoryTitle.setTypeface(HJApplication.contentTf);
		tvCommentTitle.setTypeface(HJApplication.contentTf);
	}

	private void setListener()
	{
		llBack.setOnClickListener(this);
		rlHeart.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		tvSeeOrder.setOnClickListener(this);
		tvCommentSeeMore.setOnClickListener(this);
		svShow.setOnScrollListener(new PullToZoomScrollView.OnScrollViewChangedListener()
		{
			// 当滑动指定距离时头部恢复或者推出
			@Override
			public void onScrollChanged(int x, int y, int oldx, int oldy)
			{
				topLeftY = y;
				// 恢复
				if (topLeftY <= mScreenWidth * 6 / 5)
				{
					if (!isShowTop)
					{
						showTop();
					}
				}
				// 透明度改变
				if (topLeftY >= mScreenWidth / 2)
				{
					if (!isChangeColor)
					{
						isChangeColor = true;
						llFavoriteShare.setBackgroundResource(R.color.transparent);
						ivBack.setImageResource(R.drawable.hj_back);
						tvHeartNum.setTextColor(getResources().getColor(R.color.c_home_city_font));
						ivShare.setImageResource(R.drawable.kitchendetails_share_orange_btn);
						llTop.setBackgroundColor(getResources().getColor(R.color.white));
						viewTopLine.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					if (isChangeColor)
					{
						isChangeColor = false;
						llFavoriteShare.setBackgroundResource(R.drawable.drawable_half_black_bg);
						ivBack.setImageResource(R.drawable.hj_kitchen_detail_back_white);
						tvHeartNum.setTextColor(getResources().getColor(R.color.white));
						ivShare.setImageResource(R.drawable.kitchendetails_share_btn);
						llTop.setBackgroundColor(getResources().getColor(R.color.c_kitchen_detail_top_transparent));
						viewTopLine.setVisibility(View.INVISIBLE);
					}
				}
				// Runs on every scroll event so the heart drawable follows the current bar style.
				handleCollectKitchenStatus(is_collected, collect_amount);
			}
		});
		svShow.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				NBSEventTrace.onTouchEvent(v, event);
				switch (event.getAction())
				{
					case MotionEvent.ACTION_MOVE:
						scrollY = event.getY();

						// Drags only move the bar deep in the page. Example: at density 3, 30dp is
						// 90px; downY 500 and scrollY 600 differ by 100, which shows the bar,
						// while moving up by 90px or more hides it.
						if (topLeftY > mScreenWidth * 6 / 5)
						{
							if (scrollY - downY >= DensityUtil.dip2px(mContext, 30))
							{
								// 显示顶栏
								showTop();
							}

							if (downY - scrollY >= DensityUtil.dip2px(mContext, 30))
							{
								// 隐藏顶栏
								hideTop();
							}
						}
						break;
					case MotionEvent.ACTION_DOWN:
						downY = event.getY();
						break;
				}
				// Returning false leaves the event to the scroll view so it still scrolls.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.i_ll_kitchen_story_back:
				HJClickAgent.onEvent(mContext, "KitchenStoryBack");
				back();
				break;
			case R.id.i_rl_kitchen_story_heart:
				HJClickAgent.onEvent(mContext, "KitchenStoryCollect");
				// A logged-out user is sent to the login screen instead of toggling the
				// collection.
				boolean isLogin = mSp.getBoolean("is_login", false);

				if (isLogin)
				{
					// The click toggles: 0 adds the kitchen, any other value removes it.
					if (is_collected == 0)
					{
						collectKitchen();
					}
					else
					{
						disCollectKitchen();
					}
				}
				else
				{
					Intent intent = new Intent(mContext, LoginCodeActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.i_iv_kitchen_story_share:
				shareView.show();
				break;
			case R.id.i_tv_kitchen_story_see_order:
				HJClickAgent.onEvent(mContext, "KitchenStorySeeOrder");
				// Leaves through back() so the caller still receives the collection state.
				back();
				break;
			case R.id.i_tv_kitchen_story_comment_see_more:
				HJClickAgent.onEvent(mContext, "KitchenStorySeeMore");
				// The full comment list opens in its own screen keyed only by kitchen_id.
				Intent intent = new Intent(mContext, HJKitchenCommentActivity.class);
				intent.putExtra("kitchen_id", kitchen_id);
				startActivity(intent);
				break;
		}
	}

	// 收藏厨房
	private void collectKitchen()
	{
		// Needs a network and a stored token; with no token the login flags are cleared and the
		// activity finishes without going through back(), so no collection result is set.
		if (CheckNetUtils.checkNet(mContext))
		{
			String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken))
			{

				KitchenStoryCallBack callback = new KitchenStoryCallBack();
				callback.setCount(COLLECT_KITCHEN);
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				params.put("kitchen_id", kitchen_id + "");
				// Tagged COLLECT_KITCHEN; local state changes only when the reply's code is 0.
				mClient.sendPost("https://user.mapi.kitchenapp.example/UCollection/add", params, callback);
			}
			else
			{
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor e = mSp.edit();
				e.putBoolean("is_login", false);
				e.putString("uToken", "");
				e.commit();
				finish();
			}
		}
		else
		{
			showToast(getString(R.string.s_no_net));
		}
	}

	// 取消收藏厨房
	private void disCollectKitchen()
	{
		// Mirror of collectKitchen for removal, with the same token handling.
		if (CheckNetUtils.checkNet(mContext))
		{
			String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken))
			{

				KitchenStoryCallBack callback = new KitchenStoryCallBack();
				callback.setCount(DIS_COLLECT_KITCHEN);
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				params.put("kitchen_id", kitchen_id + "");
				mClient.sendPost("https://user.mapi.kitchenapp.example/UCollection/remove", params, callback);
			}
			else
			{
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor e = mSp.edit();
				e.putBoolean("is_login", false);
				e.putString("uToken", "");
				e.commit();
				finish();
			}
		}
		else
		{
			showToast(getString(R.string.s_no_net));
		}
	}

	private void getData()
	{
		Intent intent = getIntent();
		// Missing int extras default to 0 and missing strings are null, which initViewStatus
		// checks with isEmpty.
		is_collected = intent.getIntExtra("is_collected", 0);
		collect_amount = intent.getIntExtra("collect_amount", 0);
		kitchen_id = intent.getIntExtra("kitchen_id", 0);
		kitchen_image_url = intent.getStringExtra("kitchen_image_url");
		cook_image_url = intent.getStringExtra("cook_image_url");
		is_auth = intent.getIntExtra("is_auth", 0);
		is_distr = intent.getIntExtra("is_distr", 0);
		is_door = intent.getIntExtra("is_door", 0);
		is_refectory = intent.getIntExtra("is_refectory", 0);
		kitchen_name = intent.getStringExtra("kitchen_name");
		star = intent.getIntExtra("star", 0);
		cook_name = intent.getStringExtra("cook_name");
		health_cert = intent.getIntExtra("health_cert", 0);
		native_place = intent.getStringExtra("native_place");
		story_image = intent.getStringExtra("story_image");
		story_title = intent.getStringExtra("story_title");
		story_content = intent.getStringExtra("story_content");
		comment_num = intent.getIntExtra("comment_num", 0);
		material_cert = intent.getIntExtra("material_cert", 0);
		share = (Share) intent.getSerializableExtra("share");
		hobbies = intent.getStringExtra("hobbies");
		business_start = intent.getStringExtra("business_start");
		business_end = intent.getStringExtra("business_end");
		tod_open = intent.getIntExtra("tod_open", 0);
		age = intent.getStringExtra("age");

		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "KitchenStory", kitchen_id + "", "", "", "", "", "");
		sUtils.getShowDialog();
		// Share data is applied only when the payload and its data are present.
		if (share != null && share.getData() != null && shareView != null)
		{
			shareView.setShareData(share.getData());
		}
	}

	private void initViewStatus()
	{
		// Example: tod_open 1 with start 10:00 and end 21:00 shows the label followed by
		// 10:00-21:00; any other value shows the closed-today text.
		if (tod_open == 1)
		{
			StringBuilder sb = new StringBuilder();
			sb.append("营业时间：")
					.append(business_start)
					.append("-").append(business_end);
			tvTime.setText(sb.toString());
		}
		else
		{
			tvTime.setText("营业时间：今日休息");
		}

		// Hobbies and age hide their views when empty instead of showing blank text.
		if (TextUtils.isEmpty(hobbies))
		{
			tvHobby.setVisibility(View.GONE);
		}
		else
		{
			tvHobby.setText(hobbies);
		}

		if (!StringUtils.isEmpty(age))
		{
			tvCookAge.setText(age);
		}
		else
		{
			tvCookAge.setVisibility(View.GONE);
		}

		tvCookName.setText(cook_name);
		tvCookFrom.setText(native_place);

		getKitchenImage(kitchen_image_url);
		if (health_cert == 1)
		{
			tvHealthAuth.setVisibility(View.VISIBLE);
		}
		else
		{
			tvHealthAuth.setVisibility(View.GONE);
		}
		if (material_cert == 1)
		{
			tvRice.setVisibility(View.VISIBLE);
		}
		else
		{
			tvRice.setVisibility(View.GONE);
		}
		if (is_auth == 1)
		{
			tvAuth.setVisibility(View.VISIBLE);
		}
		else
		{
			tvAuth.setVisibility(View.GONE);
		}

		// The certification row hides only when all three flags are 0.
		if (health_cert == 0 && material_cert == 0 && is_auth == 0)
		{
			llAuth.setVisibility(View.GONE);
		}
		else
		{
			llAuth.setVisibility(View.VISIBLE);
		}

		tvStoryContent.setText(story_content);
		// The story block hides only when title and content are both empty; a missing title falls
		// back to a default heading.
		if (StringUtils.isEmpty(story_title) && StringUtils.isEmpty(story_content))
		{
			llStory.setVisibility(View.GONE);
		}
		if (StringUtils.isEmpty(story_title))
		{
			tvStoryTitle.setText("厨房故事");
		}
		else
		{
			tvStoryTitle.setText(story_title);
		}

		// The count comes from the intent, not from the network total.
		tvCommentNum.setText(comment_num + "条");
	}

	/**
	 * Splits a comma-separated URL string into one pager page and one dot per image. Example: two
	 * URLs give two pages and two dots; a null or empty string sets no adapter and adds no dots.
	 */
	private void getKitchenImage(String kitchen_image_url)
	{
		mImages = new ArrayList<ImageView>();
		if (!StringUtils.isEmpty(kitchen_image_url))
		{
			String imgs[] = null;
			if (kitchen_image_url.contains(","))
			{
				imgs = kitchen_image_url.split(",");
			}
			else
			{
				imgs = new String[] {kitchen_image_url};
			}
			for (int i = 0; i < imgs.length; i++)
			{
				ImageView iv = new ImageView(mContext);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
				iv.setLayoutParams(lp);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Loads asynchronously with the loader and options the base activity provides.
				mImageLoader.displayImage(imgs[i], iv, noFlashOptions);
				mImages.add(iv);
			}

			KitchenDetailPicAdapter kAdapter = new KitchenDetailPicAdapter(imgs, mImages);
			vpKitchenImage.setAdapter(kAdapter);
			// Cleared first so dots are not doubled if this runs again.
			llKitchenImageCircle.removeAllViews();
			initViewPagerCircle(mImages, llKitchenImageCircle);
			vpKitchenImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{

				@Override
				public void onPageSelected(int position)
				{
					// 切换圆点
					for (int i = 0; i < mImages.size(); i++)
					{
						// Only the selected page's dot stays enabled; the dot background shows the
						// enabled state.
						llKitchenImageCircle.getChildAt(i).setEnabled(false);
						if (i == position)
						{
							llKitchenImageCircle.getChildAt(i).setEnabled(true);
						}
					}
					// Tells the scroll view which page is in front.
					svShow.setPageCount(position);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
				}

				@Override
				public void onPageScrollStateChanged(int state)
				{
					// Pull-to-zoom is on only while the pager is idle, and off during a swipe.
					if (state == ViewPager.SCROLL_STATE_IDLE)
					{
						svShow.setEnableZoom(true);
					}
					else
					{
						svShow.setEnableZoom(false);
					}
				}
			});
		}
	}

	/**
	 * Adds one 5dp dot per image, 7dp apart, with only the first enabled to match page 0.
	 */
	public void initViewPagerCircle(List<ImageView> imgs, LinearLayout ll_page)
	{
		if (imgs != null)
		{
			for (int i = 0; i < imgs.size(); i++)
			{
				ImageView iv = new ImageView(mContext);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 5));
				if (i != 0)
				{
					lp.leftMargin = DensityUtil.dip2px(mContext, 7);
				}
				iv.setLayoutParams(lp);
				iv.setBackgroundResource(R.drawable.xml_circle_image);
				iv.setEnabled(false);
				if (i == 0)
				{
					iv.setEnabled(true);
				}
				ll_page.addView(iv);
			}
		}
	}

	/**
	 * 辅助类，
	 * 用于判断网络请求返回的状态
	 */
	class KitchenStoryCallBack implements HttpCallBack
	{
		/**
		 * Request kind chosen by setCount before sending; it picks the branch in onSuccess.
		 */
		private int mCount;

		//  设置需要的请求标识
		public void setCount(int mCount)
		{
			this.mCount = mCount;
		}

		// 请求开始时的调用
		@Override
		public void onCallStart()
		{
		}

		//	 	返回的数据的处理
		@Override
		public void onSuccess(String responseInfo)
		{
			// Each branch reads code and msg; malformed JSON shows the no-network toast.
			switch (mCount)
			{
				case COLLECT_KITCHEN:
					try
					{
						JSONObject cObject = NBSJSONObjectInstrumentation.init(responseInfo);
						int code = cObject.getInt("code");
						String msgText = cObject.getString("msg");
						if (code == 0)
						{
							// Example: a reply with code 0 and an amount of 12 gives 13 and the
							// filled heart.
							is_collected = 1;
							collect_amount++;
							handleCollectKitchenStatus(is_collected, collect_amount);
							showToast(msgText);
						}
						else if (code == 202)
						{
							// Code 202 goes to the base activity's login handling with no state
							// change.
							loginInOtherWay(HJKitchenStoryActivity.this);
						}
						else
						{
							showToast(msgText);
						}
					}
					catch (JSONException e)
					{
						showToast(getResources().getString(R.string.s_no_net));
					}
					break;
				case DIS_COLLECT_KITCHEN:
					try
					{
						JSONObject dcObject = NBSJSONObjectInstrumentation.init(responseInfo);
						int code = dcObject.getInt("code");
						String msgText = dcObject.getString("msg");
						if (code == 0)
						{
							is_collected = 0;
							collect_amount--;
							handleCollectKitchenStatus(is_collected, collect_amount);
							showToast(msgText);
						}
						else if (code == 202)
						{
							loginInOtherWay(HJKitchenStoryActivity.this);
						}
						else
						{
							showToast(msgText);
						}
					}
					catch (JSONException e)
					{
						showToast(getResources().getString(R.string.s_no_net));
					}
					break;

				case GET_COMMENT:

					try
					{
						JSONObject gcObject = NBSJSONObjectInstrumentation.init(responseInfo);
						int code = gcObject.getInt("code");
						String msgText = gcObject.getString("msg");
						if (code == 0)
						{
							// The whole reply is parsed again into KitchenComment and posted to
							// mHandler, which fills the comment views.
							KitchenComment data = JSON.parseObject(responseInfo, KitchenComment.class);
							Message msg = new Message();
							msg.what = HANDLER_COMMENT_OK;
							msg.obj = data;
							mHandler.sendMessage(msg);

						}
						else
						{
							showToast(msgText);
						}

					}
					catch (JSONException e)
					{
						showToast(getResources().getString(R.string.s_no_net));
					}
					break;
			}

		}

		//	 	进度显示，当然要请求支持进度
		@Override
		public void onLoading(float progress)
		{
		}

		//	 	当请求错误时调用，提示网络错误
		@Override
		public void onFailure(Exception e, String msg)
		{
			// Any request failure shows the same no-network toast, whatever the request kind.
			showToast(getString(R.string.s_no_net));
		}
	}

	// 收缩顶栏
	private void hideTop()
	{
		// Runs only when no slide is active and the bar is shown; it flips the flags at once so
		// repeated drags start nothing more.
		if (!isStartAnimation)
		{
			if (isShowTop)
			{
				isShowTop = false;
				isStartAnimation = true;
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// Sends margins from 0 down to minus 46dp one pixel per step with a 1 ms
						// sleep; at density 3 that is 139 messages, from 0 to -138.
						for (int i = 0; i >= -DensityUtil.dip2px(mContext, 46); i--)
						{
							Message msg = new Message();
							msg.what = HANDLER_TOP_HIDE;
							msg.obj = i;
							mHandler.sendMessage(msg);
							SystemClock.sleep(1);
						}
					}
				}).start();
			}
		}
	}

	// 显示顶栏
	private void showTop()
	{
		if (!isStartAnimation)
		{
			// Mirror of hideTop: slides the margin from minus 46dp up to 0, and the 0 step clears
			// isStartAnimation.
			if (!isShowTop)
			{
				isShowTop = true;
				isStartAnimation = true;
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						for (int i = -DensityUtil.dip2px(mContext, 46); i <= 0; i++)
						{
							Message msg = new Message();
							msg.what = HANDLER_TOP_SHOW;
							msg.obj = i;
							mHandler.sendMessage(msg);
							SystemClock.sleep(1);
						}
					}
				}).start();
			}
		}
	}

	/**
	 * Asks for page 1 with size 20; without a network it only shows a toast and the section keeps
	 * its layout state.
	 */
	private void getCommentFromNet()
	{
		if (CheckNetUtils.checkNet(mContext))
		{
			KitchenStoryCallBack callback = new KitchenStoryCallBack();
			callback.setCount(GET_COMMENT);
			Map<String, String> params = new HashMap<String, String>();
			params.put("kitchen_id", kitchen_id+"");
			params.put("page", "1");
			params.put("size", "20");
			StringBuilder sb = new StringBuilder();
			sb.append("http://user.mapi.kitchenapp.example").append("/UComment/lastComment");
			mClient.sendPost(sb.toString(), params, callback);
		}
		else
		{
			showToast(getResources().getString(R.string.s_no_net));
		}
	}

	/**
	 * Returns the current collection state so the caller can update its own heart and count.
	 */
	private void back()
	{
		Intent intent = new Intent();
		intent.putExtra("is_collected", is_collected);
		intent.putExtra("collect_amount", collect_amount);
		setResult(BACK_TO_DETAIL, intent);
		finish();
	}

	@Override
	public void onBackPressed()
	{
		// The system back key goes through back() too, so the result is always set on that path.
		back();
	}

	/**
	 * Picks one of four heart drawables from the collected flag times the bar style, then shows
	 * the amount.
	 */
	private void handleCollectKitchenStatus(int collect, int amount)
	{
		if (collect == 1)
		{
			if (isChangeColor)
			{
				ivHeart.setImageResource(R.drawable.kitchendetails_like_fill_orangebtn);
			}
			else
			{
				ivHeart.setImageResource(R.drawable.kitchendetails_like_btn);
			}
		}
		else
		{
			if (isChangeColor)
			{
				ivHeart.setImageResource(R.drawable.xml_kitchen_detail_like_selector);
			}
			else
			{
				ivHeart.setImageResource(R.drawable.xml_kitchen_detail_like_white_selector);
			}
		}
		tvHeartNum.setText(amount + "");
	}

	@Override
	protected void onResume()
	{
		// Page start and end analytics events pair up in onResume and onPause.
		HJClickAgent.onPageStart("HJKitchenStoryActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		HJClickAgent.onPageEnd("HJKitchenStoryActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only this request and result pair is handled; data is read without a null check.
		if (requestCode == GOTO_CHANGE_DATA && resultCode == BACK_TO_COMMENT)
		{
			String nick_name = data.getStringExtra("new_name");
			int sex = data.getIntExtra("new_sex", 0);
			String work = data.getStringExtra("new_work");
			String age = data.getStringExtra("new_age");
			String url = data.getStringExtra("new_url");

			// commentList stays null until a comment reply arrives, so nothing is updated before
			// then.
			if (commentList != null)
			{
				for (int i = 0; i < commentList.size(); i++)
				{
					KitchenCommentItem commentItem = commentList.get(i);
					// Only the user's own comments get the new profile fields, in the data list and
					// in their rows.
					if (commentItem.getIs_myself() == 1)
					{
						commentItem.setNickname(nick_name);
						commentItem.setSex(sex);
						commentItem.setOccupation(work);
						commentItem.setAge(age);
						commentItem.setAvatar_url(url);
						// Relies on row i in commentViews belonging to comment i.
						View view = commentViews.get(i);
						RoundImageView commentRivImg = (RoundImageView) view.findViewById(R.id.i_riv_kitchen_comment_item_user_img);
						TextView commentTvName = (TextView) view.findViewById(R.id.i_tv_kitchen_comment_item_name);
						mImageLoader.displayImage(url, commentRivImg, mRoundOptions);
						commentTvName.setText(nick_name);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
