/*
 * Builds a kitchen header for a ListView with a background image, a round avatar and a name line.
 * getView inflates and binds the layout, hides it and adds it to the list. dealWithTheView then
 * shows the header unless all three inputs are empty, and shows or hides each part separately. The
 * background is loaded first, then handed to BitmapBlurUtil, and the resulting drawable replaces
 * it on mDishImg when the handler's message arrives.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.BitmapBlurUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;

public class KitchenCustomDishHeader extends HeaderViewFindInterface<String> {

    @Bind(R.id.dish_img)
    ImageView mDishImg;
    @Bind(R.id.civ_img)
    CircularImageView mCivImg;
    @Bind(R.id.tv_name)
    HJTextView mName;
    @Bind(R.id.root_view)
    RelativeLayout mRootView;
    /**
     * Holds the last drawable delivered to the blur handler.
     */
    Drawable drawable =null;
    public KitchenCustomDishHeader(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String headerInfo, ListView parent) {
        View headerView = mInflate.inflate(R.layout.kitchen_header_view, parent, false);
        ButterKnife.bind(this, headerView);
        mRootView.setVisibility(View.GONE);
        parent.addHeaderView(headerView);
    }

    public void dealWithTheView(String headBgImg, String headImg ,String content) {
        // The header shows if any one input is non-empty. For example, with only content set it
        // shows the name and hides both images.
        if (TextUtils.isEmpty(headBgImg)&&TextUtils.isEmpty(headImg)&&TextUtils.isEmpty(content)) {
            mRootView.setVisibility(View.GONE);
        }else {
            mRootView.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(headBgImg)){
            // mDishImg is made visible only inside the handler. If an earlier call with an empty
            // headBgImg hid it, it stays hidden until the processed drawable arrives, and stays
            // hidden if loading fails or returns no bitmap.
            ImageLoaderUtils.mImageLoader.displayImage(headBgImg,mDishImg, ImageLoaderUtils.mImageOptions53,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    if(loadedImage != null){
                        // The Handler binds to the looper of the thread running this callback, and
                        // handleMessage runs there. msg.obj must carry a Drawable for the cast.
                        BitmapBlurUtil.addTask(loadedImage, new Handler(){

                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);

                                drawable = (Drawable)msg.obj;
                                mDishImg.setImageDrawable(drawable);
                                // The loaded bitmap is recycled only after the processed drawable
                                // is set, so it must not be drawn or reused afterwards.
                                loadedImage.recycle();
                                mDishImg.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else{
            mDishImg.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(headImg)){
            ImageLoaderUtils.mImageLoader.displayImage(headImg,
                    mCivImg, ImageLoaderUtils.noFlashOptions);
            // Unlike the background, the avatar is made visible at once, before its image finishes
            // loading.
            mCivImg.setVisibility(View.VISIBLE);
        } else{
            mCivImg.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(content)){
            // Text is set only when content is non-empty; an empty value hides the view and leaves
            // the previous text in place.
            mName.setText(content);
            mName.setVisibility(View.VISIBLE);
        } else{
            mName.setVisibility(View.GONE);
        }
    }

}
