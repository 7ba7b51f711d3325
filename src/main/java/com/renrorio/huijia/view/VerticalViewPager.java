package com.renrorio.huijia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager whose pages move up and down: the touch coordinates are swapped before ViewPager sees
 * them, and each page is shifted back from its horizontal slot onto a vertical one. start() moves
 * to the next page every INTERVAL ms until stop(); the looping adapters give it pages without end.
 */
public class VerticalViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1, true);
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(false, (PageTransformer) null);
    }

    /**
     * The caller's transformer runs after the vertical placement, e.g. to fade the pages.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
            }
        });
    }

    public void start() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    /**
     * Starts only when there is more than one page to move to.
     */
    public void autoStart() {
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            start();
        }
    }

    public void stop() {
        removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
