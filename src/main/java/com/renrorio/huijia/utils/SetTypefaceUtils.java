/*
 * Static helpers that apply the typefaces held in MainApplication, or fake bold, to any number of
 * TextViews. Each helper returns at once for a null or empty argument.
 */
package com.renrorio.huijia.utils;

import android.widget.TextView;

import com.renrorio.huijia.MainApplication;

public class SetTypefaceUtils {
	    /**
	     * 设置宋体
	     */
    public static void setSongTypeface(TextView... fonts) {
        if(fonts == null || fonts.length == 0) {
            return ;
        }
        for (TextView font : fonts) {
            font.setTypeface(MainApplication.SongTiTf);
        }
    }
    
	    /**
	     * 按字号选用内容字体
	     */
    public static void setContentTypeface(TextView... fonts) {
        if(fonts == null || fonts.length == 0) {
            return ;
        }
        for (TextView font : fonts) {
            // Example: a text size at or below MainApplication.FZLTH_TEXT_SIZE gets fzlthTf, and
            // any larger size gets fzltxhTf. getTextSize returns pixels, so the limit is compared
            // in pixels.
            font.setTypeface(font.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }
    }

    /**
     * 设置标题字体
     */
    public static void setTitleTypeface(TextView... fonts) {
        if(fonts == null || fonts.length == 0) {
            return ;
        }
        for (TextView font : fonts) {
            font.setTypeface(MainApplication.titleTf);
        }
    }

    /**
     * 字体加粗
     */
    public static void setFakeBoldText(TextView... fonts) {
        if(fonts == null || fonts.length == 0) {
            return ;
        }
        for (TextView font : fonts) {
            // Sets a flag on the view's Paint and leaves its typeface alone, so it combines with
            // the helpers above.
            font.getPaint().setFakeBoldText(true);
        }
    }
}
