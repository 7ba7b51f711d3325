/*
 * Renders a user's saved addresses, each row showing contact name and phone, a joined address
 * string, an optional 公司/家 tag and an edit button. An address counts as usable only if neither its
 * frozen nor its notice flag is 1; unusable ones are greyed, and a banner is shown on the first
 * unusable row that getView is called for. In order mode a check mark marks the row whose id
 * equals the address_id given to the constructor. The edit button opens the modify screen when
 * isLogin reports a session and otherwise shows a toast.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.AddressDataItem;

import java.util.List;

public class MyAddressAdapter extends BaseListAdapter<AddressDataItem> {
    /**
     * Id of the address to show as checked; stays 0 when built with the one-argument constructor.
     */
    private int address_id = 0;
    private Context mContext;
    private int showPosition = 0;
    private boolean is_order = false;
    /**
     * Latch set on the first unusable row; only the constructors set it false, so later binds keep
     * the recorded position.
     */
    private boolean isShowOutRange = false;

    public MyAddressAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyAddressAdapter(Context context, List<AddressDataItem> l, boolean is_order, int address_id) {
        super(context, l);
        this.mContext = context;
        this.is_order = is_order;
        this.address_id = address_id;
        isShowOutRange = false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_address, null);
            viewHolder = new ViewHolder(convertView);
            // 设置字体
            setContentTypeface(viewHolder.tvAddress, viewHolder.tvBeyond, viewHolder.tvContactPhone, viewHolder.tvTag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AddressDataItem item = getItem(position);
        // Example: is_frozen 0 and is_notice 1 gives false, so the row is greyed and may carry the
        // banner.
        boolean isAddressEnable = (item.getIs_frozen() != 1 && item.getIs_notice() != 1);
        // Only the first unusable address that getView reaches records its position, whatever its
        // index.
        if (!isShowOutRange && !isAddressEnable) {
            showPosition = position;
            isShowOutRange = true;
        }
        // Both the recorded position and the item's own state are checked, so if row 3 was
        // recorded, the banner shows there only while row 3's address is unusable.
        viewHolder.llBeyond.setVisibility(position == showPosition && !isAddressEnable ? View.VISIBLE : View.GONE);
        viewHolder.tvContactPhone.setText(item.getName() + " " + item.getPhone());
        viewHolder.tvContactPhone.setTextColor(mContext.getResources().getColor(
                isAddressEnable ? R.color.color_333333 : R.color.c_text_grey));
        viewHolder.tvAddress.setText(getAddressInfo(item));
        viewHolder.tvAddress.setTextColor(mContext.getResources().getColor(
                isAddressEnable ? R.color.c_text_black : R.color.c_text_grey));
        viewHolder.ivCheck.setVisibility(is_order ? View.VISIBLE : View.GONE);
        // Selection is set on every bind, even when the icon is hidden, so recycled rows do not
        // keep a stale check.
        viewHolder.ivCheck.setSelected(item.getAddress_id() == address_id);

        // 地址标签：1 公司，2 家，其他不显示
        switch (item.getType()) {
            case 1:
                viewHolder.tvTag.setVisibility(View.VISIBLE);
                viewHolder.tvTag.setText("公司");
                break;
            case 2:
                viewHolder.tvTag.setVisibility(View.VISIBLE);
                viewHolder.tvTag.setText("家");
                break;
            default:
                viewHolder.tvTag.setVisibility(View.GONE);
                break;
        }

        // The listener is replaced on each bind so a tap edits the item now shown in a recycled
        // row.
        viewHolder.ivModify.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if(isLogin()){
                    NavigateManager.gotoModifyAddressActivity(mContext, item);
                }else {
                    ToastTip.show("登录失效，请返回刷新");
                }
            }
        });

        return convertView;
    }

    //获得包含基本信息的地址信息
    private String getAddressInfo(AddressDataItem item) {
        // Parts are joined with no separator and empty or null ones skipped, e.g. city A, empty
        // district, map address B and detail C give ABC.
        StringBuilder buffer = new StringBuilder();

        if (!(TextUtils.isEmpty(item.getCity_name()))) {
            buffer.append(item.getCity_name());
        }
        if (!(TextUtils.isEmpty(item.getDistrict_name()))) {
            buffer.append(item.getDistrict_name());
        }
        if (!(TextUtils.isEmpty(item.getMap_address()))) {
            buffer.append(item.getMap_address());
        }
        if (!(TextUtils.isEmpty(item.getDetailed_address()))) {
            buffer.append(item.getDetailed_address());
        }

        return buffer.toString();

    }

    static class ViewHolder {
        @Bind(R.id.tv_beyond)
        TextView tvBeyond;
        @Bind(R.id.ll_beyond)
        LinearLayout llBeyond;
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.iv_select_address)
        ImageView ivSelectAddress;
        @Bind(R.id.tv_contact_phone)
        TextView tvContactPhone;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.rl_address_info)
        RelativeLayout rlAddressInfo;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.iv_modify)
        ImageView ivModify;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
