/*
 * Shows a screen with a title, a tip, a close icon and a ChooseCurrentStateFragment placed in
 * ll_fragment_container. onCreate inflates the layout, binds the views, applies the content
 * typeface, makes the close icon finish the activity, and then adds the fragment.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.ui.fragment.ChooseCurrentStateFragment;

public class ChooseCurrentStateActivity extends BaseActivity {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_choose_tip)
    TextView tvChooseTip;
    @Bind(R.id.ll_fragment_container)
    LinearLayout llFragmentContainer;
    @Bind(R.id.ll_root)
    RelativeLayout llRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_current_state);
        // Binding must follow setContentView, and initView and initListener depend on the fields
        // it sets.
        ButterKnife.bind(this);

        initStatusBar();

        initData();
        initView();
        initListener();
        initFragment();
    }

    private void initData() {

    }

    private void initView() {

        setContentTypeface(tvChooseTip, tvTitle);

    }

    private void initListener() {

        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ChooseCurrentStateActivity.this.finish();
            }
        });
    }

    private void initFragment() {
        // Each onCreate puts a new fragment instance in the container. commitAllowingStateLoss
        // lets the commit go ahead even after the state has been saved, at the cost of losing the
        // transaction if that state is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, ChooseCurrentStateFragment.newInstance()).commitAllowingStateLoss();
    }

}
