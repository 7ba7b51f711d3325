/*
 * Like-tap burst effect. attach2Window adds a full-size overlay to the activity's content view.
 * bang then works out the tapped view's centre relative to that overlay, starts the icon's pop-in
 * and drives a 0-to-1 progress value, and each update redraws the overlay. onDraw turns progress
 * into the ring and the dots and draws nothing once progress reaches 1.
 */
package com.renrorio.huijia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;

/**
 * The little burst on a "like" tap: a transparent layer over the activity's content draws a ring
 * and a circle of coloured dots flying out from the tapped icon, while the icon pops back from
 * nothing to full size. The layer never takes touches.
 */
public class SmallBang extends View {

    private static final int DOT_COUNT = 12;
    private static final long DURATION = 600;
    /**
     * Dot colours cycle through this array: with 12 dots and 6 colours each colour is used twice,
     * on opposite dots.
     */
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF5722, 0xFFE91E63, 0xFF9C27B0, 0xFF03A9F4, 0xFF8BC34A};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    /**
     * Starts at 1 so a freshly attached overlay draws nothing until bang runs.
     */
    private float progress = 1f;

    private SmallBang(Context context) {
        super(context);
    }

    public static SmallBang attach2Window(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        SmallBang smallBang = new SmallBang(activity);
        // Added as the last child of the content view, so it draws above the activity's own views.
        content.addView(smallBang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return smallBang;
    }

    /**
     * radius: how far the dots fly, in dp.
     */
    public void bang(final View view, float radius, final SmallBangListener listener) {
        int[] target = new int[2];
        int[] self = new int[2];
        view.getLocationInWindow(target);
        getLocationInWindow(self);
        // Window coordinates become the overlay's own: the view's position minus the overlay's,
        // plus half the view's size, gives the centre to draw around.
        centerX = target[0] - self[0] + view.getWidth() / 2f;
        centerY = target[1] - self[1] + view.getHeight() / 2f;
        // Converted to pixels once here; 40 dp on a density-3 screen gives 120 px.
        this.radius = radius * getResources().getDisplayMetrics().density;

        view.setScaleX(0f);
        view.setScaleY(0f);
        // The icon starts growing after 150 ms and takes 300 ms with a strong overshoot, so it is
        // done at 450 ms, before the 600 ms burst ends.
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION / 2).setStartDelay(DURATION / 4)
                .setInterpolator(new OvershootInterpolator(4f)).start();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onAnimationEnd();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f) return;
        // The ring grows over the first half and thins out; the dots fly out and shrink.
        if (progress < 0.5f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(COLORS[0]);
            // The stroke thins from radius/4 at progress 0 to nothing at 0.5, while the ring grows
            // to half the radius.
            paint.setStrokeWidth(radius * (0.5f - progress) / 2);
            canvas.drawCircle(centerX, centerY, radius * progress, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // Dots start at 30% of the radius and reach the full radius, shrinking from radius/12 to
        // zero; at progress 0.5 with radius 120 px they sit 78 px out with 5 px dots.
        float distance = radius * (0.3f + 0.7f * progress);
        float dotRadius = radius / 12 * (1f - progress);
        for (int i = 0; i < DOT_COUNT; i++) {
            // Twelve evenly spaced directions 30 degrees apart, starting at the right and going
            // clockwise on screen, since y grows downward.
            double angle = 2 * Math.PI * i / DOT_COUNT;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawCircle(centerX + (float) (distance * Math.cos(angle)),
                    centerY + (float) (distance * Math.sin(angle)), dotRadius, paint);
        }
    }
}
