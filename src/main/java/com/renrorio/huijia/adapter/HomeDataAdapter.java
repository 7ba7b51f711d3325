/*
 * Feeds the home list. Each KitchenEntity carries a type that picks one of six row layouts:
 * kitchen, recommend kitchen, banner, preference, footer or recommended dishes. getView routes on
 * that type. The five non-kitchen rows are each inflated once, cached in a field and returned
 * again for later requests. Kitchen rows go through normal convertView recycling, using one of two
 * holder classes chosen by the static show_style flag. Banner, cover and thumbnail sizes come from
 * GlobalParams.SCREEN_WIDTH in the constructor, so that value must be set before the adapter is
 * built.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.manager.HomeDataManager;
import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.model.MyPreferenceData;
import com.renrorio.huijia.model.MyPreferenceTag;
import com.renrorio.huijia.model.NearByHotDish;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.GetUserPreferencesActivity;
import com.renrorio.huijia.ui.activity.HotDishesDetailsActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.HomeHeaderView.HeaderBannerViewHome;
import com.renrorio.huijia.view.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mInflater, mContext, getItem, getData, setAllData, isLogin and setContentTypeface are not
 * declared here and come from BaseListAdapter.
 */
public class HomeDataAdapter extends BaseListAdapter<KitchenEntity> {

    /**
     * 100dp converted to pixels and subtracted from the screen height when sizing the
     * recommend-kitchen row.
     */
    private int titleFilterNavigationHeight;
    /**
     * A 16:9 height for the full screen width, used only in the recommend-kitchen height. For
     * example a width of 1080 gives 1080*9/16 = 607 after integer division.
     */
    private int bannerImageHeight;
    /**
     * Cover image height: two thirds of the width less 30dp. For example, with a width of 1080 and
     * 30dp = 90px, (1080-90)*2/3 = 660.
     */
    private int kitchenImageHeight;
    /**
     * Width of one dish thumbnail in the A/B row: the width less 35dp, divided by 2.4. For
     * example, with 35dp = 105px, (1080-105)/2.4 = 406.25, which the cast truncates to 406.
     */
    private int kitchenItemImageWidth;
    private Activity mActivity;
    /**
     * Each holder field is overwritten on every getView call, so it only refers to the holder of
     * the row currently being bound and is not a record of any particular row.
     */
    private DataViewHolder dataHolder;
    private DataViewABHolder dataABHolder;
    /**
     * The banner widget built into the banner container. It stays null until the banner row is
     * first bound, and rotateBanner checks for that.
     */
    private HeaderBannerViewHome bannerViewHome;
    private BannerViewHolder bannerHolder;
    private PreferencesViewHolder preferenceHolder;
    private RecommendDishViewHolder mDishViewHolder;
    private RecommendKitchenHolder recommendKitchenHolder;

    /**
     * One cached view for each single-instance row type, reused whatever convertView is passed in,
     * so every position of that type returns the same View object.
     */
    private View preferenceConvertView;
    private View bannerConvertView;
    private View recommendDishView;
    private View recommendKitchenConvertView;

    /**
     * A snapshot of the banner list last rendered, compared against the entity's list to decide
     * whether to rebuild the banner. It starts empty.
     */
    private List<BannerEntity> oldBannerList = new ArrayList<>();

    /**
     * Inflated once and returned without a holder or any data binding.
     */
    private View footerView;

    /**
     * This is static, so it is shared by every HomeDataAdapter instance: setting it on one changes
     * the kitchen layout of all of them. Only the value 1 selects the A/B layout; every other
     * value uses the standard one.
     */
    private static int show_style = 0;//1 显示A/B测试

    /**
     * These are the values KitchenEntity.getType() is expected to return. They run from 0 to 5 and
     * must stay below the count from getViewTypeCount, because ListView indexes its recycle bins
     * by type.
     */
    public static final int TYPE_KITCHEN = 0;
    public static final int TYPE_RECOMMEND_KITCHEN = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_PREFERENCE = 3;
    public static final int TYPE_FOOTER = 4;
    public static final int TYPE_RECOMMEND_DISH = 5;

    /**
     * Computes the pixel sizes once from the current screen width; a later change of
     * GlobalParams.SCREEN_WIDTH does not affect an existing adapter.
     */
    public HomeDataAdapter(Activity mActivity, List<KitchenEntity> mData) {
        super(mActivity, mData);
        this.mActivity = mActivity;
        titleFilterNavigationHeight = DensityUtil.dip2px(mActivity, 100);
        bannerImageHeight = GlobalParams.SCREEN_WIDTH * 9 / 16;
        kitchenImageHeight = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext, 30)) * 2 / 3;
        kitchenItemImageWidth = (int) ((GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px
                (mContext, 35)) / 2.4);
    }

    /**
     * Replaces the whole list and then notifies, so that the ListView asks again for every visible
     * row.
     */
    @Override
    public void setData(List<KitchenEntity> mData) {
        setAllData(mData);
        notifyDataSetChanged();
    }

    //显示A/B测试
    public void setShow_style(int show_style) {
        // There is no notifyDataSetChanged here, so visible kitchen rows keep their current layout
        // until the list next rebinds them, and every instance is affected because the field is
        // static.
        HomeDataAdapter.show_style = show_style;
    }

    @Override
    public int getViewTypeCount() {
        // Six types, covering the constants 0 to 5.
        return 5 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The data source decides the layout, because the type is read straight from the entity at
        // this position.
        return getItem(position).getType();
    }

    /**
     * Inflating with the parent but attachToRoot false gives the view AbsListView layout params
     * without adding it to the list, and the recommend-kitchen branch relies on those params for
     * its cast.
     */
    private View inflateViewByType(int type, ViewGroup parent) {
        View view = null;
        switch (type) {
            case TYPE_BANNER:
                view = mInflater.inflate(R.layout.item_main_home_banner, parent, false);
                break;
            case TYPE_RECOMMEND_KITCHEN:
                view = mInflater.inflate(R.layout.item_main_home_recommend_kitchen, parent, false);
                break;
            case TYPE_PREFERENCE:
                view = mInflater.inflate(R.layout.item_main_home_preference, parent, false);
                break;
            // Any type without its own case, TYPE_KITCHEN included, falls here; the position of
            // default inside the switch does not matter, because every case ends with break.
            default:
                view = mInflater.inflate(R.layout.item_main_home_kitchen, parent, false);
                break;
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.item_main_home_footer, parent, false);
                break;
            case TYPE_RECOMMEND_DISH:
                view = mInflater.inflate(R.layout.item_main_recomment_dish, parent, false);
                break;
        }
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        KitchenEntity entity;
        // A null item returns the recycled view untouched, which may itself be null.
        if (null == getItem(position)) {
            return convertView;
        }
        if (getItemViewType(position) == TYPE_RECOMMEND_KITCHEN) {
            // Inflated and given a holder only on the first request; later calls take the holder
            // back from the cached view's tag.
            if (recommendKitchenConvertView == null) {
                recommendKitchenConvertView = inflateViewByType(TYPE_RECOMMEND_KITCHEN, parent);
                recommendKitchenHolder = new RecommendKitchenHolder(recommendKitchenConvertView);
                // Typefaces are applied only once, when the view is created, because the same view
                // is returned afterwards.
                setContentTypeface(recommendKitchenHolder.tvTip, recommendKitchenHolder
                        .tvRecommendKitchen);
                recommendKitchenConvertView.setTag(recommendKitchenHolder);
            } else {
                recommendKitchenHolder = (RecommendKitchenHolder) recommendKitchenConvertView
                        .getTag();
            }
            // count is the size of the whole data list, so count == 1 means that this row is the
            // only item.
            int count = getData().size();
            // The cast holds because inflateViewByType passed the list as parent, which makes it
            // supply AbsListView.LayoutParams.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) recommendKitchenConvertView
                    .getLayoutParams();
            // Example: with a screen height of 1920 and 100dp = 300px, the row alone is 1620 tall;
            // otherwise it also loses 607 for the banner and 40dp (120px), giving 893.
            if (count == 1) {
                params.height = GlobalParams.SCREEN_HEIGHT - titleFilterNavigationHeight;
            } else {
                params.height = GlobalParams.SCREEN_HEIGHT - titleFilterNavigationHeight -
                        bannerImageHeight - DensityUtil.dip2px(mContext, 40);
            }
            recommendKitchenConvertView.setLayoutParams(params);
            // A new listener replaces the previous one on each bind, so only one is ever attached.
            recommendKitchenHolder.tvRecommendKitchen.setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens on tap when the load config, or its my-page URL holder, is
                    // absent.
                    if (GlobalParams.loadConfig != null && GlobalParams.loadConfig
                            .getMy_page_url() != null) {
                        NavigateManager.gotoHtmlActivity(mContext, GlobalParams
                                .loadConfig.getMy_page_url().getBe_kitchen_url());
                    }
                }
            });
            view = recommendKitchenConvertView;
        } else if (getItemViewType(position) == TYPE_BANNER) {
            // On first use the banner container is cleared and filled from this entity's banner
            // list. The change check below then compares that list against oldBannerList, which is
            // still empty at this point.
            if (bannerConvertView == null) {
                bannerConvertView = inflateViewByType(TYPE_BANNER, parent);
                bannerHolder = new BannerViewHolder(bannerConvertView);
                bannerConvertView.setTag(bannerHolder);
                bannerHolder.llBannerContainer.removeAllViews();
                bannerViewHome = new HeaderBannerViewHome(mActivity);
                bannerViewHome.fillView(getItem(position).getBannerDataList(), bannerHolder
                        .llBannerContainer);
                bannerViewHome.dealWithTheView(getItem(position).getBannerDataList());
            } else {
                bannerHolder = (BannerViewHolder) bannerConvertView.getTag();
            }

            // The banner is rebuilt when no widget exists yet or when HomeDataManager reports that
            // the list differs from the last rendered snapshot; otherwise the existing banner
            // stays as it is.
            if (bannerViewHome == null || HomeDataManager.isBannerListChanged(getItem(position)
                    .getBannerDataList(), oldBannerList)) {
                // A fresh list copy is taken rather than holding the entity's list, so later edits
                // to the entity's list do not alter the snapshot used for the next comparison.
                oldBannerList = new ArrayList<>();
                oldBannerList.addAll(getItem(position).getBannerDataList());
                // The old banner views are removed before the new widget fills the container, so
                // banners do not stack up.
                bannerHolder.llBannerContainer.removeAllViews();
                bannerViewHome = new HeaderBannerViewHome(mActivity);
                bannerViewHome.fillView(oldBannerList, bannerHolder.llBannerContainer);
                bannerViewHome.dealWithTheView(getItem(position).getBannerDataList());
            }
            view = bannerConvertView;
        } else if (getItemViewType(position) == TYPE_PREFERENCE) {
            if (preferenceConvertView == null) {
                preferenceConvertView = inflateViewByType(TYPE_PREFERENCE, parent);
                preferenceHolder = new PreferencesViewHolder(preferenceConvertView);
                preferenceConvertView.setTag(preferenceHolder);
            } else {
                preferenceHolder = (PreferencesViewHolder) preferenceConvertView.getTag();
            }
            // The title and tags are rebound on every call, even though the view itself is cached.
            MyPreferenceData data = getItem(position).getPreferenceData();
            preferenceHolder.tvTitle.setText(data.getMessage());
            List<MyPreferenceTag> tags = data.getTags();
            // The cached view keeps its previous tags, so they must be cleared before re-adding or
            // they would pile up.
            preferenceHolder.flTag.removeAllViews();
            // At most nine tags are shown; a list of 12 yields the first 9.
            int size = tags.size() > 9 ? 9 : tags.size();
            for (int j = 0; j < size; j++) {
                MyPreferenceTag entity2 = tags.get(j);
                // Tags with an empty sticker name are skipped, so fewer than nine chips can
                // appear.
                if (!StringUtil.isEmpty(entity2.getSticker_name())) {
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout
                            .item_home_preference_tag, null);
                    TextView textView02 = (TextView) itemView
                            .findViewById(R.id.tv_name);
                    // Names longer than four characters are cut to four plus an ellipsis, so
                    // "ABCDEF" becomes "ABCD…"; shorter names stay as they are.
                    textView02.setText(entity2.getSticker_name().length() > 4 ? entity2
                            .getSticker_name().substring(0, 4) + "…" : entity2
                            .getSticker_name());
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)
                            textView02.getLayoutParams();
                    // Three chips fit per line across the width less 100dp, minus 5px each. For
                    // example, with a width of 1080 and 100dp = 300px, (1080-300)/3 - 5 = 255.
                    params2.width = (GlobalParams.SCREEN_WIDTH -
                            DensityUtil.dip2px(mContext, 100)) / 3 - 5;
                    textView02.setLayoutParams(params2);
                    preferenceHolder.flTag.addView(itemView);
                }
            }
            // Login is checked when the row is tapped, not when it is bound, so a user who logs in
            // later goes straight to the preferences screen.
            preferenceConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLogin()) {
                        NavigateManager.gotoAppointedActivity(mContext, LoginActivity.class);
                    } else {
                        NavigateManager.gotoAppointedActivity(mContext,
                                GetUserPreferencesActivity.class);
                    }
                }
            });
            view = preferenceConvertView;
        } else if (getItemViewType(position) == TYPE_RECOMMEND_DISH) {
            if (recommendDishView == null) {
                recommendDishView = inflateViewByType(TYPE_RECOMMEND_DISH, parent);
                mDishViewHolder = new RecommendDishViewHolder(recommendDishView);
                recommendDishView.setTag(mDishViewHolder);
            } else {
                mDishViewHolder = (RecommendDishViewHolder) recommendDishView.getTag();
            }
            // The same cached row view is rebuilt from this entity's hot-dish data on every call.
            final NearByHotDish.DataBean dish = getItem(position).getNearbyhotdish();
            // The refresh link is shown only when there are more than five dishes; it opens the
            // hot-dishes screen, see the listener below.
            mDishViewHolder.mRefresh.setVisibility(dish.list != null && dish.list.size() > 5 ?
                    View.VISIBLE : View.GONE);
            // Old dish items are removed first, because the cached container would otherwise keep
            // them.
            mDishViewHolder.mImageContainer.removeAllViews();
            if (dish.list == null || dish.list.size() == 0) {
                mDishViewHolder.mImageContainer.setVisibility(View.GONE);
            } else {
                // Dishes without an image URL are not added at all. The container is made visible
                // only after the first dish has been added.
                for (int i = 0; i < dish.list.size(); i++) {
                    // A final copy of i lets the click listener reach the dish at this index later
                    // on.
                    final int poi = i;
                    View itemView2 = LayoutInflater.from(mContext).inflate(R.layout
                            .item_recommend_dish_v38, null);

                    final ImageView imageView = (ImageView) itemView2.findViewById(R.id.iv_image1);
                    final TextView dishName = (TextView) itemView2.findViewById(R.id.dish_name);
                    final TextView recommendText = (TextView) itemView2.findViewById(R.id
                            .recommend_text);
                    final TextView tvDishPrice = (TextView) itemView2.findViewById(R.id
                            .tv_new_dish);
                    // The URL is trimmed before loading, so stray spaces around it do not break
                    // the image request.
                    if (!TextUtils.isEmpty(dish.list.get(i).getImage_url())) {
                        ImageLoaderUtils.mImageLoader.displayImage(dish.list.get(i).getImage_url()
                                .trim(), imageView, ImageLoaderUtils.noFlashOptions);

                        if (!TextUtils.isEmpty(dish.list.get(i).getDish_name())) {
                            dishName.setText(dish.list.get(i).getDish_name());
                        }
                        // The name view is hidden when the dish has no name, so a recycled name
                        // from an earlier bind cannot show.
                        dishName.setVisibility(TextUtils.isEmpty(dish.list.get(i).getDish_name()) ?
                                View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(dish.list.get(i).re_purchase_rate)) {
                            recommendText.setText(dish.list.get(i).re_purchase_rate);
                        }
                        recommendText.setVisibility(TextUtils.isEmpty(dish.list.get(i).re_purchase_rate) ?
                                View.GONE : View.VISIBLE);
                        // When special_dish is 1 the special price is shown with the "特价" prefix;
                        // otherwise the regular price is shown. Both go through
                        // FloatUtils.floatFormat and end in "元".
                        if (dish.list.get(i).getSpecial_dish() == 1) {
                            tvDishPrice.setText("特价" + FloatUtils.floatFormat(dish.list.get(i)
                            .getSpecial_price()) + "元");
                        } else {
                            tvDishPrice.setText(FloatUtils.floatFormat(dish.list.get(i).getPrice())
                                    + "元");
                        }
                        itemView2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Opens the kitchen detail screen with the tapped dish's
                                // kitchen_id and dish_id as extras.
                                Intent intent = new Intent(mActivity, KitchenDetailV2Activity.class);
                                intent.putExtra("kitchen_id", dish.list
                                        .get(poi).getKitchen_id());
                                intent.putExtra("dish_id", dish.list.get(poi)
                                        .getDish_id());
                                mActivity.startActivity(intent);
                            }
                        });
                        mDishViewHolder.mImageContainer.addView(itemView2);
                        mDishViewHolder.mImageContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
            // This listener is set on every bind, whether or not the link is visible.
            mDishViewHolder.mRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, HotDishesDetailsActivity.class);
                    mActivity.startActivity(intent);
                }
            });
            view = recommendDishView;
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // The footer has no data, so it is inflated once and reused as it is.
            if (footerView == null) {
                footerView = inflateViewByType(TYPE_FOOTER, parent);
            }
            view = footerView;
        } else {
            // Kitchen rows use normal recycling through convertView rather than a cached field.
            entity = getItem(position);
            if (HomeDataAdapter.show_style == 1) {//A/B测试
                // convertView is reused only if its tag is a DataViewABHolder. A view without a
                // tag, or one from the standard layout (for example after show_style changed), is
                // replaced by a new A/B row. mInflater is used directly because inflateViewByType
                // has no A/B case.
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag
                        () instanceof DataViewABHolder)) {
                    convertView = mInflater.inflate(R.layout.item_main_home_kitchen_ab, parent,
                            false);
                    dataABHolder = new DataViewABHolder(convertView);
                    setContentTypeface(dataABHolder.tvCookFrom, dataABHolder.tvDistribution,
                            dataABHolder.tvKitchenAddress, dataABHolder.tvMonthSale, dataABHolder
                                    .tvKitchenStar, dataABHolder.tvKitchenAddressStatus, dataABHolder
                                    .tvKitchenName, dataABHolder.tvBusinessStatus, dataABHolder
                                    .tvKitchenAddressDistance, dataABHolder.tvStartMoney);
                    // On screens 750px wide or less the name and status text get smaller sizes.
                    // This is set only at creation, and a reused view keeps it.
                    if (GlobalParams.SCREEN_WIDTH <= 750) {
                        dataABHolder.tvKitchenName.setTextSize(19);
                        dataABHolder.tvBusinessStatus.setTextSize(14);
                    }
                    convertView.setTag(dataABHolder);
                } else {
                    dataABHolder = (DataViewABHolder) convertView.getTag();
                }
                // Only the row at position 11 when logged in, or 12 otherwise, hides its bottom
                // line; every other position shows it.
                int bottomLineIndex = isLogin() ? 11 : 12;
                dataABHolder.mBottomLine.setVisibility(position == bottomLineIndex ? View.INVISIBLE : View
                        .VISIBLE);
                dataABHolder.tvKitchenName.setText(TextUtils.isEmpty(entity.getKitchen_name()) ?
                        "暂无" : entity.getKitchen_name());
                ImageLoaderUtils.mImageLoader.displayImage(entity.getCook_image_url(), dataABHolder
                        .civCookAvatar, ImageLoaderUtils.mCookHeaderSmallOptions);
                if (!TextUtils.isEmpty(entity.getKitchen_flag())) {
                    dataABHolder.ivKitchenFlag.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_flag().trim(),
                            dataABHolder.ivKitchenFlag, ImageLoaderUtils.mSplashOptions);
                } else {
                    dataABHolder.ivKitchenFlag.setVisibility(View.GONE);
                }
                // The count shows only for kitchens in business today with a non-zero
                // kitchenCount, capped for display: 42 shows "42" and 150 shows "99+". Otherwise
                // the layout is hidden and the text reset to "0".
                if (entity.getTod_in_business() == 1) {
                    if (entity.kitchenCount == 0) {
                        dataABHolder.mBuyLayout.setVisibility(View.GONE);
                        dataABHolder.mDoingNum.setText("0");
                    } else {
                        dataABHolder.mBuyLayout.setVisibility(View.VISIBLE);
                        if (entity.kitchenCount > 99) {
                            dataABHolder.mDoingNum.setText("99+");
                        } else {
                            dataABHolder.mDoingNum.setText(String.valueOf(entity.kitchenCount));
                        }
                    }
                } else {
                    dataABHolder.mBuyLayout.setVisibility(View.GONE);
                    dataABHolder.mDoingNum.setText("0");
                }
                // Example: with notice "N" and tip "T" the text is "N,T"; with tip "T" alone it is
                // "T"; with an empty tip there is no text, whatever the notice.
                String statusText = null;
                if (TextUtils.isEmpty(entity.getKitchen_tip())) {
                    dataABHolder.tvBusinessStatus.setVisibility(View.GONE);
                } else {
                    if (StringUtil.isEmpty(entity.getKitchen_notice())) {
                        statusText = entity.getKitchen_tip();
                    } else {
                        statusText = entity.getKitchen_notice() + "," + entity.getKitchen_tip();
                    }
                }
                // Visibility is taken again from statusText here, so an empty result always hides
                // the view, whichever branch ran.
                dataABHolder.tvBusinessStatus.setVisibility(TextUtils.isEmpty(statusText) ? View
                        .GONE : View.VISIBLE);
                dataABHolder.tvBusinessStatus.setText(statusText);
                // The text concatenation turns a null place into the text "null", but the view is
                // hidden in that case.
                dataABHolder.tvCookFrom.setVisibility(TextUtils.isEmpty(entity.getNative_place())
                        ? View.GONE : View.VISIBLE);
                dataABHolder.tvCookFrom.setText("" + entity.getNative_place());


                dataABHolder.tvMonthSale.setVisibility(entity.getMonth_sale() > 0 ? View.VISIBLE
                        : View.GONE);
                // Sales above 300 are capped: 120 gives "月售120单" and 350 gives "月售300+单". A value
                // of 0 or less hides the view.
                dataABHolder.tvMonthSale.setText("月售" + (entity.getMonth_sale() > 300 ? "300+" :
                        "" + entity.getMonth_sale()) + "单");
                // The rating is hidden when it is 0 or below.
                dataABHolder.tvKitchenStar.setVisibility(entity.getStar() > 0 ? View.VISIBLE :
                        View.GONE);
                dataABHolder.tvKitchenStar.setText(entity.getStar() + "分");
                // When a dispatch threshold is present it is shown followed by "元起订"; otherwise
                // the view is hidden.
                if (StringUtil.isEmpty(entity.getDispatch_threshold())) {
                    dataABHolder.tvStartMoney.setVisibility(View.GONE);
                } else {
                    dataABHolder.tvStartMoney.setVisibility(View.VISIBLE);
                    dataABHolder.tvStartMoney.setText(entity.getDispatch_threshold() + "元起订");
                }
                // The recommend layout is cleared on every bind, so a recycled row does not keep
                // the previous kitchen's message.
                dataABHolder.mReCommend.removeAllViews();
                if (!StringUtil.isEmpty(entity.getRecommend_msg())) {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_comment_flow,
                            null);
                    TextView text = (TextView) v.findViewById(R.id.text);
                    text.setText(entity.getRecommend_msg());
                    dataABHolder.mReCommend.addView(v);
                    dataABHolder.mReCommend.setVisibility(View.VISIBLE);
                } else {
                    dataABHolder.mReCommend.setVisibility(View.GONE);
                }
                dataABHolder.tvKitchenAddress.setText("" + entity.getKitchen_address());
                dataABHolder.tvKitchenAddressDistance.setText("" + entity.getDistance());
                // The address status shows only when is_distr and over_distr_radius both equal 1.
                dataABHolder.tvKitchenAddressStatus.setVisibility(entity.getIs_distr() == 1 &&
                        entity
                                .getOver_distr_radius() == 1 ? View.VISIBLE : View.GONE);

                // The three arrays are parallel: index i addresses the same slot's container,
                // image and tag label.
                List<KitchenEntity.RecommendDishesBean> recommendImageList = entity
                        .recommend_dishes;
                RelativeLayout[] rlImages = new RelativeLayout[]{dataABHolder.rlImage1, dataABHolder
                        .rlImage2, dataABHolder.rlImage3, dataABHolder.rlImage4, dataABHolder
                        .rlImage5};
                ImageView[] ivImages = new ImageView[]{dataABHolder.ivImage1, dataABHolder.ivImage2, dataABHolder
                        .ivImage3, dataABHolder.ivImage4, dataABHolder.ivImage5};
                TextView[] ivNewImages = new TextView[]{dataABHolder.mTvNewDish1, dataABHolder.mTvNewDish2, dataABHolder
                        .mTvNewDish3, dataABHolder.mTvNewDish4,
                        dataABHolder.mTvNewDish5};
                // With no recommended dishes, both the strip and its scroller are hidden.
                if (recommendImageList == null || recommendImageList.size() == 0) {
                    dataABHolder.llImageContainer.setVisibility(View.GONE);
                    dataABHolder.horizontalScrollView.setVisibility(View.GONE);
                } else {
                    KitchenEntity.RecommendDishesBean recommendImage;
                    dataABHolder.llImageContainer.setVisibility(View.VISIBLE);
                    dataABHolder.horizontalScrollView.setVisibility(View.VISIBLE);
                    // A recycled row may still carry the scroll offset of its previous kitchen, so
                    // the scroller is reset to the start.
                    dataABHolder.horizontalScrollView.scrollTo(0, 0);
                    // size counts an extra "see more" tile when has_more_dish is 1: three dishes
                    // plus more gives 4, and five dishes plus more gives 6.
                    int size = entity.getHas_more_dish() == 1 ? recommendImageList.size() + 1 : recommendImageList.size();
                    // All five slots are visited so that slots beyond size, left over from a
                    // recycled row, are hidden again.
                    for (int i = 0; i < 5; i++) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlImages[i].getLayoutParams();
                        params.width = kitchenItemImageWidth;
                        params.height = kitchenItemImageWidth * 2 / 3;
                        if (i < size) {
                            rlImages[i].setVisibility(View.VISIBLE);
                            // The last visible slot gets 15dp of right margin and the others 10dp;
                            // when size exceeds 5 no slot is last, so every slot gets 10dp.
                            params.rightMargin = DensityUtil.dip2px(mContext, i == (size - 1) ? 15 :
                                    10);
                            // A slot becomes the "see more" tile at two thirds width when it lies
                            // past the dish list, or when it is the fifth slot and size is exactly
                            // 5. So five dishes without more show four dishes and the tile, while
                            // five dishes with more show all five.
                            if (i >= recommendImageList.size() || (i == (size - 1) && size == 5)) {
                                params.width = kitchenItemImageWidth * 2 / 3;
                                ivImages[i].setImageResource(R.drawable
                                        .icon_main_home_img_see_more);
                                ivNewImages[i].setVisibility(View.GONE);
                            } else {
                                recommendImage = recommendImageList.get(i);
                                // A dish without an image URL hides its slot, and continue skips
                                // the setLayoutParams call below.
                                if (TextUtils.isEmpty(recommendImage.url)) {
                                    rlImages[i].setVisibility(View.GONE);
                                    continue;
                                }
                                ImageLoaderUtils.mImageLoader.displayImage(recommendImage.url,
                                        ivImages[i],
                                        ImageLoaderUtils.noFlashOptions);
                                if (TextUtils.isEmpty(recommendImage.recommend_tag)) {
                                    ivNewImages[i].setVisibility(View.GONE);
                                } else {
                                    ivNewImages[i].setText(recommendImage.recommend_tag);
                                    // The tag label gets its typeface on each bind that shows it.
                                    setSongTiTypeface(ivNewImages[i]);
                                    ivNewImages[i].setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            rlImages[i].setVisibility(View.GONE);
                        }
                        rlImages[i].setLayoutParams(params);
                    }
                }

                // Example: send level "A" and send time "B" give "A·B"; only one of them gives
                // that value alone; neither hides the view.
                KitchenEntity.ExpressTagEntity expressTagEntity = entity.getExpress_tag();
                if (expressTagEntity == null || (TextUtils.isEmpty(expressTagEntity.getSend_level
                        ()) && TextUtils.isEmpty(expressTagEntity.getSend_time()))) {
                    dataABHolder.tvDistribution.setVisibility(View.GONE);
                } else {
                    dataABHolder.tvDistribution.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(expressTagEntity.getSend_level())) {
                        builder.append(expressTagEntity.getSend_level());
                        if (!TextUtils.isEmpty(expressTagEntity.getSend_time())) {
                            builder.append("·");
                        }
                    }
                    if (!TextUtils.isEmpty(expressTagEntity.getSend_time())) {
                        builder.append(expressTagEntity.getSend_time());
                    }
                    dataABHolder.tvDistribution.setText(builder);
                }
                List<KitchenEntity.Tags> tagList = entity.getActivity_list();
                // Old activity chips are removed first so a recycled row does not show the
                // previous kitchen's tags.
                dataABHolder.FlowView.removeAllViews();
                if (tagList != null && tagList.size() > 0) {
                    for (int j = 0; j < tagList.size(); j++) {
                        KitchenEntity.Tags tag = tagList.get(j);
                        View itemView = View.inflate(mContext, R.layout.item_piao_dish, null);
                        TextView text = (TextView) itemView.findViewById(R.id.text);
                        ImageView img = (ImageView) itemView.findViewById(R.id.img);
                        SetTypefaceUtils.setContentTypeface(text);
                        // Null tags are skipped, and a tag without a name is inflated but never
                        // added. A tag without an icon hides its image.
                        if (tag != null) {
                            if (!TextUtils.isEmpty(tag.icon)) {
                                ImageLoaderUtils.mImageLoader.displayImage(tag.icon.trim(), img,
                                        ImageLoaderUtils.noFlashOptions);
                            } else {
                                img.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(tag.name)) {
                                text.setText(tag.name);
                                dataABHolder.FlowView.addView(itemView);
                            }
                        }
                    }
                    // The view becomes visible whenever the list is non-empty, even if no tag had
                    // a name.
                    dataABHolder.FlowView.setVisibility(View.VISIBLE);
                } else {
                    dataABHolder.FlowView.setVisibility(View.GONE);
                }
                // The dish strip and the whole row both set ORDER_FROM to "home3.1" and
                // KITCHEN_FROM to "rank" before opening the kitchen detail; the standard layout
                // uses "home" instead.
                dataABHolder.llImageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalParams.ORDER_FROM = "home3.1";
                        GlobalParams.KITCHEN_FROM = "rank";
                        NavigateManager.gotoKitchenDetailV2Activity(mContext, entity.getKitchen_id());
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalParams.ORDER_FROM = "home3.1";
                        GlobalParams.KITCHEN_FROM = "rank";
                        NavigateManager.gotoKitchenDetailV2Activity(mContext, entity.getKitchen_id());
                    }
                });
            } else {
                // As in the A/B branch, convertView is reused only if its tag is a DataViewHolder;
                // anything else is inflated again with the standard layout.
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag
                        () instanceof DataViewHolder)) {
                    convertView = inflateViewByType(TYPE_KITCHEN, parent);
                    dataHolder = new DataViewHolder(convertView);
                    setContentTypeface(dataHolder.tvCookName, dataHolder.tvCookFrom, dataHolder
                                    .tvDistribution,
                            dataHolder.tvKitchenAddress, dataHolder.tvMonthSale, dataHolder
                                    .tvKitchenStar,
                            dataHolder.tvKitchenAddressStatus, dataHolder.tvYuan, dataHolder
                                    .tvKitchenName,
                            dataHolder.tvNewKitchen, dataHolder.tvMoneyPerText, dataHolder
                                    .tvCollection, dataHolder.tvBusinessStatus, dataHolder
                                    .tvBusinessSubStatus);
                    convertView.setTag(dataHolder);
                } else {
                    dataHolder = (DataViewHolder) convertView.getTag();
                }
                // Every field is rebound on each call, because the holder may come from a recycled
                // row of another kitchen.
                ImageLoaderUtils.mImageLoader.displayImage(entity.getCook_image_url(), dataHolder
                        .civCookAvatar, ImageLoaderUtils.mCookHeaderSmallOptions);
                if (!TextUtils.isEmpty(entity.getKitchen_flag())) {
                    dataHolder.ivKitchenRelationship.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_flag(),
                            dataHolder.ivKitchenRelationship, ImageLoaderUtils.mSplashOptions);
                } else {
                    dataHolder.ivKitchenRelationship.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(entity.getNative_place())) {
                    dataHolder.tvCookFrom.setVisibility(View.GONE);
                } else {
                    dataHolder.tvCookFrom.setVisibility(View.VISIBLE);
                    dataHolder.tvCookFrom.setText(entity.getNative_place());
                }
                // The cover container height is forced to kitchenImageHeight on each bind,
                // overriding the layout's own height.
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) dataHolder
                        .rlImg.getLayoutParams();
                rlParams.height = kitchenImageHeight;
                dataHolder.rlImg.setLayoutParams(rlParams);
                dataHolder.tvCookName.setText(TextUtils.isEmpty(entity.getCook_name()) ? "暂无" :
                        entity.getCook_name());
                dataHolder.tvNewKitchen.setVisibility(entity.getIs_new() == 1 ? View.VISIBLE :
                        View.GONE);
                // KitchenUtils picks one URL from the cover image data, and it is trimmed before
                // loading.
                String coverImg = KitchenUtils.getImageUrlByStringArr(entity
                        .getCover_image_url());
                ImageLoaderUtils.mImageLoader.displayImage(coverImg.trim(), dataHolder
                                .psivCoverImg,
                        ImageLoaderUtils.noFlashOptions);
                dataHolder.tvKitchenName.setText(TextUtils.isEmpty(entity.getKitchen_name()) ?
                        "暂无" : entity.getKitchen_name());
                dataHolder.tvMonthSale.setVisibility(entity.getMonth_sale() > 0 ? View.VISIBLE
                        : View.GONE);
                dataHolder.tvMonthSale.setText("月售" + (entity.getMonth_sale() > 300 ? "300+" :
                        "" + entity.getMonth_sale()) + "单");
                dataHolder.tvKitchenStar.setVisibility(entity.getStar() > 0 ? View.VISIBLE :
                        View.GONE);
                dataHolder.tvKitchenStar.setText(entity.getStar() + "分");
                // Example: address "X" and distance "1km" give "X  距您1km"; an empty address leaves
                // only the distance part, and an empty distance leaves only the address.
                StringBuilder stringbuilder = new StringBuilder();
                stringbuilder.append(TextUtils.isEmpty(entity.getKitchen_address()) ? "" : entity
                        .getKitchen_address());
                stringbuilder.append(TextUtils.isEmpty(entity.getDistance()) ? "" : "  距您" +
                        entity.getDistance());
                dataHolder.tvKitchenAddress.setText(stringbuilder + "");

                // The whole status group is hidden when there is no notice; the tip is shown, with
                // the "温馨提示: " prefix, only alongside a notice.
                if (TextUtils.isEmpty(entity.getKitchen_notice())) {
                    dataHolder.llBusinessStatus.setVisibility(View.GONE);
                } else {
                    dataHolder.llBusinessStatus.setVisibility(View.VISIBLE);
                    dataHolder.tvBusinessStatus.setText(entity.getKitchen_notice());
                    if (TextUtils.isEmpty(entity.getKitchen_tip())) {
                        dataHolder.tvBusinessSubStatus.setVisibility(View.GONE);
                    } else {
                        dataHolder.tvBusinessSubStatus.setVisibility(View.VISIBLE);
                        dataHolder.tvBusinessSubStatus.setText("温馨提示: " + entity.getKitchen_tip());
                    }
                    ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_notice_icon(),
                            dataHolder.ivBusinessStatus, ImageLoaderUtils.mKitchenStatusOptions);
                }
                // The selected state drives the collected look of the icon; it reflects only the
                // data given to the adapter.
                dataHolder.ivCollection.setSelected((entity.getIs_collect() == 1));
                dataHolder.tvCollection.setText("" + entity.getCollect_cnt());

                KitchenEntity.ExpressTagEntity expressTagEntity = entity.getExpress_tag();
                if (expressTagEntity == null || (TextUtils.isEmpty(expressTagEntity.getSend_level
                        ()) && TextUtils.isEmpty(expressTagEntity.getSend_time()))) {
                    dataHolder.llDistribution.setVisibility(View.GONE);
                } else {
                    dataHolder.llDistribution.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(expressTagEntity.getSend_level())) {
                        builder.append(expressTagEntity.getSend_level());
                        if (!TextUtils.isEmpty(expressTagEntity.getSend_time())) {
                            builder.append("·");
                        }
                    }
                    if (!TextUtils.isEmpty(expressTagEntity.getSend_time())) {
                        builder.append(expressTagEntity.getSend_time());
                    }
                    dataHolder.tvDistribution.setText(builder);
                }
                dataHolder.tvKitchenAddressStatus.setVisibility(entity.getIs_distr() == 1 &&
                        entity
                                .getOver_distr_radius() == 1 ? View.VISIBLE : View.GONE);
                dataHolder.tvMoneyPer.setText("" + entity.getAvg_price());

                // The tap posts an event with the kitchen id and its current is_collect value on
                // the default EventBus; the adapter itself does not change the icon or the count
                // here.
                dataHolder.llCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventEntity("type_collect_kitchen_status",
                                entity.getKitchen_id(), entity
                                .getIs_collect()));
                    }
                });
                List<KitchenEntity.Tags> tagList = entity.getActivity_list();
                dataHolder.flActivity.removeAllViews();
                if (tagList != null && tagList.size() > 0) {
                    for (KitchenEntity.Tags tag : tagList) {
                        View itemView = View.inflate(mContext, R.layout.item_piao_dish, null);
                        TextView text = (TextView) itemView.findViewById(R.id.text);
                        ImageView img = (ImageView) itemView.findViewById(R.id.img);
                        SetTypefaceUtils.setContentTypeface(text);
                        if (tag != null) {
                            if (!TextUtils.isEmpty(tag.icon)) {
                                ImageLoaderUtils.mImageLoader.displayImage(tag.icon.trim(), img,
                                        ImageLoaderUtils.noFlashOptions);
                            } else {
                                img.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(tag.name)) {
                                text.setText(tag.name);
                                dataHolder.flActivity.addView(itemView);
                            }
                        }
                    }
                    dataHolder.flActivity.setVisibility(View.VISIBLE);
                } else {
                    dataHolder.flActivity.setVisibility(View.GONE);
                }
                // The row opens the kitchen detail with ORDER_FROM set to "home" and KITCHEN_FROM
                // set to "rank".
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalParams.ORDER_FROM = "home";
                        GlobalParams.KITCHEN_FROM = "rank";
                        NavigateManager.gotoKitchenDetailV2Activity(mContext, entity.getKitchen_id());
                    }
                });
            }
            view = convertView;
        }
        return view;
    }

    /**
     * Returns false when no banner has been built yet, so the caller can tell that nothing
     * rotated.
     */
    public boolean rotateBanner() {
        if (bannerViewHome == null) {
            return false;
        }
        bannerViewHome.rotateBanner();
        return true;
    }

    /**
     * Inflates one comment flow item. An empty or null title makes the text INVISIBLE, so the item
     * keeps its space without showing text.
     */
    public View addView(String title) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_flow, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        if (!TextUtils.isEmpty(title)) {
            text.setText(title);
        } else {
            text.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    static class RecommendDishViewHolder {
        @Bind(R.id.tv_itemtitle)
        HJTextView mItemTitle;
        @Bind(R.id.tv_refresh)
        HJTextView mRefresh;
        @Bind(R.id.view_placeholder_bottom)
        View mViewPlaceholderBottom;
        @Bind(R.id.ll_image_container)
        LinearLayout mImageContainer;
        @Bind(R.id.horizontalScrollView)
        HorizontalScrollView mHorizontalScrollView;

        RecommendDishViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the standard kitchen row inflated from item_main_home_kitchen; it is stored as
     * the row's tag so that getView can recognise it on recycling.
     */
    static class DataViewHolder {
        @Bind(R.id.psiv_cover_img)
        ImageView psivCoverImg;
        @Bind(R.id.img_mask)
        View imgMask;
        @Bind(R.id.civ_cook_avatar)
        CircularImageView civCookAvatar;
        @Bind(R.id.iv_business_status)
        ImageView ivBusinessStatus;
        @Bind(R.id.divider_business_status)
        View dividerBusinessStatus;
        @Bind(R.id.tv_business_status)
        TextView tvBusinessStatus;
        @Bind(R.id.tv_business_sub_status)
        TextView tvBusinessSubStatus;
        @Bind(R.id.ll_business_status)
        LinearLayout llBusinessStatus;
        @Bind(R.id.iv_kitchen_relationship)
        ImageView ivKitchenRelationship;
        @Bind(R.id.tv_cook_name)
        TextView tvCookName;
        @Bind(R.id.tv_new_kitchen)
        TextView tvNewKitchen;
        @Bind(R.id.tv_cook_from)
        TextView tvCookFrom;
        @Bind(R.id.iv_collection)
        ImageView ivCollection;
        @Bind(R.id.tv_collection)
        TextView tvCollection;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_month_sale)
        TextView tvMonthSale;
        @Bind(R.id.tv_kitchen_star)
        TextView tvKitchenStar;
        @Bind(R.id.tv_kitchen_address)
        TextView tvKitchenAddress;
        @Bind(R.id.tv_kitchen_address_status)
        TextView tvKitchenAddressStatus;
        @Bind(R.id.tv_money_per_text)
        TextView tvMoneyPerText;
        @Bind(R.id.tv_yuan)
        TextView tvYuan;
        @Bind(R.id.tv_money_per)
        TextView tvMoneyPer;
        @Bind(R.id.ll_money_per)
        LinearLayout llMoneyPer;
        @Bind(R.id.tv_distribution)
        TextView tvDistribution;
        @Bind(R.id.ll_distribution)
        LinearLayout llDistribution;
        @Bind(R.id.rl_kitchen_info)
        RelativeLayout rlKitchenInfo;
        @Bind(R.id.fl_activity)
        FlowView flActivity;
        @Bind(R.id.ll_collection)
        LinearLayout llCollection;

        DataViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the A/B kitchen row inflated from item_main_home_kitchen_ab; getView's instanceof
     * check on the tag tells it apart from DataViewHolder.
     */
    static class DataViewABHolder {
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_business_status)
        TextView tvBusinessStatus;
        @Bind(R.id.tv_cook_from)
        TextView tvCookFrom;
        @Bind(R.id.tv_month_sale)
        TextView tvMonthSale;
        @Bind(R.id.tv_kitchen_star)
        TextView tvKitchenStar;
        @Bind(R.id.tv_start_money)
        TextView tvStartMoney;
        @Bind(R.id.ll_address)
        LinearLayout llAddress;
        @Bind(R.id.iv_image1)
        ImageView ivImage1;
        @Bind(R.id.rl_image1)
        RelativeLayout rlImage1;
        @Bind(R.id.iv_image2)
        ImageView ivImage2;
        @Bind(R.id.rl_image2)
        RelativeLayout rlImage2;
        @Bind(R.id.iv_image3)
        ImageView ivImage3;
        @Bind(R.id.rl_image3)
        RelativeLayout rlImage3;
        @Bind(R.id.iv_image4)
        ImageView ivImage4;
        @Bind(R.id.rl_image4)
        RelativeLayout rlImage4;
        @Bind(R.id.iv_image5)
        ImageView ivImage5;
        @Bind(R.id.rl_image5)
        RelativeLayout rlImage5;
        @Bind(R.id.tv_new_dish1)
        TextView mTvNewDish1;
        @Bind(R.id.tv_new_dish2)
        TextView mTvNewDish2;
        @Bind(R.id.tv_new_dish3)
        TextView mTvNewDish3;
        @Bind(R.id.tv_new_dish4)
        TextView mTvNewDish4;
        @Bind(R.id.tv_new_dish5)
        TextView mTvNewDish5;
        @Bind(R.id.ll_image_container)
        LinearLayout llImageContainer;
        @Bind(R.id.horizontalScrollView)
        HorizontalScrollView horizontalScrollView;
        @Bind(R.id.tv_kitchen_address)
        TextView tvKitchenAddress;
        @Bind(R.id.tv_kitchen_address_distance)
        TextView tvKitchenAddressDistance;
        @Bind(R.id.tv_kitchen_address_status)
        TextView tvKitchenAddressStatus;
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.civ_cook_avatar)
        CircularImageView civCookAvatar;
        @Bind(R.id.iv_kitchen_flag)
        ImageView ivKitchenFlag;
        @Bind(R.id.tv_distribution)
        TextView tvDistribution;
        @Bind(R.id.flowLayout)
        FlowLayout FlowView;
        @Bind(R.id.recommend_layout)
        LinearLayout mReCommend;
        @Bind(R.id.bottom_line)
        View mBottomLine;
        @Bind(R.id.buy_layout)
        RelativeLayout mBuyLayout;
        @Bind(R.id.tv_doing_num)
        TextView mDoingNum;

        DataViewABHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the single cached preference row.
     */
    static class PreferencesViewHolder {
        @Bind(R.id.tv_title)
        HJTextView tvTitle;
        @Bind(R.id.fl_tag)
        FlowView flTag;

        PreferencesViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the single cached banner row; its container is cleared before each banner
     * rebuild.
     */
    static class BannerViewHolder {
        @Bind(R.id.ll_banner_container)
        LinearLayout llBannerContainer;

        BannerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the single cached recommend-kitchen row.
     */
    static class RecommendKitchenHolder {
        @Bind(R.id.iv_tip)
        ImageView ivTip;
        @Bind(R.id.tv_tip)
        TextView tvTip;
        @Bind(R.id.tv_recommend_kitchen)
        TextView tvRecommendKitchen;

        RecommendKitchenHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
