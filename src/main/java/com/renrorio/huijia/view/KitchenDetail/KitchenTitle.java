/*
 * Top bar of the kitchen detail screen, with a title, a back button and two home buttons.
 * Constructors inflate item_kitchen_title into the bar, bind the views, set the title font, pass
 * rlTitle to ViewUtils.setViewTransparent and route the three buttons' clicks to onClick. setFrom
 * stores the origin and ids that the back button later posts on the default EventBus. Until
 * setFrom is called, those values are null, 0 and 0. getTransTitle and getLine hand the title
 * layout and divider to callers that restyle them.
 */
package com.renrorio.huijia.view.KitchenDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.ViewUtils;

import de.devland.esperandro.Esperandro;

import org.greenrobot.eventbus.EventBus;

/**
 * 厨房信息页面的顶部栏，包括标题、返回和回首页按钮
 */
public class KitchenTitle extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_title_line)
    View viewTitleLine;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_go_home_white)
    ImageView ivGoHomeWhite;
    @Bind(R.id.iv_go_home)
    ImageView ivGoHome;

    private Context mContext;
    /**
     * Set only by setFrom and read only when the back event is built.
     */
    private String from;
    private int kitchen_id;
    private int dish_id;

    public KitchenTitle(Context context) {
        super(context);
        initView(context);
    }

    public KitchenTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KitchenTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_kitchen_title, this);
        ButterKnife.bind(this, view);
        SetTypefaceUtils.setContentTypeface(tvTitle);
        ViewUtils.setViewTransparent(rlTitle);
        initListener();
    }

    public void setFrom(String from, int kitchen_id, int dish_id) {
        this.from = from;
        this.kitchen_id = kitchen_id;
        this.dish_id = dish_id;
    }


    private void initListener() {
        ivBack.setOnClickListener(this);
        ivGoHome.setOnClickListener(this);
        ivGoHomeWhite.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                // Back does not close anything by itself. It posts a type_kitchen_detail_finish
                // event carrying kitchen_id, dish_id and from, and a subscriber to that event does
                // the closing.
                EventBus.getDefault().post(new EventEntity("type_kitchen_detail_finish",kitchen_id,dish_id, from));
                break;
            case R.id.iv_go_home_white:
            // The white and the normal home icon share one action: NavigateManager.gotoHome with
            // this bar's context.
            case R.id.iv_go_home:
                NavigateManager.gotoHome(mContext);
                break;
        }
    }

    public void setGoHomeVis(){
    }

    /**
     * 设置标题文字
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Returns the bound title layout so a caller can change it, for example its background.
     */
    public RelativeLayout getTransTitle() {
        return rlTitle;
    }

    public View getLine() {
        return viewTitleLine;
    }

    /**
     * Esperandro returns an implementation of the given preferences interface, backed by
     * SharedPreferences for mContext.
     */
    private <P> P getSharedPreferences(Class<P> spClass) {
        return Esperandro.getPreferences(spClass, mContext);
    }

    private AccountSharedPreferences getAccountSharedPreferences() {
        return getSharedPreferences(AccountSharedPreferences.class);
    }

}
