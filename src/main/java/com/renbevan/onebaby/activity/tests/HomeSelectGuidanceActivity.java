/*
 * Shows a screen for booking a home guidance visit for one child, then sends the booking to the
 * server. onCreate reads the logged-in user from PerfHelper and a HomeGuidanceSubsBean from the
 * intent, and initViews fills the child card. The static HomeGuidanceActivity.identity flag
 * decides whether the child data comes from that intent bean or from HomeActivity.studentBean. The
 * content and parent rows open pickers with request codes 1001 and 1005, and onActivityResult
 * stores the picks. Submit checks the picks, builds two maps for HtttpVisit.SendGuidanceOrder, and
 * the reply arrives in the handler.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HomeGuidanceSubsBean;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeContentBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.utils.StringUtils;
import com.renbevan.onebaby.views.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class HomeSelectGuidanceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.home_guidance_view_title)
    TextView titleView;
    /**
     * Read once in onCreate. Its user type is used by initViews, and its token, ids and
     * institution codes go into every submit request.
     */
    private LoginBean loginBean;

    @Bind(R.id.home_guidance_orderselect_icon)
    CircleImageView headImg;
    @Bind(R.id.home_guidance_view_orderselect_name)
    TextView selectNameView;
    @Bind(R.id.home_guidance_view_orderselect_age)
    TextView guidanceSelectViewAge;
    @Bind(R.id.home_guidance_orderselect_sex)
    ImageView imgOrderselectSex;
    @Bind(R.id.home_guidance_view_orderselect_num)
    TextView guidanceSelectViewNum;
    @Bind(R.id.home_guidance_view_orderselect_zdyname)
    TextView guidanceSelectViewZdyname;
    @Bind(R.id.home_guidance_view_orderselect_cont)
    TextView guidanceSelectViewCont;
    @Bind(R.id.home_guidance_view_orderselect_time)
    TextView guidanceSelectViewTime;
    @Bind(R.id.home_guidance_select_sure_btn)
    TextView selectSureBtn;
    @Bind(R.id.home_guidance_view_orderselect_zdymc)
    TextView guidanceSelectViewZdymc;
    /**
     * Not bound by ButterKnife; initViews fetches it with findViewById instead.
     */
    ImageView rightLayout;

    /**
     * The intent's "data" extra. Every branch of initViews and onClick reads it, so the screen
     * expects that extra to be present.
     */
    private HomeGuidanceSubsBean guidanceSubsBean;
    /**
     * Stays null until a 1001 result returns a content item. Submit refuses to send while it is
     * null, and afterwards uses its id and name as homeinstnum and title.
     */
    private HomeContentBean contentBean;
    private String titleId = "";
    private String parentStr = "";
    /**
     * Set by initViews only in identity mode, and replaced by any 1005 result. Outside identity
     * mode the submit sends the intent bean's userid instead of this value.
     */
    private String parentCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guidance_select_layout);
        ButterKnife.bind(this);

        // Must run before initViews, which reads loginBean's user type and needs guidanceSubsBean
        // in both modes.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        guidanceSubsBean = (HomeGuidanceSubsBean) getIntent().getSerializableExtra("data");
        initViews();
    }

    @Override
    protected void initViews() {
        rightLayout = (ImageView) findViewById(R.id.circle_right_layout);
        rightLayout.setOnClickListener(this);
        guidanceSelectViewCont.setOnClickListener(this);
        guidanceSelectViewTime.setOnClickListener(this);
        selectSureBtn.setOnClickListener(this);
        guidanceSelectViewZdyname.setOnClickListener(this);// 选择家长


        // identity is a static flag on HomeGuidanceActivity, so this screen takes whichever mode
        // was last set there. When true, the child details come from the intent bean and the lower
        // row is labelled as the baby's parent. Otherwise they come from HomeActivity.studentBean
        // and the row is labelled as the home instructor, while its text still comes from the
        // intent bean.
        if (HomeGuidanceActivity.identity) {

            titleView.setText("提交预约");
            selectSureBtn.setText("提交");
            guidanceSelectViewZdymc.setText("宝宝家长");

            selectNameView.setText(guidanceSubsBean.getChildname());
            String ages = "";
            // Age is a month count. Under 12 it is shown in months; otherwise it is split into
            // years and leftover months. For example, "5" gives 5个月, "24" gives 2岁, and "30" gives
            // 30/12=2 and 30%12=6, so 2岁6个月. An empty age leaves the text blank.
            if (!TextUtils.isEmpty(guidanceSubsBean.getAge())) {
                if (Integer.parseInt(guidanceSubsBean.getAge()) < 12) {
                    ages = guidanceSubsBean.getAge() + "个月";
                } else {
                    if (Integer.parseInt(guidanceSubsBean.getAge()) % 12 == 0) {
                        ages = (Integer.parseInt(guidanceSubsBean.getAge()) / 12) + "岁";
                    } else {
                        ages = (Integer.parseInt(guidanceSubsBean.getAge()) / 12) + "岁" +
                                (Integer.parseInt(guidanceSubsBean.getAge()) % 12) + "个月";
                    }
                }
            }
            guidanceSelectViewAge.setText(ages);
            ImageLoader.getInstance().displayImage(guidanceSubsBean.getPicname(), headImg, ThisApplication.itemoptions);

            // Any sexflag other than "m", null included, shows the g_icon drawable.
            if ("m".equals(guidanceSubsBean.getSexflag())) {
                imgOrderselectSex.setImageResource(R.drawable.b_icon);
            } else {
                imgOrderselectSex.setImageResource(R.drawable.g_icon);
            }
            guidanceSelectViewZdyname.setText(guidanceSubsBean.getUsername());
            parentCode = guidanceSubsBean.getUserid();
        } else {

            titleView.setText("提交预约");
            selectSureBtn.setText("提交");
            guidanceSelectViewZdymc.setText("入户指导员");

            selectNameView.setText(HomeActivity.studentBean.getChildname());
            String age;
            // Uses the same month-to-years conversion as the identity branch, but without the
            // empty check, so studentBean's age is parsed as a number directly.
            if (Integer.parseInt(HomeActivity.studentBean.getAge()) < 12) {
                age = HomeActivity.studentBean.getAge() + "个月";
            } else {
                if (Integer.parseInt(HomeActivity.studentBean.getAge()) % 12 == 0) {
                    age = (Integer.parseInt(HomeActivity.studentBean.getAge()) / 12) + "岁";
                } else {
                    age = (Integer.parseInt(HomeActivity.studentBean.getAge()) / 12) + "岁" +
                            (Integer.parseInt(HomeActivity.studentBean.getAge()) % 12) + "个月";
                }
            }
            guidanceSelectViewAge.setText(age);
            ImageLoader.getInstance().displayImage(HomeActivity.studentBean.getPicname(), headImg, ThisApplication.itemoptions);
            if ("m".equals(HomeActivity.studentBean.getSexflag())) {
                imgOrderselectSex.setImageResource(R.drawable.b_icon);
            } else {
                imgOrderselectSex.setImageResource(R.drawable.g_icon);
            }
            guidanceSelectViewZdyname.setText(guidanceSubsBean.getUsername());
        }
        // The count of past guidance visits is shown only to users whose type code equals
        // Constants.MANAGER_INSTRUCTOR_CODE, and only when the bean has a num. Otherwise the row
        // is removed from the layout with GONE.
        if (loginBean.getUsertypecode().equals(Constants.MANAGER_INSTRUCTOR_CODE)) {
            if (!TextUtils.isEmpty(guidanceSubsBean.getNum())) {
                guidanceSelectViewNum.setText("当前:" + "已进行过" + guidanceSubsBean.getNum() + "次指导");
                guidanceSelectViewNum.setVisibility(View.VISIBLE);
            } else {
                guidanceSelectViewNum.setVisibility(View.GONE);
            }
        } else {
            guidanceSelectViewNum.setVisibility(View.GONE);
        }

    }

    // 将日期字符串从一种格式转为另一种格式
    public static String formatDate(String date, String currType, String converType) {
        // Returns "0" instead of throwing when date does not match currType or either pattern is
        // invalid. Callers have to treat "0" as a failed conversion.
        String s = "0";
        try {
            SimpleDateFormat format = new SimpleDateFormat(currType);
            Date currdate = format.parse(date);
            s = formatDate(currdate, converType);
        } catch (Exception e) {

        }
        return s;
    }

    // 将日期按格式转为字符串
    public static String formatDate(Date date, String pattern) {
        // Uses the default locale and time zone, since neither is passed to SimpleDateFormat.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                finish();
                Util.activity_Out(this);
                break;
            case R.id.home_guidance_view_orderselect_zdyname:// 选择家长
                // Always sends the child code from the intent bean. The chosen parent comes back
                // under request 1005 in onActivityResult.
                Intent intent = new Intent(HomeSelectGuidanceActivity.this, HomeGuidanceContentActivity.class);
                intent.putExtra("title", "选择家长");
                intent.putExtra("code", guidanceSubsBean.getChildcode());
                startActivityForResult(intent, 1005);
                Util.activity_In(this);
                break;
            case R.id.home_guidance_view_orderselect_cont:// 指导内容
                Intent intent1 = new Intent(HomeSelectGuidanceActivity.this, HomeGuidanceContentActivity.class);
                intent1.putExtra("title", "指导内容");
                // The child code is passed only in identity mode; otherwise the picker gets just
                // the title.
                if (HomeGuidanceActivity.identity) {
                    intent1.putExtra("code", guidanceSubsBean.getChildcode());
                }
                startActivityForResult(intent1, 1001);
                Util.activity_In(this);
                break;
            case R.id.home_guidance_view_orderselect_time:// 指导时间
                // The time view itself is handed to MyUtil.MyTime. Submit later reads the chosen
                // time back from this view's text.
                MyUtil.MyTime(HomeSelectGuidanceActivity.this, guidanceSelectViewTime, 3);
                break;
            case R.id.home_guidance_select_sure_btn:// 提交
                // Checks run in order: content chosen, then time not empty, then time later than
                // now. Each failure shows a toast and sends nothing.
                if (contentBean != null) {
                    String time = guidanceSelectViewTime.getText().toString();
                    if (TextUtils.isEmpty(time)) {
                        toast.ToastShow(HomeSelectGuidanceActivity.this, null, "请选择指导时间");
                        return;
                    }
                    Date date = new Date();
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String timpTime = format.format(date);
                    // timpTime is the current moment as yyyy-MM-dd HH:mm:ss. A compareDate result
                    // of zero or less rejects the booking as not later than now.
                    if (StringUtils.compareDate(time, timpTime) <= 0) {
                        toast.ToastShow(HomeSelectGuidanceActivity.this, null, "指导时间必须大于当前时间");
                        return;
                    }

                    // This progress dialog is closed at the start of every handler message.
                    showupdialog();
                    HtttpVisit vist = new HtttpVisit(HomeSelectGuidanceActivity.this, true, "206001", loginBean.getToken());

                    // msg carries the caller's identity and fixed list parameters, while del
                    // carries the booking itself. rolecode is the home institution code in
                    // identity mode and the parent code otherwise.
                    HashMap<String, Object> msg = new HashMap<String, Object>();
                    msg.put("listnum", 1);
                    msg.put("modulenum", "06");
                    msg.put("userid", loginBean.getUserid());
                    msg.put("reversal", "1");
                    msg.put("imwidth", 0);
                    msg.put("pagesize", 0);
                    msg.put("perpage", 0);
                    msg.put("nhfpccode", HomeActivity.commissionCode);//委托机构代码
                    msg.put("usertypecode", loginBean.getUsertypecode());
                    msg.put("imheight", 0);
                    msg.put("homeinstcode", loginBean.getHomeinstcode());
                    msg.put("parentcode", loginBean.getParentcode());
                    if (HomeGuidanceActivity.identity) {
                        msg.put("rolecode", loginBean.getHomeinstcode());
                    } else {
                        msg.put("rolecode", loginBean.getParentcode());
                    }

                    HashMap<String, String> del = new HashMap();
                    // In identity mode userid1 is the parent picked via 1005, which is the intent
                    // bean's userid if none was picked. Otherwise userid1 is the intent bean's userid. childcode
                    // goes into msg, not del.
                    if (HomeGuidanceActivity.identity) {
                        del.put("usertypecode1", "5003");
                        del.put("childname", guidanceSubsBean.getChildname());
                        del.put("birthday", guidanceSubsBean.getBirthday());
                        msg.put("childcode", guidanceSubsBean.getChildcode());
                        del.put("userid1", parentCode);
                    } else {
                        del.put("usertypecode1", "5002");
                        del.put("childname", HomeActivity.studentBean.getChildname());
                        del.put("birthday", HomeActivity.studentBean.getBirthday());
                        msg.put("childcode", HomeActivity.studentBean.getChildcode());
                        del.put("userid1", guidanceSubsBean.getUserid());
                    }

                    // homeinstnum and title come from the chosen content item, and reservationtime
                    // is the time text exactly as shown in the view.
                    del.put("homeinstnum", contentBean.getId());
                    del.put("reservationtime", time);
                    del.put("title", contentBean.getName());
                    del.put("flag", "0");

                    vist.SendGuidanceOrder(msg, del, handler);
                } else {
                    toast.ToastShow(HomeSelectGuidanceActivity.this, null, "请选择指导内容");
                }
                break;


            default:
                break;
        }
    }

    /**
     * Handles the HtttpVisit reply. Message 1001 carries an HttpResultBean whose code decides
     * success, and 102 carries one holding an error text. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            switch (msg.what) {
                case 1001:
                    HttpResultBean bean_ok = (HttpResultBean) msg.obj;
                    // On success it starts a new HomeGuidanceActivity and finishes this screen.
                    // The server's error field is shown as a toast on both success and failure.
                    if (bean_ok.code.equals(HttpDate.SUCCESS_CODE)) {
                        // 提交成功，回到提交指导页面
                        Intent intent = new Intent(HomeSelectGuidanceActivity.this, HomeGuidanceActivity.class);
                        startActivity(intent);
                        finish();
                        Util.activity_Out(HomeSelectGuidanceActivity.this);
                        showShortToast(bean_ok.error);
                    } else {
                        showShortToast(bean_ok.error);
                    }
                    break;
                case 102:
                    HttpResultBean errorBean = (HttpResultBean) msg.obj;
                    toast.ToastShow(HomeSelectGuidanceActivity.this, null, errorBean.error);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("---onActivityResult->", requestCode + "  " + resultCode + "   ");
        // Only RESULT_OK replies are used, so backing out of a picker keeps the earlier choice. A
        // 1001 result sets contentBean and shows its name. A 1005 result replaces parentCode and
        // the shown parent name. titleId is stored, but submit reads contentBean's id directly.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            contentBean = (HomeContentBean) data.getSerializableExtra("data");
            if (contentBean != null) {
                titleId = contentBean.getId();
                guidanceSelectViewCont.setText(contentBean.getName());
            }
        } else if (requestCode == 1005 && resultCode == RESULT_OK && data != null) {
            HomeParentBean bean = (HomeParentBean) data.getSerializableExtra("data");
            if (bean != null) {
                parentStr = bean.getParentname();
                parentCode = bean.getParentcode();
                guidanceSelectViewZdyname.setText(parentStr);
            }
        }
    }
}
