/*
 * Shows channel entries as rows with an image, a title and an optional alert bubble. The bubble
 * shows only when the entry asks for one and its dot version is newer than the version stored for
 * that channel id in settings. The stored versions are read into a map when the adapter is built
 * and again on each readChannelDotVersion call. Clicks open a built-in web page or resolve an
 * in-app link, depending on the entry's action, and post an event carrying the channel id and dot
 * version.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.OperationEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeaderChannelAdapter extends BaseListAdapter<OperationEntity> {

    /**
     * Channel id to last stored dot version; stays the same between reads, and a null map means
     * every qualifying bubble is shown.
     */
    private HashMap<Integer,Long> channelDotVersion;

    public HeaderChannelAdapter(Context context, List<OperationEntity> list) {
        super(context, list);
        // Read before any row is drawn so the first getView already compares against the stored
        // versions.
        readChannelDotVersion();
    }

    @Override
    public void setData(List<OperationEntity> list) {
        // Replaces the whole list and redraws, which also re-checks every bubble against the
        // current map.
        setAllData(list);
        notifyDataSetChanged();
    }

    /**
     * The only way the map is refreshed; call it and then redraw after the stored versions change,
     * or old bubbles stay visible.
     */
    public void readChannelDotVersion(){
        channelDotVersion = getSettingsSharedPreferences().channelDotVersion();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel, null);
            holder = new ViewHolder(convertView);
            // Title typeface is set once per inflated row; recycled rows keep it.
            setContentTypeface(holder.tvTitle);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OperationEntity entity = getItem(position);
        holder.tvTitle.setText(entity.getTitle());
        mImageManager.displayImage(entity.getImageUrl(), holder.ivImage, ImageLoaderUtils.mWhiteOptions);

        boolean isShowBubble = false;
        //是否显示气泡
        if(entity.getDotType() == 0 && entity.getShowDot() == 1 && !TextUtils.isEmpty(entity.getDotMsg())){
            isShowBubble = true;
            // Hidden again when the stored version is at least the entry's. Example: dot version 5
            // with stored 5 hides it, while stored 4 or no stored entry shows it.
            if(channelDotVersion != null && channelDotVersion.containsKey(entity.getId()) && entity.getDotVersion() <= channelDotVersion.get(entity.getId())){
                isShowBubble = false;
            }
        }

        // INVISIBLE rather than GONE keeps the bubble's space, so rows with and without one keep
        // the same layout.
        holder.ivAlert.setVisibility(isShowBubble ? View.VISIBLE : View.INVISIBLE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Action 0 opens the web screen even with an empty URL; action 1 needs a non-empty
                // URL, and any other action does nothing on click.
                if(entity.getAction() == 0){//直接跳转内置浏览器
                    Intent intent = new Intent(mContext, HtmlActivity.class);
                    // Set before navigating so the opened screen sees where the visit came from:
                    // "channel" here, "mChannel" on the link path.
                    GlobalParams.ORDER_FROM = "channel";
                    intent.putExtra("url", entity.getJumpUrl());
                    mContext.startActivity(intent);
                    // The map here is not changed, so the bubble stays until the versions are read
                    // again and the row is redrawn.
                    EventBus.getDefault().post(new EventEntity("type_update_channel", entity.getId(), Long.valueOf(entity.getDotVersion())));

                }else if(entity.getAction() == 1 && (!TextUtils.isEmpty(entity.getJumpUrl()))){
                    GlobalParams.ORDER_FROM = "mChannel";
                    HtmlToApp htmlToApp = new HtmlToApp(mContext);
                    htmlToApp.resolveUrl(entity.getJumpUrl());
                    EventBus.getDefault().post(new EventEntity("type_update_channel", entity.getId(), Long.valueOf(entity.getDotVersion())));
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_alert)
        ImageView ivAlert;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
