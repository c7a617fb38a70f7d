/*
 * Shows the saved user's picture and name, shows or hides menu rows by user type, and routes each
 * tapped row to another screen. onCreate binds the views, reads the login bean and calls
 * initViews, which attaches the click listeners and requests the message list to set iv_tips.
 * onResume reads the bean again and reapplies the user info. lgBean is shared by the display,
 * request and questionnaire methods, and each skips its work when it is null.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.guidance.GuidanceSurveyListActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeSurveyActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.bean.my_mine.MyMessageBean;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_message)
    RelativeLayout imgMessage;
    @Bind(R.id.img_edit)
    ImageView imgEdit;
    @Bind(R.id.img_me_icon)
    CircleImageView imgMeIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_tips)
    ImageView iv_tips;


    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.ll_manage)
    LinearLayout llManage;
    @Bind(R.id.ll_prove)
    LinearLayout llProve;
    @Bind(R.id.ll_assess)
    LinearLayout llAssess;
    @Bind(R.id.ll_Concern)
    LinearLayout llConcern;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.ll_Setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_questionnaire)
    LinearLayout llQuestionnaire;

    private LoginBean lgBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThisApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_me_layout);
        ButterKnife.bind(this);
        // The stored login bean can be null. initViews guards its display code, and getMeData
        // returns early when there is no bean.
        lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果按下的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses are handed to the parent activity that embeds this one, and other keys
            // take the default path.
            return getParent().onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bean is read on every resume, not only in onCreate, so data saved while another
        // screen was in front appears on return.
        lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initUserInfo();
    }

    @Override
    protected void initViews() {
        // initViews only sets the picture and name. Row visibility by user type is left to
        // initUserInfo, which onResume runs after onCreate.
        if(lgBean!=null){
            ImageLoader.getInstance().displayImage(lgBean.getPicname(), imgMeIcon,ThisApplication.itemoptions);
            mTvName.setText(lgBean.getUsername());
        }
        llConcern.setOnClickListener(this);
        llAssess.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        imgMessage.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        llInfo.setOnClickListener(this);
        llProve.setOnClickListener(this);
        llManage.setOnClickListener(this);
        llQuestionnaire.setOnClickListener(this);
        // The request is sent once per creation, so iv_tips is not refreshed on resume.
        getMeData();
    }

    private void initUserInfo(){
        if(lgBean!=null){
            ImageLoader.getInstance().displayImage(lgBean.getPicname(), imgMeIcon,ThisApplication.itemoptions);
            // Unlike initViews, a null username here keeps the previous text instead of clearing
            // the name.
            if(lgBean.getUsername()!=null){
                mTvName.setText(lgBean.getUsername());
            }
            // Type code "5003" shows the manage and prove rows, and "5002" shows the assess row.
            // Each check hides its rows otherwise, so a code such as "5001", or a null code, hides
            // all three.
            if("5003".equals(lgBean.getUsertypecode())){
                llManage.setVisibility(View.VISIBLE);
                llProve.setVisibility(View.VISIBLE);
            }else {
                llManage.setVisibility(View.GONE);
                llProve.setVisibility(View.GONE);
            }
            if("5002".equals(lgBean.getUsertypecode())){
                llAssess.setVisibility(View.VISIBLE);
            }else {
                llAssess.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取消息列表
     */
    private void getMeData() {
        if (lgBean == null) {
            return;
        }
        // The handler below expects msg.obj to be an HttpResultBean whose obj is a list of
        // MyMessageBean.
        HtttpVisit visit = new HtttpVisit(MyMeActivity.this, true, "301104", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 1);
        msg.put("pagesize", 15);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "02");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        // The no-argument Handler binds to the calling thread's looper. getMeData runs from
        // onCreate on the main thread, so this callback may touch views.
        visit.MyMessage(msg, null, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                HttpResultBean bean = (HttpResultBean) msg.obj;
                // A null result leaves iv_tips as it was. A list with at least one entry shows it,
                // and a null or empty list hides it. Returning false lets the Handler's own
                // handleMessage run after this callback.
                if (bean != null) {
                    ArrayList<MyMessageBean> mList = (ArrayList<MyMessageBean>) bean.obj;
                    if (mList != null && mList.size() > 0) {
                        iv_tips.setVisibility(View.VISIBLE);
                    } else {
                        iv_tips.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        }));
    }

    /**
     * 事件处理
     */
    @Override
    public void onClick(View v) {
        // Every row except the questionnaire starts its activity directly and then calls
        // Util.activity_In with this activity. Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.ll_info:
                Intent intent = new Intent(this, MyInfoActvity.class);
                startActivity(intent);
                Util.activity_In(this);
                break;
            case R.id.img_edit:
                Intent intentEdit = new Intent(this, MyInfoEditActivity.class);
                startActivity(intentEdit);
                Util.activity_In(this);
                break;
            case R.id.img_message:
                Intent intentMessage = new Intent(this, MyMessageCenterActivity.class);
                startActivity(intentMessage);
                Util.activity_In(this);
                break;
            case R.id.ll_manage://管理
                Intent intentManage = new Intent(this, MyRecordActivity.class);
                startActivity(intentManage);
                Util.activity_In(this);
                break;
            case R.id.ll_prove://自证
                Intent intentProve = new Intent(this, MyProveActivity.class);
                startActivity(intentProve);
                Util.activity_In(this);
                break;
            case R.id.ll_assess://评估
                Intent intentAssess = new Intent(this, MyAssessActivity.class);
                startActivity(intentAssess);
                Util.activity_In(this);
                break;
            case R.id.ll_Concern://关注
                Intent intentConcern = new Intent(this, MyConcernActivity.class);
                startActivity(intentConcern);
                Util.activity_In(this);
                break;
            case R.id.ll_collect://收藏
                Intent collectConcern = new Intent(this, MyCollectActivity.class);
                startActivity(collectConcern);
                Util.activity_In(this);
                break;
            case R.id.ll_questionnaire://问卷调查
                jumpToQuestion();
                break;
            case R.id.ll_Setting://设置
                Intent setting = new Intent(this, MySettingActivity.class);
                startActivity(setting);
                Util.activity_In(this);
                break;
        }
    }

    /**
     * 进入问题界面问题界面
     */
    private void jumpToQuestion() {
        if (lgBean == null) {
            return;
        }
        // Users whose type equals Constants.MANAGER_USER_CODE need a child with complete data
        // before the survey opens. Every other type, or a null type, goes straight to
        // GuidanceSurveyListActivity.
        if (Constants.MANAGER_USER_CODE.equals(lgBean.getUsertypecode())) {
            if (lgBean.getStudents() != null && lgBean.getStudents().size() > 0) {
                // The child is picked by HomeActivity.choseChildIndex, which must be a valid index
                // into the students list for get to succeed.
                HomeStudentbean stBean = (HomeStudentbean) lgBean.getStudents().get(HomeActivity.choseChildIndex);
                // The checks run left to right and stop at the first empty field, so
                // Integer.parseInt only sees a non-empty nhfpccode. A code of "0" still counts as
                // incomplete and shows the same prompt.
                if (TextUtils.isEmpty(stBean.getChildname())
                        || TextUtils.isEmpty(stBean.getSexflag())
                        || TextUtils.isEmpty(stBean.getBirthday())
                        || TextUtils.isEmpty(stBean.getNhfpccode())
                        || Integer.parseInt(stBean.getNhfpccode()) == 0) {
                    toast.ToastShow(mContext, null, "宝宝信息不完整哦，完善宝宝信息再看看");
                } else if (TextUtils.isEmpty(stBean.getRegtype())
                        || TextUtils.isEmpty(stBean.getStayflag())
                        || TextUtils.isEmpty(stBean.getSingleflag())) {
                    // This branch is reached when the first group is complete but regtype,
                    // stayflag or singleflag is empty. The survey opens only when all seven fields
                    // are present and nhfpccode is not zero.
                    toast.ToastShow(mContext, null, "宝宝信息不完整哦，完善宝宝信息再看看");
                } else {
                    /**
                     * 问卷调查页面
                     */
                    Intent intent = new Intent(this, HomeSurveyActivity.class);
                    startActivity(intent);
                    Util.activity_In(this);
                }

            } else {
                /**
                 * 引导添加宝宝
                 */
                toast.ToastShow(mContext, null, "请添加孩子");
            }
        } else {
            Intent intent = new Intent(this, GuidanceSurveyListActivity.class);
            startActivity(intent);
            Util.activity_In(this);
        }
    }
}
