/*
 * A five-star rating row: tapping star n selects stars 1 through n and reports a text tag together
 * with n to the listener. Every tap first clears all the stars, so choosing a lower rating after a
 * higher one leaves no stale selection. All three constructors go through initStarView, which
 * inflates and binds the layout, clears the stars and registers this view as each star's click
 * listener.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;

public class OrderCommentStar extends LinearLayout implements View.OnClickListener {
    @Bind(R.id.iv_star1)
    ImageView ivStar1;
    @Bind(R.id.iv_star2)
    ImageView ivStar2;
    @Bind(R.id.iv_star3)
    ImageView ivStar3;
    @Bind(R.id.iv_star4)
    ImageView ivStar4;
    @Bind(R.id.iv_star5)
    ImageView ivStar5;
    private Context mContext;
    private OnStarSelectedListener onStarSelectedListener;

    public OrderCommentStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStarView(context);
    }

    public OrderCommentStar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStarView(context);
    }

    public OrderCommentStar(Context context) {
        super(context);

        initStarView(context);
    }

    private void initStarView(Context context) {
        mContext = context;
        View item = LayoutInflater.from(context).inflate(R.layout.activity_order_comment_star, this);
        ButterKnife.bind(this, item);
        initStar();
        initListener();
    }

    /**
     * Resets all five stars to unselected; used both at creation and before each tap redraws the
     * rating.
     */
    private void initStar() {
        setSelectedFalse(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
    }

    private void initListener() {
        ivStar1.setOnClickListener(this);
        ivStar2.setOnClickListener(this);
        ivStar3.setOnClickListener(this);
        ivStar4.setOnClickListener(this);
        ivStar5.setOnClickListener(this);
    }

    /**
     * Example: tapping the third star clears all the stars, selects stars 1 to 3, and calls
     * onStarSelected with the text of order_comment_send_card_tag_3 and the number 3.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        initStar();
        switch (v.getId()) {
            case R.id.iv_star1:
                setSelectedTrue(ivStar1);
                // The listener is called without a null check, so setOnStarSelectedListener must
                // be called before the first tap.
                onStarSelectedListener.onStarSelected(mContext.getString(R.string.order_comment_send_card_tag_1), 1);
                break;
            case R.id.iv_star2:
                setSelectedTrue(ivStar1, ivStar2);
                onStarSelectedListener.onStarSelected(mContext.getString(R.string.order_comment_send_card_tag_2), 2);
                break;
            case R.id.iv_star3:
                setSelectedTrue(ivStar1, ivStar2, ivStar3);
                onStarSelectedListener.onStarSelected(mContext.getString(R.string.order_comment_send_card_tag_3), 3);
                break;
            case R.id.iv_star4:
                setSelectedTrue(ivStar1, ivStar2, ivStar3, ivStar4);
                onStarSelectedListener.onStarSelected(mContext.getString(R.string.order_comment_send_card_tag_4), 4);
                break;
            case R.id.iv_star5:
                setSelectedTrue(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
                onStarSelectedListener.onStarSelected(mContext.getString(R.string.order_comment_send_card_tag_5), 5);
                break;
        }
    }

    public void setOnStarSelectedListener(OnStarSelectedListener onStarSelectedListener) {
        this.onStarSelectedListener = onStarSelectedListener;
    }

    public interface OnStarSelectedListener {
        void onStarSelected(String commentTag, int starNum);
    }

    private void setSelectedTrue(View... views) {
        // A null or empty argument list is skipped, so the loop only runs over the views actually
        // given.
        if (views != null && views.length > 0) {
            for (View view : views) {
                view.setSelected(true);
            }
        }
    }

    private void setSelectedFalse(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                view.setSelected(false);
            }
        }
    }
}
