/*
 * Builder packs the titles and flags into fragment arguments, keeps the listener on the instance
 * and adds a view-less ActionSheet. onCreateView builds the dim layer and the option panel in code
 * and attaches them to the decor view instead of returning them. Every close goes through dismiss,
 * which removes the fragment; onDestroyView then detaches the views and reports onDismiss.
 * mDismissed stops a second removal, and isCancel stays true unless an option row was tapped.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style bottom sheet: a column of option rows over a dimmed screen, with a separate cancel row
 * below. It is a view-less fragment whose rows are laid over the activity's decor view; tapping an
 * option reports its index to onOtherTextViewClick and closes the sheet, and onDismiss says
 * whether it was closed by cancel (the cancel row, the back stack or the dimmed area).
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private static final String ARG_FIRST_IS_NOTICE = "first_is_notice";
    /**
     * Tag of the cancel row; option rows carry indexes from 0 upward, so -1 never collides with
     * one.
     */
    private static final int CANCEL_ID = -1;

    private ActionSheetListener mListener;
    private ViewGroup mGroup;
    private View mView;
    /**
     * Starts true so dismiss does nothing on an instance that was never shown; show and
     * onCreateView set it false.
     */
    private boolean mDismissed = true;
    /**
     * Only ever set to false, so each instance reports at most one option choice through
     * onDismiss.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, false, fragmentManager);
    }

    /**
     * firstIsNotice: the first title is a grey explanation that cannot be tapped.
     */
    public static Builder createBuilder(Context context, boolean firstIsNotice, FragmentManager fragmentManager) {
        return new Builder(context, firstIsNotice, fragmentManager);
    }

    public void dismiss() {
        // A second tap during the exit, for example on the dim layer and then cancel, would
        // otherwise commit a second remove.
        if (mDismissed) return;
        mDismissed = true;
        // Allowing state loss lets the sheet close even after the activity has saved its state.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = getActivity();
        // Density turns dp into pixels: at density 3 the 10 dp padding below becomes 30 px.
        float dp = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        View bg = new View(context);
        bg.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // Only with this flag does the dim layer get a listener that closes the sheet.
        if (args.getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        root.addView(bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (10 * dp);
        panel.setPadding(pad, pad, pad, pad);
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        boolean firstIsNotice = args.getBoolean(ARG_FIRST_IS_NOTICE);
        // With firstIsNotice and titles {"Note","A","B"}, row 0 is grey and untagged, "A" reports
        // index 1 and "B" index 2, so indexes count the notice row.
        for (int i = 0; i < titles.length; i++) {
            TextView row = createRow(context, titles[i], i == 0 && firstIsNotice ? Color.GRAY : Color.rgb(0, 122, 255));
            if (!(i == 0 && firstIsNotice)) {
                row.setTag(i);
                row.setOnClickListener(this);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 1 px top margin between rows lets the dim layer show through as a divider line.
            lp.topMargin = i == 0 ? 0 : 1;
            panel.addView(row, lp);
        }
        TextView cancel = createRow(context, args.getString(ARG_CANCEL_TITLE), Color.rgb(255, 59, 48));
        cancel.setTag(CANCEL_ID);
        cancel.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        panel.addView(cancel, lp);
        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Starts one full panel height below its place (y offset 1 relative to self) and slides up
        // to it.
        TranslateAnimation slideIn = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        slideIn.setDuration(200);
        panel.startAnimation(slideIn);

        mDismissed = false;
        mView = root;
        // The views go on the decor view so they cover the whole window; the fragment itself
        // returns no view.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private TextView createRow(Context context, String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    @Override
    public void onClick(View v) {
        // Only rows that got this listener reach here, and each of them has an Integer tag; the
        // notice row has no listener.
        int index = (Integer) v.getTag();
        if (index != CANCEL_ID) {
            // Set before dismiss so onDestroyView reports the close as not cancelled.
            isCancel = false;
            if (mListener != null) {
                mListener.onOtherTextViewClick(this, index);
            }
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Runs when the remove transaction executes and also whenever the host destroys the
        // fragment's views, so onDismiss fires in both cases.
        mGroup.removeView(mView);
        super.onDestroyView();
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherTextViewClick(ActionSheet actionSheet, int index);
    }

    public static class Builder {

        private final FragmentManager mFragmentManager;
        private final boolean mFirstIsNotice;
        private String mCancelTextViewTitle;
        /**
         * Empty by default so onCreateView's loop has an array even when no option titles are set.
         */
        private String[] mOtherTextViewTitles = new String[0];
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, boolean firstIsNotice, FragmentManager fragmentManager) {
            mFirstIsNotice = firstIsNotice;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelTextViewTitle(String title) {
            mCancelTextViewTitle = title;
            return this;
        }

        public Builder setOtherTextViewTitles(String... titles) {
            mOtherTextViewTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelTextViewTitle);
            args.putStringArray(ARG_OTHER_TITLES, mOtherTextViewTitles);
            args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            args.putBoolean(ARG_FIRST_IS_NOTICE, mFirstIsNotice);
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.setArguments(args);
            // The listener is not in the arguments, so a sheet the framework recreates from saved
            // state has none.
            actionSheet.mListener = mListener;
            // Set before the commit so a dismiss called right after show removes the sheet instead
            // of being ignored.
            actionSheet.mDismissed = false;
            // The add runs later, when the transaction executes; onCreateView is not called inside
            // show.
            mFragmentManager.beginTransaction().add(actionSheet, "actionSheet").commitAllowingStateLoss();
            return actionSheet;
        }
    }
}
