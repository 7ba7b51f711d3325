/*
 * Shows a pager of promotional items that arrive in the launching intent as a serialized
 * PageActivityData under the key "data", with one indicator dot per page, and turns a tap on an
 * item into either navigation or a share popup. onCreate needs its fixed order: init reads the
 * intent and binds the views, initSharePw inflates the share panel, setListener wires the clicks
 * and the dot updates, and showActivity fills the pager and dots. The field shareModel is shared
 * state: item taps, inner share links, web page parameters or the network callback overwrite it,
 * and the share buttons read it. A navigation tap opens a web page or hands the URL to HtmlToApp
 * and then closes this screen, while a share tap assembles shareModel and opens the bottom popup.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.PageActivityData;
import com.renrorio.huijia.model.PageActivityDataItem;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.ShareUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.update.DownloadApk;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹出活动的页面
 * 
 */

public class HJShowActivity extends BaseActivity{

	/**
	 * Dot container; it is only filled by initViewPagerCircle when there is more than one item.
	 */
	private LinearLayout llShowCircle;
	private ViewPager vpShow;
	private ImageView ivClose;
	private View viewShare;
	private TextView tvShareCancel;
	private ImageView ivWx;
	private ImageView ivFriend;
	/**
	 * Created anew on each showSharePw call that actually shows it, and passed to ShareUtils so
	 * the share action can close it.
	 */
	private PopupWindow pwShare;
	/**
	 * The latest share content from whichever source ran last; showSharePw does nothing while it
	 * is null.
	 */
	private Share shareModel;
	/**
	 * True while the share popup is on screen, so a second tap cannot stack another popup; the
	 * dismiss listener resets it.
	 */
	private boolean isShowShare = false;
	private HtmlToApp skipUtil;
	private ShareUtils shareUtils;
	private PageActivityData data;
	private List<PageActivityDataItem> list;
	private View viewGray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_show_activity);
		init();
		initSharePw();
		setListener();
		showActivity();
	}
	
	private void init(){
		// Built without a WebView; here it only resolves item jump URLs whose action is 2.
		skipUtil = new HtmlToApp((WebView)null , mContext);
		shareUtils = new ShareUtils(null, this);
		Intent intent = getIntent();
		// Must be present: showActivity reads its list without a null check.
		data = (PageActivityData) intent.getSerializableExtra("data");
		ivClose = (ImageView) findViewById(R.id.i_iv_activity_close);
		viewGray = findViewById(R.id.i_view_show_activity_gray);
		vpShow = (ViewPager) findViewById(R.id.i_vp_activity_show);
		llShowCircle = (LinearLayout) findViewById(R.id.i_ll_home_ad_circle);
		// A pending global update prompt is shown here once, and the flag is cleared so later
		// screens do not show it again.
		if (GlobalParams.isShowUpdateDialog) {
			DownloadApk update = new DownloadApk(this);
			update.dealWithVersionMainActivity(GlobalParams.versionData, GlobalParams.isNoCancelDialog);
			GlobalParams.isShowUpdateDialog = false;
		}
	}
	
	// 初始化分享对话框
	private void initSharePw() {
		viewShare = View.inflate(mContext, R.layout.ui_share_layout, null);
		tvShareCancel = (TextView) viewShare.findViewById(R.id.i_tv_share_cancel);
		ivWx = (ImageView) viewShare.findViewById(R.id.i_iv_share_wx);
		ivFriend = (ImageView) viewShare.findViewById(R.id.i_iv_share_friend);
	}
	
	private void setListener() {
		viewGray.setOnClickListener(this);
		tvShareCancel.setOnClickListener(this);
		ivWx.setOnClickListener(this);
		ivFriend.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		vpShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Disables every dot and enables only the selected one; with 3 items and position 1,
			// dots 0 and 2 go off and dot 1 goes on.
			public void onPageSelected(int position) {
				if (list != null) {
					if (list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							llShowCircle.getChildAt(i).setEnabled(false);
							if (i == position) {
								llShowCircle.getChildAt(i).setEnabled(true);
							}
						}
					}
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		// Analytics hook, called before the click is handled.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.i_iv_share_wx:
			shareUtils.shareWx(pwShare, shareModel);
			break;
		case R.id.i_iv_share_friend:
			shareUtils.shareWxFriend(pwShare, shareModel);
			break;
		case R.id.i_tv_share_cancel:
			pwShare.dismiss();
			break;
		// Tapping the gray backdrop or the close icon both end the screen, with no animation,
		// through finish.
		case R.id.i_view_show_activity_gray:
		case R.id.i_iv_activity_close:
			finish();
			break;
		}
		// The base class handling runs after the local cases.
		super.onClick(v);
	}
	
	private void showActivity() {
		list = data.getList();
		ShowVpAdapter adAdapter = new ShowVpAdapter(list);
		vpShow.setAdapter(adAdapter);
		// Old dots are cleared first so that the dot count matches the new list.
		llShowCircle.removeAllViews();
		initViewPagerCircle(list, llShowCircle);
	}
	
	// 组装分享数据
	private void getShareByParams(PageActivityDataItem item) {
		// Always a fresh Share; the mini-program id and path are only copied when non-empty, so
		// empty values leave ShareData's own defaults.
		shareModel = new Share();
		ShareData shareData = new ShareData();
		shareData.setTitle(item.getTitle());
		shareData.setImage_url(item.getShare_image_url());
		shareData.setJump_url(item.getShare_jump_url());
		shareData.setContent(item.getDescription());
		if(!TextUtils.isEmpty(item.getWxapp_id())){
			shareData.setWxapp_id(item.getWxapp_id());
		}
		if(!TextUtils.isEmpty(item.getWxapp_path())){
			shareData.setWxapp_path(item.getWxapp_path());
		}
		shareModel.setData(shareData);
	}
	
	/**
	 * Parses a share response: code 0 maps the whole body with fastjson into a Share that replaces
	 * shareModel, another code toasts the server msg, and unparsable JSON shows the no-network
	 * text; the stored title is not read.
	 */
	class ShowActivityCallBack implements HttpCallBack{

		private String title;

		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float progress) {

		}

		@Override
		public void onSuccess(String responseInfo) {
			JSONObject ksObject = null;
			try {
				ksObject = new JSONObject(responseInfo);
				int code = ksObject.getInt("code");
				String msg = ksObject.getString("msg");
				if (code == 0) {
					Share data = JSON.parseObject(responseInfo, Share.class);
					shareModel = data;
				}else{
					showToast(msg);
				}
			} catch (JSONException e) {
				showToast(getResources().getString(R.string.s_no_net));
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			
		}
		
	}
	
/**
 * 初始化方形ImageView 的小圆点
 */
	public void initViewPagerCircle(List<PageActivityDataItem> lists, LinearLayout llPage) {
		if (null != lists) {
			// Dots only appear for two or more items: each is a 6dp circle, each after the first
			// gets an 8dp left margin, and only the first starts enabled to match page 0.
			if (lists.size() > 1) {
				for (int i = 0; i < lists.size(); i++) {
					ImageView iv = new ImageView(mContext);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
					if (i != 0) {
						lp.leftMargin = DensityUtil.dip2px(mContext, 8);
					}

					iv.setLayoutParams(lp);
					iv.setBackgroundResource(R.drawable.xml_circle_image);
					iv.setEnabled(false);
					if (i == 0) {
						iv.setEnabled(true);
					}
					llPage.addView(iv);
				}
			}
		}
	}
	
	/**
	 * Keeps its own reference to the list, the same one showActivity stores in the field.
	 */
	class ShowVpAdapter extends PagerAdapter{
		private List<PageActivityDataItem> list;
		public ShowVpAdapter(List<PageActivityDataItem> list){
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The page key is the inflated view itself, since instantiateItem returns that view.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final PageActivityDataItem item = list.get(position);
			View view = View.inflate(mContext, R.layout.ui_show_ac_img, null);
			ImageView iv = (ImageView) view.findViewById(R.id.i_iv_show);
			LinearLayout llDivide = (LinearLayout) view.findViewById(R.id.i_ll_activity_divide);
			View view80 = view.findViewById(R.id.i_view_80);
			View view20 = view.findViewById(R.id.i_view_20);
			
			// Caches the source image, shows a 10% thumbnail first, skips animation and
			// transforms, caps the size at 800x800, and uses one loading image as both placeholder
			// and error image.
			Glide.with(HJShowActivity.this).load(item.getImage_url()).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.1f).dontAnimate().dontTransform().override(800,800).placeholder(R.drawable.hj_main_loading_img).error(R.drawable.hj_main_loading_img).into(iv);
			
			// Type 2 splits the page into two tap areas, view80 to navigate and view20 to share;
			// for any other type the whole image is one target, where type 0 navigates, type 1
			// shares, and other values only set ORDER_FROM.
			final int type = item.getType();
			if (type != 2) {
				llDivide.setVisibility(View.GONE);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						// Marks the source of a later order as this promotional screen.
						GlobalParams.ORDER_FROM = "active";
						switch (type) {
						case 0: {
							int action = item.getAction();
							// Action 1 opens HtmlActivity with jump_url, action 2 passes the URL
							// to HtmlToApp, and any other action just closes; the screen finishes
							// in all three cases.
							if(action == 1){
								Intent intent = new Intent(mContext, HtmlActivity.class);
								intent.putExtra("url", item.getJump_url());
								startActivity(intent);
							}else if(action == 2){
								String jump_url = item.getJump_url();
								skipUtil.resolveUrl(jump_url);
							}
							finish();
							break;
						}
						case 1:
							getShareByParams(item);
							showSharePw();
							break;
						}
					}
				});
			} else {
				llDivide.setVisibility(View.VISIBLE);
				view80.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View view) {
						VdsAgent.onClick(this, view);
						GlobalParams.ORDER_FROM = "active";
						int action = item.getAction();
						if(action == 1){
							Intent intent = new Intent(mContext, HtmlActivity.class);
							intent.putExtra("url", item.getJump_url());
							startActivity(intent);
						}else if(action == 2){
							String jump_url = item.getJump_url();
							skipUtil.resolveUrl(jump_url);
						}
						finish();
					}
				});
				view20.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						GlobalParams.ORDER_FROM = "active";
						getShareByParams(item);
						showSharePw();
					}
				});
			}
			container.addView(view);
			return view;
		}
		
	}
	
	/**
	 * 处理js回调
	 */
	protected void urlParamOption(Map<String, String> paramMap, String oldUrl, String url, android.webkit.WebView view) {
		// Values are compared with their single quotes included, as in type="'kitchen'"; the
		// branches are checked in order kitchen, shareModel, regesiter, and anything else is
		// treated as a plain link.
		if (paramMap.containsKey("type") && paramMap.get("type").equals("'kitchen'")) {
			startKitchenDetailActivity(paramMap);
		} else if (paramMap.containsKey("type") && paramMap.get("type").equals("'shareModel'")) {
			initShareData(paramMap, view, url);
		} else if (paramMap.containsKey("type") && paramMap.get("type").equals("'regesiter'")) {
			startCodeLoginActivity();
		} else {
			// 处理内部链接
			if (url.contains("inner://alertshare")) {
				getInnerShareParam(oldUrl);
				showSharePw();
			}else{
				loadurl(view, url);
			}
		}
	}

	// 处理内部链接的分享信息
	private void getInnerShareParam(String oldUrl) {
		Map<String, String> alertShareMap = new HashMap<String, String>();
		if (oldUrl.contains("inner://alertshare?")) {
			String[] params = oldUrl.split("inner://alertshare\\?", -1)[1].split("&");
			for (int i = 0; i < params.length; i++) {
				String[] pair = params[i].split("=", -1);
				alertShareMap.put(URLDecoder.decode(pair[0]), pair.length > 1 ? URLDecoder.decode(pair[1]) : "");
			}
			shareModel = new Share();
			ShareData shareData = new ShareData();
			shareData.setTitle(alertShareMap.get("title"));
			shareData.setImage_url(alertShareMap.get("image_url"));
			shareData.setJump_url(alertShareMap.get("url"));
			shareData.setContent(alertShareMap.get("content"));
			shareData.setRecall_func(alertShareMap.get("recall"));
			if (alertShareMap.containsKey("wxapp_id")) {
				shareData.setWxapp_id(alertShareMap.get("wxapp_id"));
			}
			if (alertShareMap.containsKey("wxapp_path")) {
				shareData.setWxapp_path(alertShareMap.get("wxapp_path"));
			}
			shareModel.setData(shareData);
		} else {
			// Otherwise it falls back to the raw, undecoded query, and builds a share only when
			// share_title, share_content, share_image_url and share_url are all present; if not,
			// shareModel keeps its previous value.
			Map<String, String> params = getUrlParams(oldUrl);
			if (params.containsKey("share_title") && params.containsKey("share_content") && params.containsKey("share_image_url") && params.containsKey("share_url")) {
				String share_url = params.get("share_url");
				String share_title = params.get("share_title");
				String share_content = params.get("share_content");
				String share_image_url = params.get("share_image_url");
				shareModel = new Share();
				ShareData shareData = new ShareData();
				shareData.setTitle(share_title);
				shareData.setImage_url(share_image_url);
				shareData.setJump_url(share_url);
				shareData.setContent(share_content);
				if (params.containsKey("wxapp_id")) {
					shareData.setWxapp_id(params.get("wxapp_id"));
				}
				if (params.containsKey("wxapp_path")) {
					shareData.setWxapp_path(params.get("wxapp_path"));
				}
				if (params.containsKey("recall")) {
					shareData.setRecall_func(params.get("recall"));
				}
				shareModel.setData(shareData);
			}
		}
	}

	private void startCodeLoginActivity() {
		// Uses the stored login flag: a logged-in user only gets a toast, and anyone else is sent
		// to LoginActivity.
		boolean is_login = mSp.getBoolean("is_login", false);
		if (is_login) {
			showToast("您已领取过优惠券");
		} else {
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivity(intent);
		}
	}

	private void initShareData(Map<String, String> paramMap, android.webkit.WebView view, String url) {
		String share_title = paramMap.get("share_title");
		String share_content = paramMap.get("share_content");
		String share_image_url = paramMap.get("share_image_url");
		String share_url = paramMap.get("share_url");
		String recall = paramMap.get("recall");
		shareModel = new Share();
		// Keys that are missing come through as null; the share is stored and then the URL is
		// still loaded.
		ShareData data = new ShareData(share_title, share_image_url, share_content, share_url, recall, "");
		if (paramMap.containsKey("wxapp_id")) {
			data.setWxapp_id(paramMap.get("wxapp_id"));
		}
		if (paramMap.containsKey("wxapp_path")) {
			data.setWxapp_path(paramMap.get("wxapp_path"));
		}
		shareModel.setData(data);
		loadurl(view, url);
	}

	private void startKitchenDetailActivity(Map<String, String> paramMap) {
		GlobalParams.ORDER_FROM = "active";
		String kitchen_id = paramMap.get("kitchenId");
		Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
		// kitchenId must be a number; Integer.valueOf throws NumberFormatException if it is
		// missing or not numeric.
		intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id));
		startActivity(intent);
	}

	public void loadurl(final android.webkit.WebView view, final String url) {
		// Posting the load onto the view's queue defers it until the current callback has
		// returned.
		GlobalParams.ORDER_FROM = "mactive";
		view.post(new Runnable() {
			@Override
			public void run() {
				view.loadUrl(url);
			}
		});
	}

	// 从服务器获取分享信息
	private void getShareFromNet(String kitchen_id, String type, String title) {
		// Posts only when a network is available; the result goes to ShowActivityCallBack.
		if (CheckNetUtils.checkNet(mContext)) {
			ShowActivityCallBack callback = new ShowActivityCallBack();
			callback.setTitle(title);
			Map<String, String> params = new HashMap<String, String>();
			params.put("kitchen_id", kitchen_id);
			params.put("type", type);
			mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UKitchen/share", params, callback);
		} else {
			showToast(getResources().getString(R.string.s_no_net));
		}
	}
	
	/**
	 * 弹出分享对话框
	 */
	private void showSharePw() {
		// No popup while there is no share content or while one is already showing.
		if (shareModel != null) {
			if (!isShowShare) {
				// Full screen width and 145dp high; focusable and outside-touchable so that a tap
				// outside or Back dismisses it, with a translucent dark background and a slide
				// animation from the bottom.
				pwShare = new PopupWindow(viewShare, mScreenWidth, DensityUtil.dip2px(mContext, 145));
				pwShare.setFocusable(true);
				pwShare.setOutsideTouchable(true);
				ColorDrawable dw = new ColorDrawable(0xb0000000);
				pwShare.setBackgroundDrawable(dw);
				pwShare.setAnimationStyle(R.style.AnimBottom);
				View parent = findViewById(R.id.i_view_show_activity_gray);
				
				// Anchored to the gray backdrop at the bottom center, shown through the analytics
				// wrapper.
				VdsAgent.showAtLocation(pwShare, parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				isShowShare = true;
				pwShare.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						isShowShare = false;
					}
				});
			}
		}
	}
	
	/**
	 * 获取当前URL的参数
	 */
	private Map<String, String> getUrlParams(String firstUrl) {
		Map<String, String> paramMap = new HashMap<String, String>();
		// Splits at the first '?' and then on '&', with values left undecoded; "a?x=1&y" gives
		// {x:"1", y:""}, and a URL with no '?' gives an empty map.
		if (firstUrl.contains("?")) {
			String[] urls = firstUrl.split("\\?", -1);
			String[] params = urls[1].split("&");
			for (int i = 0; i < params.length; i++) {
				String[] pair = params[i].split("=", -1);
				paramMap.put(pair[0], pair.length > 1 ? pair[1] : "");
			}
		}
		return paramMap;
	}
	
	// 关闭页面没有动画效果
	@Override
	public void finish() {
		super.finish();
		// Passing 0,0 right after super.finish turns off the exit animation.
		overridePendingTransition(0, 0);
	}
}
