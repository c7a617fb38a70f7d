/*
 * Fragment counterpart that combines the loading panel, the fetch flow and the list adapter in one
 * class. onCreateView only creates an inflater and a plain Handler and returns contentView, which
 * a subclass has to build. initData starts a new Thread for each call and runs getData on it.
 * getDataByGet and getDataByPost classify replies through sendMessage, which also stops the
 * XListView indicators. Unlike the activity, the panel methods here never dismiss the dialog that
 * initData shows, and isNeedLoading starts as true.
 */
package com.ellavel.libary.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.libary.base.listener.HandlerOperate;
import com.ellavel.libary.util.Util;
import com.ellavel.libary.widget.IxListView.XListView;
import com.ellavel_libary.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有fragment后台获取到数据的基类
 */

public class BaseListFragment extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener,
		HandlerOperate {
	public View mList_footer, mLoading;// 上拉加载控件
	public ProgressBar footer_pb;// 上拉加载数据时的进度条
	public TextView footer_text;// 上拉加载提示文本
	protected LayoutInflater minflater;
	protected Handler handler;
	/**
	 * True by default here, so initData shows the dialog unless a subclass clears this flag.
	 */
	protected boolean isNeedLoading = true;// 是否是需要显示loading
	protected ListView baseListView;// 列表
	protected XListView baseXList;// 列表
	protected BaseListFAdapter myAdapter;// 列表adapter
	protected View contentView;// 主体View
	protected View headView;// 头view
	protected String tag;
	protected String sa;
	protected String type;
	protected String titleStr;
	protected List<BasicNameValuePair> netParams;// 添加信息
	protected LinearLayout loadingLayout;// loading layout
	protected ProgressBar loadingProgressBar;// loading 进度条
	protected TextView loadingText;
	protected int page = 1;
	protected int offset = 20;

	public static BaseListFragment getInstance() {
		BaseListFragment fragment = new BaseListFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		minflater = LayoutInflater.from(getActivity());
		// This plain Handler only runs posted Runnables. initHandler must be called after
		// onCreateView, because calling it earlier lets this line overwrite the dispatching
		// handler.
		handler = new Handler();
		if (contentView == null) {
		}

		// Returns null unless a subclass sets contentView before calling super.onCreateView.
		return contentView;
	}

	/**
	 * 设置xlistview的相关属性 ---列表适配器
	 * 
	 * @param data
	 * @param titleStr
	 */
	public <T> void setXListViewParam(List<T> data, String titleStr) {
		baseXList.setTag(titleStr);
		baseXList.setPullLoadEnable(true);
		baseXList.setXListViewListener(this); // 刷新、加载更多监听
		// Unlike the activity version, the footer visibility is left unchanged here.
		mList_footer = baseXList.mFooterView;
		footer_pb = (ProgressBar) mList_footer.findViewById(R.id.xlistview_footer_progressbar);
		footer_text = (TextView) mList_footer.findViewById(R.id.xlistview_footer_hint_textview);
		myAdapter = new BaseListFAdapter<T>(data);
		baseXList.setAdapter(myAdapter);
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
	 * @return
	 */
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// Receives no element; overrides read it with myAdapter.getItem(position).
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * 开始加载数据
	 * 
	 * @param action
	 *            参数
	 * @param loadingText
	 *            加载对话提示语
	 */
	protected void initData(final String action, String loadingText) {
		if (!Util.isNetworkAvailable(getActivity())) {
			Util.Toasts("请检查网络连接!", getActivity());
			resetLoadingLayoutNodata("网络异常");
		} else {
			if (isNeedLoading)
				Util.showLoadingDialog(getActivity(), (TextUtils.isEmpty(loadingText) ? "数据加载中" : loadingText) + "...", false);
			// Each call starts a new thread, so repeated refreshes can run fetches at the same
			// time.
			new Thread(new Runnable() {
				@Override
				public void run() {
					getData(action);
				}
			}).start();
		}
	}

	/**
	 * 实现类获取数据
	 * 
	 * @param action
	 */
	protected void getData(String action) {
		netParams = new ArrayList<BasicNameValuePair>();
	}

	/**
	 * get方式获取数据的通用方法
	 * 
	 * @param url
	 * @return
	 */
	protected Message getDataByGet(String url, boolean isFirst) {
		String json = Util.commonHttpGet(url);
		return sendMessage(json, isFirst);
	}

	/**
	 * post方式获取数据的通用方法
	 * 
	 * @param url
	 * @param action
	 * @param param
	 * @return
	 */
	protected Message getDataByPost(String url, String action, List<BasicNameValuePair> param, boolean isFirst) {
		String json = Util.commonHttpPost(url, param, action);
		return sendMessage(json, isFirst);
	}

	protected Message sendMessage(String json, boolean isFirst) {
		Message msg = Message.obtain(handler);
		// The indicators are stopped before the reply is parsed, whatever the outcome.
		if (baseXList != null && handler != null) {
			handler.post(new Runnable() {
				public void run() {
					baseXList.stopLoadMore();
					baseXList.stopRefresh();
				}
			});
		}
		if (TextUtils.isEmpty(json)) {
			msg.what = 2;
		} else {
			try {
				JSONObject obj = new JSONObject(json);
				if (obj.has("code")) {
					String code = obj.getString("code");
					if ("0".equals(code)) {
						// Unlike the activity version, code "0" leaves obj null and does not copy
						// the "msg" field.
						if (isFirst)
							msg.what = 5;
						else
							msg.what = 4;
					} else if ("1".equals(code)) {
						msg.what = 1;
						msg.obj = json;
					}
				} else
					msg.what = 3;
			} catch (JSONException e) {
				msg.what = 3;
			}
		}
		return msg;
	}

	protected void initLoadingLayout(View v, boolean needshow) {
		loadingLayout = (LinearLayout) v.findViewById(R.id.loading);
		if (loadingLayout != null) {
			loadingProgressBar = (ProgressBar) v.findViewById(R.id.loading_processbar);
			loadingText = (TextView) v.findViewById(R.id.loading_text);
			if (needshow)
				showLoadingLayout();
			else
				hintLoadingLayout();
		}
	}

	/**
	 * 隐藏loading layout
	 */
	protected void hintLoadingLayout() {
		// This only toggles views; it does not close the dialog that initData shows.
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
			loadingProgressBar.setVisibility(View.VISIBLE);
			loadingText.setText("正在加载...");
		}
	}

	/**
	 * 显示loading layout
	 */
	protected void showLoadingLayout() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.VISIBLE);
			loadingText.setText("正在加载...");
		}
	}

	/**
	 * 显示loading 无数据状态
	 */
	protected void showLoadingLayoutNodata() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingText.setText("暂无数据");
		}
	}

	/**
	 * 显示loading 网络异常状态
	 */
	protected void showLoadingLayoutNetWorkError() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingText.setText("网络异常");
		}
	}

	/**
	 * 设置loading 状态值
	 * 
	 * @param text
	 *            为空输出正在加载...
	 */
	protected void resetLoadingLayoutNodata(String text) {
		if (loadingLayout != null) {
			if (TextUtils.isEmpty(text)) {
				loadingProgressBar.setVisibility(View.VISIBLE);
				loadingText.setText("正在加载...");
			} else {
				loadingProgressBar.setVisibility(View.GONE);
				loadingText.setText(text);
			}
		}
		// Posted because this can run on the fetch thread, and stopping the indicators changes
		// views.
		if (baseXList != null && handler != null) {
			handler.post(new Runnable() {
				public void run() {
					baseXList.stopLoadMore();
					baseXList.stopRefresh();
				}
			});
		}
	}

	/**
	 * 设置loading 状态值
	 */
	protected void resetLoadingLayoutNodata() {
		resetLoadingLayoutNodata("");
	}

	protected void initHandler() {
		// Replaces the plain Handler created in onCreateView with one that routes what codes 0 to
		// 5 to the h* hooks.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					hstart(msg);
					break;
				case 1:
					hupdate(msg);
					break;
				case 2:
					hnetWorkFail(msg);
					break;
				case 3:
					herror(msg);
					break;
				case 4:
					hnodata(msg);
					break;
				case 5:
					hinitNodata(msg);
					break;
				}
			}
		};
	}

	@Override
	public void hstart(Message msg) {

	}

	@Override
	public void hnetWorkFail(Message msg) {

	}

	@Override
	public void hnodata(Message msg) {

	}

	@Override
	public void herror(Message msg) {

	}

	@Override
	public void hupdate(Message msg) {

	}

	@Override
	public void hinitNodata(Message msg) {

	}

	public class BaseListFAdapter<T> extends BaseAdapter {
		List<T> data;

		public BaseListFAdapter(List<T> t) {
			// A null list becomes an empty one, so getCount returns 0; setList does not apply this
			// replacement.
			data = (t == null) ? new ArrayList<T>() : t;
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
			return getItemView(position, convertView, parent);
		}
	}

}
