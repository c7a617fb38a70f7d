/*
 * Edits or creates one home guidance record for a child and uploads it together with its images.
 * onCreate reads the record and two flags from the intent, and initViews fills the fields from
 * that record. Each row opens a picker or editor, and onActivityResult writes its result back into
 * the matching string field and view. On submit, onClick checks the fields and the time, then
 * sends either the change request or the add request. Both requests build maps through HtttpVisit
 * and post its JSON plus image files via uploadMethod. A successful post either calls AcceptYyCont
 * or returns to HomeGuidanceActivity.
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

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ChildEditActivity;
import com.renbevan.onebaby.activity.cyclopedia.ChildEditPicActivity;
import com.renbevan.onebaby.bean.AddPic;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeContentBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.utils.StringUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑指导
 */
public class HomeGuidanceAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife binds these in onCreate. They must stay non-private because the generated binder
     * assigns them directly, and initViews makes this activity the click listener of every one.
     */
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_guidance_order_name)
    TextView parentNameView;
    @Bind(R.id.home_guidance_order_time)
    TextView guidanceTimeView;
    @Bind(R.id.home_guidance_order_timelong)
    TextView guidanceTimeLongView;
    @Bind(R.id.home_guidance_order_title)
    TextView guidanceTitleView;
    @Bind(R.id.home_guidance_order_cont1)
    TextView guidanceContentView1;
    @Bind(R.id.home_guidance_order_cont2)
    TextView guidanceContentView2;
    @Bind(R.id.home_guidance_order_cont3)
    TextView guidanceContentView3;
    @Bind(R.id.home_guidance_order_cont4)
    TextView guidanceContentView4;
    @Bind(R.id.home_guidance_order_sure_view)
    TextView submitView;

    /**
     * Serialized record from the "data" extra. It must be non-null, since initViews and the click
     * handlers read it without a check. Its child code, child name and home inst number go into
     * every request.
     */
    private HomeGudanSubItemBean itemBean = null;
    private String parentStr = "";    //家长名称
    /**
     * The parent picker result replaces this together with parentStr. It is sent as parentcode in
     * the detail map of both requests, but in the header map of the add request only.
     */
    private String parentCode = "";    //家长code
    /**
     * Prefilled from the record's confirm time. On submit it is overwritten with the text of
     * guidanceTimeView, which starts as the reservation time.
     */
    private String timeStr = "";    //预约时间
    /**
     * Minutes entered in ChildEditActivity with a numeric input type. It is prefilled from the
     * record's cancel time and sent as audiotime.
     */
    private String timelongStr = "";    //指导时长
    private String titleStr = "";    //指导标题
    /**
     * Empty until a title is picked. While it is empty, both requests fall back to the record's
     * home inst number.
     */
    private String titleId = "";    //指导标题ID
    private String cont1Str = "";   //喂养方法
    private String cont2Str = "";   //亲子游戏
    private String cont3Str = "";   //环境创设
    private String questionStr = "";   //问题收集
    /**
     * Image paths for the three content sections and the question. They are prefilled from tagged
     * text in the record, replaced by ChildEditPicActivity results, and attached as files when
     * non-empty.
     */
    private String path1 = "";      //存储Uri
    private String path2 = "";      //存储Uri
    private String path3 = "";      //存储Uri
    private String path4 = "";      //存储Uri
    /**
     * Holds only the latest editor result. Each result case reads it at once, so it carries
     * nothing from one result to the next.
     */
    private AddPic addBean;

    /**
     * Record ID taken from getUserid1 and sent as homeresultid by the change request. It stays
     * null when the record has no user ID.
     */
    private String userId;

    /**
     * Set from the "HttpTag" extra. True makes submit send the change request; false makes it send
     * the add request.
     */
    private boolean flags = false;

    /**
     * Set from the "flag" extra. True makes a successful upload go on to AcceptYyCont instead of
     * returning to HomeGuidanceActivity.
     */
    private boolean flag = false;

    /**
     * Saved login loaded in onCreate. It supplies the token and the user and role codes that every
     * request needs.
     */
    private LoginBean loginBean;

    /**
     * Passed to each HtttpVisit call. Every message first closes both progress dialogs. Returning
     * false lets the Handler's own handleMessage run too, and that method is not overridden here.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            dismissdialog();
            dismissupdialog();


            // Code 102 shows the error text of the HttpResultBean in obj. Code 1101 opens
            // HomeGuidanceActivity and finishes this screen. Code 103 shows the error and opens
            // HomeGuidanceActivity without finishing. Code 1102 shows obj as a plain string. Any
            // other code only closes the dialogs.
            switch (msg.what) {
                case 102:
                    HttpResultBean result1 = (HttpResultBean) msg.obj;
                    Util.Toasts(result1.error, HomeGuidanceAddActivity.this);
                    break;
                case 1101:
                    Intent intent = new Intent(HomeGuidanceAddActivity.this, HomeGuidanceActivity.class);
                    startActivity(intent);
                    finish();
                    Util.activity_In(HomeGuidanceAddActivity.this);
                    break;
                case 103:
                    HttpResultBean result2 = (HttpResultBean) msg.obj;
                    Util.Toasts(result2.error, HomeGuidanceAddActivity.this);
                    Intent inten = new Intent(HomeGuidanceAddActivity.this, HomeGuidanceActivity.class);
                    startActivity(inten);
                    Util.activity_Out(HomeGuidanceAddActivity.this);
                    break;

                case 1102:
                    Util.Toasts((String) msg.obj, mContext);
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
        setContentView(R.layout.activity_home_guidance_order_layout);
        // Views must be bound before initViews below, which sets listeners and text on them.
        ButterKnife.bind(this);

        itemBean = (HomeGudanSubItemBean) getIntent().getSerializableExtra("data");
        // Both extras default to false. An intent without them sends the add request and skips the
        // accept step.
        flags = getIntent().getBooleanExtra("HttpTag", false);
        flag = getIntent().getBooleanExtra("flag", false);

        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");

        initViews();
    }

    @Override
    protected void initViews() {
        rightLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
        parentNameView.setOnClickListener(this);
        guidanceTimeView.setOnClickListener(this);
        guidanceTimeLongView.setOnClickListener(this);
        guidanceTitleView.setOnClickListener(this);
        guidanceContentView1.setOnClickListener(this);
        guidanceContentView2.setOnClickListener(this);
        guidanceContentView3.setOnClickListener(this);
        guidanceContentView4.setOnClickListener(this);

        // The fields are prefilled only when the record has a non-empty user ID. Otherwise every
        // field stays an empty string and the screen starts blank.
        if (null != itemBean.getUserid() && itemBean.getUserid().length() > 0) {
            userId = itemBean.getUserid1();
            parentStr = itemBean.getParentname();
            parentCode = itemBean.getParentcode();
            timelongStr = itemBean.getCanceltime();
            timeStr = itemBean.getConfirmtime();
            parentNameView.setText(parentStr);
            // The view shows the reservation time, while timeStr keeps the confirm time until
            // submit reads the view.
            guidanceTimeView.setText(itemBean.getReservationtime());

            questionStr = itemBean.getRefusereason();
            titleStr = itemBean.getTitle();
            guidanceTitleView.setText(itemBean.getTitle());
            path4 = itemBean.getQtpicname();
            String ps = itemBean.getCancelreason();
            String cont = itemBean.getAPPlystat();

            String time = "";
            if (!TextUtils.isEmpty(itemBean.getCanceltime()))
                time = itemBean.getCanceltime() ;
            // With no cancel time the view shows only the minutes suffix. A duration entered later
            // is shown without the suffix.
            guidanceTimeLongView.setText(time+ "分钟");

            // Paths come from cont and texts from ps, both in the tagged format the requests send.
            // For example, "WYFF:a<>QZYX:b<>HJCS:c" split on "WYFF:" gives "a<>QZYX:b<>HJCS:c",
            // and splitting that on "<>" gives "a". A missing tag leaves its field empty.
            if (null != cont && cont.length() > 0) {
                if (cont.contains("WYFF:")) {
                    path1 =  (cont.split("WYFF:")[1]).split("<>")[0];
                }
                if (cont.contains("QZYX:")) {
                    path2 = (cont.split("QZYX:")[1]).split("<>")[0];
                }
                if (cont.contains("HJCS:")) {
                    path3 =  (cont.split("HJCS:")[1]).split("<>")[0];
                }
            }
            // Unlike cont, ps is only checked for null. An empty string holds no tags, so the
            // three texts stay empty.
            if (null != ps) {
                if (ps.contains("WYFF:")) {
                    cont1Str = (ps.split("WYFF:")[1]).split("<>")[0];
                }
                if (ps.contains("QZYX:")) {
                    cont2Str = (ps.split("QZYX:")[1]).split("<>")[0];
                }
                if (ps.contains("HJCS:")) {
                    cont3Str = (ps.split("HJCS:")[1]).split("<>")[0];
                }
            }
            guidanceContentView1.setText(cont1Str);
            guidanceContentView2.setText(cont2Str);
            guidanceContentView3.setText(cont3Str);
            guidanceContentView4.setText(questionStr);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row opens its editor with its own request code, which onActivityResult matches to
        // the field it updates. The codes are 1001 for the parent, 111 for the duration, 999 for
        // the title, and 222 to 555 for the three sections and the question.
        switch (v.getId()) {
            case R.id.circle_right_layout:
                finish();
                Util.activity_Out(this);
                break;

            case R.id.home_guidance_order_name:
                // The parent picker reuses HomeGuidanceContentActivity with the child code. Only
                // its title extra differs from the one the title picker uses.
                Intent intent = new Intent(this, HomeGuidanceContentActivity.class);
                intent.putExtra("title", "选择家长");
                intent.putExtra("code", itemBean.getChildcode());
                startActivityForResult(intent, 1001);
                Util.activity_In(this);
                break;

            case R.id.home_guidance_order_time:
                // No request code is used here. Submit reads the time back from the text of
                // guidanceTimeView.
                MyUtil.MyTime(this, guidanceTimeView, 1);
                break;

            case R.id.home_guidance_order_timelong:
                Intent intent2 = new Intent(this, ChildEditActivity.class);
                intent2.putExtra("input_type", android.text.InputType.TYPE_CLASS_NUMBER);
                intent2.putExtra("title", "指导时长");
                intent2.putExtra("hint", "请填写指导时长(单位分钟)");
                startActivityForResult(intent2, 111);
                Util.activity_In(this);
                break;

            case R.id.home_guidance_order_title:
                if (null != titleStr && titleStr.length() > 0) {
                }
                Intent intent3 = new Intent(this, HomeGuidanceContentActivity.class);
                intent3.putExtra("title", "指导标题");
                intent3.putExtra("code", itemBean.getChildcode());
                startActivityForResult(intent3, 999);
                Util.activity_In(this);
                break;

            case R.id.home_guidance_order_cont1:
                // The editor gets the current text as "data" and the image path as "data1", so
                // reopening it shows what was entered before.
                Intent intent4 = new Intent(this, ChildEditPicActivity.class);
                intent4.putExtra("title", "喂养方法");
                intent4.putExtra("data", cont1Str);
                intent4.putExtra("data1", path1);
                intent4.putExtra("hint", "请填写喂养方法");
                startActivityForResult(intent4, 222);
                Util.activity_In(this);
                Log.e("----喂养方法", "-->" + path1 + "   " + cont1Str);
                break;

            case R.id.home_guidance_order_cont2:
                Intent intent5 = new Intent(this, ChildEditPicActivity.class);
                intent5.putExtra("title", "亲子游戏");
                intent5.putExtra("data", cont2Str);
                intent5.putExtra("data1", path2);
                intent5.putExtra("hint", "请填写亲子游戏");
                startActivityForResult(intent5, 333);
                Util.activity_In(this);
                Log.e("----亲子游戏", "-->" + path2 + "   " + cont2Str);
                break;

            case R.id.home_guidance_order_cont3:
                Intent intent6 = new Intent(this, ChildEditPicActivity.class);
                intent6.putExtra("title", "环境创设");
                intent6.putExtra("data1", path3);
                intent6.putExtra("data", cont3Str);
                intent6.putExtra("hint", "请填写环境创设");
                startActivityForResult(intent6, 444);
                Util.activity_In(this);
                Log.e("----环境创设", "-->" + path3 + "   " + cont3Str);
                break;

            case R.id.home_guidance_order_cont4:
                Intent intent7 = new Intent(this, ChildEditPicActivity.class);
                intent7.putExtra("title", "问题收集");
                intent7.putExtra("data", questionStr);
                intent7.putExtra("data1", path4);
                intent7.putExtra("hint", "请填写问题");
                startActivityForResult(intent7, 555);
                Util.activity_In(this);
                Log.e("----问题收集", "-->" + path4 + "   " + questionStr);
                break;


            case R.id.home_guidance_order_sure_view:

                // The time is read from the view rather than kept in timeStr, so a picked time
                // only takes effect here.
                timeStr = guidanceTimeView.getText().toString();

                // The checks stop at the first field that fails, in the order parent, time,
                // duration, title, then the three sections. The question and all images are
                // optional.
                if (!MyUtil.IsNull(parentStr)) {
                    toast.ToastShow(mContext, null, "请选择家长");
                    return;

                }

                if (!MyUtil.IsNull(timeStr)) {
                    toast.ToastShow(mContext, null, "请选择指导时间");
                    return;
                }
                if (!MyUtil.IsNull(timelongStr)) {
                    toast.ToastShow(mContext, null, "请输入指导时长");
                    return;
                }

                if (!MyUtil.IsNull(titleStr)) {
                    toast.ToastShow(mContext, null, "请选择指导标题");
                    return;
                }

                if (!MyUtil.IsNull(cont1Str)) {
                    toast.ToastShow(mContext, null, "请输入喂养方法");
                    return;
                }
                if (!MyUtil.IsNull(cont2Str)) {
                    toast.ToastShow(mContext, null, "请输入亲子游戏");
                    return;
                }
                if (!MyUtil.IsNull(cont3Str)) {
                    toast.ToastShow(mContext, null, "请输入环境创设");
                    return;
                }

               /*
                * 指导时间必须小于当前时间
                * */

                Date date = new Date();
                // The current time is formatted with this pattern and compared with the chosen
                // time. A result of zero or more stops submission with the message that the
                // guidance time must be earlier than now.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String timpTime = format.format(date);
                if (StringUtils.compareDate(timeStr, timpTime) >= 0) {
                    toast.ToastShow(this, null, "指导时间必须小于当前时间");
                    return;
                }
                // Both branches show the upload dialog. uploadMethod's callbacks or the handler
                // close it.
                if (flags) {
                    showupdialog();
                    changeZdCont();

                } else {//新指导
                    showupdialog();
                    sendZdCont();

                }
                break;
            default:
                break;
        }
    }

    /*
     *精准指导接受修改通知接口
     */
    protected void AcceptYyCont() {
        // The dialog is opened again because the upload callback has already closed it. The
        // handler closes it when AcceptYyZd posts back.
        showupdialog();
        HtttpVisit vist = new HtttpVisit(this, true, "206002", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("listnum", 1);//0读取所有 1读取制定模块
        msg.put("modulenum", "06");
        msg.put("childcode", 0);
        msg.put("userid", loginBean.getUserid());
        msg.put("reversal", "1");//0上行 1下行 2透传
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("homeinstcode", loginBean.getHomeinstcode());
        msg.put("parentcode",loginBean.getParentcode());
        // rolecode follows the static identity flag of HomeGuidanceActivity: the login's home inst
        // code when set, its parent code otherwise.
        if (HomeGuidanceActivity.identity) {
            msg.put("rolecode", loginBean.getHomeinstcode());
        } else {
            msg.put("rolecode", loginBean.getParentcode());
        }
        HashMap<String, Object> del = new HashMap<>();
        // Only the reservation ID and flag "1" identify the record here; none of the edited fields
        // are sent.
        del.put("reservationid", itemBean.getReservationid());
        del.put("flag", "1");
        vist.AcceptYyZd(msg, del, handler);
    }

    /*
    *新增精准指导家长接口
    * */
    private void sendZdCont() {
        // Builds the add request. The header map carries paging and identity values, and the
        // detail map carries the form fields.
        HtttpVisit vist = new HtttpVisit(this, true, "206006", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("listnum", 1);//0读取所有 1读取制定模块
        msg.put("modulenum", "06");
        msg.put("childcode", itemBean.getChildcode());
        msg.put("userid", loginBean.getUserid());
        msg.put("reversal", "1");//0上行 1下行 2透传
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 1);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("homeinstcode", loginBean.getHomeinstcode());
        msg.put("parentcode",parentCode);

        if (HomeGuidanceActivity.identity) {
            msg.put("rolecode", loginBean.getHomeinstcode());
        } else {
            msg.put("rolecode", loginBean.getParentcode());
        }

        HashMap<String, Object> del = new HashMap<>();
        del.put("flag", "0");
        del.put("flag1", "1");
        del.put("parentcode",parentCode);
        del.put("childcode",itemBean.getChildcode());
        del.put("parentname", parentStr);
        del.put("childname",itemBean.getChildname());
        // A title picked in this session wins; otherwise the record's own home inst number is
        // kept.
        if (!TextUtils.isEmpty(titleId))
            del.put("homeinstnum", titleId);
        else
            del.put("homeinstnum", itemBean.getHomeinstnum());

        del.put("homeinstname",loginBean.getUsername());

        del.put("infotime3", timeStr);
        del.put("audiotime", timelongStr);
        del.put("title", titleStr);

        // question is sent only when non-empty. content always carries all three tags, even around
        // empty texts, in the format initViews parses.
        if (null != questionStr && questionStr.length() > 0) {
            del.put("question", questionStr);
        }
        del.put("content", "WYFF:" + cont1Str + "<>QZYX:" + cont2Str + "<>HJCS:" + cont3Str);

        vist.SendHgCont(msg, del, handler);
        // The JSON is read back from the visitor after SendHgCont and becomes the ebData body part
        // of the multipart post.
        String js = vist.getMyJson();
        //------------------------------------ 上传图片-------------------------------
        RequestParams params = new RequestParams();
        params.addBodyParameter("ebData", js);
        Log.e("--添加入户指导-", "-->http://service.example/mobile/user.do?206006");

        // Each non-empty path is attached as a file part named by its tag. Unlike changeZdCont, no
        // path is filtered out here.
        if (null != path1 && path1.length() > 0) {
            params.addBodyParameter("WYFF", new File((path1)));
        }
        if (null != path2 && path2.length() > 0) {
            params.addBodyParameter("QZYX", new File((path2)));
        }
        if (null != path3 && path3.length() > 0) {
            params.addBodyParameter("HJCS", new File((path3)));
        }
        if (null != path4 && path4.length() > 0) {
            params.addBodyParameter("qtpicname", new File((path4)));
        }
        uploadMethod(params, "http://service.example/mobile/user.do?206006");
    }

    /**
     * 通过异步加载方法将参数列表和请求的url地址传递给 Xutils 进行上传文件
     */
    public void uploadMethod(RequestParams params, String path) {
        // 60 * 1000 sets a 60000 ms timeout for HttpUtils.
        HttpUtils utils = new HttpUtils(60 * 1000, null);
        utils.send(HttpRequest.HttpMethod.POST,
                path,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        dismissupdialog();
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject dat = jsonObject.getJSONObject("ebData");
                            JSONObject codeJson = dat.getJSONObject("msgHead");

                            // Success needs ebData.msgHead.rspcode to equal HttpDate.SUCCESS_CODE.
                            // Any other code shows rspmsg and leaves the screen open for another
                            // try. A missing key goes to the JSONException branch.
                            if (HttpDate.SUCCESS_CODE.equals(codeJson.getString("rspcode"))) {

                                // With flag set, the accept call follows and the handler reacts to
                                // whatever AcceptYyZd posts. Otherwise the list screen opens and
                                // this one finishes.
                                if (flag) {
                                    AcceptYyCont();
                                } else {
                                    Intent intent = new Intent(HomeGuidanceAddActivity.this, HomeGuidanceActivity.class);
                                    startActivity(intent);
                                    finish();
                                    Util.activity_In(HomeGuidanceAddActivity.this);
                                }
                            } else {
                                toast.ToastShow(mContext, null, codeJson.getString("rspmsg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast.ToastShow(mContext, null, "数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A failed request closes the dialog but keeps every entered value, so
                        // submit can be pressed again.
                        dismissupdialog();
                        e.printStackTrace();
                        toast.ToastShow(mContext, null, "网络异常");
                    }
                });
    }

    /*
     * 修改精准指导接口
     * */
    private void changeZdCont() {
        // Builds the same maps as the add request, with two differences: the detail map adds
        // homeresultid from userId, and the header's parentcode comes from the login rather than
        // from the chosen parent.
        HtttpVisit vist = new HtttpVisit(this, true, "206007", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("listnum", 1);//0读取所有 1读取制定模块
        msg.put("modulenum", "06");
        msg.put("childcode", itemBean.getChildcode());
        msg.put("userid", loginBean.getUserid());
        msg.put("reversal", "1");//0上行 1下行 2透传
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 1);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("homeinstcode", loginBean.getHomeinstcode());
        msg.put("parentcode", loginBean.getParentcode());
        if (HomeGuidanceActivity.identity) {
            msg.put("rolecode",loginBean.getHomeinstcode());
        } else {
            msg.put("rolecode", loginBean.getParentcode());

        }

        HashMap<String, Object> del = new HashMap<>();
        del.put("homeresultid", userId);
        del.put("flag", "0");
        del.put("flag1", "1");
        del.put("parentcode",parentCode);
        del.put("childcode",itemBean.getChildcode());
        del.put("parentname", parentStr);
        del.put("childname",itemBean.getChildname());
        if (!TextUtils.isEmpty(titleId))
            del.put("homeinstnum", titleId);
        else
            del.put("homeinstnum", itemBean.getHomeinstnum());

        del.put("homeinstname",loginBean.getUsername());

        del.put("infotime3", timeStr);
        del.put("audiotime", timelongStr);
        del.put("title", titleStr);
        if (null != questionStr && questionStr.length() > 0) {
            del.put("question", questionStr);
        }
        del.put("content", "WYFF:" + cont1Str + "<>QZYX:" + cont2Str + "<>HJCS:" + cont3Str);

        vist.ChangeHgCont(msg, del, handler);

        // As with the add request, the JSON is taken after ChangeHgCont and posted as the ebData
        // part.
        String js = vist.getMyJson();
        //------------------------------------ 上传图片-------------------------------
        RequestParams params = new RequestParams();
        params.addBodyParameter("ebData", js);
        Log.e("--修改入户指导-", "-->http://service.example/mobile/user.do?206007");

        // Paths containing "http:" are skipped. Only other paths, such as files picked in the
        // editor, are attached.
        if (null != path1 && path1.length() > 0 && !path1.contains("http:")) {
            params.addBodyParameter("WYFF", new File((path1)));
        }
        if (null != path2 && path2.length() > 0 && !path2.contains("http:")) {
            params.addBodyParameter("QZYX", new File((path2)));
        }
        if (null != path3 && path3.length() > 0 && !path3.contains("http:")) {
            params.addBodyParameter("HJCS", new File((path3)));
        }
        if (null != path4 && path4.length() > 0 && !path4.contains("http:")) {
            params.addBodyParameter("qtpicname", new File((path4)));
        }
        uploadMethod(params, "http://service.example/mobile/user.do?206007");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("-----onActivityResult", "-->" + requestCode + "  " + resultCode);
        // Every branch requires RESULT_OK and non-null data, so a cancelled editor leaves its
        // field unchanged.
        if (requestCode == 111 && resultCode == RESULT_OK && null != data) {
            timelongStr = data.getStringExtra("data");
            guidanceTimeLongView.setText(timelongStr);

        } else if (requestCode == 222 && resultCode == RESULT_OK && null != data) {
            // The editor returns an AddPic whose text and path replace the section's values
            // together. An empty path therefore drops the image from the next upload.
            addBean = (AddPic) data.getSerializableExtra("data");
            cont1Str = addBean.getCont();
            path1 = addBean.getPath();
            guidanceContentView1.setText(cont1Str);

        } else if (requestCode == 333 && resultCode == RESULT_OK && null != data) {
            addBean = (AddPic) data.getSerializableExtra("data");
            cont2Str = addBean.getCont();
            path2 = addBean.getPath();
            guidanceContentView2.setText(cont2Str);

        } else if (requestCode == 444 && resultCode == RESULT_OK && null != data) {
            addBean = (AddPic) data.getSerializableExtra("data");
            cont3Str = addBean.getCont();
            path3 = addBean.getPath();
            guidanceContentView3.setText(cont3Str);

        } else if (requestCode == 555 && resultCode == RESULT_OK && null != data) {
            addBean = (AddPic) data.getSerializableExtra("data");
            questionStr = addBean.getCont();
            path4 = addBean.getPath();
            guidanceContentView4.setText(questionStr);

        } else if (requestCode == 999 && resultCode == RESULT_OK && null != data) {
            // A null bean leaves the title and titleId as they were.
            HomeContentBean bean = (HomeContentBean) data.getSerializableExtra("data");
            if (null != bean) {
                titleStr = bean.getName();
                titleId = bean.getId();
                guidanceTitleView.setText(titleStr);
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK && null != data) {
            // The parent name and code change together, so the name shown and the code sent always
            // match.
            HomeParentBean bean = (HomeParentBean) data.getSerializableExtra("data");
            if (null != bean) {
                parentStr = bean.getParentname();
                parentCode = bean.getParentcode();
                parentNameView.setText(parentStr);
            }
        }

    }
}
