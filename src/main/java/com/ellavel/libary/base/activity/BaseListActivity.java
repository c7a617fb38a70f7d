/*
 * Extends BaseActivity with a list whose generic adapter hands each row and its element to
 * getItemView. It supports a plain ListView or an XListView with pull-to-refresh and load-more. A
 * subclass assigns baseListView or baseXList before calling the matching setListViewParam.
 * sendMessage and resetLoadingLayoutNodata are overridden so that, whenever a fetch ends, the
 * XListView's refresh and load-more indicators are stopped on the handler thread.
 */
package com.ellavel.libary.base.activity;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.libary.widget.IxListView.XListView;
import com.ellavel_libary.R;

import java.util.List;

/**
 * 带列表的activity基类
 */
public abstract class BaseListActivity extends BaseActivity implements XListView.IXListViewListener {
	protected ListView baseListView;
	protected XListView baseXList;
	protected BaseListAdapter<?> myAdapter;
	public View mList_footer, mLoading;
	public ProgressBar footer_pb;
	public TextView footer_text;

	/**
	 * Holds the caller's list by reference, so changes to that list show only after
	 * notifyDataSetChanged or setList; each item id is its position.
	 */
	public class BaseListAdapter<T> extends BaseAdapter {
		private List<T> data;

		public List<T> getList() {
			return data;
		}

		public BaseListAdapter(List<T> t) {
			data = t;
		}

		public void setList(List<T> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Passes the element itself, so getItemView gets it without calling getItem and
			// casting.
			return getItemView(position, convertView, parent, data.get(position));
		}
	}

	/**
	 * 设置xlistview的相关属性
	 * 
	 * @param data
	 * @param tagStr
	 */
	public <T> void setListViewParam(List<T> data, String tagStr) {
		baseXList.setTag(tagStr);
		baseXList.setPullLoadEnable(true);
		baseXList.setXListViewListener(this); // 刷新、加载更多监听
		// The footer starts hidden; footer_pb and footer_text are exposed so subclasses can change
		// the load-more footer.
		mList_footer = baseXList.mFooterView;
		mList_footer.setVisibility(View.GONE);
		footer_pb = (ProgressBar) mList_footer.findViewById(R.id.xlistview_footer_progressbar);
		footer_text = (TextView) mList_footer.findViewById(R.id.xlistview_footer_hint_textview);
		// Each call creates a new adapter and replaces any earlier one on the list.
		myAdapter = new BaseListAdapter<T>(data);
		baseXList.setAdapter(myAdapter);
	}

	/**
	 * 设置listview的相关属性
	 * 
	 * @param data
	 */
	public <T> void setListViewParam(List<T> data) {
		myAdapter = new BaseListAdapter<T>(data);
		baseListView.setAdapter(myAdapter);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * 获取item视图
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param object
	 * @return
	 */
	protected View getItemView(int position, View convertView, ViewGroup parent, Object object) {
		return convertView;
	}

	@Override
	protected Message sendMessage(String json, boolean isFirst) {
		if (baseXList != null && handler != null) {
			// Posted because sendMessage runs on the fetch thread, while stopping the indicators
			// changes views.
			handler.post(new Runnable() {
				public void run() {
					baseXList.stopLoadMore();
					baseXList.stopRefresh();
				}
			});
		}
		return super.sendMessage(json, isFirst);
	}

	@Override
	protected void resetLoadingLayoutNodata(String text) {
		// Same stop as in sendMessage, so the no-network path in initData also ends the
		// indicators.
		super.resetLoadingLayoutNodata(text);
		if (baseXList != null && handler != null) {
			handler.post(new Runnable() {
				public void run() {
					baseXList.stopLoadMore();
					baseXList.stopRefresh();
				}
			});
		}
	}

}
