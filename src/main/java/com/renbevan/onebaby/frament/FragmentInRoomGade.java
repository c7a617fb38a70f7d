/*
 * Shows the children list: when the view is first set up it posts one JSON request built from the
 * logged-in user's session, and ChildListCallback tags each child with an upper-case pinyin
 * initial and installs a new ChildListAdapter. Side-bar letters scroll to a section and search
 * text filters the adapter, both doing nothing while the adapter is null. Tapping a row opens the
 * detail screen for a result; onActivityResult then deletes that row, patches it in place, or
 * reloads the whole list.
 */
package com.renbevan.onebaby.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.ChildListAdapter;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.ChildListRequest;
import com.renbevan.onebaby.net.bean.response.ChildDetailResponse;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.ui.PoliticalChildDetailActivity;
import com.renbevan.onebaby.util.PinyinUtil;
import com.renbevan.onebaby.views.LoadingDialog;
import com.renbevan.onebaby.views.SearchChangeListener;
import com.renbevan.onebaby.views.SearchEditText;
import com.renbevan.onebaby.views.SideBar;
import com.renbevan.onebaby.views.SideBarListener;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import java.util.List;

public class FragmentInRoomGade extends Fragment implements AdapterView.OnItemClickListener, SideBarListener, SearchChangeListener {
    private View rootView;
    ListView listView;
    private SearchEditText searchEdit;
    private SideBar sideBar;
    LoadingDialog loadingDialog;
    ChildListAdapter adapter;
    /**
     * -1 means no detail screen is pending; onItemClick sets it, onActivityResult clears it, and
     * onStart reapplies the empty filter only while it is -1.
     */
    private int clickedPosition = -1;

    // Upper-case first pinyin letter of the child's name, or '#' if none
    private char firstLetterOf(ChildListResponse childListResponse) {
        int c;
        // Uses the first pinyin reading of the first character; any failure falls back to the raw
        // first character of the name.
        try {
            c = PinyinUtil.toPinyin(childListResponse.getChildName().charAt(0))[0].charAt(0);
        } catch (Exception e) {
            Log.w("", e);
            c = childListResponse.getChildName().charAt(0);
        }
        // Lower-case ASCII is shifted to upper case, e.g. 'w' (119) minus 32 gives 'W' (87).
        if (c >= 'a' && c <= 'z') {
            c -= 32;
        }
        // Anything still outside A to Z, such as a digit or a character whose pinyin lookup
        // failed, is grouped under '#'.
        if (c < 'A' || c > 'Z') {
            c = '#';
        }
        return (char) c;
    }

    private void reload() {
        requestChildList();
    }

    private void requestChildList() {
        // The request nests a header with the child-info message number, a request header with the
        // user's id, type and nhfpc code, and a ChildListRequest body carrying the same nhfpc
        // code.
        Header header = new Header();
        header.setMsgNo(Header.MessageNo.filing_childInfo);
        LoginResponse user = SessionManager.getLoginResponse(super.getActivity());

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setUserId(user.getUserId());
        requestHeader.setPageCode(RequestHeader.PageCode.childInfoScan);
        requestHeader.setUserTypeCode(user.getUserTypeCode());
        requestHeader.setNhfpcCode(user.getNhfpcCode());

        Request request = new Request(header, requestHeader);
        ChildListRequest body=new ChildListRequest();
        body.setNhfpcCode(user.getNhfpcCode());
        request.setDeal(body);

        // The whole request is serialised with Gson into the single form field ebData; the reply
        // is handled later in ChildListCallback, not in this method.
        AjaxParams params = new AjaxParams();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        params.put("ebData", jsonStr);
        System.out.println("params"+params);
        HttpClient.post("http://service.example/mobile/filing.do?childList",
                params,new ChildListCallback(this));

    }

    @Override
    public void onLetterChanged(String letter) {
        if (adapter != null) {
            // A negative position means no child starts with that letter, and the list keeps its
            // scroll position.
            int position = adapter.getPositionForSection(letter.charAt(0));
            if (position >= 0) {
                listView.setSelection(position);
            }
        }
    }

    @Override
    public void onSearchChanged(String key) {

        if (adapter != null) {
            adapter.filter(key);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 206 is the request code used in onItemClick and -1 is Activity.RESULT_OK; a delete flag
        // wins over a change flag.
        if (requestCode == 206 && resultCode == -1 && data != null) {
            if (data.getBooleanExtra("delete", false)) {
                adapter.removeChild(clickedPosition);
            } else if (data.getBooleanExtra("change", false)) {
                ChildDetailResponse response = (ChildDetailResponse) data.getSerializableExtra("child_detail");
                if (response != null) {
                    ChildListResponse child = adapter.getChild(clickedPosition);
                    // Text fields are overwritten only when the detail screen returned a non-empty
                    // value, while the three flags below are always copied, the single and stay
                    // flags turned into strings.
                    if (!TextUtils.isEmpty(response.getChildCode())) {
                        child.setChildCode(response.getChildCode());
                    }
                    if (!TextUtils.isEmpty(response.getChildName())) {
                        child.setChildName(response.getChildName());
                    }

                    if (!TextUtils.isEmpty(response.getChildsName())) {
                        child.setChildsName(response.getChildsName());
                    }
                    if (!TextUtils.isEmpty(response.getIdno())) {
                        child.setIdno(response.getIdno());
                    }
                    if (!TextUtils.isEmpty(response.getPicname())) {
                        child.setPicName(response.getPicname());
                    }
                    child.setSexFlag(response.getSexFlag());
                    child.setSingleFlag(response.getSingleFlag() + "");
                    child.setStayFlag(response.getStayFlag() + "");

                    // Recomputed because the name may have changed, keeping the row under the
                    // right side-bar letter.
                    child.setFirstPingYin(firstLetterOf(child));

                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Checked for any request code; a change flag here refetches the whole list instead of
        // patching one row, and the child extra is only logged.
        if (resultCode == 0x41 && data != null) {
            ChildDetailResponse response = (ChildDetailResponse) data.getSerializableExtra("child");
            if (data.getBooleanExtra("change", false)) {
                Log.i("nzl","response = " + response);
                requestChildList();
            }
        }
        clickedPosition = -1;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept across view recreations; a reused one is first detached from
        // its old parent, since Android refuses to add a view that already has one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ingroup_gade, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
        Intent intent = new Intent(getActivity(), PoliticalChildDetailActivity.class);
        intent.putExtra("child", adapter.getChild(location));
        super.startActivityForResult(intent, 206);
        // Stored so onActivityResult knows which adapter row the result refers to.
        clickedPosition = location;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(adapter != null && clickedPosition == -1){
            adapter.filter("");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup and the first fetch run only while no adapter exists, so a view recreated after a
        // successful load keeps the existing list; loadingDialog is set before reload because the
        // callback's constructor reads it.
        if (adapter == null) {
            view.findViewById(R.id.btn_view_in_right).setVisibility(View.INVISIBLE);
            TextView tv = (TextView)view.findViewById(R.id.tv_view_in_title);
            tv.setText("幼儿档案");
            searchEdit = (SearchEditText) view.findViewById(R.id.et_in_search);
            listView = (ListView) view.findViewById(R.id.lv_in_children);
            sideBar = (SideBar) view.findViewById(R.id.sideBar);
            loadingDialog = LoadingDialog.getInstance(super.getActivity());

            sideBar.setOnTouchingLetterChangedListener(this);
            listView.setOnItemClickListener(this);
            searchEdit.setChangeListener(this);
            reload();
        }
    }


    /** 幼儿按拼音首字母排好放进列表 */
    static class ChildListCallback extends LoadingCallBack<List<ChildListResponse>> {
        private final FragmentInRoomGade fragment;

        ChildListCallback(FragmentInRoomGade fragment) {
            // The TypeToken gives LoadingCallBack the full generic type
            // Response<List<ChildListResponse>> so the reply is parsed with its element type
            // intact.
            super(fragment.getActivity(), fragment.loadingDialog, new TypeToken<Response<List<ChildListResponse>>>() {
            }.getType());
            this.fragment = fragment;
        }

        @Override
        protected void onDeal(ResponseHeader msgHeader, List<ChildListResponse> deal) {
            // A null list becomes an empty one, so an adapter is always installed; each response
            // replaces any earlier adapter.
            List<ChildListResponse> children = deal == null ? new java.util.ArrayList<ChildListResponse>() : deal;
            for (ChildListResponse child : children) {
                child.setFirstPingYin(fragment.firstLetterOf(child));
            }
            fragment.adapter = new ChildListAdapter(context, children);
            fragment.listView.setAdapter(fragment.adapter);
        }
    }
}
