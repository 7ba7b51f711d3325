/*
 * Lets the user write a free-text cooking note of at most 140 characters for a kitchen order,
 * prefilled from the "word" extra. Each tag button loads the current text from the EditText into
 * the shared word field, appends or swaps in a fixed phrase, and writes the result back with the
 * cursor at the end. The three spice phrases are swapped in place rather than appended beside one
 * another. A text watcher keeps the remaining-character counter in step with edits, and OK hands
 * the text back to the caller as an activity result.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import org.apache.commons.lang3.StringUtils;

public class HJKitchenWordActivity extends HJBaseActivity {
	
	/**
	 * Result code passed to setResult when OK is pressed; the caller gets the text in the "word"
	 * extra of the returned intent under this code.
	 */
	private static final int BACK_TO_ORDER_WORD = 4001;

	private LinearLayout llBack;
	private EditText etWord;
	private TextView tvOk;
	private TextView tvNoLa1,tvLittleLa2,tvMoreLa3,tvNoSuan4,tvNoXiangCai5,
				tvLittleYan6,tvMoreRice7,tvMoreFood8,tvCount,tvTitle;
	
	/**
	 * Working copy of the note, reloaded from the EditText at the start of every handler that uses
	 * it, so edits typed since the last click are included.
	 */
	private String word;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_have_talk);
		init();
		setListener();
	}
	
	private void init(){
		// A missing kitchen_id extra becomes 0.
		String word = getIntent().getStringExtra("word");
		int kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
		llBack = (LinearLayout)findViewById(R.id.i_ll_have_talk_back);
		etWord = (EditText)findViewById(R.id.i_et_have_talk_word);
		tvCount = (TextView)findViewById(R.id.i_tv_have_talk_count);
		tvOk = (TextView)findViewById(R.id.i_tv_have_talk_ok);
		tvNoLa1 = (TextView)findViewById(R.id.i_tv_have_talk_not_la);
		tvLittleLa2 = (TextView)findViewById(R.id.i_tv_have_talk_little_la);
		tvMoreLa3 = (TextView)findViewById(R.id.i_tv_have_talk_more_la);
		tvNoSuan4 = (TextView)findViewById(R.id.i_tv_have_talk_not_suan);
		tvNoXiangCai5 = (TextView)findViewById(R.id.i_tv_have_talk_not_xiangcai);
		tvLittleYan6 = (TextView)findViewById(R.id.i_tv_have_talk_little_yan);
		tvMoreRice7 = (TextView)findViewById(R.id.i_tv_have_talk_more_rice);
		tvMoreFood8 = (TextView)findViewById(R.id.i_tv_have_talk_more_food);
		tvTitle = (TextView)findViewById(R.id.i_tv_have_talk_title);
		tvCount.setTypeface(HJApplication.contentTf);
		tvLittleLa2.setTypeface(HJApplication.contentTf);
		tvLittleYan6.setTypeface(HJApplication.contentTf);
		tvMoreFood8.setTypeface(HJApplication.contentTf);
		tvMoreLa3.setTypeface(HJApplication.contentTf);
		tvMoreRice7.setTypeface(HJApplication.contentTf);
		tvNoLa1.setTypeface(HJApplication.contentTf);
		tvNoSuan4.setTypeface(HJApplication.contentTf);
		tvNoXiangCai5.setTypeface(HJApplication.contentTf);
		tvOk.setTypeface(HJApplication.contentTf);
		tvTitle.setTypeface(HJApplication.titleTf);
		
		etWord.setTypeface(HJApplication.contentTf);
		
		// Builds ShowActivityUtils with the page key "KitchenStory" and the kitchen id as text,
		// then calls getShowDialog.
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, 
				"KitchenStory", kitchen_id+"", "", "", "", "", "");
		sUtils.getShowDialog();
		
		// Prefill only for a non-null, non-empty extra; the cursor goes after the last character
		// so typing continues the note.
		if(!StringUtils.isEmpty(word)){
			etWord.setText(word);
			etWord.setSelection(word.length());
		}
	}
	
	private void setListener(){
		llBack.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		tvNoLa1.setOnClickListener(this);
		tvLittleLa2.setOnClickListener(this);
		tvMoreLa3.setOnClickListener(this);
		tvNoSuan4.setOnClickListener(this);
		tvNoXiangCai5.setOnClickListener(this);
		tvLittleYan6.setOnClickListener(this);
		tvMoreRice7.setOnClickListener(this);
		tvMoreFood8.setOnClickListener(this);
		etWord.addTextChangedListener(new KitchenWordTextWatcher());
	}
	
	@Override
	public void onClick(View v) {
        // The click is reported to the tracing agent before dispatch, and after the switch it is
        // also passed on to the base class onClick.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
		case R.id.i_ll_have_talk_back:
			finish();
			break;
		case R.id.i_tv_have_talk_ok:
			word = etWord.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("word", word);
			setResult(BACK_TO_ORDER_WORD, intent);
			finish();
			break;
		// If a spice phrase is already present, "微辣" is swapped for "不吃辣", which is one character
		// longer and so allowed only up to 139 characters. Otherwise "不吃辣，" (4 characters) is
		// appended below 137, and the bare phrase at exactly 137, so either way the text ends at
		// 140 at most.
		case R.id.i_tv_have_talk_not_la:
			word = etWord.getText().toString();
			if(word.contains("不吃辣") || 
					word.contains("微辣") || 
					word.contains("多放辣椒")){
				if(word.contains("微辣")){
					if(word.length()<=139){
						word = word.replace("微辣", "不吃辣");
					}else{
						showToast("最多140个字");
					}
				}
				word = word.replace("多放辣椒", "不吃辣");
			}else{
				if(word.length()<137){
					word += "不吃辣，";
				}else if(word.length()==137){
					word += "不吃辣";
				}else{
					showToast("最多140个字");
				}
			}
			etWord.setText(word);
			etWord.setSelection(word.length());
			break;
		// Swapping "不吃辣" or "多放辣椒" for "微辣" shortens the text, so no length check is needed. When
		// appending, "微辣，" is three characters, so the cut-off is 138, and at exactly 138 the bare
		// phrase makes 140.
		case R.id.i_tv_have_talk_little_la:
			word = etWord.getText().toString();
			if(word.contains("不吃辣") || 
					word.contains("微辣") || 
					word.contains("多放辣椒")){
				word = word.replace("不吃辣", "微辣");
				word = word.replace("多放辣椒", "微辣");
			}else{
				if(word.length()<138){
					word += "微辣，";
				}else if(word.length()==138){
					word += "微辣";
				}else{
					showToast("最多140个字");
				}
			}
			etWord.setText(word);
			etWord.setSelection(word.length());
			break;
		// "多放辣椒" is two characters longer than "微辣" and one longer than "不吃辣", hence the 138 and
		// 139 limits on the swaps. With no spice phrase present it is appended as "多放辣椒，" below
		// 136 characters and bare at exactly 136.
		case R.id.i_tv_have_talk_more_la:
			word = etWord.getText().toString();
			if(word.contains("不吃辣") || 
					word.contains("微辣") || 
					word.contains("多放辣椒")){
				if(word.contains("微辣")){
					if(word.length()<=138){
						word = word.replace("微辣", "多放辣椒");
					}else{
						showToast("最多140个字");
					}
				}
				if(word.contains("不吃辣")){
					if(word.length()<=139){
						word = word.replace("不吃辣", "多放辣椒");
					}else{
						showToast("最多140个字");
					}
				}
			}else{
				if(word.length()<136){
					word += "多放辣椒，";
				}else if(word.length()==136){
					word += "多放辣椒";
				}else{
					showToast("最多140个字");
				}
			}
			etWord.setText(word);
			etWord.setSelection(word.length());
			break;
		case R.id.i_tv_have_talk_not_suan:
			// Three-character tags pass 137 and four-character tags pass 136, so tag plus comma
			// never pushes past 140.
			addTag(137,"不放蒜");
			break;
		case R.id.i_tv_have_talk_not_xiangcai:
			addTag(136,"不放香菜");
			break;
		case R.id.i_tv_have_talk_little_yan:
			addTag(137,"少放盐");
			break;
		case R.id.i_tv_have_talk_more_rice:
			addTag(136,"米饭多点");
			break;
		case R.id.i_tv_have_talk_more_food:
			addTag(136,"菜量多点");
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	
	// Appends the tag once; length is the longest text that still leaves room for it within 140 characters
	private void addTag(int length,String tag){
		word = etWord.getText().toString();
		// Example with "不放蒜" and 137: a 136-character text gets "不放蒜，" and reaches 140, 137 gets
		// the bare tag and reaches 140, and 138 or more shows the limit toast. A tag already in
		// the text is left alone without a toast.
		if(word.length()<=length){
			if(!word.contains(tag)){
				if(word.length()<length){
					word += (tag + "，");
				}else{
					word += tag;
				}
				etWord.setText(word);
				etWord.setSelection(word.length());
			}
		}else{
			showToast("最多140个字");
		}
	}
	
	
	/**
	 * Shows 140 minus the current length followed by "字"; for example, 25 characters shows "115字".
	 * It reads the EditText rather than the Editable argument.
	 */
	class KitchenWordTextWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
			String word = etWord.getText().toString();
			int count = word.length();
			count = 140-count;
			tvCount.setText(count+"字");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
	}
	
	
	@Override
	protected void onResume() {
		// The same page name goes to onPageStart here and to onPageEnd in onPause, bracketing the
		// time this screen is in the foreground.
		HJClickAgent.onPageStart("HJKitchenWordActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJKitchenWordActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
	

}
