/*
 * Lists question records with one ListView row per HomeQuestionBean. getView inflates a row once,
 * keeps its views in a ViewHolder stored as the row's tag, and on each call fills the title, a
 * status sentence, the asking time and a status badge from the bean at that position. The status
 * string drives two separate choices: the sentence text, and the badge's text and background.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;

import java.util.ArrayList;

public class HomeQuestionAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<HomeQuestionBean> datas;
	
	public HomeQuestionAdapter(Context context,
			ArrayList<HomeQuestionBean> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}
	
	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so getView and getItem are never asked for a
		// position.
		return datas!=null&&datas.size()>0?datas.size():0;
	}

	@Override
	public Object getItem(int position) {
		// There is no range or null check here; only positions below getCount are valid.
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay attached to an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder as its tag; only a freshly inflated row needs
		// a new ViewHolder bound to it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_homeexpert_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeQuestionBean bean = datas.get(position);
		if(bean!=null)
		{
			holder.tvItemTabwhatTitle.setText("问题："+bean.getTitle());			
			// Status "2" names the expert who resolved the question, "0" reports it unresolved,
			// and any other value, null included, is treated as an ongoing exchange with the
			// expert; a missing expert name clears the line instead of printing "null".
			if("2".equals(bean.getStatus()))
			{
				if(bean.getExpertname()!=null)
				{
					holder.tvItemTabwhatState.setText(bean.getExpertname()+"已解决了你的问题");	
				}
				else
				{
					holder.tvItemTabwhatState.setText("");
				}
			}
			else if("0".equals(bean.getStatus()))
			{
				holder.tvItemTabwhatState.setText("您的问题未解决");	
			}
			else
			{
				if(bean.getExpertname()!=null)
				{
					holder.tvItemTabwhatState.setText("你和"+bean.getExpertname()+"正在进行交流");	
				}
				else
				{
					holder.tvItemTabwhatState.setText("");
				}
			}
			// A null send time clears the field so a recycled row does not keep the time of an
			// earlier row.
			if(bean.getSendtime()!=null)
			{
				holder.tvItemTabwhatTime.setText("提问时间："+changeTime(bean.getSendtime()));	
			}
			else
			{
				holder.tvItemTabwhatTime.setText("");
			}
			// A null status skips the badge. "0" and "1" share the in-progress text and drawable,
			// "2" gets the resolved ones, and any other value leaves the badge as it was.
			if(bean.getStatus()!=null){
			switch (bean.getStatus()) {
			case "1":
				//未解决  
				holder.question_status.setText("询问中");
				holder.question_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_status_going));
				break;
			case "2":
				holder.question_status.setText("已解决");
				holder.question_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_status_ungo));
				break;
			case "0":
				holder.question_status.setText("询问中");
				holder.question_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_status_going));
				break;
			default:
				break;
			}
		}
			
		}
	
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.tv_item_tabwhat_title)
		TextView tvItemTabwhatTitle;
		@Bind(R.id.tv_item_tabwhat_state)
		TextView tvItemTabwhatState;
		@Bind(R.id.tv_item_tabwhat_time)
		TextView tvItemTabwhatTime;
		@Bind(R.id.question_status)
		TextView question_status;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Keeps the first 16 characters of the time, so a 19-character value loses its last three; the
	 * value must have at least 16 characters or substring throws StringIndexOutOfBoundsException.
	 */
	private String changeTime(String time)
	{
		String shortTime=time.substring(0,16);
		return shortTime;
	}
	
}
