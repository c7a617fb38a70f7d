/*
 * Shows a paged list of experts in a pull-to-refresh list and loads each page over the network.
 * onCreateView binds the views and reads the saved login bean, then initViews builds the dialogs
 * and the adapter and asks for the first page. getCont sends perpage with the login fields, and
 * the reply comes back as a Message to hander, which fills allExpertBean, shows the failure panel
 * or rolls perpage back. Pulling down resets perpage to 1 and pulling up raises it, so perpage
 * names the page the next reply is meant for.
 */
package com.renbevan.onebaby.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeExpertDetailActivity;
import com.renbevan.onebaby.adapter.home.HomeExpertListAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeExpertListBean;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.MyProgressDialog;
import com.renbevan.onebaby.views.ToastCommom;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

/** 专家列表
 */
public class ExpertListFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2  {

	private PullToRefreshListView pullToRefreshListView;

	/**
	 * Backing list of the adapter, created once in initAdapter; replies only clear or append to
	 * it, so the adapter keeps seeing the same instance.
	 */
	private ArrayList<HomeExpertListBean> allExpertBean;
	/**
	 * Holds only the page from the latest reply and is overwritten on each one.
	 */
	private ArrayList<HomeExpertListBean> expertListBean;
	private HomeExpertListAdapter expertListAdapter;
	/**
	 * getCont dereferences this bean, so a login bean must already be saved under this key.
	 */
	private LoginBean lgBean;
	/**
	 * 内容页数，默认为 1
	 */
	private int perpage = 1;
	private ToastCommom toastCommom =ToastCommom.createToastConfig();

	/**
	 * Failure and empty panel; its click retries the request for the current perpage.
	 */
	public LinearLayout filedLayout;
	private  MyProgressDialog dialog;
	/**
	 * Shown on retry from the failure panel, while dialog covers the first load.
	 */
	private UpProgressDialog upDialog;

	private TextView emptyView;
	private ImageView emptyImg;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.home_expert_list, container, false);

		filedLayout = (LinearLayout) messageLayout.findViewById(R.id.ll_filed_layout);
		pullToRefreshListView = (PullToRefreshListView) messageLayout.findViewById(R.id.list_view);

		ButterKnife.bind(this, messageLayout);

		//上拉加载
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setVillable(false);
		//下拉刷新
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setOnItemClickListener(this);

		// Read before initViews, because initViews already sends the first request, which needs
		// the token and user fields.
		lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");

		initViews(messageLayout);
		return messageLayout;
	}

	private void initViews(View v){
		filedLayout.setVisibility(View.GONE);
		// A retry keeps perpage as it is; a failed reply has already rolled it back.
		filedLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//隐藏失败图片
				filedLayout.setVisibility(View.GONE);
				//显示进度条
				if(upDialog !=null && !upDialog.isShowing()){
					upDialog.show();
				}

				isNet();//请求网络
			}
		});

		expertListBean = new ArrayList<>();
		dialog = new MyProgressDialog(getActivity(),45);
		dialog.setCancelable(false);
		upDialog = new UpProgressDialog(getActivity());
		upDialog.setCancelable(false);

		emptyView = (TextView)v.findViewById(R.id.empty_text);
		emptyImg = (ImageView)v.findViewById(R.id.empty_image);

		if(dialog !=null && ! dialog.isShowing()){
			dialog.show();
		}
		// Only warns; the request below is still sent and its failure comes back through hander.
		if(!Util.isNetworkAvailable(getActivity())){
			ToastCommom toast =ToastCommom.createToastConfig();
			toast.ToastShow(getActivity(), null, "网络链接错误，请稍后再试");
		}
		// The adapter and allExpertBean must exist before the request, since every reply path
		// touches them.
		initAdapter();
		isNet();
	}
	/**
	 * 请求网络
	 * 208102  专家团
	 */
	private void getCont() {

		HtttpVisit vist= new HtttpVisit(getActivity(), true, "208102",lgBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();

		// Only perpage changes between calls; pagesize is fixed at 20, so page 2 asks for items 21
		// to 40.
		msg.put("nhfpccode",1);
		msg.put("perpage",perpage);
		msg.put("pagesize",20);
		msg.put("imwidth",0);
		msg.put("reversal","1");
		msg.put("userid",lgBean.getUserid());
		msg.put("childcode",0);
		msg.put("modulenum","08");
		msg.put("listnum",1);
		msg.put("usertypecode",lgBean.getUsertypecode());
		msg.put("imheight",0);
		msg.put("parentcode",0);

		// The reply arrives later as a Message on hander, with msg.what choosing the branch.
		vist.GetExperts(msg, null, hander);
	}

	/**
	 * Every reply first dismisses both dialogs and ends the refresh animation, so no code path
	 * leaves a spinner showing. A reply that arrives after the fragment left its activity is
	 * dropped: the dialogs went with that activity.
	 */
	private Handler hander = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(!isAdded()){
				return false;
			}
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
			if(upDialog != null && upDialog.isShowing()){
				upDialog.dismiss();
			}
			//停止刷新
			pullToRefreshListView.onRefreshComplete();

			switch (msg.what) {
				case 102:
					//文章加载错误
					filedLayout.setVisibility(View.VISIBLE);
					emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
					emptyView.setText("程序在访问网络过程中出现异常！");
					if(perpage >1){
						perpage --;
					}
					break;

				// If the reply still carries a non-empty list, it replaces the shown items, and
				// perpage and the panel stay as they are; otherwise the panel is shown and the
				// page number is rolled back.
				case 105:
					//网络连接错误
					Toast.makeText(getActivity(), "网络连接错误", Toast.LENGTH_SHORT).show();

					HttpResultBean netResultBean =  (HttpResultBean)msg.obj;
					if(netResultBean != null){
						expertListBean = (ArrayList<HomeExpertListBean>) netResultBean.obj;
						allExpertBean.clear();
						if(expertListBean != null && expertListBean.size()>0){
							Toast.makeText(getActivity(), "网络连接错误", Toast.LENGTH_SHORT).show();
							for(int i = 0;i<expertListBean.size();i++){
								if(allExpertBean != null)
									allExpertBean.add(expertListBean.get(i));
							}
							expertListAdapter.notifyDataSetChanged();
							break;
						}
					}
					expertListAdapter.notifyDataSetChanged();
					if(perpage >1){
						perpage --;
					}
					filedLayout.setVisibility(View.VISIBLE);
					emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
					emptyView.setText("网络连接错误");
					break;

				case 101:
					//文章加载成功
					try {
						filedLayout.setVisibility(View.GONE);
						HttpResultBean resultBean = (HttpResultBean)msg.obj;
						// Past page 1 the items are appended: with 20 shown and a 20-item page 2,
						// the list grows to 40. Page 1 clears the list first, so a pull-down
						// refresh replaces it.
						if(perpage >1){
							expertListBean =(ArrayList<HomeExpertListBean>) resultBean.obj;
							if(expertListBean != null && expertListBean.size()>0){
								for(int i = 0;i<expertListBean.size();i++){
									if(allExpertBean != null)
										allExpertBean.add(expertListBean.get(i));
								}
								expertListAdapter.notifyDataSetChanged();
							}
						}else{
							expertListBean =(ArrayList<HomeExpertListBean>) resultBean.obj;
							allExpertBean.clear();
							if(expertListBean != null && expertListBean.size()>0){
								for(int i = 0;i<expertListBean.size();i++){
									if(allExpertBean != null)
										allExpertBean.add(expertListBean.get(i));
								}
							}
							expertListAdapter.notifyDataSetChanged();
						}

					} catch (Exception e) {
						if(perpage >1){
							toastCommom.ToastShow(getActivity(), null, "数据异常");
						}else if(perpage == 1){//访问网络失败
							filedLayout.setVisibility(View.VISIBLE);
							emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
							emptyView.setText("数据异常");
						}
					}
					break;

				case 103:
					//加载失败
					filedLayout.setVisibility(View.VISIBLE);
					emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
					emptyView.setText("暂时没有数据");

					// Rolls back a pull-up; at page 1 it stays 1.
					if(perpage >1){
						perpage --;
					}else{
						perpage = 1;
					}
					break;

				case 104:
					//没有多的数据
					filedLayout.setVisibility(View.GONE);
					toastCommom.ToastShow(getActivity(), null, "没有更多的数据");
					if(perpage >1){
						perpage --;
					}else{
						perpage = 1;
					}
					break;
				// The panel shows the text carried in msg.obj, and perpage is not changed.
				case 106:
					filedLayout.setVisibility(View.VISIBLE);
					emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
					emptyView.setText(msg.obj.toString());
					break;

				case 107:
					filedLayout.setVisibility(View.GONE);
					Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
					if(perpage >1){
						perpage --;
					}
					break;
			}
			return false;
		}
	});


	//条目点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(),HomeExpertDetailActivity.class);
		// position is shifted down by one before indexing, so the row at position 1 opens the
		// first bean.
		intent.putExtra("data", allExpertBean.get(position-1));
		// Started from the activity, so request code 1001 reaches the activity's onActivityResult,
		// not this fragment's.
		getActivity().startActivityForResult(intent,1001);
		Util.activity_In(getActivity());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Page 1 makes the success branch clear allExpertBean before filling it.
		perpage = 1;
		//网络请求数据
		isNet();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Incremented before the request; replies that bring no page (102 to 105, 107) undo it.
		perpage ++;
		isNet();
	}

	/**
	 * 请求网络数据
	 */
	private void isNet() {
		//获取网络数据
		getCont();
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// This instance is handed to the adapter, so hander changes it in place and never replaces
		// it.
		allExpertBean = new ArrayList<HomeExpertListBean>();

		expertListAdapter = new HomeExpertListAdapter(getActivity(), allExpertBean);
		pullToRefreshListView.setAdapter(expertListAdapter);
	}

}
