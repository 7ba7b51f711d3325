/*
 * A full-height placeholder for lists with no content, showing one of several preset
 * image-and-message pairs or custom ones. The constructors inflate a shared layout into this view
 * and size it as a list item whose height is the screen height minus 75 dp. The setters return
 * this so calls can be chained, and setErrorType maps an integer code to a preset.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.DensityUtil;

public class EmptyLayout extends RelativeLayout {
    private static final String NETWORK_ERROE_TIP = "信号走丢了\n当前网络异常";
    private static final String LOCATION_FAIL_TIP = "似乎什么物体挡住了GPS信号\n我们无法定位您的位置";
    private static final String NODATA_TIP = "暂无数据";
    private static final String NOT_DEVELOP_TIP = "对不起，原谅小饭不够努力\n该城市还没有开通服务";

    private AbsListView.LayoutParams mEmptyLP;
    private RelativeLayout mRootView;
    private ImageView ivTip, ivBottomLogo;
    private TextView tvTip;
    private HJTextView tvCzBtn;
    /**
     * The background that setTipString(String) applies to the root view. A colour passed to the
     * two-argument constructor replaces it, and setBgColorId only affects later calls.
     */
    private int bgColorId = R.color.color_f2f3f4;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the other two constructors, this one takes a colour resource id for the background
     * and no attributes.
     */
    public EmptyLayout(Context context, int rbgColor) {
        super(context);
        this.bgColorId = rbgColor;
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_steward_emptyview, this);
        ivTip = (ImageView) findViewById(R.id.iv_tip);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvCzBtn = (HJTextView) findViewById(R.id.cz_btn);
        ivBottomLogo = (ImageView)findViewById(R.id.iv_bottom_logo);
        mRootView = (RelativeLayout)findViewById(R.id.root_view);

        // The params are kept in a field so setHeight can change the height later. Example: on a
        // 1920 px screen at density 3, 75 dp is 225 px, so the height is 1695 px.
        mEmptyLP = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, GlobalParams.SCREEN_HEIGHT - DensityUtil.dip2px(context,75));
        this.setLayoutParams(mEmptyLP);
    }

    public EmptyLayout showNetworkError() {
        setTipImage(R.drawable.ic_no_net);
        setTipString(NETWORK_ERROE_TIP);
        return this;
    }

    public EmptyLayout showLocationFail() {
        setTipImage(R.drawable.ic_location_fail);
        setTipString(LOCATION_FAIL_TIP);
        return this;
    }


    public EmptyLayout showNoData() {
        setTipImage(R.drawable.ic_no_data);
        setTipString(NODATA_TIP);
        return this;
    }

    private EmptyLayout showNotDevelop() {
        setTipImage(R.drawable.ic_no_kitchen);
        setTipString(NOT_DEVELOP_TIP);
        return this;
    }


    /**
     * The value goes straight into the layout params, which measure in pixels.
     */
    public EmptyLayout setHeight(int heightDp) {
        mEmptyLP.height = heightDp;
        setLayoutParams(mEmptyLP);
        return this;
    }

    public EmptyLayout setTipImage(int resId) {
        ivTip.setVisibility(VISIBLE);
        ivTip.setImageResource(resId);
        return this;
    }

    /**
     * Raises the image by margin and pulls the text up by the same amount through a negative top
     * margin. For example, 20 gives the image bottomMargin 20 and the text topMargin -20. Both
     * casts need the children to sit in a RelativeLayout.
     */
    public EmptyLayout setBottomMargin(int margin){
        LayoutParams ivTipParams = (LayoutParams) ivTip.getLayoutParams();
        ivTipParams.bottomMargin = margin;
        ivTip.setLayoutParams(ivTipParams);

        LayoutParams tvTipParams = (LayoutParams) tvTip.getLayoutParams();
        tvTipParams.topMargin = -margin;
        tvTip.setLayoutParams(tvTipParams);
        return this;

    }
    /**
     * Only this String overload also repaints the root view's background with bgColorId; the
     * SpannableString overload below leaves the background as it is.
     */
    public EmptyLayout setTipString(String str) {
        tvTip.setVisibility(VISIBLE);
        tvTip.setText(str);
        mRootView.setBackgroundResource(this.bgColorId);
        return this;
    }
    public EmptyLayout setTipString(SpannableString span) {
        tvTip.setVisibility(VISIBLE);
        tvTip.setText(span);
        return this;
    }

    /**
     * true uses GONE, so the image gives up its space; false shows it again.
     */
    public EmptyLayout hideTipImage(boolean isHide) {
        ivTip.setVisibility(isHide ? GONE : VISIBLE);
        return this;
    }

    public EmptyLayout hideTipString(boolean isHide) {
        tvTip.setVisibility(isHide ? GONE : VISIBLE);
        return this;
    }

    public EmptyLayout hideBottomLogo(boolean isHide){
        ivBottomLogo.setVisibility(isHide ? GONE : VISIBLE);
        return this;
    }

    public EmptyLayout setImageAndTip(int resId, String str) {
        setTipImage(resId);
        setTipString(str);
        return this;
    }

    /**
     * showFlag goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or GONE.
     */
    public void showBtn(String btnText,int showFlag,View.OnClickListener listener) {
        tvCzBtn.setText(btnText);
        tvCzBtn.setVisibility(showFlag);
        tvCzBtn.setOnClickListener(listener);
    }

    public int getBgColorId() {
        return bgColorId;
    }

    public void setBgColorId(int bgColorId) {
        this.bgColorId = bgColorId;
    }
    
    /**
     * Codes 1 to 4 pick network error, location failure, no data and service not open. This is the
     * only path to the private not-open preset, and any other code leaves the view unchanged.
     */
    public void setErrorType(int type) {
	switch (type) {
	case 1:
	    this.showNetworkError();
	    break;
	case 2:
	    this.showLocationFail();
	    break;
	case 3:
	    this.showNoData();
	    break;
	case 4:
	    this.showNotDevelop();
	    break;
	}
    }
}
