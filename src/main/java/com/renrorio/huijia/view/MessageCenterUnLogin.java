/*
 * Fills a block sized as a list child with an inflated layout whose text view leads to the login
 * screen. The view carries AbsListView params, so it is laid out as an item of a list. Its height
 * starts at the screen height less 75 dp, and setHeight can change it.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.utils.DensityUtil;

public class MessageCenterUnLogin extends LinearLayout{

    private TextView tvGotoLogin;

    private AbsListView.LayoutParams mHeightLP;

    public MessageCenterUnLogin(Context context) {
        this(context,null);
    }

    public MessageCenterUnLogin(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_messagecenter_unlogin,this);
        tvGotoLogin = (TextView) findViewById(R.id.tv_gotologin);

        mHeightLP = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GlobalParams.SCREEN_HEIGHT - DensityUtil.dip2px(context,75));
        this.setLayoutParams(mHeightLP);
    }

    public MessageCenterUnLogin setHeight(int heightDp){
        // The value goes straight into the height, which layout reads as pixels; the method
        // returns this for chaining.
        mHeightLP.height = heightDp;
        this.setLayoutParams(mHeightLP);
        return this;
    }

    public void setOnBtnClickListener(View.OnClickListener listener){
        // Each call replaces the text view's listener. With null, a tap is reported to VdsAgent
        // and then opens the login activity.
        if (listener == null){
            // 未传入监听时默认跳转登录页
            listener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoLoginActivity(getContext(), null);
                }
            };
        }
        tvGotoLogin.setOnClickListener(listener);
    }

}
