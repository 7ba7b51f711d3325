/*
 * A drop-down city picker made of a click-catching mask and a list that slides down from above.
 * setOnlineCityData builds the adapter and the item handler. show and hide, guarded by isShowing,
 * toggle the mask, rotate the external arrow and animate the list's translationY. A tap on the
 * mask or on a city hides the picker; a city tap first marks that city selected in the adapter and
 * reports it to the listener.
 */
package com.renrorio.huijia.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.OnlineCityAdapter;
import com.renrorio.huijia.model.OnlineCityItem;
import com.renrorio.huijia.utils.AnimUtil;
import com.renrorio.huijia.utils.DensityUtil;

import java.util.List;

public class OnlineCityView extends RelativeLayout {
    private Context mContext;
    @Bind(R.id.view_mask_bg)
    View viewMaskBg;
    @Bind(R.id.lv_city)
    ListView lvCity;
    private OnlineCityAdapter adapter;
    /**
     * Guards show and hide so repeated calls neither stack layout listeners nor restart
     * animations.
     */
    private boolean isShowing = false;
    private int minHeight;
    private int maxHeight;
    private ImageView outArrow;
    private OnCitySelectedListener onCitySelectedListener;

    public OnlineCityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public OnlineCityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View item = LayoutInflater.from(context).inflate(R.layout.view_online_city_layout, this);
        ButterKnife.bind(this, item);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Bounds for the list height: 223 dp and 334 dp, converted to pixels once at creation.
        minHeight = DensityUtil.dip2px(mContext, 223);
        maxHeight = DensityUtil.dip2px(mContext, 334);
    }

    private void initView() {
        viewMaskBg.setVisibility(View.GONE);
        // Both start GONE, so the picker stays closed until show is called.
        lvCity.setVisibility(View.GONE);
    }

    private void initListener() {
        viewMaskBg.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hide();
            }
        });
    }

    public void setOnlineCityData(final List<OnlineCityItem> list, String selectedName) {
        // A null or empty list returns early and keeps any earlier adapter and click handler.
        if (list == null || list.size() == 0) {
            return;
        }

        adapter = new OnlineCityAdapter(mContext, list);
        lvCity.setAdapter(adapter);
        // selectedName is applied after setAdapter, on the newly built adapter.
        adapter.setSelectedEntity(selectedName);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Order matters: the adapter's selection is updated first, then the listener gets
                // the tapped item, then the picker closes.
                adapter.setSelectedEntity(list.get(position).getName());

                if (onCitySelectedListener != null) {
                    onCitySelectedListener.onSelected(list.get(position));
                }

                hide();
            }
        });
    }

    public void show() {
        if (!isShowing()) {
            isShowing = true;
            viewMaskBg.setVisibility(View.VISIBLE);
            lvCity.setVisibility(View.VISIBLE);
            AnimUtil.rotateArrowUpAnimation(outArrow);
            // The list can only be measured after it is made visible, so its height is read in a
            // global-layout callback.
            lvCity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the clamp and slide-in run once per show,
                    // not on every later layout pass.
                    lvCity.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = lvCity.getHeight();
                    // Clamp the list height between minHeight and maxHeight
                    if (height < minHeight) {
                        ViewGroup.LayoutParams params = lvCity.getLayoutParams();
                        params.height = minHeight;
                        lvCity.setLayoutParams(params);
                    } else if (height > maxHeight) {
                        ViewGroup.LayoutParams params = lvCity.getLayoutParams();
                        params.height = maxHeight;
                        lvCity.setLayoutParams(params);
                    }
                    // Starting at -maxHeight places the list fully above its slot, because after
                    // the clamp its height is at most maxHeight.
                    ObjectAnimator.ofFloat(lvCity, "translationY", -maxHeight, 0f).setDuration(200).start();
                }
            });
        }
    }

    public void hide() {
        if (isShowing()) {
            isShowing = false;
            // Only the mask is hidden. The list stays VISIBLE and is moved up by maxHeight over
            // 200 ms, the same distance show starts from.
            viewMaskBg.setVisibility(View.GONE);
            AnimUtil.rotateArrowDownAnimation(outArrow);
            ObjectAnimator.ofFloat(lvCity, "translationY", 0f, -maxHeight).setDuration(200).start();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setOutArrow(ImageView outArrow) {
        this.outArrow = outArrow;
    }

    public OnlineCityItem getSelectedEntity() {
        // Returns null until setOnlineCityData has been given a non-empty list.
        return adapter == null ? null : adapter.getSelectedEntity();
    }

    public void setOnCitySelectedListener(OnCitySelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }

    public interface OnCitySelectedListener {
        void onSelected(OnlineCityItem item);
    }
}
