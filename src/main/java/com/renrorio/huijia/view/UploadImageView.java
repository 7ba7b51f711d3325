package com.renrorio.huijia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Photo thumbnail that shows its upload: from onStart until onSuccess the part not yet sent is
 * covered by a dark veil that shrinks from the bottom up, with the percentage in the middle.
 */
public class UploadImageView extends ImageView {

    private final Paint veilPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean uploading = false;
    private int progress = 0;

    public UploadImageView(Context context) {
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veilPaint.setColor(Color.argb(150, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void onStart() {
        uploading = true;
        progress = 0;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public void onSuccess() {
        uploading = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (uploading) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, veilPaint);
            canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        }
    }
}
