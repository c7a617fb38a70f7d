/*
 * Screen where a parent publishes a missing-child notice for the currently chosen child. It starts
 * pre-filled from the login data: name, sex, head picture, a default address, the latest height
 * and weight fetched from the server, and an address refined by the location helper. Each field
 * can be changed through sub-screens or dialogs, and the results come back through
 * onActivityResult. Sending checks every field in order, posts the location, then uploads the text
 * fields and both pictures as one multipart request. Server replies arrive either on the shared
 * handler or in uploadMethod's callback; both dismiss the progress dialogs.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ChildEditActivity;
import com.renbevan.onebaby.activity.login.MapViewActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.ChildMesBean;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.jpush.DownloadBean;
import com.renbevan.onebaby.jpush.DownloadService;
import com.renbevan.onebaby.utils.BDLocationHelperUtil;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyWheelView;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 寻孩新信息
 */
public class HomeHelpNewmessageActivity extends BaseActivity implements View.OnClickListener, BDLocationHelperUtil.LocationResultListener {
    /**
     * These widget fields are null until ButterKnife.bind runs in onCreate, so initViews and every
     * click handler depend on that call coming first.
     */
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.help_detail_new_msg_head)
    CircleImageView helpNewMsgImgHead;
    @Bind(R.id.help_detail_new_msg_layout_name)
    LinearLayout helpNewMsgViewName;
    @Bind(R.id.help_detail_new_msg_layout_sex)
    LinearLayout helpNewMsgViewSex;
    @Bind(R.id.help_detail_new_msg_layout_high)
    LinearLayout helpNewMsgViewHigh;
    @Bind(R.id.help_detail_new_msg_layout_wight)
    LinearLayout helpNewMsgViewWight;
    @Bind(R.id.help_detail_new_msg_layout_address)
    LinearLayout helpNewMsgViewAddress;
    @Bind(R.id.help_detail_new_msg_content_edit)
    EditText helpMsgEditContent;
    @Bind(R.id.help_detail_new_msg_pic)
    ImageView helpNewMsgImgPic;
    @Bind(R.id.help_detail_msg_view_send)
    TextView helpMsgViewSend;
    @Bind(R.id.help_detail_msg_view_name)
    TextView helpMsgViewName;
    @Bind(R.id.help_detail_msg_view_sex)
    TextView helpMsgViewSex;
    @Bind(R.id.help_detail_msg_view_high)
    TextView helpMsgViewHigh;
    @Bind(R.id.help_detail_msg_view_wight)
    TextView helpMsgViewWight;
    @Bind(R.id.help_detail_msg_view_address)
    TextView helpMsgViewAddress;
    /**
     * Holds exactly two entries, the male and female labels, and serves only as the item source
     * for the sex wheel in choseSex.
     */
    private ArrayList<HomeParentBean> parentList;
    /**
     * Tells onActivityResult which picture a picked image belongs to: "head" fills headPath and
     * the head view, any other value fills picPath. It is set just before the selector opens.
     */
    private String flag = "head";
    /**
     * headPath ends up as the local download target, or "" when the child has no picture, and it
     * is replaced by any image the user picks. picPath stays null until a description picture is
     * picked.
     */
    private String headPath, picPath;
    /**
     * Start empty so the length checks in the send branch treat untouched fields as missing.
     * highStr and wightStr can also be filled by the server reply.
     */
    private String nameStr = "", sexStr = "", highStr = "", wightStr = "", addressStr = "", contStr = "";
    /**
     * Server-side sex code, "m" or "w", kept in step with the label in sexStr.
     */
    private String sexUp;

    private LoginBean loginBean;
    private HomeStudentbean studentBean;

    private BDLocationHelperUtil mBDLocationHelperUtil;
    /**
     * Coordinates as "longitude,latitude", e.g. "116.4,39.9". It is set by the location callbacks
     * or the map screen and sent by both sendLocation and sendMess.
     */
    private String locl;

    /**
     * The order matters: the login bean and chosen student must be loaded before initViews reads
     * studentBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_help_new_message_layout);
        ButterKnife.bind(this);
        // choseChildIndex from HomeActivity must be a valid index into the stored student list, or
        // this lookup fails before the screen is built.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        studentBean = loginBean.getStudents().get(HomeActivity.choseChildIndex);

        //进行定位，获取定位城市
        mBDLocationHelperUtil = new BDLocationHelperUtil(this.getApplicationContext());
        // Location results arrive later through the LocationResultListener callbacks and overwrite
        // addressStr and locl.
        mBDLocationHelperUtil.startLocation();
        mBDLocationHelperUtil.setLocationResultListener(this);

        // HomeActivity's last known address is the default until a location callback or the map
        // screen supplies a new one.
        addressStr = HomeActivity.address;
        nameStr = studentBean.getChildname();
        // Only the exact code "m" counts as male. Any other value, including null, falls to the
        // female label with code "w".
        if ("m".equals(studentBean.getSexflag())) {
            sexStr = "男";
            sexUp = "m";
        } else {
            sexStr = "女";
            sexUp = "w";
        }

        // Both entries have only a parent name set, which the wheel shows as its item text.
        parentList = new ArrayList<>();
        HomeParentBean bean1 = new HomeParentBean();
        bean1.setParentname("男");
        parentList.add(bean1);
        HomeParentBean bean2 = new HomeParentBean();
        bean2.setParentname("女");
        parentList.add(bean2);

        // Widgets are already bound at this point, so initViews can attach listeners and fill in
        // text.
        initViews();
    }

    @Override
    protected void initViews() {
        // Hidden at first. Tapping it hides it again, shows the progress dialog and repeats the
        // height and weight request.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getData();
            }
        });


        rightLayout.setOnClickListener(this);
        helpNewMsgImgHead.setOnClickListener(this);
        helpNewMsgViewName.setOnClickListener(this);
        helpNewMsgViewSex.setOnClickListener(this);
        helpNewMsgViewHigh.setOnClickListener(this);
        helpNewMsgViewWight.setOnClickListener(this);
        helpNewMsgViewAddress.setOnClickListener(this);
        helpNewMsgImgPic.setOnClickListener(this);
        helpMsgViewSend.setOnClickListener(this);

        // A picture name containing "http" is used as a full URL; any other value, including empty
        // or null, is appended to the server base URL.
        String path = studentBean.getPicname();
        if (!TextUtils.isEmpty(path) && path.contains("http")) {
            headPath = path;
        } else {
            headPath = "http://app.example/runreso/ebaby/" + path;
        }
        helpMsgViewName.setText(nameStr);
        helpMsgViewSex.setText(sexStr);
        ImageLoader.getInstance().displayImage(headPath, helpNewMsgImgHead, ThisApplication.picoptions);

        // Queues a download of the head picture to HttpDate.PATH + "head.jpg", keyed by "_MES_"
        // plus the URL, so a local file exists for the multipart upload.
        Intent baseIn = new Intent(this, DownloadService.class);
        DownloadBean baseBean = new DownloadBean();
        baseBean.setDownloadKey("_MES_" + headPath);
        baseBean.setSavePath(HttpDate.PATH + "head.jpg");
        baseBean.setDownloadUrl(headPath);
        baseIn.putExtra("download_data", baseBean);
        if (!TextUtils.isEmpty(path))
            startService(baseIn);
        // From here on headPath names the local file rather than the URL. An empty picture name
        // gives "", so sending is refused until the user picks a head image.
        headPath = TextUtils.isEmpty(path) ? "" : HttpDate.PATH + "head.jpg";// 宝宝没有头像：不下载，留空待用户选择

        // Shows the loading dialog and fetches height and weight; the handler dismisses the dialog
        // when the reply arrives.
        showdialog(HttpDate.tHigh);
        getData();
    }

    /**
     * 获取身高体重网络请求
     */
    private void getData() {
        // Requests the child's latest height and weight under code 207103. The reply goes to
        // handler, whose 103 branch fills highStr and wightStr.
        HtttpVisit vist = new HtttpVisit(this, true, "207103", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        // This header block has the same keys and values as in sendMess and sendLocation; only the
        // request code differs.
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", loginBean.getUserid());
        msg.put("childcode", loginBean.getStudents().get(HomeActivity.choseChildIndex).getChildcode());
        msg.put("modulenum", "07");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        vist.GetHWContData(msg, null, handler);
    }

    @Override
    public void onClick(View v) {
        // Built for every click but used only by the name, height and weight cases, which add
        // title, current value and hint.
        Intent intent = new Intent(this, ChildEditActivity.class);
        switch (v.getId()) {
            // Closes the screen without saving anything.
            case R.id.circle_right_layout:
                finish();
                Util.activity_Out(this);
                break;
            case R.id.help_detail_new_msg_head://点击选择头像
                // Must be set before the selector opens, because onActivityResult reads flag to
                // route the chosen path.
                flag = "head";
                ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.green_lbtitle_color))
                        .titleBgColor(getResources().getColor(R.color.green_lbtitle_color))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()
                        .filePath("/ImageSelector/1baby").showCamera().build();
                ImageSelector.open(this, imageConfig);

                break;
            case R.id.help_detail_new_msg_layout_name:
                intent.putExtra("title", "姓名");//姓名
                intent.putExtra("data", nameStr);
                intent.putExtra("hint", "请填写宝宝的真实姓名");
                // Request codes 111, 333, 444 and 555 are matched in onActivityResult to name,
                // height, weight and address.
                startActivityForResult(intent, 111);
                Util.activity_In(this);
                break;
            case R.id.help_detail_new_msg_layout_sex://填写性别
                choseSex();

                break;
            case R.id.help_detail_new_msg_layout_high://填写身高
                intent.putExtra("title", "身高");
                intent.putExtra("data", highStr);
                // Restricts the edit screen to decimal numbers of at most 6 characters, e.g.
                // "105.5"; the unit is added only when displayed.
                intent.putExtra("input_type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                intent.putExtra("limit_input_length", 6);
                intent.putExtra("hint", "请填写宝宝的真实身高");
                startActivityForResult(intent, 333);
                Util.activity_In(this);
                break;
            case R.id.help_detail_new_msg_layout_wight://填写体重
                intent.putExtra("title", "体重");
                intent.putExtra("data", wightStr);
                intent.putExtra("input_type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                intent.putExtra("limit_input_length", 6);
                intent.putExtra("hint", "请填写宝宝的真实体重");
                startActivityForResult(intent, 444);
                Util.activity_In(this);
                break;
            case R.id.help_detail_new_msg_layout_address://选择走失地址
                Intent mIn = new Intent(this, MapViewActivity.class);
                startActivityForResult(mIn, 555);
                Util.activity_In(this);
                break;
            case R.id.help_detail_new_msg_pic://选择图片
                flag = "pic";
                ImageConfig picImageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.green_lbtitle_color))
                        .titleBgColor(getResources().getColor(R.color.green_lbtitle_color))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()//单选
                        .filePath("/ImageSelector/1baby") //图片路径 可选
                        .showCamera()// 显示相机 可选
                        .build();
                ImageSelector.open(this, picImageConfig);

                break;
            case R.id.help_detail_msg_view_send://发布
                // Checks run in this fixed order and each returns at the first failure, so the
                // user sees one toast at a time. Head picture, name, sex, height, weight, address,
                // description and description picture are all required.
                if (headPath == null || headPath.length() <= 0) {
                    Util.Toasts("请选择宝宝头像", this);
                    return;
                }
                if (nameStr == null || nameStr.length() <= 0) {
                    Util.Toasts("请填写姓名", this);
                    return;
                }
                if (sexStr == null || sexStr.length() <= 0) {
                    Util.Toasts("请选择性别", this);
                    return;
                }
                if (highStr == null || highStr.length() <= 0) {
                    Util.Toasts("请填写身高", this);
                    return;
                }
                if (wightStr == null || wightStr.length() <= 0) {
                    Util.Toasts("请填写体重", this);
                    return;
                }
                if (addressStr == null || addressStr.length() <= 0) {
                    Util.Toasts("请填写丢失地点", this);
                    return;
                }
                if (TextUtils.isEmpty(helpMsgEditContent.getText().toString().trim())) {
                    Util.Toasts("请描述一下哟", this);
                    return;
                }
                // The trimmed description must be non-empty and at most 500 by
                // MyUtil.String_length; longer text is refused before any request is made.
                if (MyUtil.String_length(helpMsgEditContent.getText().toString().trim()) > 500) {
                    Util.Toasts("内容太长了，精简一下吧", this);
                    return;
                }
                if (picPath == null || picPath.length() <= 0) {
                    Util.Toasts("请选择描述图片", this);
                    return;
                }

                // The location is posted before the notice itself. Both requests start without
                // waiting on each other.
                sendLocation();//上传地址

                sendMess();

                break;
            default:
                break;
        }
    }


    /**
     * 请求结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("-----onActivityResult", "-->" + requestCode + "  " + resultCode);
        // A result with code 1002 carrying a "select_result" list is treated as an image pick.
        // Only the first path is used, and an empty list changes nothing.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList.size() > 0) {
                if ("head".equals(flag)) {
                    headPath = pathList.get(0);
                    Log.e("-----headPath", "-->" + headPath);
                    ImageLoader.getInstance().displayImage("file://" + headPath, helpNewMsgImgHead);
                } else {
                    picPath = pathList.get(0);
                    Log.e("-----picPath", "-->" + picPath);
                    ImageLoader.getInstance().displayImage("file://" + picPath, helpNewMsgImgPic);
                }

            }
        } else if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            nameStr = data.getStringExtra("data");
            helpMsgViewName.setText(nameStr);
        } else if (requestCode == 333 && resultCode == RESULT_OK && data != null) {
            highStr = data.getStringExtra("data");
            // Only the displayed text gets the unit: a result "98" is stored as "98" and shown as
            // "98cm".
            helpMsgViewHigh.setText(highStr + "cm");
        } else if (requestCode == 444 && resultCode == RESULT_OK && data != null) {
            wightStr = data.getStringExtra("data");
            helpMsgViewWight.setText(wightStr + "kg");
        } else if (requestCode == 555 && resultCode == RESULT_OK && data != null) {
            // The map screen returns both the readable address and the coordinate string, which
            // replace the values from the location helper.
            addressStr = data.getStringExtra("ADDRESS");
            locl = data.getStringExtra("INFO");
            helpMsgViewAddress.setText(addressStr);
        }
    }

    /**
     * 上传宝宝求助信息
     */
    private void sendMess() {
        // The progress dialog is dismissed by uploadMethod's callback or by the handler, whichever
        // reply arrives.
        showupdialog();

        HtttpVisit vist = new HtttpVisit(this, true, "207001", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", loginBean.getUserid());
        msg.put("childcode", loginBean.getStudents().get(HomeActivity.choseChildIndex).getChildcode());
        msg.put("modulenum", "07");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        msg.put("rolecode", loginBean.getParentcode());

        // The notice body: contact details from the login, the current form values, sexUp as the
        // sex code and the trimmed description.
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("mobile", loginBean.getMobile());
        del.put("username", loginBean.getUsername());
        del.put("childname", nameStr);
        del.put("location", locl);
        del.put("sexflag", sexUp);
        del.put("height", highStr);
        del.put("weight", wightStr);
        del.put("memo", helpMsgEditContent.getText().toString().trim());
        del.put("address", addressStr);
        //头像字段为 picname，描述图片字段为 picname1
        vist.SendHomeHelpCont(msg, del, handler);
        // The request JSON built by SendHomeHelpCont is read back here and sent again as the
        // ebData part of a multipart post.
        String upjson = vist.getMyJson();
        RequestParams params = new RequestParams("http://app.example/mobile/fchildre.do?207001");
        params.addBodyParameter("ebData", upjson);
        // Each picture is attached only when its path is non-empty: the head as picname, the
        // description picture as picname1.
        if (headPath != null && headPath.length() > 0) {
            File file1 = new File(headPath);
            params.addBodyParameter("picname", file1);
        }
        if (picPath != null && picPath.length() > 0) {
            File file2 = new File(picPath);
            params.addBodyParameter("picname1", file2);
        }
        // The connect timeout is set to 60 seconds because the request carries image files.
        params.setConnectTimeout(60 * 1000);
        uploadMethod(params);
    }

    /**
     * 上传宝宝丢失的地址
     */
    private void sendLocation() {
        // Posts only the coordinate string under code 207004. With a null handler no reply is
        // delivered to this screen.
        HtttpVisit vist = new HtttpVisit(this, true, "207004", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", loginBean.getUserid());
        msg.put("childcode", loginBean.getStudents().get(HomeActivity.choseChildIndex).getChildcode());
        msg.put("modulenum", "07");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        msg.put("rolecode", loginBean.getParentcode());

        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("location", locl);
        vist.SendLocationData(msg, del, null);
    }

    /**
     * 显示选择性别弹出框
     */
    private void choseSex() {
        // Builds a wheel inside a dialog. Confirming copies the selected label into sexStr and the
        // matching code into sexUp; cancelling leaves both unchanged.
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_choseparent_layout, null);
        MyWheelView wv = (MyWheelView) outerView.findViewById(R.id.wheel_view_wv);
        // Offset 1 with selection 0 starts the wheel on the first entry, the male label, which
        // matches the default in chosen.
        wv.setOffset(1);
        wv.setItems(parentList);
        wv.setSeletion(0);
        // A one-element array so the anonymous listener can update the choice through a final
        // reference. If the wheel is never moved, confirming gives the male label.
        final String[] chosen = {"男"};
        wv.setOnWheelViewListener(new MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, HomeParentBean item) {
                chosen[0] = item.getParentname();
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("性别选择")
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the male label maps to "m"; the other list entry gives "w".
                        sexStr = chosen[0];
                        helpMsgViewSex.setText(sexStr);
                        if ("男".equals(sexStr)) {
                            sexUp = "m";
                        } else {
                            sexUp = "w";
                        }
                    }
                })
                .show();

    }

    /**
     * 加载请求数据方法
     */
    public void uploadMethod(RequestParams params) {
        // Posts the multipart request and reads ebData.msgHead from the reply. A rspcode equal to
        // HttpDate.SUCCESS_CODE closes the screen; any other code shows rspmsg.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed first, so the dialog closes even when parsing fails below.
                dismissupdialog();
                JSONObject itemObject = null;//根
                try {
                    itemObject = new JSONObject(result);
                    JSONObject itemDataObject = itemObject.getJSONObject("ebData");
                    JSONObject codeJson = itemDataObject.getJSONObject("msgHead");
                    if (HttpDate.SUCCESS_CODE.equals(codeJson.getString("rspcode"))) {
                        finish();
                        Util.activity_Out(HomeHelpNewmessageActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, codeJson.getString("rspmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any network or server failure shows a generic toast and leaves the form filled
                // so the user can send again.
                dismissupdialog();
                throwable.printStackTrace();
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Receives replies from the HtttpVisit requests. Every message first closes both dialogs,
     * whatever its what value.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            dismissdialog();
            switch (msg.what) {
                // A 101 reply shows the confirmation toast and closes the screen.
                case 101:
                    Util.Toasts("您的寻孩信息平台已发布，平台其他用户会协助您寻找孩子，同时请及时拨打110电话报警求助！", HomeHelpNewmessageActivity.this);
                    finish();
                    Util.activity_Out(HomeHelpNewmessageActivity.this);
                    break;
                // msg.obj wraps a ChildMesBean in HttpResultBean.obj. A null bean means failure,
                // and the bean's error text is shown instead.
                case 103://身高体重信息
                    HttpResultBean beans = (HttpResultBean) msg.obj;
                    ChildMesBean bena = (ChildMesBean) beans.obj;
                    if (bena != null) {
                        // Values are stored without units, e.g. 98 becomes "98", and shown with
                        // them, e.g. "98cm".
                        wightStr = bena.getWeight() + "";
                        highStr = bena.getHeight() + "";
                        helpMsgViewHigh.setText(highStr + "cm");
                        helpMsgViewWight.setText(wightStr + "kg");
                    } else {
                        toast.ToastShow(mContext, null, beans.error);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onGPSLocation(BDLocation location) {
        // A null result keeps the previous address and coordinates. The text is still refreshed
        // from addressStr.
        if (location != null) {
            addressStr = location.getAddress().address;
            // Longitude comes first, then latitude, joined by a comma with no space.
            locl = location.getLongitude() + "," + location.getLatitude();
        }
        helpMsgViewAddress.setText(addressStr);
    }

    @Override
    public void onNetLocation(BDLocation location) {
        if (location != null) {
            addressStr = location.getAddress().address;
            locl = location.getLongitude() + "," + location.getLatitude();
        }
        helpMsgViewAddress.setText(addressStr);
    }

    @Override
    public void onOffLineLocation(BDLocation location) {
        if (location != null) {
            addressStr = location.getAddress().address;
            locl = location.getLongitude() + "," + location.getLatitude();
        }
        helpMsgViewAddress.setText(addressStr);
    }

    @Override
    public void onError(BDLocation location) {
        // Only a toast is shown; addressStr keeps its earlier value, e.g. HomeActivity's default
        // address.
        toast.ToastShow(HomeHelpNewmessageActivity.this, null, "未获取到位置");
    }
}
