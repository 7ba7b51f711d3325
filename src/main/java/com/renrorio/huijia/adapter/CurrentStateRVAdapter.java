/*
 * Shows a StewardStateList as a RecyclerView of icon-and-name items, inflating item_currentstate
 * per holder. Binding sets the name, hides placeholder items while keeping their space, and shows
 * the selected or default image with red or black text according to isChecked. A tap on the icon
 * is forwarded with its item and position to the listener registered through
 * setOnItemClickListener, if one is set. Images load through the shared loader taken from
 * ImageLoaderUtils when the adapter is built.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.StewardStateItem;
import com.renrorio.huijia.model.StewardStateList;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class CurrentStateRVAdapter extends RecyclerView.Adapter<CurrentStateRVAdapter.ViewHolder>{

	private LayoutInflater mInflater;
	private Context mContext;
	private StewardStateList mDataList;
	
	//创建Item点击监听器对象
	private OnItemClickListener mListener;
	
    private ImageLoader mImageLoader;
	//定义接口OnItemClickListener
	public interface OnItemClickListener{
		void onItemClick(StewardStateItem stateItem, int position);
	}
	
	//设置点击监听方法
	public void setOnItemClickListener(OnItemClickListener listener){
		mListener = listener;
	}


	public CurrentStateRVAdapter(Context context, StewardStateList dataList) {
		super();
		mContext = context;
		mDataList = dataList;
		mInflater = LayoutInflater.from(context);
		
		// Taken from a static field once; if that field is unset when the adapter is built,
		// setChecked would fail later.
		mImageLoader = ImageLoaderUtils.mImageLoader;
		
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rootView = mInflater.inflate(R.layout.item_currentstate, parent, false);
		ViewHolder viewHolder = new ViewHolder(rootView);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final StewardStateItem stateItem = mDataList.get(position);
		
		boolean isChecked = stateItem.isChecked;
		boolean isPlaceHolder = stateItem.isPlaceHolder;
		holder.setName(stateItem);
		holder.setIsPlaceHolder(isPlaceHolder);
		holder.setChecked(isChecked, stateItem);

        // The listener is replaced on every bind because holders are recycled, and it captures the
        // item and position current at bind time.
        holder.ivStateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //当条目项被点击的时候，回调接口的方法，实现监听效果
                if (mListener != null){
                    mListener.onItemClick(stateItem, position);
                }
            }
        });
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder{
		public ImageView ivStateIcon;
		public TextView tvStateName;
		private View rootView;
		
		
		public ViewHolder(View itemView) {
			super(itemView);
			initView(itemView);
		}


		private void initView(View rootView) {
			this.rootView = rootView;
			ivStateIcon = (ImageView)rootView.findViewById(R.id.iv_stateicon);
			tvStateName = (TextView)rootView.findViewById(R.id.tv_statename);

		}


		public void setChecked(boolean isChecked, StewardStateItem stateItem) {
			// Loads getSelected_image() when checked and getDefault_image() otherwise, both with
			// the round display options.
			mImageLoader.displayImage(isChecked ? stateItem.getSelected_image():stateItem.
					getDefault_image(), ivStateIcon, ImageLoaderUtils.mRoundOptions);
			
			//文字为红色/黑色的标记
			tvStateName.setTextColor(isChecked ? 0xFFFF0000:0xFF000000);
		}


		public void setIsPlaceHolder(boolean isPlaceHolder) {
			// INVISIBLE rather than GONE keeps the placeholder's slot in the layout while hiding
			// its content.
			rootView.setVisibility(isPlaceHolder?View.INVISIBLE: View.VISIBLE);
		}


		public void setName(StewardStateItem stateItem) {
			tvStateName.setText(stateItem.getTag_name());
		}
		
	}

}
