package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.ui.fragment.CollectKitchenFragment;

/**
 * All kitchens of one home module ("more" of a kitchen module, or the HomeFloorKitchen link). Extra
 * "bundle": "title" and "module_id"; the kitchen list (CollectKitchenFragment, recommendation type)
 * asks for the module id.
 */
public class RecommendKitchenActivity extends BaseActivity {

    private int moduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        initStatusBar();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        moduleId = bundle.getInt("module_id", 0);
        initWhiteTitleBar((ImageView) findViewById(R.id.iv_back), (TextView) findViewById(R.id.tv_title), bundle.getString("title", ""));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, CollectKitchenFragment.getInstance(2)).commitAllowingStateLoss();
    }

    public int getModuleId() {
        return moduleId;
    }
}
