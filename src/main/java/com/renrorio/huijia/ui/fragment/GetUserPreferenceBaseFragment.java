package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;

import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.eventbus.EventEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the preference wizard steps (dish styles, taste, home town, current state). The host
 * activity asks the current step whether its next-step button may show and tells it to submit.
 * Each step listens on EventBus from onCreate to onDestroy; "TYPE_REFRESH_CHECKED_LIST" (posted
 * when the user's saved preferences arrive) makes it re-apply the saved checks.
 */
public abstract class GetUserPreferenceBaseFragment extends BaseFragment<StewardControl> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        if ("TYPE_REFRESH_CHECKED_LIST".equals(event.getType())) {
            refreshCheckedStatus();
        }
    }

    /**
     * Re-applies the user's saved choices to this step's list. Steps without saved choices keep
     * this empty default.
     */
    protected void refreshCheckedStatus() {
    }

    /**
     * Ids of the items checked in this step, comma separated.
     */
    public String getCurrentCheckedIds() {
        return "";
    }

    /**
     * True when enough is checked for the next-step button to show.
     */
    public abstract boolean isShowNextStep();

    /**
     * Sends this step's choice to the server; the step moves on in its callback.
     */
    public abstract void submitData();
}
