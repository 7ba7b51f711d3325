package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.SettingsSharedPreferences;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the list adapters: holds the rows, the inflater and the shared image loader, and gives
 * subclasses the same typeface, colour and login helpers as BaseActivity. Subclasses only write
 * getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ImageLoader mImageManager;
    /**
     * Kept by reference: the list given to a constructor or setter is the one shown, so a caller
     * that changes its own list and calls notifyDataSetChanged sees the change.
     */
    private List<T> mData;

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageManager = ImageLoaderUtils.mImageLoader;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Only stores the list; the caller or the subclass redraws.
     */
    public void setData(List<T> list) {
        mData = list;
    }

    /**
     * Replaces all rows with the given list (the same list object may be passed again after the
     * caller changed it). It does not redraw.
     */
    public void setAllData(List<T> list) {
        mData = list == null ? new ArrayList<T>() : list;
    }

    /**
     * Appends a further page to the rows shown. It does not redraw.
     */
    public void addALL(List<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }

    public void clearAll() {
        if (mData != null) {
            mData.clear();
        }
    }

    public boolean isLogin() {
        return Esperandro.getPreferences(AccountSharedPreferences.class, mContext).is_login();
    }

    protected SettingsSharedPreferences getSettingsSharedPreferences() {
        return Esperandro.getPreferences(SettingsSharedPreferences.class, mContext);
    }

    protected void setSongTiTypeface(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTypeface(MainApplication.SongTiTf);
        }
    }

    /**
     * Same rule as BaseActivity: text up to FZLTH_TEXT_SIZE pixels gets fzlthTf, larger text
     * fzltxhTf, so the text size must be set first.
     */
    protected void setTitleTypeface(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTypeface(tv.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }
    }

    protected void setContentTypeface(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTypeface(tv.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }
    }

    protected void setTextBold(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * colorRes is a colour resource id, e.g. R.color.orange.
     */
    protected void setTextColor(int colorRes, TextView... tvs) {
        int color = mContext.getResources().getColor(colorRes);
        for (TextView tv : tvs) {
            tv.setTextColor(color);
        }
    }

    protected void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
