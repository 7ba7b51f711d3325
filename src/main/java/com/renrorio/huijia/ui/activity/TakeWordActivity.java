/*
 * Lets the user write a free-text order note, pick preset remark tags and choose a utensil count,
 * then posts the result. onCreate binds the views. init then restores the earlier note and
 * selections from the intent, initTags builds the remark tags (the saved last note comes first if
 * there is one), initFlow builds the utensil-count buttons, and initListener hooks up clicks and
 * text changes. initTags and initFlow read mSelectTagList, so init must run before them.
 * mSelectTagList is the state every click handler edits: remark tags are stored as plain text, and
 * utensil choices are stored in brackets, such as "[3副餐具]" or mStr2.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.view.FlowView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeWordActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.fl_tags)
    FlowView flTags;
    @Bind(R.id.tv_other_title)
    TextView tvOtherTitle;
    @Bind(R.id.et_text)
    EditText etText;
    @Bind(R.id.tv_count)
    TextView tvCount;

    @Bind(R.id.no_chopsticks)
    TextView mNoChopsticks;
    @Bind(R.id.chopsticks_flowview)
    LinearLayout    mChopsticksFlowview;
    /**
     * Remark tag labels in display order; when a saved last note exists, it sits at index 0 and
     * the presets shift by one.
     */
    private List<String> mTagList;
    /**
     * Starts empty and may be replaced by the intent's list; bracketed entries are utensil
     * choices, and the newest utensil choice is inserted at index 0.
     */
    private List<String> mSelectTagList = new ArrayList<>();
    private List<String> mChopsticksList;
    /**
     * Utensil button treated as the current pick; initFlow leaves it on the last button it built,
     * and count clicks set it to the tapped button or to null.
     */
    private TextView selectedView;
    /**
     * Utensil button restored as selected from the intent list, carrying its index as a tag; any
     * count click or the no-utensil choice clears it.
     */
    private TextView selectedViewTag;

    /**
     * Set by the last count click to "[10副以上餐具]" for the last button, or to "[n副餐具]" otherwise.
     */
    String mStr = "[1副餐具]" ;
    /**
     * The no-utensil entry; selecting it removes the count entries, and picking a count removes
     * it.
     */
    String mStr2 = "[无需餐具]" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_word);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);

        // Views must be bound first, because init and both builders write to etText, tvCount,
        // flTags and the utensil row.
        ButterKnife.bind(this);
        // init must come before initTags and initFlow, since both mark buttons as selected from
        // mSelectTagList.
        init();
        initTags();
        initFlow();
        initListener();
    }

    private void init() {
        // An extra that is missing or empty keeps the fresh empty list rather than a null one.
        @SuppressWarnings("unchecked")
        List<String> select_tags = (List<String>) getIntent().getSerializableExtra("select_tags");
        String take_word = getIntent().getStringExtra("take_word");
        if (select_tags != null && select_tags.size() > 0) {
            mSelectTagList = select_tags;
        }
        if (!StringUtil.isEmpty(take_word)) {
            etText.setText(take_word);
            // Remaining characters are 140 minus the length, so a 12-character note shows 剩余128字.
            String countStr = "剩余" + (140 - take_word.length()) + "字";
            tvCount.setText(countStr);
        }
        // Only the no-utensil button is restored here; the count buttons are restored in initFlow.
        if (mSelectTagList.contains(mStr2)) {
            mNoChopsticks.setSelected(true);
        }
        SetTypefaceUtils.setContentTypeface(tvOk, tvOtherTitle, tvTitle);
    }

    private void initTags() {
        String[] tags = {"多放辣", "微辣", "不放辣", "多点米饭", "米饭少些", "菜多些", "不要香菜", "别放蒜", "少放油", "少放盐", "记得给醋", "尽快送"};
        mTagList = new ArrayList<>();
        for (String str : tags) {
            mTagList.add(str);
        }

        /**
         * 如果有之前输入的备注，排在第一个
         */
        String lastTalkWord = getSettingsSharedPreferences().lastTalkWord();
        boolean haveLastWord = false;
        if (!StringUtil.isEmpty(lastTalkWord)) {
            // Putting the saved note at the head moves every preset down one index; haveLastWord
            // tells the click handlers that index 0 is that note.
            mTagList.add(0, lastTalkWord);
            haveLastWord = true;
        }
        for (int i = 0; i < mTagList.size(); i++) {
            final String msg = mTagList.get(i);
            // Captured for the listener; finalI of 0 together with finalHaveLastWord marks the
            // saved-note tag.
            final int finalI = i ;
            final boolean finalHaveLastWord = haveLastWord;
            View view = LayoutInflater.from(this).inflate(R.layout.item_take_word_tag, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            SetTypefaceUtils.setContentTypeface(tv);
            tv.setText(msg);
            // The saved-note tag is never restored as selected; every other tag is matched by its
            // text against mSelectTagList.
            if (!lastTalkWord.equals(msg)) {
                tv.setSelected(mSelectTagList.contains(msg));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Removes this tag and the saved note before toggling, so a click that selects
                    // adds one copy and a click that deselects leaves none; any tap also drops the
                    // saved note from the selection.
                    if (mSelectTagList.contains(msg)) {
                        mSelectTagList.remove(msg);
                    }
                    if (mSelectTagList.contains(lastTalkWord)) {
                        mSelectTagList.remove(lastTalkWord);
                    }
                    if (v.isSelected()) {
                        v.setSelected(false);
                    } else {
                        /**
                         * 选中之前输入的备注时，填入输入框并移除该标签
                         */
                        if (finalHaveLastWord ) {
                            // Picking the saved note copies its text into the edit box and removes
                            // its tag view at position 0 of flTags; the note is still added to the
                            // list below.
                            if (finalI == 0) {
                                etText.setText(msg);
                                flTags.removeViewAt(0);
                            }
                        }

                        mSelectTagList.add(msg);
                        tv.setSelected(true);
                    }
                }
            });
            flTags.addView(view);
        }
    }

    private void initListener() {
        setClickListener(ivBack, tvOk,mNoChopsticks);
        // Every edit runs afterTextChanged, which refreshes the remaining-character label.
        etText.addTextChangedListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Dispatches by view id among back, confirm and the no-utensil button.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                String str = etText.getText().toString();
                // A note containing emoji is rejected with a toast, and the screen stays open.
                if (Util.isContainsEmoji(str)) {
                    showToast("请勿输入特殊字符");
                    break;
                }
                String lastTalkWord = getSettingsSharedPreferences().lastTalkWord();
                if(!TextUtils.isEmpty(lastTalkWord)){
                    // If the note already contains the saved note, for example after tapping that
                    // tag filled it in, the entry is dropped so it is not sent twice.
                    if(str.contains(lastTalkWord))
                        mSelectTagList.remove(lastTalkWord);
                }
                // Sends the note text and the selected tags under this type string, then closes
                // the screen.
                EventBus.getDefault().post(new EventEntity("type_confirm_order_take_word", str, mSelectTagList));
                finish();
                break;

            case R.id.no_chopsticks:
                // Turning the option off only removes mStr2; no count is reselected.
                if(mNoChopsticks.isSelected()){
                    if(mSelectTagList.contains(mStr2))
                        mSelectTagList.remove(mStr2);
                    mNoChopsticks.setSelected(false);
                }else {
                    mNoChopsticks.setSelected(true);
                    ToastTip.show("感谢您为环保出力");
                    // The no-utensil entry goes to the head, then count entries are removed;
                    // "[10副以上餐具]" does not contain 副餐具, so it needs its own test.
                    mSelectTagList.add(0,mStr2);
                    for(int i=0;i<mSelectTagList.size();i++){
                        if(mSelectTagList.get(i).contains("副餐具")||mSelectTagList.get(i).contains("10副以上餐具")){
                            mSelectTagList.remove(mSelectTagList.get(i));
                        }
                    }
                    if(selectedView!=null)
                        selectedView.setSelected(false);
                    if(selectedViewTag!=null)
                        selectedViewTag.setSelected(false);
                    // Cleared so that the next count click does not treat a restored button as the
                    // current pick.
                    selectedViewTag = null ;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = etText.getText().toString();
        // An empty box shows 剩余140字; the same 140 limit as in init.
        String countStr = "剩余" + (140 - str.length()) + "字";
        tvCount.setText(countStr);
    }

    /**
     * Builds eleven utensil buttons, labelled 1 to 10 and "10人以上", and restores the highlight by
     * matching "[n副餐具]", or "[10副以上餐具]" for the last button.
     */
    public void initFlow() {
        final String[] tags = {"1", "2", "3", "4", "5", "6","7", "8", "9", "10", "10人以上"};
        // Clearing first keeps a repeat call from adding the buttons twice.
        mChopsticksFlowview.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            View view = View.inflate(mContext, R.layout.chopsticks_view, null);
            final TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(tags[i]);
            // Overwritten on every pass, so after the loop it points at the last button.
            selectedView = textView ;
            final String finalI = tags[i];
            // This index tag goes on the inflated row; the text view gets an index tag only when
            // it is restored as selected.
            view.setTag(i);
            if(i==tags.length-1){
                if(mSelectTagList.contains("[10副以上餐具]")){
                    selectedViewTag = textView ;
                    selectedViewTag.setTag(i);
                }
                textView.setSelected(mSelectTagList.contains("[10副以上餐具]"));
            }else {
                if(mSelectTagList.contains("["+finalI+"副餐具]")){
                    selectedViewTag = textView ;
                    selectedViewTag.setTag(i);
                }
                textView.setSelected(mSelectTagList.contains("["+finalI+"副餐具]"));
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // Unhighlights the restored button and then strips every bracketed entry,
                    // which means all utensil choices including mStr2, before deciding.
                    if(selectedViewTag!=null )
                        selectedViewTag.setSelected(false);

                    for(int i=0;i<mSelectTagList.size();i++){
                        if(mSelectTagList.get(i).contains("[")){
                            mSelectTagList.remove(mSelectTagList.get(i));
                        }
                    }
                    if(mSelectTagList.contains(mStr2))
                        mSelectTagList.remove(mStr2);

                    // v is the text view, which carries a tag only if it was restored, so this
                    // matches a click on the restored button and leaves no count chosen.
                    if (selectedViewTag!=null&&selectedViewTag.getTag()!=null && selectedViewTag.getTag() == v.getTag()) {
                        v.setSelected(false);
                        selectedView = null ;
                        selectedViewTag = null ;
                    } else if(v.isSelected()){
                        v.setSelected(false);
                        selectedView = null ;
                        selectedViewTag = null ;
                    } else {
                        // A new pick unhighlights the old one, clears the no-utensil button and
                        // puts its entry at the head; tapping "3" adds "[3副餐具]".
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        v.setSelected(true);
                        mNoChopsticks.setSelected(false);
                        selectedView = (TextView) v;
                        selectedViewTag = null ;
                        if(finalI.contains("10人以上")){
                            mStr = "[10副以上餐具]";
                        }else {
                            mStr = "["+finalI+"副餐具]";
                        }

                        mSelectTagList.add(0,mStr);
                    }
                }
            });
            mChopsticksFlowview.addView(view);
        }
    }
}
