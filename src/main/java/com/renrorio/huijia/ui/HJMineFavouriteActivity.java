/*
 * Shows the signed-in user's saved kitchens in a list whose rows slide sideways to reveal a delete
 * button. Each resume clears the in-memory rows and posts a list request with the stored token.
 * FavouriteCallBack checks the reply code and passes parsed data to mHandler, which builds
 * MessageItem rows and binds a new FavouriteSlideAdapter. A delete posts a remove request, and on
 * success the handler clears the rows and reloads the list. An empty token logs the user out and
 * closes the screen, and a failed network check shows the retry panel instead of the list.
 */
package com.renrorio.huijia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.CustomProgressDialog;
import com.renrorio.huijia.custom.FavouriteListViewCompat;
import com.renrorio.huijia.custom.FavouriteSlideView;
import com.renrorio.huijia.domain.Favourite;
import com.renrorio.huijia.domain.FavouriteItem;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.ui.base.HJMainFragmentActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJMineFavouriteActivity extends HJBaseActivity implements
	FavouriteSlideView.OnSlideListener {
    /**
     * Request kinds stored in FavouriteCallBack.mCount; they decide how onSuccess reads the reply.
     */
    private static final int GET_MINE_FAVOURITE = 0;
    /**
     * Message codes that mHandler receives after a reply has been checked.
     */
    private static final int HANDLER_MINE_FAVOURITE = 1;
    private static final int DELETE_MINE_FAVOURITE = 2;
    private static final int HANDLER_DELETE_FAVOURITE = 3;
    /**
     * Request code for opening kitchen details; BACK_TO_MAIN is the result code that screen may
     * return to ask for a jump to the main screen.
     */
    private static final int GOTO_KITCHEN_DETAIL = 1000;
    private static final int BACK_TO_MAIN = 10000;

    private LinearLayout llNoData, llNoNet, llBack;
    private TextView tvTitle, tvNoData, tvNoNet1, tvNoNet2;
    private FavouriteListViewCompat lvcShow;

    private List<MessageItem> mMessageItems;
    private Activity mActivity;
    private CustomProgressDialog createDialog;
    /**
     * The row most recently slid open, kept so it can be closed when a different row slides.
     */
    private FavouriteSlideView mFLastSlideViewWithStatusOn = null;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ui_mine_favourite);
	init();
	setListener();
    }

    // 初始化
    private void init() {
	mActivity = this;
	// 调用LoadingDialog
	createDialog = CustomProgressDialog.createDialog(this);
	createDialog.setCanceledOnTouchOutside(false);
	// The dialog starts visible; the load started in onResume dismisses it on every path except a
	// successful reply, where the handler dismisses it.
	createDialog.show();

	llNoData = (LinearLayout) findViewById(R.id.i_ll_mine_favourite_no_data);
	llNoNet = (LinearLayout) findViewById(R.id.i_ll_mine_favourite_no_net);
	llBack = (LinearLayout) findViewById(R.id.i_ll_mine_favourite_back);
	lvcShow = (FavouriteListViewCompat) findViewById(R.id.i_lvc_mine_favourite_show);
	tvTitle = (TextView) findViewById(R.id.i_tv_mine_favour_title);
	tvNoData = (TextView) findViewById(R.id.i_tv_mine_favour_no_data);
	tvNoNet1 = (TextView) llNoNet.findViewById(R.id.i_tv_no_net_font1);
	tvNoNet2 = (TextView) llNoNet.findViewById(R.id.i_tv_no_net_font2);

	// 设置字体
	tvTitle.setTypeface(titleTf);
	tvNoData.setTypeface(contentTf);
	tvNoNet1.setTypeface(contentTf);
	tvNoNet2.setTypeface(contentTf);

	// Stays hidden until the handler has rows to show.
	lvcShow.setVisibility(View.GONE);

	mMessageItems = new ArrayList<MessageItem>();

	ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "MyLike",
		"", "", "", "", "", "");
	sUtils.getShowDialog();
    }

    // 添加监听
    private void setListener() {
	llBack.setOnClickListener(this);
	llNoNet.setOnClickListener(this);
	// The position indexes mMessageItems directly, so the list must not change between binding and
	// clicking. A result is requested so onActivityResult can react to BACK_TO_MAIN.
	lvcShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view,
		    int position, long id) {
		Intent intent = new Intent(mContext,
			HJKitchenDetailActivity.class);
		intent.putExtra("kitchen_id", mMessageItems.get(position).id);
		intent.putExtra("kitchen_name", mMessageItems.get(position).name);
		startActivityForResult(intent, GOTO_KITCHEN_DETAIL);
	    }
	});
    }

    @Override
    public void onClick(View v) {
	NBSEventTrace.onClickEvent(v);
	switch (v.getId()) {
	case R.id.i_ll_mine_favourite_back:
	    finish();
	    break;
	case R.id.i_ll_mine_favourite_no_net:
	    if (CheckNetUtils.checkNet(mContext)) {
		// The rows are cleared before reloading because the handler appends to this list.
		mMessageItems = new ArrayList<MessageItem>();
		isFirst = true;
		getDataFromNet();
	    } else {
		showToast(getString(R.string.s_no_net));
	    }
	    break;
	}
	// Every click is passed to the base class as well, after the ids handled here.
	super.onClick(v);
    }

    /**
     * Has three outcomes: with a network and a token it posts the list request; with a network but
     * no token it logs out and finishes; with no network it swaps the list for the retry panel.
     */
    private void getDataFromNet() {
	if (CheckNetUtils.checkNet(mContext)) {
	    String utoken = mSp.getString("uToken", "");
	    if (!StringUtils.isEmpty(utoken)) {
		llNoNet.setVisibility(View.GONE);
		showCreateDialog();
		FavouriteCallBack callback = new FavouriteCallBack();
		callback.setCount(GET_MINE_FAVOURITE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("utoken", utoken);
		params.put("coordinate", GlobalParams.USER_LOCATION);
		// Only the first page of at most 50 entries is requested, and no later page is fetched
		// here.
		params.put("page", "1");
		params.put("size", "50");
		mClient.sendPost("https://user.mapi.example/UCollection/list", params,
			callback);
	    } else {
		// An empty token counts as logged out: the login flag and token are cleared before the
		// screen closes.
		closeCreateDialog();
		showToast(getString(R.string.s_not_have_utoken));
		SharedPreferences.Editor editor = mSp.edit();
		editor.putBoolean("is_login", false);
		editor.putString("uToken", "");
		editor.commit();
		finish();
	    }
	} else {
	    closeCreateDialog();
	    lvcShow.setVisibility(View.GONE);
	    llNoNet.setVisibility(View.VISIBLE);
	}
    }

    /**
     * Dialog calls are skipped once the activity is finishing or after onDestroy has set the
     * dialog to null.
     */
    public void showCreateDialog() {
	if ((createDialog != null) && (mActivity != null)) {
	    if (!mActivity.isFinishing()) {
		createDialog.show();
	    }
	}
    }

    public void closeCreateDialog() {
	if ((createDialog != null) && (mActivity != null)) {
	    if (!mActivity.isFinishing()) {
		createDialog.dismiss();
	    }
	}
    }

    /**
     * A fresh adapter is bound on each load; it reads the mMessageItems field on every call, so it
     * picks up a list that has been replaced.
     */
    private void setAdapter() {
	FavouriteSlideAdapter adapter = new FavouriteSlideAdapter();
	lvcShow.setAdapter(adapter);
    }

    /** =============================================== */
    /** ====================Adapter==================== */
    /** =============================================== */

    private class FavouriteSlideAdapter extends BaseAdapter {
	@Override
	public int getCount() {
	    // Both tests mean the same thing; the result is simply the list size, 0 when empty.
	    return mMessageItems.isEmpty() || mMessageItems.size() == 0 ? 0
		    : mMessageItems.size();
	}

	@Override
	public Object getItem(int position) {
	    return mMessageItems.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Recycled views can be cast safely because this method only ever returns
	    // FavouriteSlideView instances.
	    FavouriteSlideView slideView = (FavouriteSlideView) convertView;
	    final FavouriteHolder holder;
	    if (slideView == null) {
		View itemView = View.inflate(mContext,
			R.layout.ui_mine_favourite_item, null);
		slideView = new FavouriteSlideView(mContext);
		slideView.setContentView(itemView);

		holder = new FavouriteHolder(slideView);
		slideView.setOnSlideListener(HJMineFavouriteActivity.this);
		slideView.setTag(holder);
	    } else {
		holder = (FavouriteHolder) slideView.getTag();
	    }
	    final MessageItem item = mMessageItems.get(position);
	    // The row records its current view, and shrink closes a recycled view that was left slid
	    // open for another item.
	    item.slideView = slideView;
	    item.slideView.shrink();

	    // An isOpen value of 1 hides the not-open overlay; any other value shows it.
	    if (item.isOpen == 1) {
		holder.viewNotOpen.setVisibility(View.GONE);
	    } else {
		holder.viewNotOpen.setVisibility(View.VISIBLE);
	    }
	    holder.tvName.setText(item.name);
	    holder.tvAddress.setText(item.address);
	    holder.tvDistance.setText(item.distance);
	    // Only the first comma-separated URL is shown, e.g. "a.jpg,b.jpg" loads "a.jpg".
	    mImageLoader.displayImage(item.imgUrl.split(",")[0], holder.ivImg,
		    mOptions);

	    // A star value n from 0 to 5 selects the first n star images and clears the rest, e.g. 3
	    // lights star1 to star3.
	    switch (item.star) {
	    case 0:
		holder.star1.setSelected(false);
		holder.star2.setSelected(false);
		holder.star3.setSelected(false);
		holder.star4.setSelected(false);
		holder.star5.setSelected(false);
		break;
	    case 1:
		holder.star1.setSelected(true);
		holder.star2.setSelected(false);
		holder.star3.setSelected(false);
		holder.star4.setSelected(false);
		holder.star5.setSelected(false);
		break;
	    case 2:
		holder.star1.setSelected(true);
		holder.star2.setSelected(true);
		holder.star3.setSelected(false);
		holder.star4.setSelected(false);
		holder.star5.setSelected(false);
		break;
	    case 3:
		holder.star1.setSelected(true);
		holder.star2.setSelected(true);
		holder.star3.setSelected(true);
		holder.star4.setSelected(false);
		holder.star5.setSelected(false);
		break;
	    case 4:
		holder.star1.setSelected(true);
		holder.star2.setSelected(true);
		holder.star3.setSelected(true);
		holder.star4.setSelected(true);
		holder.star5.setSelected(false);
		break;
	    case 5:
		holder.star1.setSelected(true);
		holder.star2.setSelected(true);
		holder.star3.setSelected(true);
		holder.star4.setSelected(true);
		holder.star5.setSelected(true);
		break;
	    }
	    // The listener is set again on every bind so it captures this position's item and not the
	    // one a recycled view showed before. No dialog is shown for a delete; success reloads the
	    // list through mHandler.
	    holder.rlDelete.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    NBSEventTrace.onClickEvent(v);
		    if (CheckNetUtils.checkNet(mContext)) {
			String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
			    FavouriteCallBack callback = new FavouriteCallBack();
			    callback.setCount(DELETE_MINE_FAVOURITE);
			    Map<String, String> params = new HashMap<String, String>();
			    params.put("utoken", utoken);
			    params.put("kitchen_id", "" + item.id);
			    mClient.sendPost(
				    "https://user.mapi.example/UCollection/remove",
				    params, callback);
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
	    });
	    return slideView;
	}
    }

    /**
     * Looks up the row's views once per inflated row and sets their fonts; the adapter then keeps
     * it as the view's tag.
     */
    public class FavouriteHolder {
	public ImageView ivImg, star1, star2, star3, star4, star5;
	public TextView tvName, tvAddress, tvDistance;
	public ViewGroup slideHolder;
	public RelativeLayout rlDelete;
	public View viewNotOpen;

	FavouriteHolder(View view) {
	    ivImg = (ImageView) view.findViewById(R.id.i_iv_mine_favourite_item_img);
	    tvName = (TextView) view.findViewById(R.id.i_tv_mine_favourite_item_name);
	    star1 = (ImageView) view.findViewById(R.id.i_iv_mine_favourite_item_star1);
	    star2 = (ImageView) view.findViewById(R.id.i_iv_mine_favourite_item_star2);
	    star3 = (ImageView) view.findViewById(R.id.i_iv_mine_favourite_item_star3);
	    star4 = (ImageView) view.findViewById(R.id.i_iv_mine_favourite_item_star4);
	    star5 = (ImageView) view.findViewById(R.id.i_iv_mine_favourite_item_star5);
	    tvDistance = (TextView) view.findViewById(R.id.i_tv_mine_favourite_item_distance);
	    tvAddress = (TextView) view.findViewById(R.id.i_tv_mine_favourite_item_address);
	    slideHolder = (ViewGroup) view.findViewById(R.id.favourite_holder);
	    rlDelete = (RelativeLayout) view.findViewById(R.id.i_rl_favourite_item_slide_delete);
	    viewNotOpen = view.findViewById(R.id.i_view_mine_favourite_item_not_open);

	    tvName.setTypeface(titleTf);
	    tvAddress.setTypeface(contentTf);
	    tvDistance.setTypeface(contentTf);
	}
    }

    // 接口返回
    class FavouriteCallBack implements HttpCallBack {
	private int mCount;

	private void setCount(int count) {
	    this.mCount = count;
	}

	@Override
	public void onCallStart() {
	}

	@Override
	public void onLoading(float progress) {
	}

	@Override
	public void onSuccess(String responseInfo) {
	    switch (mCount) {
	    case GET_MINE_FAVOURITE:
		try {
		    JSONObject fObject = NBSJSONObjectInstrumentation.init(responseInfo);
		    // A code of 0 is success, 202 sends the user to loginInOtherWay, and any other code
		    // shows the server's msg. A reply missing code or msg throws JSONException and shows
		    // the no-network message.
		    int code = fObject.getInt("code");
		    String str = fObject.getString("msg");
		    if (code == 0) {
			// The same text is parsed a second time with fastjson into the Favourite model for the
			// handler.
			Favourite data = JSON.parseObject(responseInfo,
				Favourite.class);
			Message msg = new Message();
			msg.what = HANDLER_MINE_FAVOURITE;
			msg.obj = data;
			mHandler.sendMessage(msg);
		    } else if (code == 202) {
			closeCreateDialog();
			loginInOtherWay(HJMineFavouriteActivity.this);
		    } else {
			closeCreateDialog();
			showToast(str);
		    }
		} catch (JSONException e) {
		    closeCreateDialog();
		    showToast(getResources().getString(R.string.s_no_net));
		}
		break;
	    // The delete paths leave the dialog alone, since no dialog is shown for a delete.
	    case DELETE_MINE_FAVOURITE:
		try {
		    JSONObject dObject = NBSJSONObjectInstrumentation.init(responseInfo);
		    int code = dObject.getInt("code");
		    String str = dObject.getString("msg");
		    if (code == 0) {
			Message msg = new Message();
			msg.what = HANDLER_DELETE_FAVOURITE;
			msg.obj = str;
			mHandler.sendMessage(msg);
		    } else if (code == 202) {
			loginInOtherWay(HJMineFavouriteActivity.this);
		    } else
			showToast(str);
		} catch (JSONException e) {
		    showToast(getResources().getString(R.string.s_no_net));
		}
		break;
	    }
	}

	@Override
	public void onFailure(Exception error, String msg) {
	    // Used by both request kinds, so the no-network message appears for a failed list load or
	    // a failed delete.
	    closeCreateDialog();
	    showToast(getString(R.string.s_no_net));
	}
    }

    /**
     * Created without a Looper argument while the activity is being constructed, so messages are
     * handled on the main thread, where the views can be changed.
     */
    private Handler mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {

	    case HANDLER_MINE_FAVOURITE:
		Favourite fav = (Favourite) msg.obj;
		// New rows are appended, which is why every caller clears mMessageItems before loading.
		List<FavouriteItem> favList = fav.getData().getList();
		if (favList != null && favList.size() > 0) {
		    for (FavouriteItem favouriteItem : favList) {
			MessageItem item = new MessageItem();
			item.address = favouriteItem.getAddress();
			item.distance = favouriteItem.getDistance();
			item.id = favouriteItem.getKitchen_id();
			item.imgUrl = favouriteItem.getKitchen_image_url();
			item.isVip = favouriteItem.getIs_auth();
			item.name = favouriteItem.getKitchen_name();
			item.star = favouriteItem.getStar();
			item.isOpen = favouriteItem.getIs_open();
			mMessageItems.add(item);
		    }
		    // The list is shown and enabled only after the adapter is bound and the dialog is
		    // closed.
		    setAdapter();
		    llNoData.setVisibility(View.GONE);
		    lvcShow.setVisibility(View.VISIBLE);
		    closeCreateDialog();
		    lvcShow.setEnabled(true);
		} else {
		    closeCreateDialog();
		    lvcShow.setVisibility(View.GONE);
		    llNoData.setVisibility(View.VISIBLE);
		}
		break;

	    case HANDLER_DELETE_FAVOURITE:
		// Shows the server's success msg, then clears the rows and reloads so the deleted kitchen
		// disappears; getDataFromNet shows the dialog again.
		String str = (String) msg.obj;
		showToast(str);
		mMessageItems = new ArrayList<MessageItem>();
		lvcShow.setVisibility(View.GONE);
		getDataFromNet();
		break;
	    }
	    super.handleMessage(msg);
	}
    };

    /**
     * One row's display data, copied field by field from a FavouriteItem, plus the slide view
     * currently bound to it.
     */
    public class MessageItem {
	public String imgUrl, name, address, distance;
	public int id, isVip, star, isOpen;
	public FavouriteSlideView slideView;
    }

    @Override
    protected void onResume() {
	// Reloads on every resume, including a return from kitchen details, so changes made there
	// appear.
	mMessageItems = new ArrayList<MessageItem>();
	lvcShow.setVisibility(View.GONE);
	getDataFromNet();
	HJClickAgent.onPageStart("HJMineFavouriteActivity");
	HJClickAgent.onResume(this);
	super.onResume();
    }

    @Override
    protected void onPause() {
	HJClickAgent.onPageEnd("HJMineFavouriteActivity");
	HJClickAgent.onPause(this);
	super.onPause();
    }

    @Override
    protected void onDestroy() {
	// The dialog reference is dropped so later show or close calls do nothing.
	super.onDestroy();
	closeCreateDialog();
	createDialog = null;
    }

    @Override
    public void onSlide(View view, int status) {
	if (mFLastSlideViewWithStatusOn != null
		&& mFLastSlideViewWithStatusOn != view) {
	    mFLastSlideViewWithStatusOn.shrink();
	}

	// status 2: the item was slid open
	if (status == 2) {
	    // Only an open event is recorded, so the field still points at a row after that row
	    // closes; calling shrink on it again is what the next slide does.
	    mFLastSlideViewWithStatusOn = (FavouriteSlideView) view;
	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	switch (requestCode) {
	case GOTO_KITCHEN_DETAIL:
	    switch (resultCode) {
	    // The detail screen asked to go back to main: this screen finishes and
	    // HJMainFragmentActivity is flagged to show its main page.
	    case BACK_TO_MAIN:
		finish();
		HJMainFragmentActivity.setGotoMain();
		break;
	    }
	    break;
	}
	super.onActivityResult(requestCode, resultCode, data);
    }
}
