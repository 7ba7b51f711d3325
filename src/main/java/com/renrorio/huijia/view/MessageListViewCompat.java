package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows are MessageSlideViews: every touch is also handed to the row it started on,
 * so the row can slide while the list keeps its own scrolling and item clicks.
 */
public class MessageListViewCompat extends ListView {

    private MessageSlideView mFocusedItemView;

    public MessageListViewCompat(Context context) {
        super(context);
    }

    public MessageListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            mFocusedItemView = row instanceof MessageSlideView ? (MessageSlideView) row : null;
        }
        if (mFocusedItemView != null) {
            mFocusedItemView.onRequireTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
