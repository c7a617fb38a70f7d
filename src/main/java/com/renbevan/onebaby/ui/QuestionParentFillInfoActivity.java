/*
 * Shows one questionnaire's parents in two lists, those who have filled it in and those who have
 * not, and switches between them with a radio group. The question id comes from the launching
 * intent. loadParentList either reuses a cached adapter or posts a JSON request built from the
 * logged-in session. ParentListCallback stores the returned list on the activity as an adapter and
 * shows it. Tapping a row opens that parent's details, and the phone views route through onClick
 * to a reusable call dialog that hands the number to the system dialer.
 */
package com.renbevan.onebaby.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.QuestionParentFillRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.net.bean.response.ParentResponse;
import com.renbevan.onebaby.views.LoadingDialog;
import com.renbevan.onebaby.views.PhoneCallDialog;
import com.renbevan.onebaby.adapter.ParentListAdapter;
import com.renbevan.onebaby.session.SessionManager;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import java.util.List;

public class QuestionParentFillInfoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_parent_fill_info);
        // initViews must run before initTitle, because initTitle triggers the first load, which
        // needs listView and loadingDialog to be set.
        initViews();
        initTitle();
    }

    ListView listView;
    LoadingDialog loadingDialog;
    /**
     * Per-list adapter caches stay null until that list's first response arrives. Once set,
     * returning to that tab shows the cached adapter without a new request, so neither list is
     * reloaded while this screen lives.
     */
    ParentListAdapter unfilledAdapter;
    ParentListAdapter filledAdapter;

    private void initViews() {
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_container);
        rg.setOnCheckedChangeListener(this);
        listView = (ListView) findViewById(R.id.lv_section_unfilled);
        loadingDialog = LoadingDialog.create(this);
        listView.setOnItemClickListener(this);
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("questionTitle");
        if (TextUtils.isEmpty(title)) {
            title = "查看未填家长";
        }
        ((TextView) findViewById(R.id.tv_top_title)).setText(title);
        // This call performs the first load of the unfilled list. The radio group's listener is
        // attached in initViews, so a checked state set by the layout does not fire
        // onCheckedChanged.
        loadParentList(false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;


            case R.id.tv_phone1:
                // The tag must hold a ParentResponse: any other tag type throws ClassCastException
                // here, and a null tag makes showCallDialog fail when it reads the mobile number.
                ParentResponse parent = (ParentResponse) view.getTag();
                showCallDialog(parent);
                break;


            case R.id.tv_phone2:
                String phoneNo = (String) view.getTag();
                if (!TextUtils.isEmpty(phoneNo)) {
                    // The call dialog is closed before leaving for the dialer. ACTION_DIAL only
                    // opens the dialer with the number filled in and does not place the call.
                    if (phoneCallDialog != null) {
                        phoneCallDialog.cancel();
                    }
                    Uri uri = Uri.parse("tel:" + phoneNo);
                    startActivity(new Intent(Intent.ACTION_DIAL, uri));
                }
                break;


            case R.id.tv_cancel_call:
                if (phoneCallDialog != null) {
                    phoneCallDialog.cancel();
                }
                break;


        }
    }

    private PhoneCallDialog phoneCallDialog;

    private void showCallDialog(ParentResponse parent) {
        // The dialog and its cancel listener are created once and reused. Only the number button's
        // text, tag and listener are refreshed on each call, so the tv_phone2 case always reads
        // the number of the parent shown last.
        if (phoneCallDialog == null) {
            phoneCallDialog = new PhoneCallDialog(this);
            phoneCallDialog.setContentView(R.layout.phone_call_dialog);
            View cancel = phoneCallDialog.findViewById(R.id.tv_cancel_call);
            cancel.setOnClickListener(this);
        }
        Button phoneTv = (Button) phoneCallDialog.findViewById(R.id.tv_phone2);
        phoneTv.setText(parent.getMobile());
        phoneTv.setTag(parent.getMobile());
        phoneTv.setOnClickListener(this);
        phoneCallDialog.show();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ParentInfoActivity.class);
        Log.i("hehe", ((ParentResponse) parent.getItemAtPosition(position)).getUserId());
        // The row's ParentResponse supplies the user id passed to ParentInfoActivity as the
        // "userid" extra.
        intent.putExtra("userid", ((ParentResponse) parent.getItemAtPosition(position)).getUserId());
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_unfilled_question:
                // Every tab change goes through loadParentList, which shows the cached adapter for
                // that tab when one exists.
                loadParentList(false);
                break;

            case R.id.rb_filled_question:
                loadParentList(true);
                break;


        }
    }

    private void loadParentList(boolean filled) {
        if (filled && filledAdapter != null) {
            listView.setAdapter(filledAdapter);
        } else if (!filled && unfilledAdapter != null) {
            listView.setAdapter(unfilledAdapter);
        } else {

            // The question id is read only on a cache miss. Without it nothing can be requested,
            // so the screen shows a toast and closes.
            String questionId = getIntent().getStringExtra("questionId");

            if (TextUtils.isEmpty(questionId)) {
                Toast.makeText(this, "无法打开", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            Header header = new Header();
            header.setMsgNo(Header.MessageNo.questionnaireParent);
            LoginResponse loginResponse = SessionManager.getLoginResponse(this);
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.setUserId(loginResponse.getUserId());
            // The filled flag picks both the page code here and the status number in the request
            // body: true sends 2, false sends 1, each with its matching page code.
            requestHeader.setPageCode(filled ? RequestHeader.PageCode.questionnaireEnterdList : RequestHeader.PageCode.questionnaireUnEnterList);
            requestHeader.setNhfpcCode(loginResponse.getNhfpcCode());
            Request request = new Request<>(header, requestHeader);
            QuestionParentFillRequest fillRequest = new QuestionParentFillRequest(filled ? 2 : 1, questionId);
            request.setDeal(fillRequest);
            AjaxParams params = new AjaxParams();
            Log.i("haha", new Gson().toJson(request));
            // The whole request object is serialized with Gson and sent as the single form field
            // ebData.
            params.put("ebData", new Gson().toJson(request));
            String url = "http://api.example/mobile/questionnaire.do?parentList";
            HttpClient.post(url, params, new ParentListCallback(this, filled));
        }
    }


    static class ParentListCallback extends LoadingCallBack<List<ParentResponse>> {
        private final QuestionParentFillInfoActivity host;
        private final boolean filled;

        ParentListCallback(QuestionParentFillInfoActivity host, boolean filled) {
            // The anonymous TypeToken subclass carries the full generic type
            // Response<List<ParentResponse>>, which a class literal cannot express because of type
            // erasure.
            super(host, host.loadingDialog, new TypeToken<Response<List<ParentResponse>>>() {
            }.getType());
            this.host = host;
            this.filled = filled;
        }

        @Override
        protected void onDeal(ResponseHeader msgHeader, List<ParentResponse> deal) {
            // A null list becomes an empty one, so an empty adapter is still cached and that tab
            // is not requested again. The activity itself is passed as the adapter's third
            // argument.
            ParentListAdapter adapter = new ParentListAdapter(host, deal == null ? new java.util.ArrayList<ParentResponse>() : deal, host);
            if (filled) {
                // The flag captured when the request was made decides which cache slot receives
                // the adapter.
                host.filledAdapter = adapter;
            } else {
                host.unfilledAdapter = adapter;
            }
            host.listView.setAdapter(adapter);
        }
    }
}
