/*
 * A full-screen, swipeable set of promotional images, built from the PageActivityData passed in
 * the launching Intent. Each page either opens a link or fills the shared `share` field and raises
 * a bottom share popup. A row of dots below the pager tracks the current page. Link handling and a
 * network request can also fill `share`, so the field always holds whichever source wrote last.
 * onCreate must find the views before listeners are attached and the pages are built.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.PageActivityData;
import com.renrorio.huijia.domain.PageActivityDataItem;
import com.renrorio.huijia.domain.Share;
import com.renrorio.huijia.domain.ShareData;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.ShareUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HJShowActivity extends HJBaseActivity {
	private View viewBack;
	private View viewGray;
	private ViewPager vpShow;
	private LinearLayout llHomeClose;
	private ImageView ivHomeClose;
	private ImageView ivClose;
	private View viewShare;
	private PopupWindow pwShare;
	private TextView tvShareCancel;
	private ImageView ivQQ;
	private ImageView ivQQzone;
	private ImageView ivWx;
	private ImageView ivFriend;
	private ImageView ivWeibo;
	private LinearLayout llShowCircle;
	/**
	 * Stops a second popup from opening while one is showing. It is set when the popup opens and
	 * cleared in its dismiss listener.
	 */
	private boolean isShowShare=false;
	private ShareUtils shareUtils;
	private PageActivityData data;
	private List<PageActivityDataItem> list;
	/**
	 * Several sources write this field: a tapped page, parsed link parameters, and the network
	 * callback. showSharePw and every share button read it.
	 */
	private Share share;
	private HtmlToApp skipUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: init finds the views and reads the Intent, initSharePw inflates the
		// popup content, setListener needs the views from both, and showActivity needs `data`.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_show_activity);
		init();
		initSharePw();
		setListener();
		showActivity();
	}

	private void init(){
		skipUtil=new HtmlToApp(null, mContext);
		shareUtils=new ShareUtils(null, this);
		// The "data" extra is expected to hold a PageActivityData, because showActivity reads its
		// list without a null check.
		data=(PageActivityData) getIntent().getSerializableExtra("data");
		boolean isHomeClick=getIntent().getBooleanExtra("isHomeClick", false);
		llHomeClose=(LinearLayout) findViewById(R.id.i_ll_activity_home_close);
		ivHomeClose=(ImageView) findViewById(R.id.i_iv_activity_home_close);
		ivClose=(ImageView) findViewById(R.id.i_iv_activity_close);
		viewBack=findViewById(R.id.i_view_show_activity_back);
		viewGray=findViewById(R.id.i_view_show_activity_gray);
		vpShow=(ViewPager) findViewById(R.id.i_vp_activity_show);
		llShowCircle=(LinearLayout) findViewById(R.id.i_ll_home_ad_circle);
		// Only one close control is shown. A launch with isHomeClick true uses the home-style
		// close row, and any other launch uses the plain close icon.
		if (isHomeClick) {
			ivClose.setVisibility(View.GONE);
			llHomeClose.setVisibility(View.VISIBLE);
		}else {
			ivClose.setVisibility(View.VISIBLE);
			llHomeClose.setVisibility(View.GONE);
		}
	}
	
	private void initSharePw() {
		// The popup content is inflated once here. showSharePw wraps this same view in a new
		// PopupWindow each time it opens.
		viewShare=View.inflate(mContext, R.layout.ui_share, null);
		tvShareCancel=(TextView) viewShare.findViewById(R.id.i_tv_share_cancel);
		ivQQ=(ImageView) viewShare.findViewById(R.id.i_iv_share_qq);
		ivQQzone=(ImageView) viewShare.findViewById(R.id.i_iv_share_qqzone);
		ivWx=(ImageView) viewShare.findViewById(R.id.i_iv_share_wx);
		ivFriend=(ImageView) viewShare.findViewById(R.id.i_iv_share_friend);
		ivWeibo=(ImageView) viewShare.findViewById(R.id.i_iv_share_weibo);
	}
	
	private void setListener() {
		viewBack.setOnClickListener(this);
		tvShareCancel.setOnClickListener(this);
		ivQQ.setOnClickListener(this);
		ivQQzone.setOnClickListener(this);
		ivWx.setOnClickListener(this);
		ivFriend.setOnClickListener(this);
		ivWeibo.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		ivHomeClose.setOnClickListener(this);
		vpShow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The code disables every dot and then re-enables the one at position, so exactly
				// one is lit. It relies on llShowCircle having one child per list item, which
				// initViewPagerCircle guarantees.
				if (list!=null&&list.size()>0) {
					for (int i = 0; i < list.size(); i++) {
						llShowCircle.getChildAt(i).setEnabled(false);
						if (i==position) {
							llShowCircle.getChildAt(i).setEnabled(true);
						}
					}
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_iv_share_friend:
			// Each share button passes the current popup and the current `share`, so the content
			// shared is whatever was stored last.
			shareUtils.shareWxFriend(pwShare,share);
			break;
		case R.id.i_iv_share_wx:
			shareUtils.shareWx(pwShare,share);
			break;
		case R.id.i_iv_share_weibo:
			shareUtils.shareWeibo(pwShare,share);
			break;
		case R.id.i_iv_share_qq:
			shareUtils.shareQQ(pwShare,share);
			break;
		case R.id.i_iv_share_qqzone:
			shareUtils.shareQQZone(pwShare,share);
			break;
		case R.id.i_tv_share_cancel:
			pwShare.dismiss();
			break;
		// The back area and both close controls all end the screen.
		case R.id.i_view_show_activity_back:
		case R.id.i_iv_activity_close:
		case R.id.i_iv_activity_home_close:
			finish();
			break;
		}
	    // The base class still gets every click after the local handling.
	    super.onClick(v);
	}
	
	private void showActivity(){
		list=data.getList();
		ShowVpAdapter adAdapter=new ShowVpAdapter(list);
		vpShow.setAdapter(adAdapter);
		// Old dots are cleared first so the dot count always equals the list size that
		// onPageSelected indexes.
		llShowCircle.removeAllViews();
		initViewPagerCircle(list, llShowCircle);
	}
	
	private void getShareByParams(PageActivityDataItem item){
		// This builds a new Share from the item's title, share image, share jump URL and
		// description, replacing any earlier `share`.
		share=new Share();
		ShareData data=new ShareData();
		data.setTitle(item.getTitle());
		data.setImage_url(item.getShare_image_url());
		data.setJump_url(item.getShare_jump_url());
		data.setContent(item.getDescription());
		share.setData(data);
	}
	
	/**
	 * Each page view is inflated fresh in instantiateItem and returned as the page key. That is
	 * why isViewFromObject compares by identity and destroyItem simply removes the view.
	 */
	class ShowVpAdapter extends PagerAdapter{
		private List<PageActivityDataItem> list;
		
		public ShowVpAdapter(List<PageActivityDataItem> list) {
			this.list=list;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final PageActivityDataItem item=list.get(position);
			View view=View.inflate(mContext, R.layout.ui_show_ac_img, null);
			final ImageView iv=(ImageView) view.findViewById(R.id.i_iv_show);
			LinearLayout llDivide=(LinearLayout) view.findViewById(R.id.i_ll_activity_divide);
			View view80=view.findViewById(R.id.i_view_80);
			View view20=view.findViewById(R.id.i_view_20);
			mImageLoader.displayImage(item.getImage_url(), iv, ImageHandler.mLoadingOptions);
			// Type 2 splits the page into a link area (view80) and a share area (view20). Any
			// other type makes the whole image one click target.
			final int type=item.getType();
			if (type!=2) {
				llDivide.setVisibility(View.GONE);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// Type 0 follows a link and type 1 opens the share popup. Other type
						// values register a listener that does nothing.
						switch (type) {
						case 0:
							int action=item.getAction();
							// Action 1 opens the URL in HJHtmlActivity, and action 2 hands it to
							// HtmlToApp. Any other action is ignored.
							if (action==1) {
								Intent intent=new Intent(mContext, HJHtmlActivity.class);
								intent.putExtra("url", item.getJump_url());
								startActivity(intent);
							}else if (action==2) {
								String jump_url=item.getJump_url();
								skipUtil.resolveUrl(jump_url);
							}
							break;
						case 1:
							getShareByParams(item);
							showSharePw();
							break;
						}
					}
				});
			}else {
				llDivide.setVisibility(View.VISIBLE);
				view80.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						int action=item.getAction();
						if (action==1) {
							Intent intent=new Intent(mContext, HJHtmlActivity.class);
							intent.putExtra("url", item.getJump_url());
							startActivity(intent);
						}else if (action==2) {
							String jump_url=item.getJump_url();
							skipUtil.resolveUrl(jump_url);
						}
					}
				});
				view20.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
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
	 * This adds one 6dp dot per item, with an 8dp gap before every dot except the first. For three
	 * items the row is 6+8+6+8+6 = 34dp wide, and only dot 0 starts enabled. A null list adds
	 * nothing.
	 */
	public void initViewPagerCircle(List<PageActivityDataItem> lists,LinearLayout ll_page){
		if (lists!=null) {
			for (int i = 0; i < lists.size(); i++) {
				ImageView iv=new ImageView(mContext);
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 6));
				if (i!=0) {
					lp.leftMargin=DensityUtil.dip2px(mContext, 8);
				}
				iv.setLayoutParams(lp);
				iv.setBackgroundResource(R.drawable.xml_circle_image);
				iv.setEnabled(false);
				if (i==0) {
					iv.setEnabled(true);
				}
				ll_page.addView(iv);
			}
		}
	}
	
	protected void urlParamOption(Map<String, String> paramMap,String oldUrl,String url, WebView webView) {
		// The type values are compared with their single quotes included, so a link must carry
		// type='kitchen' literally. Type checks win over the alertshare test, and any link
		// matching none of them is loaded in the WebView.
		if (paramMap.containsKey("type")&&paramMap.get("type").equals("'kitchen'")) {
			startKitchenDetailActivity(paramMap);
		}else if(paramMap.containsKey("type")&&paramMap.get("type").equals("'littletable'")){
			startLittleTableActivity();
		}else if(paramMap.containsKey("type")&&paramMap.get("type").equals("'share'")){
			// For 'share', the data is only stored and the URL is loaded. No popup is shown here.
			initShareData(paramMap,webView,url);
		}else if(paramMap.containsKey("type")&&paramMap.get("type").equals("'regesiter'")){
			startCodeLoginActivity();
		}else if(url.contains("inner://alertshare")){//分享
			getInnerShareParam(oldUrl);
			showSharePw();
		}else {
			loadurl(webView,url);
		}
	}
	
	/** 从链接参数中解析分享数据：inner://alertshare? 链接的参数先做URL解码，其他链接需带齐share_*参数 */
	private void getInnerShareParam(String oldUrl) {
		Map<String,String> alertShareMap=new HashMap<String,String>();
		if (oldUrl.contains("inner://alertshare?")) {
			String[] params=oldUrl.split("inner://alertshare\\?", -1);
			params=params[1].split("&");
			for (int i = 0; i < params.length; i++) {
				String[] pair = params[i].split("=", -1);
				// A pair with no "=" maps to an empty string. A repeated key keeps its last value.
				alertShareMap.put(URLDecoder.decode(pair[0]), pair.length > 1 ? URLDecoder.decode(pair[1]) : "");
			}
			share=new Share();
			ShareData shareData=new ShareData();
			shareData.setTitle(alertShareMap.get("title"));
			shareData.setImage_url(alertShareMap.get("image_url"));
			shareData.setJump_url(alertShareMap.get("url"));
			shareData.setContent(alertShareMap.get("content"));
			shareData.setRecall_func(alertShareMap.get("recall"));
			share.setData(shareData);
		}else{
			Map<String, String> params=getUrlParams(oldUrl);
			// Without the marker, all four share_* keys must be present, and their values are used
			// undecoded. If any key is missing, `share` is left unchanged, so showSharePw may show
			// an older share or nothing.
			if (params.containsKey("share_title")&&params.containsKey("share_content")
					&&params.containsKey("share_image_url")&&params.containsKey("share_url")) {
				String share_url=params.get("share_url");
				String share_title=params.get("share_title");
				String share_content=params.get("share_content");
				String share_image_url=params.get("share_image_url");
				share=new Share();
				ShareData shareData=new ShareData();
				shareData.setTitle(share_title);
				shareData.setImage_url(share_image_url);
				shareData.setJump_url(share_url);
				shareData.setContent(share_content);
				if (params.containsKey("recall")) {
					shareData.setRecall_func(params.get("recall"));
				}
				share.setData(shareData);
			}
		}
	}

	private void startCodeLoginActivity() {
		// The login flag comes from the base class preferences. A logged-in user gets a toast
		// instead of the login screen.
		boolean is_login=mSp.getBoolean("is_login", false);
		if (is_login) {
			showToast("您已领取过优惠券");
		}else {
			Intent intent=new Intent(mContext, HJCodeLoginActivity.class);
			startActivity(intent);
		}
	}
	
	private void initShareData(Map<String, String> paramMap,WebView webView,String url) {
		String share_title=paramMap.get("share_title");
		String share_content=paramMap.get("share_content");
		String share_image_url=paramMap.get("share_image_url");
		String share_url=paramMap.get("share_url");
		String recall=paramMap.get("recall");
		share=new Share();
		// Missing keys reach ShareData as null. Arguments are passed in the order title, image
		// URL, content, URL, recall, then an empty string.
		ShareData data=new ShareData(share_title, share_image_url, share_content, share_url,recall,"");
		share.setData(data);
	    loadurl(webView,url);
	}
	
	private void startLittleTableActivity() {
		Intent intent=new Intent(mContext, HJLittleTableActivity.class);
		startActivity(intent);
	}
	
	private void startKitchenDetailActivity(Map<String, String> paramMap) {
		String kitchen_id=paramMap.get("kitchenId");
		Intent intent=new Intent(mContext, HJKitchenDetailActivity.class);
		// kitchenId must be a decimal integer string. A missing or non-numeric value makes
		// Integer.valueOf throw NumberFormatException.
		intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id));
		startActivity(intent);
	}
	
	public void loadurl(final WebView view, final String url) {
		// The load is posted to the WebView's queue, so it runs on the UI thread after the current
		// callback returns instead of inside it.
		view.post(new Runnable() {
			@Override
			public void run() {
				view.loadUrl(url);
			}
		});
	}
	
	/**
	 * 请求网络获取分享数据
	 * @param kitchen_id 厨房id 
	 * */
	private void getShareFromNet(String kitchen_id,String type,String title) {
		// Without a network connection, the user sees a toast and no request is sent. With one,
		// the reply arrives later in ShowActivityCallBack, which may replace `share`.
		if (CheckNetUtils.checkNet(mContext)) {
			ShowActivityCallBack callback=new ShowActivityCallBack();
			callback.setTitle(title);
			Map<String, String> params=new HashMap<String, String>();
			params.put("kitchen_id", kitchen_id);
			params.put("type", type);
			mClient.sendPost("http://user.api.example/UKitchen/share", params, callback);
		}else {
			showToast(getResources().getString(R.string.s_no_net));
		}
	}
	
	/**将传入的URL的参数解析为Map，没有参数时返回空Map*/
	private Map<String, String> getUrlParams(String firstUrl) {
		Map<String, String> paramMap=new HashMap<String, String>();
		String[] urls=null;
		String[] params=null;
		// Only the text between the first "?" and any second one is parsed, and values are not
		// decoded. For example, "a?x=1&y" gives {x="1", y=""}. A URL without "?" gives an empty
		// map.
		if(firstUrl.contains("?")){
			urls=firstUrl.split("\\?", -1);
			params=urls[1].split("&");
			for (int i = 0; i < params.length; i++) {
				String[] pair = params[i].split("=", -1);
				paramMap.put(pair[0], pair.length > 1 ? pair[1] : "");
			}
		}
		return paramMap;
	}
	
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
			try {
				// The reply must be JSON with an integer "code" and a string "msg". If either is
				// missing, or the text is not JSON, a JSONException is thrown and handled by the
				// no-network toast.
				JSONObject ksObject=NBSJSONObjectInstrumentation.init(responseInfo);
				int code=ksObject.getInt("code");
				String msg=ksObject.getString("msg");
				// Code 0 parses the whole reply as a Share and replaces the current one. Any other
				// code only shows the server message.
				if(code==0){
					Share data=JSON.parseObject(responseInfo, Share.class);
					share=data;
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
	
	private void showSharePw(){
		// Nothing happens while `share` is null or a popup is already showing. A tap then has no
		// visible effect until a share source has filled the field.
		if(share != null&&isShowShare==false){
			viewGray.setVisibility(View.VISIBLE);
			ShareSDK.initSDK(this);
			// A new popup is created on each open, with the screen width and a height of 145dp,
			// around the view inflated once in initSharePw.
			pwShare=new PopupWindow(viewShare, mScreenWidth,
					DensityUtil.dip2px(mContext, 145));
			pwShare.setFocusable(true);
			// Outside touches dismiss the popup only because a background drawable is also set,
			// which is how PopupWindow decides outside dismissal.
			pwShare.setOutsideTouchable(true);
			// 实例化一个ColorDrawable颜色为半透明
			ColorDrawable dw1 = new ColorDrawable(0xb0000000);
			pwShare.setBackgroundDrawable(dw1);
			pwShare.setAnimationStyle(R.style.AnimBottom);
			// The popup is anchored to the back view's window at the bottom center.
			pwShare.showAtLocation(findViewById(R.id.i_view_show_activity_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			isShowShare=true;
			// The dismiss listener is the only place that clears isShowShare and hides the gray
			// overlay. It runs for the cancel button, outside taps and back presses alike.
			pwShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					isShowShare=false;
					viewGray.setVisibility(View.GONE);
				}
			});
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Zero resources for both animations remove the exit transition. This runs after
		// super.finish so it applies to this closing.
		overridePendingTransition(0, 0);
	}

}
