/*
 * Lets the user rate a finished order: a 1–5 food score, optional text, up to four photos, praise
 * marks on dishes and, for delivered orders, a delivery score with issue tags. onCreate reads the
 * order extras and wires the views, then requests the dish list and the delivery tags. Each
 * OrderCommentCallBack carries a code (1–4 for photo slots, otherwise a constant) that selects how
 * its reply is parsed, and parsed results are posted to OrderCommentHandler. Photos pass from
 * camera or gallery through compressBitmap to the handler, which fills the next slot and uploads
 * it. IMAGE_COUNT and imglists are shared by all these steps and must match before a commit is
 * sent.
 */
package com.renrorio.huijia.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.GridViewForScrollView;
import com.renrorio.huijia.domain.CommentPraise;
import com.renrorio.huijia.domain.ExpressTag;
import com.renrorio.huijia.domain.ExpressTagItem;
import com.renrorio.huijia.domain.OrderDetail;
import com.renrorio.huijia.domain.OrderMenuItem;
import com.renrorio.huijia.domain.UpLoadFile;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageCompressUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.UriToPathUtil;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.ui.activity.HJViewPagerImageActivity;
import com.renrorio.huijia.ui.activity.HJCommentOkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论界面
 */
public class HJOrderCommentActivity extends HJBaseActivity {

	/**
	 * Views looked up in init; nothing below may touch them before init has run, which is why
	 * onCreate calls it before initPopupWindow, setListener and the network requests.
	 */
	private LinearLayout llBack,llExpress;
	private TextView tvTitle,tvCommit,tvKitchenName,tvWordCount,tvExpress,tvExpressText,tvComment,tvFont1,tvFont2,tvFont3;
	private TextView tvLoading1,tvLoading2,tvLoading3,tvLoading4;
	private ImageView ivStar1,ivStar2,ivStar3,ivStar4,ivStar5;
	/**
	 * Photo slot N uses ivImgN for the thumbnail, viewAddN as its add button, tvLoadingN for the
	 * upload percent and rlImgN as the whole slot, which is shown once slot N-1 has accepted a
	 * photo.
	 */
	private ImageView ivImg1,ivImg2,ivImg3,ivImg4;
	private ImageView ivExpressStar1,ivExpressStar2,ivExpressStar3,ivExpressStar4,ivExpressStar5;
	private View viewGray,viewPic,viewAdd1,viewAdd2,viewAdd3,viewAdd4;
	private RelativeLayout rlImg1,rlImg2,rlImg3,rlImg4;
	private GridViewForScrollView gvShow,gvExpressTage;
	private EditText etWord;

	/**
	 * 评论菜品列表
	 */
	private List<OrderMenuItem> food_list;
	/**
	 * 是否点赞（标记某个菜是否点赞）
	 */
	private List<Boolean> praise_list;
	/**
	 * 快递标签列表
	 */
	private List<ExpressTagItem> tag_list;
	/**
	 * 是否选择过（标记某个标签是否点击过）
	 */
	private List<Boolean> taged_list;
	/**
	 * 选中评论星数
	 */
	private int star = 0;
	/**
	 * 选中配送星数
	 */
	private int expressStar = 0;
	/**
	 * 加载框
	 */
	private ProgressDialog pdLoading;

	/**
	 * Rebuilt on every showPopupWindow call; the three popup buttons built in initPopupWindow
	 * dismiss whichever instance is current.
	 */
	private PopupWindow pwPic;
	/**
	 * 来自订单号
	 */
	private String order_no = "";
	/**
	 * 厨房名字
	 */
	private String kitchen_name = "";
	/**
	 * 配送方式 1 配送
	 */
	private int send_type = 0;
	/**
	 * Text from the express extra, formatted into the delivery heading in init.
	 */
	private String express = "";
	/**
	 * Created once in init but attached to the tag grid only when the tag reply arrives; tag
	 * clicks and delivery star changes call notifyDataSetChanged on it to redraw the selection
	 * state.
	 */
	private ExpressTagAdapter tagAdapter;
	/**
	 * 上传的图片文件
	 */
	private File file1,file2,file3,file4;
	/**
	 * 上传图片返回的地址
	 */
	private String img_url = "";
	/**
	 * 上传图片返回地址列表
	 */
	private List<String> imglists = new ArrayList<String>();
	/**
	 * 评论图片上传数量计数
	 */
	private int IMAGE_COUNT = 0;
	/**
	 * 拍照返回标志
	 */
	private static final int TAKE_CAMERA = 100;
	/**
	 * 相册选择返回标志
	 */
	private static final int SELECT_PICTURE = 200;
	/**
	 * 评论ok返回标志
	 */
	private static final int GOTO_COMMENT_OK = 3000;
	/**
	 * 返回结果标志
	 */
	private static final int BACK_COMMENT = 2001;
	/**
	 * 评论完成页返回的结果码
	 */
	private static final int BACK_ORDER_COMMENT = 5001;

	/**
	 * 提交评论
	 */
	private static final int SEND_COMMENT = 10;
	/**
	 * handler返回标志
	 */
	private static final int HANDLER_FILE_OK = 12;
	/**
	 * 获取菜品列表
	 */
	private static final int GET_DISH_LIST = 13;
	/**
	 * 菜品列表处理
	 */
	private static final int HANDLER_DISH_LIST = 14;
	/**
	 * 获取外卖配送评论标签
	 */
	private static final int GET_EXPRESS_TAG = 15;
	/**
	 * 处理外卖配送评论标签
	 */
	private static final int HANDLER_EXPRESS_TAG = 16;
	
	/**
	 * Created with the activity, so posted messages run on the thread that built it; network
	 * callbacks and compressBitmap hand their results here as messages.
	 */
	private Handler mHandler = new OrderCommentHandler();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_order_comment_add);

		// Order matters: init reads the extras, finds the views and creates tag_list and
		// taged_list, which initPopupWindow, setListener and the tag reply all rely on.
		init();
		initPopupWindow();
		setListener();
		// Both requests are sent together and may answer in any order; each reply fills its own
		// list and grid.
		getDataFromNet();
		getExpressTag();
    }

    /**
     * 初始化 View
     */
    private void init() {
		// getStringExtra returns null when an extra is absent, replacing the empty defaults;
		// order_no is later sent with the detail request, the commit and the completion screen.
		order_no = getIntent().getStringExtra("order_no");
		kitchen_name = getIntent().getStringExtra("kitchen_name");
		// Only send_type 1 shows the delivery rating section; any other value, including the
		// default 0, hides it.
		send_type = getIntent().getIntExtra("send_type", 0);
		express = getIntent().getStringExtra("express");

		// Shown only while a comment is being committed and dismissed on its reply or on any
		// request failure.
		pdLoading = new ProgressDialog(this);
		pdLoading.setCanceledOnTouchOutside(false);
		
		viewGray = findViewById(R.id.i_view_order_comment_gray);
		llBack = (LinearLayout) findViewById(R.id.i_ll_comment_add_back);
		tvCommit = (TextView) findViewById(R.id.i_tv_order_comment_commit);
		tvKitchenName = (TextView) findViewById(R.id.i_tv_order_comment_kitchen_name);
		ivStar1 = (ImageView) findViewById(R.id.i_iv_order_comment_star1);
		ivStar2 = (ImageView) findViewById(R.id.i_iv_order_comment_star2);
		ivStar3 = (ImageView) findViewById(R.id.i_iv_order_comment_star3);
		ivStar4 = (ImageView) findViewById(R.id.i_iv_order_comment_star4);
		ivStar5 = (ImageView) findViewById(R.id.i_iv_order_comment_star5);
		llExpress = (LinearLayout) findViewById(R.id.i_ll_order_comment_express);
		tvExpress = (TextView) findViewById(R.id.i_tv_order_comment_express);
		ivExpressStar1 = (ImageView) findViewById(R.id.i_iv_order_comment_express_star1);
		ivExpressStar2 = (ImageView) findViewById(R.id.i_iv_order_comment_express_star2);
		ivExpressStar3 = (ImageView) findViewById(R.id.i_iv_order_comment_express_star3);
		ivExpressStar4 = (ImageView) findViewById(R.id.i_iv_order_comment_express_star4);
		ivExpressStar5 = (ImageView) findViewById(R.id.i_iv_order_comment_express_star5);
		tvExpressText = (TextView) findViewById(R.id.i_tv_order_comment_express_text);
		gvExpressTage = (GridViewForScrollView) findViewById(R.id.i_gvsv_order_comment_express_tag);
		tvComment = (TextView) findViewById(R.id.i_tv_order_comment_text);
		etWord = (EditText) findViewById(R.id.i_et_order_comment_content);
		tvWordCount = (TextView) findViewById(R.id.i_tv_order_comment_count);
		rlImg1 = (RelativeLayout) findViewById(R.id.i_rl_order_comment_img1);
		rlImg2 = (RelativeLayout) findViewById(R.id.i_rl_order_comment_img2);
		rlImg3 = (RelativeLayout) findViewById(R.id.i_rl_order_comment_img3);
		rlImg4 = (RelativeLayout) findViewById(R.id.i_rl_order_comment_img4);
		viewAdd1 = findViewById(R.id.i_view_order_comment_img1);
		viewAdd2 = findViewById(R.id.i_view_order_comment_img2);
		viewAdd3 = findViewById(R.id.i_view_order_comment_img3);
		viewAdd4 = findViewById(R.id.i_view_order_comment_img4);
		ivImg1 = (ImageView) findViewById(R.id.i_iv_order_comment_img1);
		ivImg2 = (ImageView) findViewById(R.id.i_iv_order_comment_img2);
		ivImg3 = (ImageView) findViewById(R.id.i_iv_order_comment_img3);
		ivImg4 = (ImageView) findViewById(R.id.i_iv_order_comment_img4);
		tvLoading1 = (TextView) findViewById(R.id.i_tv_order_comment_loading1);
		tvLoading2 = (TextView) findViewById(R.id.i_tv_order_comment_loading2);
		tvLoading3 = (TextView) findViewById(R.id.i_tv_order_comment_loading3);
		tvLoading4 = (TextView) findViewById(R.id.i_tv_order_comment_loading4);
		gvShow = (GridViewForScrollView) findViewById(R.id.i_gvsv_order_comment_praise);
		tvTitle = (TextView) findViewById(R.id.i_tv_order_comment_title);
		tvFont1 = (TextView) findViewById(R.id.i_tv_order_comment_add_font1);
		tvFont2 = (TextView) findViewById(R.id.i_tv_order_comment_add_font2);
		tvFont3 = (TextView) findViewById(R.id.i_tv_order_comment_add_font3);

		tvKitchenName.setText(String.format(getString(R.string.s_order_comment_kitchen_desc), kitchen_name));
		if(send_type == 1){
			llExpress.setVisibility(View.VISIBLE);
		}else{
			llExpress.setVisibility(View.GONE);
		}
		tvExpress.setText(String.format(getString(R.string.s_order_comment_express), express));
		tagAdapter = new ExpressTagAdapter();

		// The tag grid stays hidden until a delivery score of 1–3 is chosen in
		// onExpressStarOnclick.
		gvExpressTage.setVisibility(View.GONE);
		tag_list = new ArrayList<ExpressTagItem>();
		taged_list = new ArrayList<Boolean>();
		// Only the first photo slot starts visible; each later slot appears when the handler
		// accepts a photo for the slot before it.
		rlImg2.setVisibility(View.GONE);
		rlImg3.setVisibility(View.GONE);
		rlImg4.setVisibility(View.GONE);
		viewGray.setVisibility(View.GONE);
		// INVISIBLE keeps the label's space in the layout, so showing the star text later does not
		// shift the views around it.
		tvComment.setVisibility(View.INVISIBLE);
		// Hidden until the dish list reply builds its adapter.
		gvShow.setVisibility(View.GONE);
		// Zero means no food score chosen; the commit button refuses to send while it stays 0.
		star = 0;
		
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "PublishComment", "", "", "",order_no, "", "");
		sUtils.getShowDialog();
		
		tvComment.setTypeface(contentTf);
		tvCommit.setTypeface(contentTf);
		tvExpress.setTypeface(contentTf);
		tvExpressText.setTypeface(contentTf);
		tvFont1.setTypeface(contentTf);
		tvFont2.setTypeface(contentTf);
		tvFont3.setTypeface(contentTf);
		tvKitchenName.setTypeface(contentTf);
		tvLoading1.setTypeface(contentTf);
		tvLoading2.setTypeface(contentTf);
		tvLoading3.setTypeface(contentTf);
		tvLoading4.setTypeface(contentTf);
		tvTitle.setTypeface(contentTf);
		tvWordCount.setTypeface(contentTf);
		etWord.setTypeface(contentTf);
	}

	/**
	 * Requests the order detail to obtain its dish list. With no network nothing is sent and no
	 * message appears; with an empty stored token the login flag and token are cleared and the
	 * screen closes. Otherwise the reply is parsed under GET_DISH_LIST.
	 */
	private void getDataFromNet(){
		if(CheckNetUtils.checkNet(mContext)){
			//判断 utoken 是否存在
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)){
				OrderCommentCallBack callback = new OrderCommentCallBack();
				// The count selects which branch of onSuccess handles this reply.
				callback.setCount(GET_DISH_LIST);
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				params.put("order_no", order_no);
				mClient.sendPost("https://user.mapi.example/UOrderAdapter/detail", params, callback);
			}else{
				showToast(getString(R.string.s_not_have_utoken));
				// commit writes the cleared login state synchronously before finish closes the
				// screen.
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		}
	}
	
	/**
	 * Same token and network handling as getDataFromNet, but only the token is sent and the reply
	 * is parsed under GET_EXPRESS_TAG.
	 */
	private void getExpressTag(){
		if(CheckNetUtils.checkNet(mContext)){
			//判断 utoken 是否存在
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)){
				OrderCommentCallBack callback = new OrderCommentCallBack();
				callback.setCount(GET_EXPRESS_TAG);
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				mClient.sendPost("https://user.mapi.example/UComment/expressTag", params, callback);
			}else{
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		}
	}
	
	/**
	 * 数据处理 HANDLER
	 */
	class OrderCommentHandler extends Handler{
    	@Override
    	public void handleMessage(Message msg) {
    		// Codes 1–4 are the one-based slot numbers of finished uploads; the named constants
    		// (10 and 12–16) never collide with them.
    		switch(msg.what){
    		case HANDLER_FILE_OK:
    			File file = null;
    			// IMAGE_COUNT still holds the zero-based slot index used by compressBitmap, so the
    			// matching file is picked. Example: with one photo already uploaded IMAGE_COUNT is
    			// 1, file2 is taken, slot 2's add button hides, slot 3 appears and IMAGE_COUNT
    			// becomes 2.
    			switch (IMAGE_COUNT) {
    			case 0:
    				file = file1;
    				viewAdd1.setVisibility(View.GONE);
    				rlImg2.setVisibility(View.VISIBLE);
    				break;
    			case 1:
    				file = file2;
    				viewAdd2.setVisibility(View.GONE);
    				rlImg3.setVisibility(View.VISIBLE);
    				break;
    			case 2:
    				file = file3;
    				viewAdd3.setVisibility(View.GONE);
    				rlImg4.setVisibility(View.VISIBLE);
    				break;
    			// Slot 4 is the last, so no further slot is revealed.
    			case 3:
    				viewAdd4.setVisibility(View.GONE);
    				file = file4;
    				break;
    			}
    			// Incremented before the upload so sendImageToNet sees the one-based slot number
    			// (1–4), used both for the loading label and as the callback count; this happens
    			// even when file is null.
    			IMAGE_COUNT++;
    			if(file != null){
    				sendImageToNet(file);
    			}else{
    				showToast(getString(R.string.s_mine_detail_pic_not_ok));
    			}
    			break;
    		case HANDLER_DISH_LIST:
    			//处理菜品列表
    			OrderDetail detail = (OrderDetail) msg.obj;
    			// praise_list is built with the same length, so index i of both lists refers to
    			// the same dish.
    			food_list = detail.getData().getFood_list();

    			praise_list = new ArrayList<Boolean>();
    			for (OrderMenuItem item : food_list) {
    				praise_list.add(false);
    			}
    		    // A new adapter is created for each dish list reply and the grid becomes visible
    		    // only now.
    		    CommentDishAdapter adapter = new CommentDishAdapter();
    			gvShow.setAdapter(adapter);
    			gvShow.setVisibility(View.VISIBLE);
    			
    			break;
    		case HANDLER_EXPRESS_TAG:
    			ExpressTag tag = (ExpressTag) msg.obj;
    			//只保留星级不高于 all_tag_star 的标签
    			int all_tag_star = tag.getData().getAll_tag_star();
    			List<ExpressTagItem> itemList = tag.getData().getList();
    			for (ExpressTagItem item : itemList) {
					if(item.getDistr_star() <= all_tag_star){
						tag_list.add(item);
						taged_list.add(false);
					}
				}
    			// Visibility is left alone here, so the grid stays as onExpressStarOnclick last
    			// set it.
    			gvExpressTage.setAdapter(tagAdapter);
    			
    			break;
    		// Finished upload for slot 1: show the returned URL, append it to imglists in the
    		// order replies arrive, and attach a dialog offering delete or enlarge.
    		case 1:
    			UpLoadFile upLoadFile = (UpLoadFile) msg.obj;
    			mImageLoader.displayImage(upLoadFile.getData().getUrl(), ivImg1, mOptions);
    			imglists.add(upLoadFile.getData().getUrl());
    			ivImg1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						AlertDialog.Builder builder = new AlertDialog.Builder(HJOrderCommentActivity.this);
						String [] items = new String[]{"删除图片","查看大图"};
						builder.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									dialog.dismiss();
									// Deleting slot 1 shifts every later URL one slot left:
									// remaining images are redrawn into earlier views, the last
									// used slot turns back into an add button, the slot after it
									// hides, and IMAGE_COUNT becomes the new size. Example: with 3
									// images, ivImg1 and ivImg2 show the old second and third
									// URLs, slot 3 resets, slot 4 hides, and list size and
									// IMAGE_COUNT become 2.
									switch (imglists.size()) {
									case 1:
										viewAdd1.setVisibility(View.VISIBLE);
										viewAdd1.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg1.setImageResource(R.drawable.hj_main_loading_img);
										rlImg2.setVisibility(View.GONE);
										imglists.remove(0);
										IMAGE_COUNT = 0;
										break;
									case 2:
										mImageLoader.displayImage(imglists.get(1), ivImg1, mOptions);
										viewAdd2.setVisibility(View.VISIBLE);
										viewAdd2.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg2.setImageResource(R.drawable.hj_main_loading_img);
										rlImg3.setVisibility(View.GONE);
										imglists.remove(0);
										IMAGE_COUNT = 1;
										break;
									case 3:
										mImageLoader.displayImage(imglists.get(1), ivImg1, mOptions);
										mImageLoader.displayImage(imglists.get(2), ivImg2, mOptions);
										viewAdd3.setVisibility(View.VISIBLE);
										viewAdd3.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg3.setImageResource(R.drawable.hj_main_loading_img);
										rlImg4.setVisibility(View.GONE);
										imglists.remove(0);
										IMAGE_COUNT = 2;
										break;
									case 4:
										mImageLoader.displayImage(imglists.get(1), ivImg1, mOptions);
										mImageLoader.displayImage(imglists.get(2), ivImg2, mOptions);
										mImageLoader.displayImage(imglists.get(3), ivImg3, mOptions);
										viewAdd4.setVisibility(View.VISIBLE);
										viewAdd4.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg4.setImageResource(R.drawable.hj_main_loading_img);
										imglists.remove(0);
										IMAGE_COUNT = 3;
										break;
									}
									break;
								case 1:
									dialog.dismiss();
									Intent intent = new Intent(mContext, HJViewPagerImageActivity.class);
									// Splits the URL captured by this listener from its upload
									// reply on commas and opens the image pager at its first
									// entry.
									intent.putExtra("image_urls", upLoadFile.getData().getUrl().split(","));
									intent.putExtra("image_index", 0);
									startActivity(intent);
									break;
								}
							}
						});
						builder.show();
					}
    			});
    			break;
    		case 2:
    			UpLoadFile upLoadFile2 = (UpLoadFile) msg.obj;
    			mImageLoader.displayImage(upLoadFile2.getData().getUrl(), ivImg2, mOptions);
    			imglists.add(upLoadFile2.getData().getUrl());
    			ivImg2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						AlertDialog.Builder builder = new AlertDialog.Builder(HJOrderCommentActivity.this);
						String [] items = new String[]{"删除图片","查看大图"};
						builder.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									dialog.dismiss();
									// Same left shift as for slot 1, removing index 1; a list
									// smaller than 2 matches no case and nothing changes.
									switch (imglists.size()) {
									case 2:
										viewAdd2.setVisibility(View.VISIBLE);
										viewAdd2.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg2.setImageResource(R.drawable.hj_main_loading_img);
										rlImg3.setVisibility(View.GONE);
										imglists.remove(1);
										IMAGE_COUNT = 1;
										break;
									case 3:
										mImageLoader.displayImage(imglists.get(2), ivImg2, mOptions);
										viewAdd3.setVisibility(View.VISIBLE);
										viewAdd3.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg3.setImageResource(R.drawable.hj_main_loading_img);
										rlImg4.setVisibility(View.GONE);
										imglists.remove(1);
										IMAGE_COUNT = 2;
										break;
									case 4:
										mImageLoader.displayImage(imglists.get(2), ivImg2, mOptions);
										mImageLoader.displayImage(imglists.get(3), ivImg3, mOptions);
										viewAdd4.setVisibility(View.VISIBLE);
										viewAdd4.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg4.setImageResource(R.drawable.hj_main_loading_img);
										imglists.remove(1);
										IMAGE_COUNT = 3;
										break;
									}
									break;
								case 1:
									dialog.dismiss();
									Intent intent = new Intent(mContext, HJViewPagerImageActivity.class);
									intent.putExtra("image_urls", upLoadFile2.getData().getUrl().split(","));
									intent.putExtra("image_index", 0);
									startActivity(intent);
									break;
								}
							}
						});
						builder.show();
					}
    			});
    			break;
    		case 3:
    			UpLoadFile upLoadFile3 = (UpLoadFile) msg.obj;
    			mImageLoader.displayImage(upLoadFile3.getData().getUrl(), ivImg3, mOptions);
    			imglists.add(upLoadFile3.getData().getUrl());
    			ivImg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						AlertDialog.Builder builder = new AlertDialog.Builder(HJOrderCommentActivity.this);
						String [] items = new String[]{"删除图片","查看大图"};
						builder.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									dialog.dismiss();
									// Same left shift, removing index 2; only sizes 3 and 4 change
									// anything.
									switch (imglists.size()) {
									case 3:
										viewAdd3.setVisibility(View.VISIBLE);
										viewAdd3.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg3.setImageResource(R.drawable.hj_main_loading_img);
										rlImg4.setVisibility(View.GONE);
										imglists.remove(2);
										IMAGE_COUNT = 2;
										break;
									case 4:
										mImageLoader.displayImage(imglists.get(3), ivImg3, mOptions);
										viewAdd4.setVisibility(View.VISIBLE);
										viewAdd4.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg4.setImageResource(R.drawable.hj_main_loading_img);
										imglists.remove(2);
										IMAGE_COUNT = 3;
										break;
									}
									break;
								case 1:
									dialog.dismiss();
									Intent intent = new Intent(mContext, HJViewPagerImageActivity.class);
									intent.putExtra("image_urls", upLoadFile3.getData().getUrl().split(","));
									intent.putExtra("image_index", 0);
									startActivity(intent);
									break;
								}
							}
						});
						builder.show();
					}
    			});
    			break;
    		case 4:
    			UpLoadFile upLoadFile4 = (UpLoadFile) msg.obj;
    			mImageLoader.displayImage(upLoadFile4.getData().getUrl(), ivImg4, mOptions);
    			imglists.add(upLoadFile4.getData().getUrl());
    			ivImg4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						AlertDialog.Builder builder = new AlertDialog.Builder(HJOrderCommentActivity.this);
						String [] items = new String[]{"删除图片","查看大图"};
						builder.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									dialog.dismiss();
									switch (imglists.size()) {
									// Slot 4 has no later images, so deleting it only resets that
									// slot and sets IMAGE_COUNT to 3.
									case 4:
										viewAdd4.setVisibility(View.VISIBLE);
										viewAdd4.setBackgroundResource(R.drawable.hj_order_comment_add);
										ivImg4.setImageResource(R.drawable.hj_main_loading_img);
										imglists.remove(3);
										IMAGE_COUNT = 3;
										break;
									}
									break;
								case 1:
									dialog.dismiss();
									Intent intent = new Intent(mContext, HJViewPagerImageActivity.class);
									intent.putExtra("image_urls", upLoadFile4.getData().getUrl().split(","));
									intent.putExtra("image_index", 0);
									startActivity(intent);
									break;
								}
							}
						});
						builder.show();
					}
    			});
    			break;
    		}
    		super.handleMessage(msg);
    	}
    }

	/**
	 * 菜品列表适配器
	 */
	class CommentDishAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// food_list is always set by the time this runs, since the adapter is created only
			// after the dish list arrives.
			return food_list.size();
		}
		@Override
		public Object getItem(int arg0) {
			// Click handlers read the lists by position, so no item object is returned here.
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// A fresh row is inflated for every position and convertView is not reused; each call
			// sets the selection from praise_list again.
			View view = View.inflate(mContext, R.layout.ui_order_comment_dish_item_textview, null);
			TextView tv = (TextView) view.findViewById(R.id.i_tv_order_comment_dish_item);
			tv.setTypeface(contentTf);
			OrderMenuItem orderMenuItem = food_list.get(position);
			String food_name = orderMenuItem.getFood_name();
			// Names longer than five characters are cut to their first five plus "...": a
			// seven-character name shows five characters and the ellipsis, while five or fewer
			// show unchanged.
			if(food_name.length()>5){
				food_name = food_name.substring(0, 5)+"...";
			}
			tv.setText(food_name);

			Boolean is_praise = praise_list.get(position);

			// The selected state switches the row's look between praised and not praised.
			if (is_praise) {
				tv.setSelected(true);
			}else{
				tv.setSelected(false);
			}
			return view;
		}
	}
	
	class ExpressTagAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Returns 0 while tag_list is null.
			return tag_list != null ? tag_list.size() : 0;
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			View view = View.inflate(mContext, R.layout.ui_order_comment_express_tag_item, null);
			TextView tv = (TextView) view.findViewById(R.id.i_tv_order_comment_express_tag_item);
			tv.setTypeface(HJApplication.contentTf);
			ExpressTagItem tagItem = tag_list.get(position);
			String tag = tagItem.getDistr_tag();
			tv.setText(tag);
			// taged_list holds the flag for the tag at the same index in tag_list.
			Boolean taged = taged_list.get(position);
			if(taged){
				tv.setSelected(true);
			}else{
				tv.setSelected(false);
			}
			return view;
		}
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		// Everything registered with this goes through the activity's onClick below.
		llBack.setOnClickListener(this);
		ivStar1.setOnClickListener(this);
		ivStar2.setOnClickListener(this);
		ivStar3.setOnClickListener(this);
		ivStar4.setOnClickListener(this);
		ivStar5.setOnClickListener(this);
		
		ivExpressStar1.setOnClickListener(this);
		ivExpressStar2.setOnClickListener(this);
		ivExpressStar3.setOnClickListener(this);
		ivExpressStar4.setOnClickListener(this);
		ivExpressStar5.setOnClickListener(this);
		
		viewAdd1.setOnClickListener(this);
		viewAdd2.setOnClickListener(this);
		viewAdd3.setOnClickListener(this);
		viewAdd4.setOnClickListener(this);
		tvCommit.setOnClickListener(this);
		// Toggles the tapped tag. Selecting a tag whose exclusive flag is 1 clears every other tag
		// of the same type; selecting a normal tag or deselecting never touches the others.
		// Example: with B (type 2) selected, picking exclusive A (type 2) clears B, but picking B
		// afterwards leaves A selected.
		gvExpressTage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				TextView tv = (TextView) view.findViewById(R.id.i_tv_order_comment_express_tag_item);
				if(taged_list != null && tag_list != null){
					boolean taged = taged_list.get(position);
					ExpressTagItem item = tag_list.get(position);
					if(taged){
						taged_list.set(position, false);
					}else{
						taged_list.set(position, true);
						if(item.getExclusive() == 1){
							// 互斥标签：取消同类型其它标签的选中状态
							for (int i=0;i< taged_list.size();i++) {
								if(i != position && item.getType() == tag_list.get(i).getType()){
									taged_list.set(i, false);
								}
							}
						}
					}
					
					// A full refresh is needed because an exclusive pick may change rows other
					// than the tapped one.
					tagAdapter.notifyDataSetChanged();
				}
			}
		});
		// Flips the dish's praise flag and updates the tapped row directly, so no adapter refresh
		// is needed; the flags are read only at commit.
		gvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				TextView tv = (TextView) view.findViewById(R.id.i_tv_order_comment_dish_item);

				boolean is_praise = praise_list.get(position);
				
				if(is_praise){
					tv.setSelected(false);
					praise_list.set(position, false);
				}else{
					tv.setSelected(true);
					praise_list.set(position, true);
				}
			}
		});
		etWord.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Shows how many of 500 characters remain, counting String length: 120 typed
				// characters display "380字".
				String text = etWord.getText().toString();
				int count = text.length();
				count = 500 - count;
				tvWordCount.setText(count+"字");
			}
		});
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_ll_comment_add_back:
			// Confirms before leaving; only the positive button sets BACK_COMMENT as the result
			// and closes.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("亲 确定要放弃评论？");
			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					setResult(BACK_COMMENT);
					finish();
				}
			});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
			break;
		case R.id.i_tv_order_comment_commit:
			// Checks run in order: a food score must be chosen, every started upload must have
			// returned a URL, the network must be up and a token must be stored. Example: with
			// IMAGE_COUNT 2 while the second upload is still running, imglists has 1 entry and the
			// unfinished image toast is shown.
			if(star != 0){
				if(imglists.size()==IMAGE_COUNT){
					if(CheckNetUtils.checkNet(mContext)){
						//判断 utoken 是否存在
						String utoken = mSp.getString("uToken", "");
						if(!StringUtils.isEmpty(utoken)){
							pdLoading.setMessage("评论提交中");
							pdLoading.show();
							
							String word = etWord.getText().toString();
							
							OrderCommentCallBack callback = new OrderCommentCallBack();
							callback.setCount(SEND_COMMENT);
							Map<String, String> params = new HashMap<String, String>();
							params.put("utoken", utoken);
							params.put("order_no", order_no);
							params.put("star", star+"");
							params.put("content", word);
							
							//上传图片地址
							img_url = "";
							if(imglists.size()>0){
								for (int i = 0; i < imglists.size(); i++) {
									if(i == imglists.size()-1){
										img_url = img_url+imglists.get(i);
									}else{
										img_url = img_url+imglists.get(i)+",";
									}
								}
							}
							params.put("image_url", img_url);

							//点赞列表 praise   格式为json转string
							List<CommentPraise> rData = new ArrayList<CommentPraise>();
							if(praise_list != null && praise_list.size()>0){
								boolean is_praise;
								for (int i = 0; i < praise_list.size(); i++) {
									is_praise = praise_list.get(i);
									if(is_praise){
										OrderMenuItem orderMenuItem = food_list.get(i);
										CommentPraise cp = new CommentPraise();
										cp.setDish_id(orderMenuItem.getFood_id());
										cp.setDish_name(orderMenuItem.getFood_name());
										cp.setIs_praise(1);
										rData.add(cp);
									}
								}
							}
							List<JSONObject> data;
							try {
								if(rData.size()>0){
									data = new ArrayList<JSONObject>();
									for (CommentPraise commentPraise : rData) {
										JSONObject object = new JSONObject();
										object.put("dish_id", commentPraise.getDish_id());
										object.put("dish_name", commentPraise.getDish_name());
										object.put("is_praise", 1);
										data.add(object);
									}
									// List.toString wraps each object's JSON text in brackets
									// separated by ", ", which reads as a JSON array.
									params.put("praise", data.toString());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							//外卖配送评论星级
							params.put("distr_star", expressStar+"");
							
							//外卖配送评论标签
							if(taged_list != null && taged_list.size()>0){
								try {
									data = new ArrayList<JSONObject>();
									for (int i=0;i<taged_list.size();i++) {
										boolean taged = taged_list.get(i);
										if(taged){
											ExpressTagItem item = tag_list.get(i);
											JSONObject object = new JSONObject();
											object.put("distr_id", item.getDistr_id());
											object.put("distr_tag", item.getDistr_tag());
											data.add(object);
										}
									}
									
									params.put("distr_tags", data.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							// The reply is handled under SEND_COMMENT in OrderCommentCallBack.
							mClient.sendPost("https://user.mapi.example/UComment/add", params, callback);

						}else{
							showToast(getString(R.string.s_not_have_utoken));
							SharedPreferences.Editor editor = mSp.edit();
							editor.putBoolean("is_login", false);
							editor.putString("uToken", "");
							editor.commit();
							finish();
						}
					}else{
						showToast(getString(R.string.s_no_net));
					}
				}else{
					showToast(getString(R.string.s_comment_image_not_ok));
				}
				
			}else{
				showToast(getString(R.string.s_comment_select_star));
			}

			break;
		// Each food star sets star to N, selects stars 1 through N, clears the rest and shows the
		// matching label, so tapping a lower star also unselects the higher ones.
		case R.id.i_iv_order_comment_star1:
			star = 1;
			ivStar1.setSelected(true);
			ivStar2.setSelected(false);
			ivStar3.setSelected(false);
			ivStar4.setSelected(false);
			ivStar5.setSelected(false);

			tvComment.setVisibility(View.VISIBLE);
			tvComment.setText("很难吃");
			break;
		case R.id.i_iv_order_comment_star2:
			star = 2;
			ivStar1.setSelected(true);
			ivStar2.setSelected(true);
			ivStar3.setSelected(false);
			ivStar4.setSelected(false);
			ivStar5.setSelected(false);

			tvComment.setVisibility(View.VISIBLE);
			tvComment.setText("有点难吃");
			break;
		case R.id.i_iv_order_comment_star3:
			star = 3;
			ivStar1.setSelected(true);
			ivStar2.setSelected(true);
			ivStar3.setSelected(true);
			ivStar4.setSelected(false);
			ivStar5.setSelected(false);

			tvComment.setVisibility(View.VISIBLE);
			tvComment.setText("一般般");
			break;

		case R.id.i_iv_order_comment_star4:
			star = 4;
			ivStar1.setSelected(true);
			ivStar2.setSelected(true);
			ivStar3.setSelected(true);
			ivStar4.setSelected(true);
			ivStar5.setSelected(false);

			tvComment.setVisibility(View.VISIBLE);
			tvComment.setText("挺好吃");
			break;

		case R.id.i_iv_order_comment_star5:
			star = 5;
			ivStar1.setSelected(true);
			ivStar2.setSelected(true);
			ivStar3.setSelected(true);
			ivStar4.setSelected(true);
			ivStar5.setSelected(true);

			tvComment.setVisibility(View.VISIBLE);
			tvComment.setText("非常好吃");
			break;
		// Delivery stars follow the same pattern, then onExpressStarOnclick updates the label and
		// tag grid.
		case R.id.i_iv_order_comment_express_star1:
			expressStar = 1;
			ivExpressStar1.setSelected(true);
			ivExpressStar2.setSelected(false);
			ivExpressStar3.setSelected(false);
			ivExpressStar4.setSelected(false);
			ivExpressStar5.setSelected(false);

			onExpressStarOnclick(expressStar);
			break;
		case R.id.i_iv_order_comment_express_star2:
			expressStar = 2;
			ivExpressStar1.setSelected(true);
			ivExpressStar2.setSelected(true);
			ivExpressStar3.setSelected(false);
			ivExpressStar4.setSelected(false);
			ivExpressStar5.setSelected(false);

			onExpressStarOnclick(expressStar);
			break;
		case R.id.i_iv_order_comment_express_star3:
			expressStar = 3;
			ivExpressStar1.setSelected(true);
			ivExpressStar2.setSelected(true);
			ivExpressStar3.setSelected(true);
			ivExpressStar4.setSelected(false);
			ivExpressStar5.setSelected(false);

			onExpressStarOnclick(expressStar);
			break;
		case R.id.i_iv_order_comment_express_star4:
			expressStar = 4;
			ivExpressStar1.setSelected(true);
			ivExpressStar2.setSelected(true);
			ivExpressStar3.setSelected(true);
			ivExpressStar4.setSelected(true);
			ivExpressStar5.setSelected(false);

			onExpressStarOnclick(expressStar);
			break;

		case R.id.i_iv_order_comment_express_star5:
			expressStar = 5;
			ivExpressStar1.setSelected(true);
			ivExpressStar2.setSelected(true);
			ivExpressStar3.setSelected(true);
			ivExpressStar4.setSelected(true);
			ivExpressStar5.setSelected(true);

			onExpressStarOnclick(expressStar);
			break;
		// All four add buttons open the same popup; the slot that gets the photo is chosen by
		// IMAGE_COUNT, not by which button was tapped.
		case R.id.i_view_order_comment_img1:
			showPopupWindow();
			break;
		case R.id.i_view_order_comment_img2:
			showPopupWindow();
			break;
		case R.id.i_view_order_comment_img3:
			showPopupWindow();
			break;
		case R.id.i_view_order_comment_img4:
			showPopupWindow();
			break;
		}
		super.onClick(v);
	}
	/**
	 * Shows the delivery label for the score. Scores 1–3 show the tag grid; 4 and 5 hide it after
	 * clearing every tag flag, so hidden tags are never sent as selected. The parameter hides the
	 * food star field of the same name.
	 */
	private void onExpressStarOnclick(int star){
		tvExpressText.setVisibility(View.VISIBLE);
		//如果评分是大于3 是 不可选标签的 将标签 所有选中状态全部设置为 false
		if(star > 3){
			for (int i=0;i<taged_list.size();i++) {
				taged_list.set(i, false);
			}
		}
		switch (star) {
		case 1:
			gvExpressTage.setVisibility(View.VISIBLE);
			tvExpressText.setText("实在不能忍");
			tagAdapter.notifyDataSetChanged();
			break;
		case 2:
			gvExpressTage.setVisibility(View.VISIBLE);
			tvExpressText.setText("太差了");
			tagAdapter.notifyDataSetChanged();
			break;
		case 3:
			gvExpressTage.setVisibility(View.VISIBLE);
			tvExpressText.setText("有点差");
			tagAdapter.notifyDataSetChanged();
			break;
		case 4:
			gvExpressTage.setVisibility(View.GONE);
			tvExpressText.setText("满意");
			tagAdapter.notifyDataSetChanged();
			break;
		case 5:
			gvExpressTage.setVisibility(View.GONE);
			tvExpressText.setText("非常满意");
			tagAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	
	private void showPopupWindow(){
		// Dims the screen, then slides the photo source popup up from the bottom at full screen
		// width and 137dp height.
		viewGray.setVisibility(View.VISIBLE);
		pwPic = new PopupWindow(viewPic,mScreenWidth,DensityUtil.dip2px(mContext, 137));
        pwPic.setFocusable(true);
        pwPic.setOutsideTouchable(true);
        // A background drawable is set because, on older platform versions, PopupWindow only
        // closes on outside touches or back when it has one.
        pwPic.setBackgroundDrawable(new BitmapDrawable());
        pwPic.setAnimationStyle(R.style.AnimBottom);
        // The gray overlay view only supplies the window to attach to; gravity places the popup at
        // the bottom centre.
        pwPic.showAtLocation((View) findViewById(R.id.i_view_order_comment_gray), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The overlay is hidden on every dismissal path, whether a button, an outside touch or
        // back.
        pwPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				viewGray.setVisibility(View.GONE);
			}
		});
	}
	
	private void initPopupWindow(){
		// Builds the popup content once. Camera and gallery are only started when the network is
		// up, because the chosen photo is uploaded straight away; every button then dismisses the
		// popup.
		viewPic = View.inflate(mContext, R.layout.ui_mine_detail_pw_pic, null);
		TextView tvCamera = (TextView) viewPic.findViewById(R.id.i_tv_mine_detail_pw_pic_camera);
		TextView tvPhoto = (TextView) viewPic.findViewById(R.id.i_tv_mine_detail_pw_pic_photo);
		TextView tvPicCancel = (TextView) viewPic.findViewById(R.id.i_tv_mine_detail_pw_pic_cancel);
		
		tvCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(CheckNetUtils.checkNet(mContext)){
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to one fixed file in external storage, replacing any
					// earlier capture; onActivityResult reads the same path back.
					Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/","camera_img.jpg"));
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, TAKE_CAMERA);
				}else{
					showToast(getString(R.string.s_no_net));
				}
				pwPic.dismiss();
			}
		});
		
		tvPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(CheckNetUtils.checkNet(mContext)){
					Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, SELECT_PICTURE);
				}else{
					showToast(getString(R.string.s_no_net));
				}
				pwPic.dismiss();
			}
		});
		
		tvPicCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				pwPic.dismiss();
			}
		});
	}
	
	/**
	 * 上传图片到服务器
	 * @param file
	 */
	private void sendImageToNet(File file) {
		if(CheckNetUtils.checkNet(mContext)){
			//判断 utoken 是否存在
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)){
				// IMAGE_COUNT is already the one-based slot number here, so that slot gets a gray
				// background and its percent label.
				switch (IMAGE_COUNT) {
				case 1:
					ivImg1.setBackgroundResource(R.drawable.hj_comment_add_back_gray);
					tvLoading1.setVisibility(View.VISIBLE);
					break;
				case 2:
					ivImg2.setBackgroundResource(R.drawable.hj_comment_add_back_gray);
					tvLoading2.setVisibility(View.VISIBLE);
					break;
				case 3:
					ivImg3.setBackgroundResource(R.drawable.hj_comment_add_back_gray);
					tvLoading3.setVisibility(View.VISIBLE);
					break;
				case 4:
					ivImg4.setBackgroundResource(R.drawable.hj_comment_add_back_gray);
					tvLoading4.setVisibility(View.VISIBLE);
					break;
				}
				
				OrderCommentCallBack callback = new OrderCommentCallBack();
				// The slot number is copied into the callback now, so later changes to IMAGE_COUNT
				// do not redirect this upload's progress or reply.
				callback.setCount(IMAGE_COUNT);
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", utoken);
				params.put("file_type", "0");
				params.put("u_id", "");
				params.put("u_type", "0");
				
				mClient.upLoadFile("https://static.example/Upload/uploadFile", params, file, callback);
			}else{
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		}else{
			showToast(getString(R.string.s_no_net));
			// Without network the slot that was just claimed is rolled back at once.
			onImageUploadFailed(IMAGE_COUNT);
		}
	}
	
	
	/**
	 * 图片上传失败，恢复该位置以便重新选择
	 * @param count
	 */
	private void onImageUploadFailed(int count) {
		// Rolls back a failed upload for one-based slot count. The loading label always hides; the
		// slot is reopened only when it is the newest one. Example: count 2 with IMAGE_COUNT 2
		// shows slot 2's add button, hides slot 3 and lowers IMAGE_COUNT to 1; with IMAGE_COUNT 3
		// only the label hides.
		TextView[] loadings = {tvLoading1, tvLoading2, tvLoading3, tvLoading4};
		View[] adds = {viewAdd1, viewAdd2, viewAdd3, viewAdd4};
		RelativeLayout[] nexts = {rlImg2, rlImg3, rlImg4};
		loadings[count - 1].setVisibility(View.GONE);
		if(count == IMAGE_COUNT){
			adds[count - 1].setVisibility(View.VISIBLE);
			// nexts only holds slots 2–4, so slot 4 has no following slot to hide.
			if(count < 4){
				nexts[count - 1].setVisibility(View.GONE);
			}
			IMAGE_COUNT--;
		}
	}

	/**
	 * One instance per request; the sender must call setCount before sending, since mCount decides
	 * how progress and the reply are handled.
	 */
	class OrderCommentCallBack implements HttpCallBack{
		private int mCount;
		public void setCount(int count){
			mCount = count;
		}

		@Override
		public void onCallStart() {
		}

		@Override
		public void onLoading(float progress) {
			// Only photo uploads (counts 1–4) show progress. progress is read as a 0–1 fraction:
			// 0.456 shows "45%", a full 1.0 shows "99%" so 100% never appears before the server
			// reply, and 0 leaves the label as it was.
			switch (mCount) {
			case 1:
				int percent1 = (int) (progress*100);
				if(percent1 == 100){
					tvLoading1.setText("99%");
				}else if(percent1 > 0){
					tvLoading1.setText(percent1+"%");
				}
				break;
			case 2:
				int percent2 = (int) (progress*100);
				if(percent2 == 100){
					tvLoading2.setText("99%");
				}else if(percent2 > 0){
					tvLoading2.setText(percent2+"%");
				}
				break;
			case 3:
				int percent3 = (int) (progress*100);
				if(percent3 == 100){
					tvLoading3.setText("99%");
				}else if(percent3 > 0){
					tvLoading3.setText(percent3+"%");
				}
				break;
			case 4:
				int percent4 = (int) (progress*100);
				if(percent4 == 100){
					tvLoading4.setText("99%");
				}else if(percent4 > 0){
					tvLoading4.setText(percent4+"%");
				}
				break;
			}
		}

		@Override
		public void onSuccess(String responseInfo) {
			JSONObject responseObject;
			int code;
			String message;
			switch (mCount) {
			case 1:
				// The slot's label and add button are hidden before parsing, whatever the reply
				// turns out to be.
				tvLoading1.setVisibility(View.GONE);
				viewAdd1.setVisibility(View.GONE);
				try {
					responseObject = NBSJSONObjectInstrumentation.init(responseInfo);
					code = responseObject.getInt("code");
					message = responseObject.getString("msg");
					// Code 0 posts the parsed result to the handler with the slot number as what;
					// 202 sends the user to log in again; any other code rolls the slot back and
					// shows the server message. A JSON error only shows the no-network toast.
					if (code == 0) {
						UpLoadFile data = JSON.parseObject(responseInfo, UpLoadFile.class);
						
						Message msg = new Message();
						msg.what = mCount;
						msg.obj = data;
						mHandler.sendMessage(msg);
					}else if(code == 202){
						//在其他地方登录 直接退到登录界面
						loginInOtherWay(HJOrderCommentActivity.this);
					} else {
						onImageUploadFailed(mCount);
						showToast(message);
					}
				} catch (JSONException e) {
					showToast(getResources().getString(R.string.s_no_net));
				}
					
				break;
			case 2:
				// Same handling as slot 1, for slot 2.
				tvLoading2.setVisibility(View.GONE);
				viewAdd2.setVisibility(View.GONE);
				try {
					responseObject = NBSJSONObjectInstrumentation.init(responseInfo);
					code = responseObject.getInt("code");
					message = responseObject.getString("msg");
					if (code == 0) {
						UpLoadFile data = JSON.parseObject(responseInfo, UpLoadFile.class);
						
						Message msg = new Message();
						msg.what = mCount;
						msg.obj = data;
						mHandler.sendMessage(msg);
					}else if(code == 202){
						//在其他地方登录 直接退到登录界面
						loginInOtherWay(HJOrderCommentActivity.this);
					} else {
						onImageUploadFailed(mCount);
						showToast(message);
					}
				} catch (JSONException e) {
					showToast(getResources().getString(R.string.s_no_net));
				}
				
				break;
			case 3:
				// Same handling as slot 1, for slot 3.
				tvLoading3.setVisibility(View.GONE);
				viewAdd3.setVisibility(View.GONE);
				try {
					responseObject = NBSJSONObjectInstrumentation.init(responseInfo);
					code = responseObject.getInt("code");
					message = responseObject.getString("msg");
					if (code == 0) {
						UpLoadFile data = JSON.parseObject(responseInfo, UpLoadFile.class);
						
						Message msg = new Message();
						msg.what = mCount;
						msg.obj = data;
						mHandler.sendMessage(msg);
					}else if(code == 202){
						//在其他地方登录 直接退到登录界面
						loginInOtherWay(HJOrderCommentActivity.this);
					} else {
						onImageUploadFailed(mCount);
						showToast(message);
					}
				} catch (JSONException e) {
					showToast(getResources().getString(R.string.s_no_net));
				}
				
				break;
			case 4:
				// Same handling as slot 1, for slot 4.
				tvLoading4.setVisibility(View.GONE);
				viewAdd4.setVisibility(View.GONE);
				try {
					responseObject = NBSJSONObjectInstrumentation.init(responseInfo);
					code = responseObject.getInt("code");
					message = responseObject.getString("msg");
					if (code == 0) {
						UpLoadFile data = JSON.parseObject(responseInfo, UpLoadFile.class);
						
						Message msg = new Message();
						msg.what = mCount;
						msg.obj = data;
						mHandler.sendMessage(msg);
					}else if(code == 202){
						//在其他地方登录 直接退到登录界面
						loginInOtherWay(HJOrderCommentActivity.this);
					} else {
						onImageUploadFailed(mCount);
						showToast(message);
					}
				} catch (JSONException e) {
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;
			// On success the completion screen opens for a result with the coupon flag, money and
			// order number; when the server reports no orders left to comment, have_need_comment
			// is stored as false. The progress dialog is dismissed on every path except code 202.
			case SEND_COMMENT:
				try {
					responseObject = NBSJSONObjectInstrumentation.init(responseInfo) ;
					code = responseObject.getInt("code");
					message = responseObject.getString("msg");
					if (code == 0) {
						// A missing data field makes getInt throw, which lands in the catch below
						// and shows the no-network toast.
						JSONObject dataObject = (JSONObject) responseObject.get("data");
						final int set_coupon = dataObject.getInt("set_coupon");
						final int money = dataObject.getInt("money");
						int comment_id = dataObject.getInt("comment_id");
						int to_comment_num = dataObject.getInt("to_comment_num");
						
						pdLoading.dismiss();
						
						Intent intent = new Intent(mContext, HJCommentOkActivity.class);
						intent.putExtra("set_coupon", set_coupon);
						intent.putExtra("money", money);
						intent.putExtra("order_no", order_no);
						startActivityForResult(intent, GOTO_COMMENT_OK);
						
						if(to_comment_num == 0){
							SharedPreferences.Editor editor = mSp.edit();
							editor.putBoolean("have_need_comment", false);
							editor.commit();
						}
					}else if(code == 202){
						//在其他地方登录 直接退到登录界面
						loginInOtherWay(HJOrderCommentActivity.this);
					} else {
						pdLoading.dismiss();
						showToast(message);
					}
				} catch (JSONException e) {
					pdLoading.dismiss();
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;

			// Codes other than 0 and 202, and malformed replies, are ignored, leaving the dish
			// grid hidden.
			case GET_DISH_LIST:
				try {
					responseObject = NBSJSONObjectInstrumentation.init(responseInfo) ;
					code = responseObject.getInt("code");
					message = responseObject.getString("msg");
					if (code == 0) {
						OrderDetail data = JSON.parseObject(responseInfo, OrderDetail.class);
						
						Message msg = new Message();
						msg.what = HANDLER_DISH_LIST;
						msg.obj = data;
						mHandler.sendMessage(msg);
					}else if(code == 202){
						//在其他地方登录 直接退到登录界面
						loginInOtherWay(HJOrderCommentActivity.this);
					}
				} catch (JSONException e) {
				}
				break;
			// Same quiet handling as the dish list; without code 0 the tag grid never gets an
			// adapter.
			case GET_EXPRESS_TAG:
				try {
					responseObject = NBSJSONObjectInstrumentation.init(responseInfo) ;
					code = responseObject.getInt("code");
					message = responseObject.getString("msg");
					if (code == 0) {
						ExpressTag data = JSON.parseObject(responseInfo, ExpressTag.class);
						
						Message msg = new Message();
						msg.what = HANDLER_EXPRESS_TAG;
						msg.obj = data;
						mHandler.sendMessage(msg);
					}else if(code == 202){
						//在其他地方登录 直接退到登录界面
						loginInOtherWay(HJOrderCommentActivity.this);
					}
				} catch (JSONException e) {
				}
				break;	
			}
			
		}

		/**
		 * Runs for any request: it dismisses the progress dialog even if it was never shown, rolls
		 * back photo slots 1–4 and shows the no-network toast.
		 */
		@Override
		public void onFailure(Exception error, String msg) {
			pdLoading.dismiss();
			if(mCount >= 1 && mCount <= 4){
				onImageUploadFailed(mCount);
			}
			showToast(getString(R.string.s_no_net));
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//相册选择的
		if(requestCode == SELECT_PICTURE && resultCode == RESULT_OK && null != data){
			if(CheckNetUtils.checkNet(mContext)){
				Uri uri = data.getData();
				String filePath = UriToPathUtil.getImageAbsolutePath(this, uri);
				if(filePath == null){
					showToast(getString(R.string.s_error_select_image_from_gallery));
					return;
				}

				// 压缩图片
				compressBitmap(filePath);
			}else{
				showToast(getString(R.string.s_no_net));
			}
		}
		
		//拍照的
    	if(requestCode == TAKE_CAMERA && resultCode == RESULT_OK){
    		if(CheckNetUtils.checkNet(mContext)){
    			String img_path = Environment.getExternalStorageDirectory() + "/" + "camera_img.jpg";
    			
    			//压缩图片
    			compressBitmap(img_path);
    		}else{
    			showToast(getString(R.string.s_no_net));
    		}
		}
    	
    	//评论ok返回的
    	if(requestCode == GOTO_COMMENT_OK && resultCode == BACK_ORDER_COMMENT){
    		setResult(BACK_COMMENT);
    		finish();
    	}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 压缩图片
	 * @param img_path
	 */
	private void compressBitmap(String img_path) {
		// Stores the compressed file in the slot given by the zero-based IMAGE_COUNT and then asks
		// the handler to upload it. A null result shows an error and returns before the message,
		// so IMAGE_COUNT is unchanged and the same slot can be tried again.
		switch (IMAGE_COUNT) {
		case 0:
			file1 = ImageCompressUtils.getSmallBitmap(this, img_path);
			if(file1 == null){
				showToast(getString(R.string.s_error_select_image_from_gallery));
				return;
			}
			break;
		case 1:
			file2 = ImageCompressUtils.getSmallBitmap(this, img_path);
			if(file2 == null){
				showToast(getString(R.string.s_error_select_image_from_gallery));
				return;
			}
			break;
		case 2:
			file3 = ImageCompressUtils.getSmallBitmap(this, img_path);
			if(file3 == null){
				showToast(getString(R.string.s_error_select_image_from_gallery));
				return;
			}
			break;
		case 3:
			file4 = ImageCompressUtils.getSmallBitmap(this, img_path);
			if(file4 == null){
				showToast(getString(R.string.s_error_select_image_from_gallery));
				return;
			}
			break;
		}

		mHandler.sendEmptyMessage(HANDLER_FILE_OK);
	}
	
	@Override
	protected void onResume() {
		// Page tracking starts here and ends in onPause, bracketing the time the screen is
		// visible.
		HJClickAgent.onPageStart("HJOrderCommentActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJOrderCommentActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}

	//放弃评论
	@Override
	public void onBackPressed() {
		// Replaces the default back action with the same confirmation as the header back button;
		// the screen closes with BACK_COMMENT only after the positive choice.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("亲 确定要放弃评论？");
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				setResult(BACK_COMMENT);
				finish();
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
