/*
 * Launch screen that records the screen size, starts location, and decides whether to show a timed
 * splash image before moving on. checkNewSplash reads the stored splash items. The first item
 * whose time window holds the current time either shows its image with a countdown or moves
 * straight on, and expired items are deleted. Every path reaches handleIntent. It either forwards
 * an incoming data URI to HtmlToApp and finishes, or posts EXCHANGE_PAGE, whose handler opens the
 * video guide on first launch or after a version change, and MainActivity otherwise.
 */
package com.renrorio.huijia.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.manager.HomeLocationManager;
import com.renrorio.huijia.db.SplashImageDBdao;
import com.renrorio.huijia.model.SplashDataItem;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.utils.DeviceHelper;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import de.devland.esperandro.Esperandro;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SplashActivity extends BaseActivity  {

	/**
	 * Request code for the guide screen, matched in onActivityResult.
	 */
	private static final int GOTO_GUIDE = 1000;
	/**
	 * Result code from the guide that tells this screen to open MainActivity.
	 */
	private static final int BACK_TO_SPLASH = 1001;
	/**
	 * Message code that SplashHandler answers by choosing the guide or the main screen.
	 */
	private static final int EXCHANGE_PAGE = 1;
	private static final int REQUEST_CODE_REQUEST_PERMISSION = 2;
	private Handler mHandler;
	@Bind(R.id.iv_splash_img)
	ImageView ivSplashImg;
	@Bind(R.id.time)
	TextView mTime;
	@Bind(R.id.time_layout)
	LinearLayout mTimeLayout;
	@Bind(R.id.iv_splash_logo)
	ImageView ivSplashLogo;
	/**
	 * Seconds left on the skip countdown. The runnable reads it and decrements it on each tick.
	 */
	private int time = 3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);
		// init creates mHandler, which checkNewSplash and handleIntent use, so it has to run
		// first.
		init();
		checkNewSplash();
		// The skip button cancels the pending countdown tick and posts EXCHANGE_PAGE directly.
		// This bypasses handleIntent, so an incoming data URI is not forwarded on this path.
		mTimeLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this,v);
				mHandler.removeCallbacks(runnable);
				mHandler.sendEmptyMessage(EXCHANGE_PAGE);
			}
		});
	}
	 
	private void init() {
		mHandler = new SplashHandler();
		HomeLocationManager.getInstance(this).startLocation();
		// Must come before the next lines, because the image height is derived from the
		// SCREEN_WIDTH it sets.
		getWindowSize();
		ViewGroup.LayoutParams layoutParams = ivSplashImg.getLayoutParams();
		// Gives the image a 2:3 width-to-height ratio. For example, a width of 1080 gives 1080 * 3
		// / 2 = 1620.
		layoutParams.height = GlobalParams.SCREEN_WIDTH * 3 / 2;
	}

	private void startLocation() {
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			HomeLocationManager.getInstance(this).startLocation();
			return;
		}
		boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
		//用户点击不再提示之后，之前已授权的权限仍有效，但无法继续请求新权限，需要提示用户到应用详情中手动打开权限
		if(flag)
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},REQUEST_CODE_REQUEST_PERMISSION);
		}
		else
		{
			final PrettyMaterialDialog dialog = new PrettyMaterialDialog(this);
			dialog.show("警告", "请打开定位权限，否则无法使用应用", "去打开", "取消", new PrettyMaterialDialog.OnPositiveButtonListener() {
				@Override
				public void onPositive(MaterialDialog materialDialog) {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", getPackageName(), null));
					startActivity(intent);
				}
			});
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		if(requestCode == REQUEST_CODE_REQUEST_PERMISSION)
		{
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				HomeLocationManager.getInstance(this).startLocation();
			}
			else
			{
				final PrettyMaterialDialog dialog = new PrettyMaterialDialog(this);
				dialog.show("警告", "请打开定位权限，否则无法使用应用", "去打开", "取消", new PrettyMaterialDialog.OnPositiveButtonListener() {
					@Override
					public void onPositive(MaterialDialog materialDialog) {
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.fromParts("package", getPackageName(), null));
						startActivity(intent);
					}
				});
			}
		}
	}

	/**
	 * Stores the display size in GlobalParams, for example width 1080 and height 1920 give
	 * SCREEN_SIZE "1080x1920".
	 */
	private void getWindowSize(){
		Display display = getWindowManager().getDefaultDisplay();
		int mScreenWidth = display.getWidth();
		int mScreenHeight = display.getHeight();
		GlobalParams.SCREEN_SIZE = mScreenWidth + "x" +mScreenHeight;
		GlobalParams.SCREEN_WIDTH = mScreenWidth;
		GlobalParams.SCREEN_HEIGHT = mScreenHeight;
	}

	/**
	 * A missing or empty table skips the image and continues at once. Otherwise the items are
	 * scanned in the order findAll returns them.
	 */
	private void checkNewSplash(){
		SplashImageDBdao mSplashDao = new SplashImageDBdao(this);
		List<SplashDataItem> entities = mSplashDao.findAll();
		if (entities == null || entities.size() <= 0) {
			ivSplashImg.setVisibility(View.GONE);
			handleIntent();
			return;
		}
		boolean handled = false;
		for(SplashDataItem entity : entities){
			// Current time in epoch seconds, matching the scale of the int start and end fields.
			long timeClock = System.currentTimeMillis() / 1000;
			int start_time = entity.getStart_time();
			int end_time = entity.getEnd_time();
			// Both bounds are exclusive. With start 100 and end 200, time 150 shows the item, time
			// 200 matches no branch and keeps the item, and time 201 deletes it.
			if(timeClock > start_time && timeClock < end_time){
				if(TextUtils.isEmpty(entity.getImage_url())){
					ivSplashImg.setVisibility(View.GONE);
					handleIntent();
				}else{
					mTime.setVisibility(View.VISIBLE);
					mTime.setText("跳过3s");
					ivSplashImg.setVisibility(View.VISIBLE);
					ImageLoaderUtils.mImageLoader.displayImage(entity.getImage_url().trim(), ivSplashImg,
							ImageLoaderUtils.mSplashOptions);
					// The first run happens right away and then reschedules itself each second.
					// After about three seconds it calls handleIntent.
					mHandler.post(runnable);
				}
				handled = true;
				break;
			}else if(timeClock > end_time){
				mSplashDao.delete(entity.getWeight());
			}
		}	
		// handled prevents a second call to handleIntent after an item has already started the
		// countdown or moved on.
		if(!handled){
			handleIntent();
		}
	}
	
	/**
	 * Removing the runnable first stops a queued countdown tick from calling this again after the
	 * screen has been left. A non-empty data string is resolved by HtmlToApp and the splash
	 * closes. A string containing "growing", or no data at all, goes on to the main flow.
	 */
	private void handleIntent(){
		mHandler.removeCallbacks(runnable);
		Intent intent = getIntent();
		if (intent != null) {
			String dataStr = intent.getDataString();
			if (!StringUtils.isEmpty(dataStr)&&!dataStr.contains("growing")) {
				new HtmlToApp(null,this).resolveUrl(dataStr);
				finish();
			}else{
				intoMain();
			}
		} else{
			intoMain();
		}
	}
	
	private void intoMain(){
		// Goes through the handler, so the screen switch runs on a later turn of the message loop
		// rather than inside the caller.
		mHandler.sendEmptyMessage(EXCHANGE_PAGE);
	}
	
	/**
	 * Both preferences are updated before the guide starts, so the next launch goes straight to
	 * MainActivity. The guide is opened for a result and the splash stays open beneath it.
	 */
	public void goGuideOrMainActivity(){
		boolean isFirstOpen = getAccountSharedPreferences().isFirstOpen();
		String lastVersion = getAccountSharedPreferences().version();
		String nowVersion = DeviceHelper.getVersionName();
		Intent intent;
		if(isFirstOpen||!nowVersion.equals(lastVersion)){
			getAccountSharedPreferences().version(nowVersion);
			getAccountSharedPreferences().isFirstOpen(false);
			intent = new Intent(this, VideoSplashActivity.class);
			startActivityForResult(intent,GOTO_GUIDE);
		}else{
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in_long,R.anim.alpha_out_long);
			finish();
		}
	}
	
	/**
	 * Created in init on the activity's thread. Only EXCHANGE_PAGE triggers navigation, and other
	 * message codes are ignored.
	 */
	class SplashHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case EXCHANGE_PAGE:
					goGuideOrMainActivity();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	protected AccountSharedPreferences getAccountSharedPreferences() {
		return Esperandro.getPreferences(AccountSharedPreferences.class, this);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Trace from time = 3: the ticks show 3, 2 and 1, each reschedules one second later,
			// and time falls to 0. The next tick calls handleIntent instead. time still decrements
			// to -1 after that, so the countdown does not fire again.
			if(time > 0){
				mTime.setText("跳过"+time+"s");
				mHandler.postDelayed(this, 1000);
			}else{
				handleIntent();
			}
			time--;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Drops both queued countdown ticks and pending EXCHANGE_PAGE messages, so neither runs
		// after the activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the guide's BACK_TO_SPLASH result moves on to MainActivity. Any other result leaves
		// the splash showing.
		if(requestCode==GOTO_GUIDE&&resultCode==BACK_TO_SPLASH){
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


}
