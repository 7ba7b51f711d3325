package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.ui.fragment.StewardFragment;

/**
 * The steward page on its own screen (from kitchen, dish and story pages): StewardFragment with
 * its close button, plus a bottom close button once the header has scrolled away.
 * Extras: "tab" (the tab to open) and "originType" (the page it was opened from, which the
 * recommendations use).
 */
public class StewardActivity extends BaseActivity {

    private ImageView ivBottomClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steward);
        initStatusBar();
        StewardFragment.sOriginType = getIntent().getIntExtra(StewardFragment.EXTRA_ORIGIN_TYPE_KEY, StewardFragment.ORIGIN_TYPE_NORMAL);
        int tab = getIntent().getIntExtra(StewardFragment.EXTRA_TAB_KEY, StewardFragment.TAB_INDEX_RECOMMEND);
        ivBottomClose = (ImageView) findViewById(R.id.iv_bottom_close);
        ivBottomClose.setOnClickListener(this);
        showBottomClose(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, StewardFragment.newInstance(true, tab)).commitAllowingStateLoss();
    }

    public void showBottomClose(boolean isShow) {
        ivBottomClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_bottom_close) {
            finish();
        }
    }
}
