/*
 * Builds the rows of a list of charge offers. Each row shows the pay price, a short description,
 * an image and a check mark. New rows are inflated once and keep their ViewHolder in the view tag.
 * Recycled rows reuse that holder, so every field is set again on each call. Only the row whose
 * position equals selectorPosition shows its check mark. changeState moves that selection and
 * redraws the whole list.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ChargeActivitysData;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

public class UserBalanceAdapter extends BaseListAdapter<ChargeActivitysData.DataBean.ListBean> {

    /**
     * This starts at 0, so the first row shows the check mark until changeState is called.
     */
    private int selectorPosition;

    public UserBalanceAdapter(Context context, List<ChargeActivitysData.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Price, details, image and check mark are filled for both new and reused rows.
        View v;

        ViewHolder holder;

        ChargeActivitysData.DataBean.ListBean data = getItem(position);

        // Only rows built in this branch get a holder tag. The cast in the else branch relies on
        // every convertView having come from here.
        if (convertView == null){

            v = mInflater.inflate(R.layout.item_user_balance, null);
            holder = new ViewHolder(v);

            v.setTag(holder);

        }else {
            v = convertView;

            holder = (ViewHolder) v.getTag();
        }

            String textStr = FloatUtils.floatFormat(data.pay_money) + "元";
            SpannableString msp = new SpannableString(textStr);
            // The span ends one character before the end, so only the number is set to 22 dip and
            // the trailing 元 keeps the layout's size. For example, "30元" enlarges indexes 0 to 1.
            msp.setSpan(new AbsoluteSizeSpan(22, true), 0, textStr.length() -1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mPrice.setText(msp);

            String content = data.content;
            // The same formatted worth_money is searched for in content. If it is found, its first
            // occurrence is colored #EE5A52 over exactly its own length.
            if (content.contains(FloatUtils.floatFormat(data.worth_money)))
            {
                // The highlight is as long as the formatted worth_money and starts at the first
                // place it appears in content.
                char[] chars = FloatUtils.floatFormat(data.worth_money).toCharArray();
                int start = content.indexOf(new String(chars));
                int end = content.indexOf(chars[chars.length -1]);
                SpannableString msp2 = new SpannableString(content);
                msp2.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5A52")), start, start + chars.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // Past 14 characters the text is cut to the first 14 plus "...". Because
                // toString() carries no spans, the cut text shows without the red highlight. For
                // example, a 20-character content shows 14 characters and then "...".
                if (msp2.length() > 14)
                {
                    holder.mDetails.setText(msp2.toString().substring(0, 14) + "...");
                }
                else
                {
                    holder.mDetails.setText(msp2);
                }
            }
            else
            {
                if (content.length() > 14)
                {
                    holder.mDetails.setText(content.substring(0, 14) + "...");
                }
                else
                {
                    holder.mDetails.setText(content);
                }
            }

            ImageLoaderUtils.mImageLoader.displayImage(data.image_url,holder.mBg, ImageLoaderUtils.mCookHeaderSmallOptions);

            // Both states are set explicitly, because a recycled row may still show the check mark
            // from a row it displayed earlier.
            holder.mCheckbox.setVisibility(selectorPosition == position ? View.VISIBLE : View.GONE);

        return v;
    }

    /**
     * No range check is made, so a pos that matches no row hides every check mark.
     */
    public void changeState(int pos)
    {
        selectorPosition = pos;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.details)
        TextView mDetails;
        @Bind(R.id.checkbox)
        ImageView mCheckbox;
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.bg)
        ImageView mBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
