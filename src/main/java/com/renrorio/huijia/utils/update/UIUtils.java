/*
 * Sizes an ImageView to the image's aspect ratio at full screen width minus 30dp, then loads the
 * image URL into it and makes the view visible.
 */
package com.renrorio.huijia.utils.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.model.MPageData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.taobao.accs.ACCSManager;

public class UIUtils {

    /**
     * MPage添加图片，按图片宽高比设置高度
     *
     * @param mPageItemModel 图片数据
     * @param imageView      显示图片的控件
     */
    public void addMPageImg(MPageData mPageItemModel, ImageView imageView) {
        boolean sizeHave = false;
        // 先判断是否有 图片size这个字段
        if (!StringUtil.isEmpty(mPageItemModel.getImage_size())  && mPageItemModel.getImage_size().contains("*")) {
            sizeHave = true;
        }

        int x = 345;
        int y = 140;
        if (sizeHave) {
            // Integer.valueOf throws NumberFormatException if either part is not a plain integer.
            x = Integer.valueOf(mPageItemModel.getImage_size().split("\\*")[0]);
        }
        if (sizeHave) {
            y = Integer.valueOf(mPageItemModel.getImage_size().split("\\*")[1]);
        }

        // The cast requires the ImageView to sit in a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // 计算图片的高度
        float height = GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(ACCSManager.mContext, 30);
        // Height is the available width times h/w. For example, a 1080px screen with 30dp equal to
        // 90px gives 990/345*140 ≈ 401.7, which is truncated to 401.
        float mheight = height / x * y;
        params.height = (int) mheight;
        imageView.setLayoutParams(params);

        ImageLoaderUtils.mImageLoader.displayImage(mPageItemModel.getImage_url(), imageView, ImageLoaderUtils.mOptions);
        imageView.setVisibility(View.VISIBLE);

    }
}
