/*
 * Shows one child's details and parents, and lets the user open an edit screen for the child.
 * onCreate binds the views, then requestChildDetail posts a request built from the "child" intent
 * extra and the session user. ChildDetailCallback2 renders the reply by passing it through
 * onActivityResult as if it had come back from the edit screen, then adds one clickable row per
 * parent. Results from the edit screen under request code 205 either pass a deletion back to the
 * caller and finish, or re-render the child and mark it changed, and onBackPressed hands the
 * changed detail back.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.ParentFilledQuestionListRequest;
import com.renbevan.onebaby.net.bean.response.ChildDetailResponse;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.views.LoadingDialog;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;

/**
 * 查看或者编辑一个幼儿
 */
public class PoliticalChildDetailActivity extends Activity implements View.OnClickListener {

    /**
     * The latest detail, from the server or the edit screen; it is passed to the edit screen and
     * returned on back.
     */
    ChildDetailResponse childDetail;
    
    /**
     * Set true only by an edit-screen result; the initial load resets it, so an unedited view
     * returns no result.
     */
    private boolean changed;

    TextView titleText, idnoText, fetusNumText, singleText, stayText, regTypeText, childNameText;

    ImageView sexIcon;

    private TextView editButton;

    View singleFlagRow, stayFlagRow, spouseRow;

    LinearLayout parentInfoLayout;
    
    LoadingDialog loadingDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(2130968606);
        initViews();
        reloadChild();
    }

    private void initViews() {
    	
    	loadingDialog = LoadingDialog.create(this);
    	
        spouseRow = findViewById(2131493002);
        parentInfoLayout = (LinearLayout) findViewById(2131493019);
        childNameText = (TextView) super.findViewById(2131493110);
        titleText = (TextView) super.findViewById(2131492987);
        idnoText = (TextView) super.findViewById(2131492989);
        singleFlagRow = super.findViewById(2131493021);
        stayFlagRow = super.findViewById(2131493022);

        regTypeText = (TextView) super.findViewById(2131493024);

        editButton = (TextView) super.findViewById(2131493005);
        fetusNumText = (TextView) super.findViewById(2131493003);

        singleText = (TextView) super.findViewById(2131493001);
        stayText = (TextView) super.findViewById(2131492999);

        // The fetus count is shown read-only.
        fetusNumText.setEnabled(false);

        sexIcon = (ImageView) findViewById(2131493020);

        // The title-bar action becomes the 编辑 button, and its id is the edit case in onClick.
        TextView windowAction = (TextView) super.findViewById(2131493220);
        windowAction.setVisibility(View.VISIBLE);
        windowAction.setText("编辑");
        windowAction.setOnClickListener(this);

        findViewById(2131493023).setOnClickListener(this);
        findViewById(2131493004).setOnClickListener(this);
        findViewById(2131493002).setOnClickListener(this);
        findViewById(2131493000).setOnClickListener(this);
        findViewById(2131492998).setOnClickListener(this);

        findViewById(2131493091).setOnClickListener(this);
    }
    
    private void reloadChild(){
    	requestChildDetail();
    }
    
    private void requestChildDetail(){
    	
    	// Requires the "child" extra; its name fills the view before the reply arrives.
    	ChildListResponse childResult = (ChildListResponse) super.getIntent().getSerializableExtra("child");
        childNameText.setText(childResult.getChildName());

        Header header = new Header();
        header.setMsgNo(Header.MessageNo.questionnaireList);

        LoginResponse loginUser = SessionManager.getLoginUser(this);
        
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setUserId(loginUser.getUserId());
        requestHeader.setPageCode(RequestHeader.PageCode.questionnaireEnterdList);
        requestHeader.setChildCode(childResult.getChildCode());

        Request request = new Request(header, requestHeader);
        // The body carries the parent and child codes; the header carries the user id, the page
        // code and the child code.
        ParentFilledQuestionListRequest requ = new ParentFilledQuestionListRequest(loginUser.getParentCode(), childResult.getChildCode());
        request.setDeal(requ);

        Gson gson = new Gson();
        String json = gson.toJson(request);

        AjaxParams params = new AjaxParams();
        params.put("ebData", json);

        String url = "http://api.example/mobile/filing.do?childDetailInfo";
        HttpClient.post(url, params, new ChildDetailCallback2(this, childResult));
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 205 is shared by the edit screen and by ChildDetailCallback2's first render.
        if (requestCode == 205) {
            if (resultCode == RESULT_OK && data != null) {
            	// When the edit screen returns "back", the same intent goes back with "delete" set
            	// to true and this screen closes, leaving the caller to act.
            	if(data.getBooleanExtra("back", false)){
            		data.putExtra("delete", true);
            		setResult(RESULT_OK, data);
            		finish();
            	}else{
            		ChildDetailResponse editedChildDetail = (ChildDetailResponse) data.getSerializableExtra("child_detail");
                    if (editedChildDetail != null) {
                        // Any non-null detail marks the child changed and re-renders its name, sex
                        // icon, masked ID, flags and counts.
                        this.changed = true;
                        this.childDetail = editedChildDetail;
                        
                        childNameText.setText(editedChildDetail.getChildName());
          		        
          		        int sexResId=childDetail.getSexFlag()==0?2130903057:2130903053;
          		        sexResId=childDetail.getSexFlag()==1?2130903057:2130903053;
          		        sexIcon.setImageResource(sexResId);
          		        titleText.setText(editedChildDetail.getChildName());
          		        
          		        // 身份证号只显示前4位和后4位
          		        String idno = childDetail.getIdno();
                        // Same masking as the profile screen: the first four characters, eight
                        // asterisks (ten for an 18-character number), then the last four.
                        int length = idno.length();
                        String startStr = idno.substring(0, 4);
                        String templeStr = "********";
                        if (length == 18) {
                            templeStr = new StringBuilder().append(templeStr).append("**").toString();
                        }
                        String endStr = idno.substring(length - 4, length);
          		        idnoText.setText(startStr + templeStr + endStr);
          		        // A single-parent flag of 1 shows its row with 是 and hides the spouse row;
          		        // other values show 否 and the spouse row. A stay flag of 1 likewise shows
          		        // its row with 是.
          		        singleFlagRow.setVisibility(childDetail.getSingleFlag()==1?View.VISIBLE:View.GONE);
          		        boolean isSingleParent=childDetail.getSingleFlag()==1;
          		        singleText.setText(isSingleParent?"是":"否");
          		    	spouseRow.setVisibility(isSingleParent?View.GONE:View.VISIBLE);
          		        stayFlagRow.setVisibility(childDetail.getStayFlag()==1?View.VISIBLE:View.GONE);
          		    	stayText.setText(childDetail.getStayFlag()==1?("是"):("否"));
          		    	// Registration type 1 shows 城镇户口; any other value shows 农村户口.
          		    	regTypeText.setText(childDetail.getRegType()==1?"城镇户口":"农村户口");
          		    	this.fetusNumText.setText(childDetail.getFetusnum()+"");
                    }
            	}
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result data is set only after an edit; otherwise back returns none.
        if (this.changed) {
            Intent resultData = new Intent();
            resultData.putExtra("change", true);
            resultData.putExtra("child_detail", this.childDetail);
            setResult(RESULT_OK, resultData);
        }
        super.onBackPressed();
    }
    
    
    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            case 2131493091:// 后退
                this.onBackPressed();
                break;
            // Launches the edit screen with the current detail under code 205, which
            // onActivityResult handles.
            case 2131493220: // 编辑
                i = new Intent(this, PoliticalChildEditActivity.class);
                i.putExtra("child_detail", this.childDetail);
                startActivityForResult(i, 205);
                break;
            // Parent rows created in ChildDetailCallback2 share this id and carry their ParentInfo
            // as the tag.
            case 2131493199:
                ChildDetailResponse.ParentInfo parent = (ChildDetailResponse.ParentInfo) v.getTag();
                if (parent != null) {
                    Intent parentInfo = new Intent(this, ParentInfoActivity.class);
                    parentInfo.putExtra("parent_info", parent);
                    startActivity(parentInfo);
                }
                break;
        }
    }


    /** 孩子的资料(编辑时交给编辑页)与家长(点一行看家长) */
    static class ChildDetailCallback2 extends LoadingCallBack<ChildDetailResponse> {
        private final PoliticalChildDetailActivity host;

        ChildDetailCallback2(PoliticalChildDetailActivity host, ChildListResponse child) {
            super(host, host.loadingDialog, new TypeToken<Response<ChildDetailResponse>>() {
            }.getType());
            this.host = host;
        }

        @Override
        protected void onDeal(ResponseHeader msgHeader, ChildDetailResponse deal) {
            // Reuses the edit-result rendering, then resets changed, which that call had set to
            // true.
            host.onActivityResult(205, RESULT_OK, new Intent().putExtra("child_detail", deal));
            host.changed = false;
            // Appends one row per parent; parentInfoLayout is not cleared first.
            if (deal.getParentInfos() != null) {
                for (ChildDetailResponse.ParentInfo parent : deal.getParentInfos()) {
                    TextView row = new TextView(host);
                    row.setId(2131493199);
                    row.setPadding(24, 16, 24, 16);
                    // Row text is the relation, the name and the mobile number, separated by two
                    // spaces.
                    row.setText(parent.getChildreltName() + "  " + parent.getUserName() + "  " + parent.getMobile());
                    row.setTag(parent);
                    row.setOnClickListener(host);
                    host.parentInfoLayout.addView(row);
                }
            }
        }
    }
}
