/*
 * Evaluation form for one guidance item taken from the "data" extra: it shows the item's picture
 * and child name, collects three star ratings and a comment, and posts them through HtttpVisit.
 * onClick validates the input and calls sendPjCont, whose reply comes back on handler. A success
 * code returns to HomeGuidanceActivity, and any other outcome shows the error and keeps the form
 * open. num2 to num4 and content are filled in onClick and read by sendPjCont, so they hold the
 * values from the latest submit.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.HashMap;

public class HomeGuidanceEvaluateActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_guidance_evaluate_head_img)
    CircleImageView headImg;
    @Bind(R.id.home_guidance_evaluate_name_view)
    TextView guidanceNameView;
    @Bind(R.id.home_guidance_evaluate_ser_bar)
    RatingBar ratingBar;
    @Bind(R.id.home_guidance_evaluate_specialty_bar)
    RatingBar specialtyBar;
    @Bind(R.id.home_guidance_evaluate_time_bar)
    RatingBar timeBar;
    @Bind(R.id.home_guidance_evaluate_content_edit)
    EditText inputEdit;
    @Bind(R.id.home_guidance_evaluate_sure_view)
    TextView submitView;

    private HomeGuidanceSubItemBean gudanItemBean;
    private LoginBean loginBean;
    private float num1;
    /**
     * num2 to num4 hold the service, specialty and time ratings, truncated to int both when
     * validated and when sent.
     */
    private float num2;
    private float num3;
    private float num4;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guidance_finish_layout);
        ButterKnife.bind(this);
        // initViews dereferences this bean, so the launching intent must carry a
        // HomeGuidanceSubItemBean under "data".
        gudanItemBean = (HomeGuidanceSubItemBean) getIntent().getSerializableExtra("data");
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        rightLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);

        ImageLoader.getInstance().displayImage(gudanItemBean.getPicname(), headImg, ThisApplication.itemoptions);
        guidanceNameView.setText(gudanItemBean.getChildname());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                // Closing here opens HomeGuidanceActivity instead of only finishing, as a
                // successful submit also does.
                Intent intent = new Intent(HomeGuidanceEvaluateActivity.this, HomeGuidanceActivity.class);
                startActivity(intent);
                finish();
                Util.activity_Out(this);
                break;
            case R.id.home_guidance_evaluate_sure_view:
                num2 = ratingBar.getRating();
                num3 = specialtyBar.getRating();
                num4 = timeBar.getRating();
                // The comment is trimmed; an empty comment is allowed and sent as an empty string.
                content = inputEdit.getEditableText().toString().trim();
                Log.e("----", "->"+num2+"|"+num1+"|"+num4+"|"+num3+"      "+content);
                // Network availability is checked first, so an offline user sees the network error
                // even when ratings are incomplete.
                if (Util.isNetworkAvailable(HomeGuidanceEvaluateActivity.this)){
                    // Each rating is truncated before the check, so every bar needs at least one
                    // full star: 3.5, 2.0 and 1.0 pass, while a 0.5 truncates to 0 and rejects the
                    // form.
                    if (((int)num2) > 0 && ((int)num3)>0 && (((int)num4)>0)){
                        // The upload dialog opened here is closed by the handler on any reply.
                        showupdialog();
                        sendPjCont();
                    } else {
                        toast.ToastShow(HomeGuidanceEvaluateActivity.this, null,"评价失败，您还未完成此次评分");
                    }
                } else {
                    toast.ToastShow(HomeGuidanceEvaluateActivity.this, null,"网络链接错误，请稍后再试");
                }
                break;
        }

    }

    //发布评价
    private void sendPjCont() {

        // Request code "206013" with the login token; msg carries the common user and role fields,
        // with rolecode chosen by HomeGuidanceActivity.identity as in the other guidance requests.
        HtttpVisit vist = new HtttpVisit(HomeGuidanceEvaluateActivity.this, true, "206013", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("listnum", 1);
        msg.put("modulenum", "06");
        msg.put("childcode", 0);
        msg.put("userid", loginBean.getUserid());
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("homeinstcode", loginBean.getHomeinstcode());
        msg.put("parentcode", loginBean.getParentcode());
        if (HomeGuidanceActivity.identity) {
            msg.put("rolecode", loginBean.getHomeinstcode());
        } else {
            msg.put("rolecode", loginBean.getParentcode());
        }

        HashMap<String, Object> del = new HashMap<String, Object>();
        // del carries the evaluation itself: the item's homeresultid and child name, the ratings
        // cast to int, and the trimmed comment.
        del.put("flag", "5");
        del.put("homeresultid", gudanItemBean.getHomeresultid());
        del.put("childname", gudanItemBean.getChildname());
        del.put("goodflag", (int)num1);
        del.put("service", (int)num2);
        del.put("profcode", (int)num3);
        del.put("ontimestat", (int)num4);
        del.put("content", content);
        vist.HomeGuiDanceEnvalute(msg, del, handler);

    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            HttpResultBean resultBean = null;
            switch (msg.what){
                // A 101 reply still needs resultBean.code to equal HttpDate.SUCCESS_CODE;
                // otherwise its error text is shown and the form stays open for another try.
                case 101:
                    resultBean = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(resultBean.code)){
                        showShortToast("评价成功");
                        Intent intent = new Intent(HomeGuidanceEvaluateActivity.this, HomeGuidanceActivity.class);
                        startActivity(intent);
                        finish();
                        Util.activity_Out(HomeGuidanceEvaluateActivity.this);
                    } else {
                        showShortToast(resultBean.error);
                    }
                    break;
                case 102:
                    resultBean = (HttpResultBean) msg.obj;
                    // 102 shows the error through Util.Toasts rather than showShortToast.
                    Util.Toasts(resultBean.error, HomeGuidanceEvaluateActivity.this);
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which is empty for a plain
            // Handler.
            return false;
        }
    });
}
