/*
 * Shows the logged-in user's personal profile. onCreate reads the saved LoginBean, and initViews
 * requests the profile (code "301100") under a loading dialog. mHandler's case 101 copies each
 * non-null field of the returned MyBabyPatriarchBean into the bound views, turning the sex flag
 * and the education and job codes into display text. When the reply carries no bean, the inherited
 * filedLayout is shown, and tapping it hides it and requests again.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.my_mine.MyBabyPatriarchBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.HashMap;

/**
 * 我的个人信息
 */

public class MyInfoActvity extends BaseActivity {
    @Bind(R.id.user_head)
    CircleImageView userHead;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.baby_tv_name)
    TextView tvName;
    @Bind(R.id.tv_user_name)
    TextView tvIdname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_id_card)
    TextView tvIdCard;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_location)
    TextView tvAddr;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.tv_job)
    TextView tvJob;
    private LoginBean loginBean;
    private MyBabyPatriarchBean myBabyPatriarchBean;

    /**
     * Closes both dialog kinds because the first load uses showdialog and a retry from filedLayout
     * uses showupdialog. A null result changes nothing else, and returning false lets the
     * Handler's own handleMessage run too.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            dismissdialog();
            switch (msg.what) {
                case 101:
                    HttpResultBean resultInfo = (HttpResultBean) msg.obj;
                    if (resultInfo != null) {
                        myBabyPatriarchBean = (MyBabyPatriarchBean) resultInfo.obj;
                        if (myBabyPatriarchBean != null) {
                            ImageLoader.getInstance().displayImage(myBabyPatriarchBean.getPicname(), userHead, ThisApplication.itemoptions);
                            // Each text view is set only when its value is non-null, so a missing
                            // value keeps whatever text the layout gives it.
                            if (myBabyPatriarchBean.getNickname() != null) {
                                tvNickname.setText(myBabyPatriarchBean.getNickname());
                            }
                            if (myBabyPatriarchBean.getUsername() != null) {
                                tvName.setText(myBabyPatriarchBean.getUsername());
                            }
                            if (myBabyPatriarchBean.getLoginname() != null) {
                                tvIdname.setText(myBabyPatriarchBean.getLoginname());
                            }
                            // Flag "m" shows 男 (male), and any other non-empty flag, whether "f"
                            // or an unexpected one, shows 女 (female). An empty or null flag leaves
                            // the view alone.
                            if (myBabyPatriarchBean.getSexflag() != null && !TextUtils.isEmpty(myBabyPatriarchBean.getSexflag())) {
                                if (myBabyPatriarchBean.getSexflag().equals("m")) {
                                    tvSex.setText("男");
                                } else {
                                    tvSex.setText("女");
                                }
                            }
                            if (myBabyPatriarchBean.getIdno() != null) {
                                tvIdCard.setText(myBabyPatriarchBean.getIdno());
                            }
                            if (myBabyPatriarchBean.getMobile() != null) {
                                tvPhone.setText(myBabyPatriarchBean.getMobile());
                            }
                            if (myBabyPatriarchBean.getAddr() != null) {
                                tvAddr.setText(myBabyPatriarchBean.getAddr());
                            }
                            if (myBabyPatriarchBean.getEducacode() != null) {
                                tvEducation.setText(educationChangeInfo(myBabyPatriarchBean.getEducacode()));
                            }
                            // Job codes go through the same table as education, so "gszy" becomes
                            // 公司职员 (company employee).
                            if (myBabyPatriarchBean.getProfcode() != null) {
                                tvJob.setText(educationChangeInfo(myBabyPatriarchBean.getProfcode()));
                            }
                        } else {
                            // A non-null result with no bean shows the retry panel for the user to
                            // tap.
                            filedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypersonal_info_layout);
        ButterKnife.bind(this);
        // Read before initViews; getMyInfoServer dereferences it, so a saved login is needed
        // before this screen opens.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        // filedLayout is the field inherited from BaseActivity; it starts hidden and serves as a
        // tap-to-retry panel.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                // A retry uses the up dialog rather than showdialog, and mHandler dismisses either
                // one.
                showupdialog();
                getMyInfoServer();
            }
        });
        showdialog(HttpDate.tHigh);
        getMyInfoServer();
    }

    /**
     * 获取我的个人信息数据
     */
    private void getMyInfoServer() {
        // msg carries the fixed paging and image fields with the user's type code and id, deal
        // carries userid and usertypecode, and mHandler is passed so its case 101 reads the reply.
        HtttpVisit httpVisit = new HtttpVisit(MyInfoActvity.this, true, "301100", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("imheight", 0);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", loginBean.getUserid());
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);
        HashMap deal = new HashMap();
        // Writes usertypecode into msg a second time with the same value, so msg is unchanged by
        // it.
        msg.put("usertypecode", loginBean.getUsertypecode());
        deal.put("userid", loginBean.getUserid());
        deal.put("usertypecode", loginBean.getUsertypecode());
        httpVisit.MyRecordBabyDataPatriarchdata(msg, deal, mHandler);
    }

    /**
     * Bound to gbcont_back through the generated binder's debouncing listener, so a double tap
     * finishes the screen only once.
     */
    @OnClick(R.id.gbcont_back)
    public void onClick() {
        finish();
        Util.activity_Out(this);
    }

    /**
     * 字符数据转换：把学历或职业代码转换为显示文字
     */
    private String educationChangeInfo(String educationCode) {
        // Maps a code to its Chinese label through one table that holds both education codes (xx
        // through bsh) and job codes (gwy through qt). Matching is exact and case-sensitive, so
        // "bk" gives 本科 but "BK" gives null. A null code returns an empty string, and any
        // unmatched code returns null, which TextView.setText shows as empty text.
        String educationStr = null;
        if (educationCode != null) {
            switch (educationCode) {
                case "xx":
                    educationStr = "小学";
                    break;
                case "cz":
                    educationStr = "初中";
                    break;
                case "gz":
                    educationStr = "高中";
                    break;
                case "zz":
                    educationStr = "中专";
                    break;
                case "dz":
                    educationStr = "大专";
                    break;
                case "bk":
                    educationStr = "本科";
                    break;
                case "yjs":
                    educationStr = "研究生";
                    break;
                case "bs":
                    educationStr = "博士";
                    break;
                case "bsh":
                    educationStr = "博士后";
                    break;
                case "gwy":
                    educationStr = "公务员";
                    break;
                case "sydwry":
                    educationStr = "事业单位人员";
                    break;
                case "gszy":
                    educationStr = "公司职员";
                    break;
                case "gr":
                    educationStr = "工人";
                    break;
                case "zyzy":
                    educationStr = "自由职业";
                    break;
                case "qt":
                    educationStr = "其他";
                    break;
            }
        } else {
            educationStr = "";
        }
        return educationStr;
    }
}
