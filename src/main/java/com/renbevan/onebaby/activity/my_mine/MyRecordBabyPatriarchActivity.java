/*
 * Shows one parent's profile. onCreate reads the profile owner's user id from the intent extra
 * "data" and the stored login record. getPatriarchInfoServer then sends request "301100", with the
 * signed-in user's fields in msg and the owner's id in deal. mHandler receives the reply. On a
 * successful reply with what 101, it fills the title, avatar, nickname, sex icon, name, address,
 * education and job from a MyBabyPatriarchBean. A failed reply, or what 102, shows a toast.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class MyRecordBabyPatriarchActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.patriarch_head)
    CircleImageView patriarchHead;
    @Bind(R.id.img_sex)
    CircleImageView imgSex;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_site)
    TextView tvSite;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.tv_job)
    TextView tvJob;
    /**
     * Holds the profile from the most recent successful reply.
     */
    private MyBabyPatriarchBean bean;
    /**
     * Replaced in onCreate by the "data" extra; getStringExtra returns null when that extra is
     * absent, and the null is then sent in deal.
     */
    private String userId = "";
    private LoginBean loginBean;
    private static final String TAG=MyRecordBabyPatriarchActivity.class.getSimpleName();

    /**
     * The handler is created on the main thread, so the view updates in its callback run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
                        // While HttpDate.TAG is false, a successful reply leaves every view
                        // unchanged.
                        if (!HttpDate.TAG) {
                        } else {
                            MyRecordBabyPatriarchActivity.this.bean = (MyBabyPatriarchBean) bean.obj;
                            // The title shows the profile's username, the same value that tvName
                            // shows below.
                            tvTitle.setText(MyRecordBabyPatriarchActivity.this.bean.getUsername());
                            //加载网络图片
                            ImageLoader.getInstance().displayImage(MyRecordBabyPatriarchActivity.this.bean.getPicname(), patriarchHead, ThisApplication.itemoptions);

                            tvNickname.setText(MyRecordBabyPatriarchActivity.this.bean.getNickname());

                            // A sexflag of "m" or null shows b_icon, and any other value shows
                            // g_icon; for example, "f" shows g_icon.
                            if (MyRecordBabyPatriarchActivity.this.bean.getSexflag() != null && !MyRecordBabyPatriarchActivity.this.bean.getSexflag().equals("m")) {
                                imgSex.setImageResource(R.drawable.g_icon);
                            } else {
                                imgSex.setImageResource(R.drawable.b_icon);
                            }
                            // Null fields are skipped, so the matching TextView keeps the text
                            // from the layout.
                            if (MyRecordBabyPatriarchActivity.this.bean.getUsername() != null) {
                                tvName.setText(MyRecordBabyPatriarchActivity.this.bean.getUsername());
                            }
                            if (MyRecordBabyPatriarchActivity.this.bean.getAddr() != null) {
                                tvSite.setText(MyRecordBabyPatriarchActivity.this.bean.getAddr());
                            }
                            if (MyRecordBabyPatriarchActivity.this.bean.getEducacode() != null) {
                                tvEducation.setText(MyRecordBabyPatriarchActivity.this.bean.getEducacode());
                            }
                            if (MyRecordBabyPatriarchActivity.this.bean.getProfcode() != null) {
                                tvJob.setText(MyRecordBabyPatriarchActivity.this.bean.getProfcode());
                            }
                        }
                    } else {
                        toast.ToastShow(mContext, null, bean.error);

                    }
                    break;
                // A what of 102 carries a plain error string. After the toast, control falls
                // through to default, which only breaks.
                case 102:
                    String e = (String) msg.obj;
                    toast.ToastShow(mContext, null, e);
                default:
                    break;
            }
            return false;
        }
    });

    @OnClick(R.id.gbcont_back_img)
    public void onClick() {
        finish();
        Util.activity_Out(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecord_baby_patriarch_layout);
        ButterKnife.bind(this);
        // Read before initViews and the request, because the request's deal map sends this id.
        userId = getIntent().getStringExtra("data");
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
        getPatriarchInfoServer();
    }

    @Override
    protected void initViews() {

    }

    /**
     * The token and user fields are read from loginBean directly, so this needs a stored login
     * record.
     */
    private void getPatriarchInfoServer() {
        HtttpVisit httpVisit = new HtttpVisit(this, true, "301100", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();

        // msg describes the signed-in user. rolecode and parentcode both take the login record's
        // parentcode, and homeinstcode is sent as 0.
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode", 0);
        msg.put("perpage", 1);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("childcode", "");
        msg.put("homeinstcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", loginBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);
        HashMap<String, Object> deal = new HashMap<>();

        // deal names whose profile is requested: the id from the intent, not the signed-in user's
        // id.
        deal.put("userid",userId);

        httpVisit.MyRecordBabyDataPatriarchdata(msg, deal, mHandler);

    }
}
