/*
 * Lists expert questions. Each row shows the title, a status line and the time the question was
 * sent. Rows come from item_homeexpert_layout, and holders are reused through the view tag. The
 * status line is one of three messages, chosen by the question's status string.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.cyclopedia.ExpertQuestionBean;

import java.util.ArrayList;

public class HomeExpertDataAdapter extends BaseViewAdapter {
	/**
	 * The same list that is passed to the superclass. getView reads each row's bean from it by
	 * position.
	 */
	private ArrayList<ExpertQuestionBean> mSize;

	public HomeExpertDataAdapter(Context mContext, ArrayList<ExpertQuestionBean> expertquesList) {
		super(mContext, expertquesList);
		this.mSize = expertquesList;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_homeexpert_layout, parent, false);
			// mViewHolder is one shared field, overwritten on every getView call. It only holds
			// the holder of the row being filled at that moment.
			mViewHolder = new ViewHolder(view);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) view.getTag();
		}
		ExpertQuestionBean expertquestion = mSize.get(position);
		mViewHolder.tvItemTabwhatTitle.setText("问题："+expertquestion.getTitle());
		//2是已解决
		if("2".equals(expertquestion.getStatus())){
			mViewHolder.tvItemTabwhatState.setText(expertquestion.getExpertname()+"已解决了你的问题");
		}else if("0".equals(expertquestion.getStatus())) {
			mViewHolder.tvItemTabwhatState.setText("您的问题未解决");
		} else {
			mViewHolder.tvItemTabwhatState.setText("你和"+expertquestion.getExpertname()+"正在进行交流");
		}
		mViewHolder.tvItemTabwhatTime.setText("提问时间："+expertquestion.getSendtime());
		return view;
	}

	class ViewHolder {
		@Bind(R.id.tv_item_tabwhat_title)
		TextView tvItemTabwhatTitle;
		@Bind(R.id.tv_item_tabwhat_state)
		TextView tvItemTabwhatState;
		@Bind(R.id.tv_item_tabwhat_time)
		TextView tvItemTabwhatTime;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Holds whichever holder getView used last; it means nothing between calls.
	 */
	ViewHolder mViewHolder = null;
}
