/*
 * Shows one dish as a ListView header, with a banner image, a name and a description. getView,
 * reached through the base class's fillView, inflates the layout, binds it, sets the name
 * typeface, hides the root and adds it to the list. One dealWithTheView overload fills all three
 * parts from a FoodIngredients. The other shows only an image from a URL and hides the block that
 * holds the dish image. A null item or an empty URL hides the header again.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.FoodIngredients;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.Random;

public class HeaderRecommendFoodDetails extends HeaderViewFindInterface<FoodIngredients> {

    @Bind(R.id.dish_img)
    ImageView mDishImg;
    @Bind(R.id.dish_name)
    TextView mDishName;
    @Bind(R.id.desc)
    TextView mDesc;
    @Bind(R.id.dish_img_layout)
    LinearLayout mDishImgLayout;
    @Bind(R.id.root)
    RelativeLayout mRoot;
    int number=0;
    public HeaderRecommendFoodDetails(Activity context) {
        super(context);
        number =new Random().nextInt(5);
    }

    @Override
    protected void getView(FoodIngredients headerInfo, ListView listView) {
        View headerView = mInflate.inflate(R.layout.header_food_img_details, listView, false);
        ButterKnife.bind(this, headerView);
        // initFont uses mDishName, so it must come after ButterKnife.bind.
        initFont();

        mRoot.setVisibility(View.GONE);
        listView.addHeaderView(headerView);
    }

    private void initFont() {
        setSongTiTypeface(mDishName);
    }

    public void dealWithTheView(FoodIngredients food) {
        if (food != null) {
            // The root is shown for any non-null item, even one whose fields are all empty.
            mRoot.setVisibility(View.VISIBLE);
            // Empty fields clear whatever an earlier call put on screen.
            if (!TextUtils.isEmpty(food.banner_image_url)) {
                // The URL is trimmed of surrounding whitespace before it is loaded.
                ImageLoaderUtils.mImageLoader.displayImage(food.banner_image_url.trim(), mDishImg, ImageLoaderUtils.noFlashOptions);
            } else {
                ImageLoaderUtils.mImageLoader.displayImage(null, mDishImg, ImageLoaderUtils.noFlashOptions);
            }
            if (!TextUtils.isEmpty(food.name)) {
                mDishName.setText(food.name);
            } else {
                mDishName.setText("");
            }
            if (!TextUtils.isEmpty(food.description)) {
                mDesc.setText(food.description);
            } else {
                mDesc.setText("");
            }
        } else {
            mRoot.setVisibility(View.GONE);
        }
    }

    /**
     * This overload hides mDishImgLayout, and this class has no code that shows it again. If the
     * FoodIngredients overload is called afterwards, that block stays hidden while the root
     * becomes visible.
     */
    public void dealWithTheView(String url){
        if(!TextUtils.isEmpty(url)){
            mRoot.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(url.trim(), mDishImg, ImageLoaderUtils.noFlashOptions);
            mDishImgLayout.setVisibility(View.GONE);
        }else{
            mRoot.setVisibility(View.GONE);
        }

    }
}
