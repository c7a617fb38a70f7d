/*
 * Shows the signed-in parent's children as a list and fetches them from the server whenever the
 * shared needRefresh flag is set when the fragment resumes. loadChildren builds a Header, a
 * RequestHeader taken from the session's LoginResponse and a ChildListRequest deal, serializes
 * them with Gson into the "ebData" form field and posts them. ChildListCallback then hands the
 * returned children to childAdapter. Tapping the last row opens AddChildActivity, and tapping any
 * other row opens ParentChildDetailActivity for that child. The inflated root view and the adapter
 * are kept, so the fragment reuses them when its view is recreated.
 */
package com.renbevan.onebaby.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.ChildAdapter;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.ChildListRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.ui.AddChildActivity;
import com.renbevan.onebaby.ui.ParentChildDetailActivity;
import com.renbevan.onebaby.views.LoadingDialog;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import java.util.List;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;

/**
 * Implements the list's item-click listener itself, so onItemClick below receives taps on
 * childListView.
 */
public class FramentUserArchives extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Inflated once and reused by onCreateView, so the list and its adapter survive when the
	 * fragment's view is torn down and recreated.
	 */
	private View rootView;

	/**
	 * Static, so a single flag is shared by every instance and any class can read or set it;
	 * onResume reloads the list only while it is true and clears it first.
	 */
	public static boolean needRefresh = false;


	ChildAdapter childAdapter;
	private ListView listView;
	LoadingDialog progressDialog;


	/**
	 * Setting the shared flag here makes the first onResume after construction fetch the list.
	 */
	public FramentUserArchives() {
		super();
		needRefresh = true;
	}

	/**
	 * Wires the list, hides both action-bar buttons and creates the loading dialog that
	 * ChildListCallback later receives; this must run before loadChildren, or the callback is
	 * built with a null dialog.
	 */
	private void initViews(View rootView) {

		listView = (ListView) rootView.findViewById(R.id.childListView);

		TextView title = (TextView) rootView.findViewById(R.id.common_actionbar_title);
		title.setText("幼儿档案");

		rootView.findViewById(R.id.common_btnBack).setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.common_btnForward).setVisibility(View.INVISIBLE);

		progressDialog = LoadingDialog.create(getActivity());

		listView.setOnItemClickListener(this);
		// Starts with a null child list; rows appear only after ChildListCallback calls
		// setChildren.
		childAdapter = new ChildAdapter(getActivity(), null);
		listView.setAdapter(childAdapter);
	}

	private void reloadChildren() {
		loadChildren();
	}

	/**
	 * Because rootView is reused, this can run again on the same view; the null check on
	 * childAdapter keeps initViews to one run, so the listener and adapter are not rebuilt.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (childAdapter == null) {
			initViews(view);
		}
	}

	/**
	 * 从服务器加载孩子列表
	 */
	public void loadChildren() {
		// Needs a saved LoginResponse, because its user id, parent code, user type code and health
		// code fill both the request header and the deal.
		Log.i(OneBabyApplication.logTag, "正在加载孩子数据");

		Header header = new Header();
		header.setMsgNo(Header.MessageNo.filing_childInfo);

		LoginResponse user = SessionManager.getLoginResponse(super.getActivity());
		RequestHeader requestHeader = new RequestHeader();

		System.out.println("user " + user.getParentCode());

		requestHeader.setUserId(user.getUserId());
		requestHeader.setParentCode(user.getParentCode());
		requestHeader.setPageCode(RequestHeader.PageCode.childInfoScan);
		requestHeader.setUserTypeCode(user.getUserTypeCode());
		requestHeader.setNhfpcCode(user.getNhfpcCode());

		// The ChildListRequest deal carries only the parent code and is attached through setDeal,
		// so the single JSON body holds header, request header and deal together.
		Request request = new Request<ChildListRequest>(header, requestHeader);

		ChildListRequest dealObject = new ChildListRequest();

		dealObject.setParentCode(user.getParentCode());

		request.setDeal(dealObject);

		AjaxParams params = new AjaxParams();

		//发送json到远程服务器
		Gson gson = new Gson();
		String json = gson.toJson(request);
		// The server reads the whole request from one form field named "ebData" that holds the
		// JSON text.
		params.put("ebData", json);

		System.out.println("log " + json);

		// The response is handled asynchronously by ChildListCallback, which keeps a reference to
		// this fragment.
		HttpClient.post("http://server.example/mobile/filing.do?childList", params, new ChildListCallback(this));
	}


	/**
	 * A view can have only one parent, so a reused rootView is first detached from its old
	 * container; returning it while it is still attached would make the framework throw when it
	 * adds the view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_user_archives, null);
		} else {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if(p != null) {
				p.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The adapter's last row is the add entry, so with 3 children and a count of 4, position 3
		// opens AddChildActivity and positions 0 to 2 open a child's details.
		if(position == parent.getCount() - 1) {
			//最后一个，是添加按钮
			startActivity(new Intent(getActivity(), AddChildActivity.class));
		} else {

			Intent intent = new Intent(getActivity(), ParentChildDetailActivity.class);
			// The child object goes into the intent under the "child" key, so its type must be one
			// an Intent extra can carry.
			intent.putExtra("child", childAdapter.getChild(position));

			// Started for a result with request code 65, but this class does not override
			// onActivityResult, so any result is not handled here.
			startActivityForResult(intent, 65);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(OneBabyApplication.logTag, "需要更新:" + needRefresh);
		// The flag is cleared before reloading, so a second resume during the same fetch does not
		// start another request.
		if (needRefresh) {
			//需要刷新
			needRefresh = false;
			reloadChildren();
		}
	}


	/**
	 * Static nested class holding an explicit fragment reference; its constructor reads
	 * fragment.progressDialog, so initViews must already have run.
	 */
	static class ChildListCallback extends LoadingCallBack<List<ChildListResponse>> {
		private final FramentUserArchives fragment;

		ChildListCallback(FramentUserArchives fragment) {
			// Generic types are erased at runtime, so the anonymous TypeToken subclass is how Gson
			// captures the full Response<List<ChildListResponse>> type that this callback expects.
			super(fragment.getActivity(), fragment.progressDialog, new TypeToken<Response<List<ChildListResponse>>>() {
			}.getType());
			this.fragment = fragment;
		}

		/**
		 * Replaces the adapter's children with the returned list; the add row stays last, as
		 * onItemClick expects.
		 */
		@Override
		protected void onDeal(ResponseHeader msgHeader, List<ChildListResponse> deal) {
			fragment.childAdapter.setChildren(deal);
		}
	}
}
