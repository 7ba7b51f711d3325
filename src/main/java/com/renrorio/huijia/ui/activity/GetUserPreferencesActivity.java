/*
 * Runs a paged flow where the user picks dish categories, tastes and a hometown, with one fragment
 * per page in a pager. onCreate binds views and wires listeners, then initData builds the three
 * fragments and asks the control for the saved preferences. getPreDetailsCallBack reads the reply
 * from mModel, builds the index dots and jumps to the first page still to fill in. Every page
 * change goes through onPageSelected, which updates the static mCurrentPage, the current fragment,
 * the texts, the next button and the dots. nextStep, lastStep and doFinish move between pages or
 * close the flow.
 */
package com.renrorio.huijia.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.GetUserPreferencesVPAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.fragment.ChooseDishStylesFragment;
import com.renrorio.huijia.ui.fragment.ChooseTasteFragment;
import com.renrorio.huijia.ui.fragment.GetHomeTownFragment;
import com.renrorio.huijia.ui.fragment.GetUserPreferenceBaseFragment;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetUserPreferencesActivity extends BaseActivity<StewardControl> implements ViewPager.OnPageChangeListener {
    @Bind(R.id.iv_back)ImageView ivBack;
    @Bind(R.id.tv_title)HJTextView tvTitle;
    @Bind(R.id.tv_choose_tip)HJTextView tvChooseTip;
    @Bind(R.id.nsvp_content)NoScrollViewPager nsvpContent;
    @Bind(R.id.ll_index_container)LinearLayout llIndexContainer;
    @Bind(R.id.iv_next_step)ImageView ivNextStep;
    @Bind(R.id.iv_loading) ImageView ivLoading;
    @Bind(R.id.rl_loading) RelativeLayout rlLoading;

    /**
     * The three page fragments in page order; their indices match mChildTitleArr and
     * mChildDescArr.
     */
    private List<GetUserPreferenceBaseFragment> mFragmentList;
    /**
     * The fragment whose submitData the next button calls. It starts as page 0 and onPageSelected
     * replaces it.
     */
    private GetUserPreferenceBaseFragment mCurrentFragment;
    /**
     * Saved preferences from the last successful fetch. It stays null until getPreDetailsCallBack
     * accepts a reply, yet the page and finish logic read it without a check.
     */
    private StewardUserPreferencesDetails mPreferencesDetils;
    /**
     * Static, so one value is shared by every instance and outlives the activity. onPageSelected
     * sets it, and initData and doFinish reset it to 0.
     */
    public static int mCurrentPage = 0;
    //若是从我的-口味偏好页面入口进来，只能单独编辑某一个
    private int mWantPage = 0;
    /**
     * Set from the intent extra fromMineTasteCollect. When true, only mWantPage is shown, the dots
     * are hidden, and back and nextStep end the activity at once.
     */
    private boolean mFromMineTasteCollect = false;
    /**
     * Title and hint for each page, indexed by page position 0 to 2.
     */
    private String []mChildTitleArr = new String[]{"对哪些菜品分类感兴趣","告诉我你的口味","你的家乡在哪里"};
    private String []mChildDescArr = new String[]{"选几个感兴趣的","选几个喜欢的","方便为你推荐家乡菜"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_userpreferences);
        StatusBarCompat
                .setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Views must be bound before the init steps below, since those steps use them.
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initListener();
        initData();
    }

    private void initView(){
        rlLoading.setVisibility(View.VISIBLE);
    }

    private void initListener(){
        ivBack.setOnClickListener(this);
        ivNextStep.setOnClickListener(this);
        nsvpContent.addOnPageChangeListener(this);
    }

    private void initData(){
        mFromMineTasteCollect = getIntent().getBooleanExtra("fromMineTasteCollect",false);
        mWantPage = getIntent().getIntExtra("currentPage",0);
        // Resets the shared static page index, which can still hold a value left by an earlier
        // instance.
        mCurrentPage = 0;

        // Keeps the button's own layout params object so the animator in showNextStep can change
        // its margins in place.
        mFabLP = (RelativeLayout.LayoutParams)ivNextStep.getLayoutParams();
        mFragmentList = new ArrayList<>(3);
        mFragmentList.add(ChooseDishStylesFragment.newInstance());
        mFragmentList.add(ChooseTasteFragment.newInstance());
        mFragmentList.add(GetHomeTownFragment.newInstance());
        mCurrentFragment = mFragmentList.get(0);
        nsvpContent.setAdapter(new GetUserPreferencesVPAdapter(this.getSupportFragmentManager(),mFragmentList));
        // A limit of 3 keeps every one of the three pages attached while another page is shown.
        nsvpContent.setOffscreenPageLimit(3);
        // getPreDetailsCallBack reads this request's reply from mModel under the key
        // PreferencesDetails. The loading overlay made visible in initView stays up until that
        // method hides it.
        mControl.getPreferencesDetails();
    }

    /**
     * Hides the loading overlay and stops its animation whatever the outcome. It then applies the
     * stored reply only when the reply is non-null, has code 0 and carries non-null data.
     */
    public void getPreDetailsCallBack(){
        rlLoading.setVisibility(View.GONE);
        if(animationDrawable != null){
            animationDrawable.stop();
        }
        BaseTypeEntity<StewardUserPreferencesDetails> baseMessage =
                (BaseTypeEntity<StewardUserPreferencesDetails>)mModel.get("PreferencesDetails");
        // dealBaseMessage returns false only for code 0, so any error has already been shown or
        // handled there.
        if (baseMessage !=null && !dealBaseMessage(baseMessage)){
            StewardUserPreferencesDetails preferencesDetails = baseMessage.data;
            if(preferencesDetails != null){
                mPreferencesDetils = preferencesDetails;
                // The dots must exist before checkSelectItem, because checkSelectItem marks them
                // selected.
                initIndexPoint();
                checkSelectItem();
                if(mFromMineTasteCollect){
                    // In single-edit mode the requested page overrides the page that
                    // checkSelectItem chose.
                    nsvpContent.setCurrentItem(mWantPage);
                    llIndexContainer.setVisibility(View.GONE);
                }
                // Posted as sticky, so a subscriber that registers later still receives this
                // event.
                EventBus.getDefault().postSticky(new EventEntity("TYPE_REFRESH_CHECKED_LIST"));
            }
        }
    }

    /**
     * Returns true for a null reply or any non-zero code. Code 202 calls loginInOtherWay, any
     * other non-zero code shows the reply's message, and code 0 returns false.
     */
    private boolean dealBaseMessage(BaseTypeEntity baseMessage){
        boolean isError = true;
        if (baseMessage != null){
            if (baseMessage.getCode() == 202){
                loginInOtherWay(this);
            }else if (baseMessage.getCode() != 0) {
                showToast(baseMessage.getMsg());
            }else {
                isError = false;
            }
        }
        return isError;
    }

    /**
     * Builds one dot per page the user must pass through: 3 when the saved hometown is empty,
     * otherwise 2, because nextStep then ends the flow on page 1. Each dot is 5 dp square with a 5
     * dp left gap, except the first. Old dots are removed first so that a refetch does not add
     * duplicates.
     */
    private void initIndexPoint(){
        int pointCount ;
        if(mPreferencesDetils.isHomeTownEmpty()){
            pointCount = 3;   //3个点
        } else{
            pointCount = 2;   //2个点
        }
        llIndexContainer.removeAllViews();
        for (int i = 0; i < pointCount; i++){
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(this,5f),DensityUtil.dip2px(this,5f));
            if(i != 0){
                lp.leftMargin = DensityUtil.dip2px(mContext,5);
            }
            iv.setLayoutParams(lp);
            iv.setBackgroundResource(R.drawable.icon_round_point_selector);
            llIndexContainer.addView(iv);
        }
    }

    /**
     * Picks the start page: 0 if no dish categories are saved, otherwise 1, but never earlier than
     * the page already shown. For example, with categories saved and the pager on page 2, max(1,
     * 2) keeps page 2. Dots up to and including that index are then selected.
     */
    private void checkSelectItem(){
        int index ;
        if (mPreferencesDetils.isDishStyleEmpty()){
            index = 0;
        } else {
            index = 1;
        }
        index = Math.max(index, nsvpContent.getCurrentItem());
        nsvpContent.setCurrentItem(index);
        tvChooseTip.setText(mChildDescArr[index]);
        for (int i = 0; i < llIndexContainer.getChildCount(); i++){
            llIndexContainer.getChildAt(i).setSelected(i <= index);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.iv_back:
                if(mFromMineTasteCollect){
                    finish();
                } else {
                    lastStep();
                }
                break;
            case R.id.iv_next_step:
                // A user who is not logged in is sent to LoginActivity; otherwise the current
                // page's submitData is called.
                if(mCurrentFragment != null){
                    if (!isLogin()){
                        NavigateManager.gotoAppointedActivity(GetUserPreferencesActivity.this, LoginActivity.class);
                    }else {
                        mCurrentFragment.submitData();
                    }
                }
                break;
        }
    }


    /**
     * Set to true by setStyleOk and setTasteOk and never reset. doFinish reads them only to decide
     * whether to show the toast.
     */
    private boolean mStyleSetOk = false , mTasteSetOk = false;
    public void setStyleOk() {
        mStyleSetOk = true;
    }
    public void setTasteOk() {
        mTasteSetOk = true;
    }

    /**
     * Resets the shared page index, posts a sticky TYPE_UPDATE_USER_PREFERENCES event and closes
     * the activity. Toast example: if only setStyleOk was called and the saved tastes are
     * non-empty, the second condition holds and the toast shows. If only setTasteOk was called and
     * no dish categories are saved, no condition holds.
     */
    public void doFinish(){
        mCurrentPage = 0;
        EventBus.getDefault().postSticky(new EventEntity("TYPE_UPDATE_USER_PREFERENCES",true));
        /**
         *  增加提示，若：
         *  1 选择菜分+设置口味，提示
         *  2 设置菜分，原来口味不为空，提示
         *  3 设置口味，原来菜分不为空，提示
         * */
        if((mStyleSetOk && mTasteSetOk)||
                (mStyleSetOk && !mPreferencesDetils.isTasteEmpty())||
                (mTasteSetOk && !mPreferencesDetils.isDishStyleEmpty())) {
            showToast("已设置口味偏好，可在我的-口味偏好中修改");
        }
        finish();
    }

    /**
     * Moves back one page with a scroll, or ends the flow through doFinish when already on page 0.
     */
    private void lastStep(){
        if(mCurrentPage > 0){
            nsvpContent.setCurrentItem(mCurrentPage-1,true);
        }else{
            doFinish();
        }
    }

    /**
     * Posts the update event, then decides where the flow ends. In single-edit mode it ends at
     * once. With a saved hometown on page 1 it also ends, since page 1 is then the last page. In
     * every other case it scrolls forward one page.
     */
    public void nextStep(){
        EventBus.getDefault().postSticky(new EventEntity("TYPE_UPDATE_USER_PREFERENCES",true));
        if(mFromMineTasteCollect){
            finish();
        } else if(!mPreferencesDetils.isHomeTownEmpty() && mCurrentPage == 1){
            // finish() only marks the activity to close, so the toast below still shows.
            finish();
            /**
             * 如果在第二个页面，前面有数据为空的地方，则toast提示
             * （因为对于该类，第二个页面也是终点）
             */
            if(mPreferencesDetils.isAllEmpty() ||
                    mPreferencesDetils.isDishStyleEmpty() ||
                    mPreferencesDetils.isTasteEmpty()) {
                showToast("已设置口味偏好，可在我的-口味偏好中修改");
            }
        }else{
            nsvpContent.setCurrentItem(mCurrentPage + 1,true);
        }
    }

    /**
     * Layout params of the next button, taken in initData. The animator changes this object and
     * sets it back on every frame.
     */
    private RelativeLayout.LayoutParams mFabLP;

    /**
     * Sets the OK icon on the last page (page 1 with a saved hometown, page 2, or single-edit
     * mode) and the next icon elsewhere, then animates the bottom margin. When isShow is true the
     * margin runs from 72 dp to -1.4 × 72 dp; when false it runs back. At density 2 that is 144 px
     * to -201 px. The sign check returns early if the margin is already on the target side, so
     * repeated calls do not restart the animation.
     */
    public void showNextStep(boolean isShow){
        ivNextStep.setImageResource(
                ((!mPreferencesDetils.isHomeTownEmpty() && mCurrentPage == 1)||(mCurrentPage == 2) || mFromMineTasteCollect) ?
                        R.drawable.ic_fab_ok : R.drawable.ic_fab_next);
        // 若当前margin的值符合不符合状态要求 返回
        int marginBottom = ((RelativeLayout.LayoutParams)ivNextStep.getLayoutParams()).bottomMargin;
        if((isShow && marginBottom < 0)||(!isShow && marginBottom > 0)){
            return;
        }
        int mDp = DensityUtil.dip2px(this,72);
        int startValue =  isShow ? mDp : (int)(-mDp * 1.4);
        ValueAnimator mShowFabValueAnimator =
                ValueAnimator.ofInt(startValue,
                        isShow ? (int)(-mDp * 1.4) : mDp).setDuration(500);
        mShowFabValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // onDestroy may have cleared the view while the animation is still running.
                if(mFabLP != null && ivNextStep != null){
                    int marginBottom = (int)animation.getAnimatedValue();

                    // The right margin stays at 45 dp on every frame; only the bottom margin
                    // changes.
                    mFabLP.setMargins(0, 0,
                            DensityUtil.dip2px(GetUserPreferencesActivity.this,45),
                            marginBottom);
                    ivNextStep.setLayoutParams(mFabLP);
                }
            }
        });
        mShowFabValueAnimator.start();
    }

    /**
     * Returns null until a fetch has been accepted in getPreDetailsCallBack.
     */
    public StewardUserPreferencesDetails getPreferencesDetils() {
        return mPreferencesDetils;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Written to the static field that lastStep, nextStep and showNextStep read.
        mCurrentPage = position;
        mCurrentFragment = mFragmentList.get(mCurrentPage);
        tvTitle.setText(mChildTitleArr[position]);
        tvChooseTip.setText(mChildDescArr[position]);
        // showNextStep reads mCurrentPage to choose the icon, so it must run after the assignment
        // above.
        showNextStep(!mCurrentFragment.isShowNextStep());
        // Every dot at or before the current page is selected; later dots are cleared.
        for (int i = 0; i < llIndexContainer.getChildCount(); i++) {
            llIndexContainer.getChildAt(i).setSelected(i <= mCurrentPage);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rules as the back icon in onClick.
        if(mFromMineTasteCollect){
            finish();
        } else {
            lastStep();
        }
    }

    /**
     * Runs on the main thread. Any TYPE_UPDATE_USER_PREFERENCES event received here fetches the
     * preferences again; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            case "TYPE_UPDATE_USER_PREFERENCES":
                mControl.getPreferencesDetails();
                break;
        }
    }

    /**
     * The loading animation taken from ivLoading's background, kept so that the callback and
     * onDestroy can stop it.
     */
    private AnimationDrawable animationDrawable;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not just the first. The cast requires ivLoading's background
        // to be an AnimationDrawable.
        if(hasFocus){
            animationDrawable = (AnimationDrawable)ivLoading.getBackground();
            animationDrawable.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the layout so the old view tree is detached, then stops the loading animation
        // and drops the view references.
        setContentView(R.layout.view_null);
        if(animationDrawable != null ) animationDrawable.stop();
        animationDrawable = null;
        distoryView();
    }

    /**
     * Clears the back, title, tip, pager and next-button references. This is why the animator
     * listener checks ivNextStep for null.
     */
    private void distoryView(){
        ivBack = null;
        tvTitle = null;
        tvChooseTip = null;
        nsvpContent = null;
        ivNextStep = null;
    }
}
