/*
 * A text view that uses the app's content typeface and can draw a small red dot near its top-right
 * corner. The dot circle is drawn over the text on every onDraw; showRedPoint only switches
 * between the red paint and a transparent one, then asks for a redraw.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;

public class HJTextView extends TextView {

    private int mCircleColor = Color.parseColor("#ea4d45");
    private int mCircleStrokewidth = 1;

    private Paint mRedPaint;
    private Paint mTransPaint;
    private int mTextHeight;
    private int mTextWidth;
    private int mCircleRadius = 3;
    private boolean mIsShowRedPoint;

    public HJTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HJTextView(Context context) {
        this(context, null);
    }

    public HJTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Replaces the field's initial 3 with 2 sp converted to pixels, for example 6 px at a font
        // scale of 3.
        mCircleRadius = DensityUtil.sp2px(getContext(), 2);
        SetTypefaceUtils.setContentTypeface(this);
        mRedPaint = new Paint();
        mTransPaint = new Paint();
        mRedPaint.setColor(mCircleColor);
        mTransPaint.setColor(Color.TRANSPARENT);
        mRedPaint.setAntiAlias(true);
        mRedPaint.setStyle(Paint.Style.FILL);
        mRedPaint.setStrokeWidth(mCircleStrokewidth);

    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is cached here because onDraw places the dot relative to the right edge.
        mTextWidth = w;
        mTextHeight = h;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre sits two radii in from the right edge and two radii down from the top. With
        // radius 6 and width 300, that is (288, 12).
        canvas.drawCircle(mTextWidth - mCircleRadius * 2, mCircleRadius * 2, mCircleRadius,
                mIsShowRedPoint ? mRedPaint : mTransPaint);
    }

    public void showRedPoint(boolean show) {
        mIsShowRedPoint = show;
        invalidate();
    }
}
