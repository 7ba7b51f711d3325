/*
 * Shows an empty-result message as a ListView header, made of an image, a line of text and a
 * button. getView picks the layout, binds the five views, hides the root and the image layout, and
 * adds the header. dealWithTheView, setNoBtnClick and setNoBtnTextAndBg all use the bound views,
 * so they must follow getView.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderNoDataCard extends HeaderViewFindInterface<String> {

    @Bind(R.id.no_img)
    ImageView mNoImg;
    @Bind(R.id.no_text)
    TextView mNoText;
    @Bind(R.id.no_btn)
    TextView mNoBtn;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    @Bind(R.id.no_dish_img_layout)
    LinearLayout mNoDishImgLayout;

    private int lineRId = -1;
    public HeaderNoDataCard(Activity activity,int lineRId) {
        super(activity);
        this.lineRId = lineRId;
    }

    @Override protected void getView(String findHeaderInfo, ListView listView) {
        // Any value of zero or below falls back to the default layout, not only -1.
        if(lineRId <= 0){
            lineRId = R.layout.header_food_search_no_data;
        }
        View view = mInflate.inflate(lineRId, listView, false);
        ButterKnife.bind(this, view);
        mRootView.setVisibility(View.GONE);
        mNoDishImgLayout.setVisibility(View.GONE);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(String noText,int noImgId) {
        // The card hides only when both the text and the image are missing. With empty text and a
        // positive image id, it shows the new image but keeps the text from the layout or from an
        // earlier call.
        if (TextUtils.isEmpty(noText) && noImgId <= 0) {
            mRootView.setVisibility(View.GONE);
            mNoDishImgLayout.setVisibility(View.GONE);
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        mNoDishImgLayout.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(noText)){
            mNoText.setText(noText);
        }
        if(noImgId > 0){
            mNoImg.setImageResource(noImgId);
        }
    }

    public void setNoBtnClick(View.OnClickListener listener){
        mNoBtn.setOnClickListener(listener);
    }

    public void setNoBtnTextAndBg(String noBtnText,int noBtnResId) {
        if(!TextUtils.isEmpty(noBtnText)) {
            mNoBtn.setText(noBtnText);
        }
        // A zero or negative id leaves the button background as it was, just as empty text leaves
        // its label.
        if(noBtnResId > 0) {
            mNoBtn.setBackgroundResource(noBtnResId);
        }
    }
}
