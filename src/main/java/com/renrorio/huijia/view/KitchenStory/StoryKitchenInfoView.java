/*
 * Shows a kitchen's profile header inside a story page: name, cook, star rating, origin, address,
 * hobbies, story text, broadcast, safeguard badges and inspection photos. fillView from
 * StoryViewInterface calls getView, which inflates the header layout, binds the fields and adds it
 * to the parent. Only after that can dealWithTheView fill text and visibility from a
 * KitchenStoryData, and getKitchenSafeGuardInfo fill the badge and photo rows from a
 * SafeGuard.SafeGuardInfo. Both fill methods can be called again and rewrite the same views. The
 * address row opens the map screen, and the safeguard rows open the safeguard URL.
 */
package com.renrorio.huijia.view.KitchenStory;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.KitchenStoryData;
import com.renrorio.huijia.model.SafeGuard;
import com.renrorio.huijia.ui.activity.HJKitchenMapActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;

/**
 * The fields below stay null until ButterKnife.bind runs in getView.
 */
public class StoryKitchenInfoView extends StoryViewInterface<KitchenStoryData> {

    @Bind(R.id.tv_kitchen_name)
    TextView tvKitchenName;
    @Bind(R.id.tv_cook_name)
    TextView tvCookName;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.tv_address_tip)
    TextView tvAddressTip;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.tv_hobby_tip)
    TextView tvHobbyTip;
    @Bind(R.id.tv_hobby)
    TextView tvHobby;
    @Bind(R.id.ll_hobby)
    LinearLayout llHobby;
    @Bind(R.id.tv_story_tip)
    TextView tvStoryTip;
    @Bind(R.id.tv_story)
    TextView tvStory;
    @Bind(R.id.ll_story)
    LinearLayout llStory;
    @Bind(R.id.tv_broadcast_tip)
    TextView tvBroadcastTip;
    @Bind(R.id.tv_broadcast)
    TextView tvBroadcast;
    @Bind(R.id.ll_broadcast)
    LinearLayout llBroadcast;
    @Bind(R.id.tv_auth_tip)
    TextView tvAuthTip;
    @Bind(R.id.tv_auth_rule)
    TextView tvAuthRule;
    @Bind(R.id.ll_auth)
    LinearLayout llAuth;
    @Bind(R.id.tv_over_distr)
    TextView tvOverDistr;
    @Bind(R.id.ll_auth_container)
    LinearLayout llAuthContainer;
    @Bind(R.id.kitchen_img_layout)
    LinearLayout llImgContainer ;
    @Bind(R.id.kitchen_img_container)
    LinearLayout mKitchenImgContainer;
    @Bind(R.id.kitchen_img_tip)
    TextView mKitchenImgTip;

    public StoryKitchenInfoView(Activity context) {
        super(context);
    }

    /**
     * The entity argument is unused here; data is applied later by dealWithTheView. The layout is
     * inflated with rootView as parent but attachToRoot false, so it gets rootView's LinearLayout
     * params and is added explicitly at the end. Binding must come before setContentTypeface,
     * which reads the bound fields' text sizes. tvKitchenName and mKitchenImgTip are not passed,
     * so they keep the layout's typeface.
     */
    @Override
    protected void getView(KitchenStoryData entity, LinearLayout rootView) {
        View view = mInflate.inflate(R.layout.header_story_info_layout, rootView, false);
        ButterKnife.bind(this, view);
        setContentTypeface(tvCookName, tvFrom, tvStar, tvYear, tvAddressTip, tvAddress,
                tvHobbyTip, tvHobby, tvStoryTip, tvStory, tvBroadcastTip, tvBroadcast, tvAuthTip, tvAuthRule
                , tvOverDistr);
        rootView.addView(view);
    }

    /**
     * Requires getView to have run first, and a null entity changes nothing. Empty kitchen or cook
     * names show the placeholder "未知". The address, hobby, story and broadcast rows are set to
     * GONE when their text is empty. Listeners are set again on each call, replacing those from an
     * earlier entity.
     */
    public void dealWithTheView(final KitchenStoryData entity) {
        if (entity != null) {
            tvKitchenName.setText(TextUtils.isEmpty(entity.getKitchen_name()) ? "未知" : entity.getKitchen_name());
            tvCookName.setText(TextUtils.isEmpty(entity.getCook_name()) ? "未知" : entity.getCook_name());
            // Float.valueOf accepts the star value either as a number or as a numeric string; the
            // same conversion decides the label set below.
            rbStar.setRating(Float.valueOf(entity.getStar()));
            // Only the exact value 1 shows tvOverDistr; 0 or any other value hides it.
            tvOverDistr.setVisibility(entity.getOver_distr_radius() == 1 ? View.VISIBLE : View.GONE);
            // For example, star 4.5 shows "4.5 " with a trailing space, while 0 or a negative
            // value is replaced by "暂无评分".
            String star = entity.getStar() + " ";
            if (Float.valueOf(entity.getStar()) <= 0) {
                star = "暂无评分";
            }
            tvStar.setText(star);
            tvFrom.setText(entity.getLocation());
            tvYear.setText(entity.getAge() + " " + entity.getCreate());
            tvStoryTip.setText(StringUtil.isEmpty(entity.getTitle()) ? "我的厨房故事" : entity.getTitle());
            tvAuthRule.setText(entity.getSafeguard_title());

            if (TextUtils.isEmpty(entity.getAddress())) {
                llAddress.setVisibility(View.GONE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(entity.getAddress());
                // The listener captures this call's final entity, so a later tap sends this
                // entity's coordinates to the map screen.
                llAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoHJKitchenMapActivity(entity);
                    }
                });
            }

            if (TextUtils.isEmpty(entity.getHobbies())) {
                llHobby.setVisibility(View.GONE);
            } else {
                llHobby.setVisibility(View.VISIBLE);
                tvHobby.setText(entity.getHobbies());
            }

            // tvAuthRule and llAuth both open the same safeguard URL, and a tap does nothing when
            // that URL is empty.
            tvAuthRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtil.isEmpty(entity.getSafeguard_url())) {
                        NavigateManager.gotoHtmlActivity(mContext, entity.getSafeguard_url());
                        Log.e("测试连接",entity.getSafeguard_url());
                    }
                }
            });

            llAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtil.isEmpty(entity.getSafeguard_url())) {
                        NavigateManager.gotoHtmlActivity(mContext, entity.getSafeguard_url());
                    }
                }
            });

            if (TextUtils.isEmpty(entity.getContent())) {
                llStory.setVisibility(View.GONE);
            } else {
                llStory.setVisibility(View.VISIBLE);
                tvStory.setText(entity.getContent());
            }

            if (TextUtils.isEmpty(entity.getBroadcast())) {
                llBroadcast.setVisibility(View.GONE);
            } else {
                llBroadcast.setVisibility(View.VISIBLE);
                tvBroadcast.setText(entity.getBroadcast());
            }

        }
    }

    /**
     * 跳转到厨房地图页
     */
    public void gotoHJKitchenMapActivity(KitchenStoryData entity) {

        // Latitude and longitude are sent as strings through concatenation, so 31.2 becomes "31.2"
        // and the map screen must read them as String extras. distance and kitchen_id keep their
        // own types. A null entity starts nothing.
        if (entity != null) {
            Intent intent = new Intent(mContext, HJKitchenMapActivity.class);
            intent.putExtra("latitude", (entity.getLatitude()) + "");
            intent.putExtra("longitude", entity.getLongitude() + "");
            intent.putExtra("name", entity.getKitchen_name());
            intent.putExtra("address", entity.getAddress());
            intent.putExtra("distance", entity.getDistance());
            intent.putExtra("kitchen_id", entity.getKitchen_id());
            intent.putExtra("is_kitchen_detail", false);
            intent.putExtra("house_number", "");
            mContext.startActivity(intent);
        }
    }

    /**
     * Null data changes nothing. An auth_list with items shows llAuth and rebuilds llAuthContainer
     * from scratch. An empty or null list hides llAuth but leaves its old children in place. If no
     * item has status 1, the row shows with an empty container.
     */
    public void getKitchenSafeGuardInfo(SafeGuard.SafeGuardInfo data){
        Log.e("测试","getKitchenSafeGuardInfo");
        if(data != null){
            if(data.auth_list != null && data.auth_list.size() > 0){
                llAuth.setVisibility(View.VISIBLE);
                llAuthContainer.removeAllViews();
                for (SafeGuard.SafeGuardInfo.AuthListBean bean:data.auth_list) {
                        // Only items with status 1 get a badge, so ivIsAuth below is always set
                        // VISIBLE.
                        if(bean.status == 1){
                        // An item inflated without a parent has no layout params until addView
                        // gives it the container's default LinearLayout.LayoutParams. That is why
                        // the params are read and changed only after addView.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kitchen_story_auth, null);
                        ImageView ivAuth = (ImageView) view.findViewById(R.id.iv_auth);
                        ImageView ivIsAuth = (ImageView) view.findViewById(R.id.iv_is_auth);
                        TextView  tvAuth   = (TextView)   view.findViewById(R.id.tv_auth);
                        TextView  auth_text   = (TextView)   view.findViewById(R.id.auth_text);

                        ivIsAuth.setVisibility(bean.status == 1 ? View.VISIBLE : View.GONE );
                        ImageLoaderUtils.mImageLoader.displayImage(bean.icon, ivAuth, ImageLoaderUtils.noFlashOptions);
                        if(!TextUtils.isEmpty(bean.title)){
                            tvAuth.setText(bean.title);
                        }else{
                            // INVISIBLE rather than GONE keeps the title's space, so badges stay
                            // the same height.
                            tvAuth.setVisibility(View.INVISIBLE);
                        }
                        if(!TextUtils.isEmpty(bean.desc)){
                            auth_text.setText(bean.desc);
                        }else{
                            auth_text.setVisibility(View.INVISIBLE);
                        }
                        llAuthContainer.addView(view);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // Weight 1 splits the container's space evenly among badges, so three
                        // badges each take a third; bottomMargin is in pixels.
                        lp.weight = 1;
                        lp.bottomMargin = 30;
                        view.setLayoutParams(lp);
                    }
                }

            }else{
                llAuth.setVisibility(View.GONE);
            }

            // The container is cleared once before both image sources. Environment photos
            // therefore come first, then checker_record photos, each captioned with its own
            // source's notice.
            mKitchenImgContainer.removeAllViews();
            if(data.kitchen_env != null && !TextUtils.isEmpty(data.kitchen_env.image_url)){
                // Comma-separated list, e.g. "a.jpg,b.jpg" gives two image items. Images
                // replace whatever the container held before.
                String[] strUrl = data.kitchen_env.image_url.split(",");
                if(strUrl != null){
                    for (int i = 0;i<strUrl.length;i++){
                        mKitchenImgContainer.addView(addView(data.kitchen_env.notice,strUrl[i]));
                    }
                }

            }
            if(data.checker_record != null && !TextUtils.isEmpty(data.checker_record.image_url)){
                // A doubled comma, as in "a.jpg,,b.jpg", yields an empty middle entry, which still
                // adds an item but loads no image. split drops trailing empty entries.
                String[] strUrl = data.checker_record.image_url.split(",");
                if(strUrl != null){
                    for (int i = 0;i<strUrl.length;i++){
                        mKitchenImgContainer.addView(addView(data.checker_record.notice, strUrl[i]));
                    }
                }
            }
            // Mirrors the two conditions above, so the container is hidden only when neither
            // source has an image_url.
            if((data.kitchen_env == null || TextUtils.isEmpty(data.kitchen_env.image_url))
                    && (data.checker_record == null || TextUtils.isEmpty(data.checker_record.image_url))){
                mKitchenImgContainer.setVisibility(View.GONE);
            }else{
                mKitchenImgContainer.setVisibility(View.VISIBLE);
            }

            // The tip row needs both a non-empty last_check_time and a positive count. For
            // example, check_times 3 gives "上门3次， 最近日期：" followed by last_check_time.
            if(!TextUtils.isEmpty(data.last_check_time) && data.check_times > 0){
                llImgContainer.setVisibility(View.VISIBLE);
                mKitchenImgTip.setText("上门" + data.check_times+"次， "+ "最近日期：" + data.last_check_time);
            }else{
                llImgContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds one photo item and returns it unattached; the caller adds it, so its layout params
     * come from the container. An empty title makes the caption INVISIBLE, which keeps its space,
     * and an empty url leaves the image unloaded.
     */
    public View addView(String title ,String url){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kitchen_story_img, null);
        RoundedImageView img  = (RoundedImageView) view.findViewById(R.id.iv_image);
        TextView text   = (TextView)   view.findViewById(R.id.text);
        if(!TextUtils.isEmpty(title)){
            text.setText(title);
        }else{
            text.setVisibility(View.INVISIBLE);
        }
        if(!TextUtils.isEmpty(url)){
            ImageLoaderUtils.mImageLoader.displayImage(url,img,ImageLoaderUtils.noFlashOptions);
        }
        return view;
    }

}
