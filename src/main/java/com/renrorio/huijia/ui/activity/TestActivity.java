/*
 * Shows a LooperTextView fed once, in onCreate, with a fixed list of fourteen sample tips after
 * the layout is set and the view is found.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.LooperTextView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {
    private LooperTextView looperview;

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        looperview = (LooperTextView) findViewById(R.id.looperview);

        looperview.setTipList(generateTips());
    }

    /**
     * Each tip reports, so many minutes ago, an order by a nearby diner; the minutes rise by 2
     * from 10 to 36.
     */
    private List<String> generateTips() {
        List<String> tips = new ArrayList<>();
        tips.add("10分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("12分钟前，附近饭友点了“飘香小排”等3个菜");
        tips.add("14分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("16分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("18分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("20分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("22分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("24分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("26分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("28分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("30分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("32分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("34分钟前，附近饭友点了“飘香小排”等6个菜");
        tips.add("36分钟前，附近饭友点了“飘香小排”等6个菜");

        return tips;
    }
}
