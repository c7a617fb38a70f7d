/*
 * Collects a new child's profile on a form, checks it and posts it with an optional photo to the
 * server, then adds the created child to the stored login data. Rows open wheel dialogs, a date
 * picker, a city screen or a text-entry screen, and text results come back through
 * onActivityResult by request code. On submit, isCheck copies the shown texts into the String
 * fields and turns them into codes, postBabyServerData builds the JSON and form body from those
 * fields, and postUploadMethod sends it and handles the reply. The dialogs share the textView and
 * parentStr fields, so only one picker can be in progress at a time.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ChildEditActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.citywheel.cascade.activity.CityWheel;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.renbevan.onebaby.times.ScreenInfo;
import com.renbevan.onebaby.times.WheelMain;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyWheelView;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRecordAddBabyActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.img_head)                  //头像
            CircleImageView imgHead;
    @Bind(R.id.tv_name)                   //姓名
            TextView tvName;
    @Bind(R.id.tv_type)                   //户口类型
            TextView tvType;
    @Bind(R.id.tv_sfz)                    //身份证
            TextView tvSfz;
    @Bind(R.id.tv_time)                   //出生日期
            TextView tvTime;
    @Bind(R.id.tv_sex)                    //性别
            TextView tvSex;
    @Bind(R.id.tv_dszn)                   //是否为独生子女
            TextView tvDszn;
    @Bind(R.id.tv_gxtext)               //与寶寶的關係
            TextView tvGxtext;
    @Bind(R.id.tv_code)                 //地区
            TextView tvCode;
    @Bind(R.id.tv_alias)               //小名
            TextView tvAlias;
    @Bind(R.id.tv_lset)               //是否为留守儿童
            TextView tvLset;
    @Bind(R.id.scrollview)          //滚动界面
            ScrollView scrollview;
    @Bind(R.id.tv_add)                      //提交
            TextView tvAdd;
    @Bind(R.id.tv_ts)                 //胎数
            TextView tvTs;
    @Bind(R.id.ll_time)                   //赛选时间
            LinearLayout llTime;
    @Bind(R.id.ll_sfz)                    //身份证
            LinearLayout llSfz;
    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;

    @Bind(R.id.ll_dszn)
    LinearLayout llDszn;
    @Bind(R.id.ll_lset)
    LinearLayout llLset;
    @Bind(R.id.ll_alias)
    LinearLayout llAlias;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.ll_whell_city)
    LinearLayout llWhellCity;
    @Bind(R.id.ll_gxlayout)
    LinearLayout llGxlayout;

    @Bind(R.id.ll_ls)
    LinearLayout llLs;

    @Bind(R.id.ll_ts)
    LinearLayout llTs;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.ll_number)
    LinearLayout llNumber;
    @Bind(R.id.ll_odd)
    LinearLayout llOdd;
    /**
     * The plain fields hold the trimmed texts read by isCheck, and the Str fields hold the codes
     * sent to the server. Both sets start empty, so fields that are left blank are sent as empty
     * strings.
     */
    private String sex = "";
    private String alias = "";
    private String name = "";
    private String time = "";
    private String wjwdm  = "";
    private String hjtype  = "";
    private String sfzcode = "";
    private String gxStr  = "";
    private String isdszn = "";
    private String islset = "";
    private String sexStr = "";
    private String isdsznStr = "";
    private String islsetStr = "";
    private String hjtypeStr = "";
    private String gxnumStr = "";
    private String parentStr = "";
    /**
     * Birth order sent as fetusnum; kept at "1" whenever the child is marked as an only child.
     */
    private String tnum = "1";
    /**
     * Last text returned by a child screen under the "data" extra; onActivityResult overwrites it
     * on each result.
     */
    String result = "";
    /**
     * TextView that the open wheel dialog will write into; set each time choseParentSex or
     * choseParent1 is called.
     */
    private TextView textView;
    private LoginBean login;
    private ArrayList<HomeParentBean> item;
    private ArrayList<HomeParentBean> taishu;
    private ArrayList<HomeParentBean> gxData;
    private ArrayList<HomeParentBean> pListData;
    private ArrayList<HomeParentBean> sexData;
    /**
     * Local path of the picked photo; stays null if none is picked, and then no picture part is
     * uploaded.
     */
    private String headPath;
    /**
     * Local copy of the new child, filled by isCheck and completed with the server's childcode and
     * picname before it is stored.
     */
    private HomeStudentbean myAddBean;
    //关系里面添加数据
    private String[] data = {"爸爸","妈妈","爷爷","奶奶","外公","外婆","其他",};
    /**
     * Filled from the stored login when submit is pressed and read by postBabyServerData.
     */
    private String userid = "";
    private String usercode = "";
    private String parentcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecord_add_baby_layout);
        // Views must be bound before initViews, which writes to tvLset, tvDszn, tvTs and llTs.
        ButterKnife.bind(this);
        myAddBean = new HomeStudentbean();
        initViews();
    }

    /**
     * Builds the option lists for the wheel dialogs as name and code pairs and sets the form's
     * defaults. Codes stored here are not what is sent: isCheck works out the codes again from the
     * displayed text.
     */
    @Override
    protected void initViews() {
        // Yes/no list shared by the only-child and left-behind questions, with "是" coded "0" and
        // "否" coded "1".
        pListData = new ArrayList<>();
        HomeParentBean b = new HomeParentBean();
        b.setParentname("是");
        b.setParentcode("0");
        HomeParentBean b1 = new HomeParentBean();
        b1.setParentname("否");
        b1.setParentcode("1");
        pListData.add(b);
        pListData.add(b1);
        sexData = new ArrayList<>();
        HomeParentBean x = new HomeParentBean();
        x.setParentname("男");
        x.setParentcode("m");
        HomeParentBean x1 = new HomeParentBean();
        x1.setParentname("女");
        x1.setParentcode("w");
        sexData.add(x);
        sexData.add(x1);
        // Both yes/no answers default to "是" and birth order defaults to 1, so these rows are
        // never blank on a fresh form.
        tvLset.setText("是");
        tvDszn.setText("是");
        tvTs.setText("1");
        // Always true right after the line above, so the birth-order row starts hidden.
        if (tvDszn.getText().toString().equals("是")){
            llTs.setVisibility(View.GONE);
        }
        // Household registration options: urban coded "1", rural coded "0".
        item = new ArrayList<>();
        HomeParentBean bean = new HomeParentBean();
        bean.setParentname("城镇户口");
        bean.setParentcode("1");
        HomeParentBean bean2 = new HomeParentBean();
        bean2.setParentname("农村户口");
        bean2.setParentcode("0");
        item.add(bean);
        item.add(bean2);
        // Relation options take their array index as code, so the last entry, "其他", gets "6".
        // isCheck later treats "6" and "9" alike.
        gxData = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            HomeParentBean pb = new HomeParentBean();
            pb.setParentname(data[i]);
            pb.setParentcode(i+"");
            gxData.add(pb);
        }
        // Birth-order choices 1 to 6, with names only and no codes.
        taishu = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            HomeParentBean p = new HomeParentBean();
            p.setParentname(i+"");
            taishu.add(p);
        }
    }

    @Override
    @OnClick({R.id.gbcont_back_img,R.id.tv_add,R.id.ll_dszn,R.id.ll_time,R.id.ll_sex,R.id.ll_whell_city,R.id.ll_type,R.id.ll_alias,R.id.ll_sfz,
            R.id.ll_name,R.id.img_head,R.id.ll_number,R.id.ll_lset,R.id.ll_gxlayout})
    public void onClick(View view){
        // Shared by the text-entry cases, which differ only in extras and request code; the city
        // case replaces it.
        Intent intent = new Intent(this, ChildEditActivity.class);
        switch (view.getId()){
            case R.id.gbcont_back_img:                      //返回按钮
                finish();
                Util.activity_Out(this);
                break;
            case R.id.tv_add:                              //完成
                // isCheck shows its own toast for the first missing required value and returns
                // false, so nothing else happens here in that case.
                boolean isCheck = isCheck();
                if (isCheck){
                    if (Util.isNetworkAvailable(mContext)) {
                        // Disabled before the request so a second tap cannot post twice; both
                        // upload callbacks enable it again.
                        tvAdd.setClickable(false);
                        showupdialog();
                        // postBabyServerData reads login for its token, so the stored login bean
                        // has to be loaded before the call.
                        login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
                        if (login != null) {
                            userid = login.getUserid();
                            usercode = login.getUsertypecode();
                            parentcode = login.getParentcode();
                        }
                        postBabyServerData();
                    } else {
                        tvAdd.setClickable(true);
                        toast.ToastShow(mContext,null,"网络链接错误，请稍后再试");
                    }
                }
                break;
            // Opens a single-choice image picker with the camera enabled; the chosen path comes
            // back through onActivityResult.
            case R.id.img_head:     //选择头像
                ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.blue))
                        .titleBgColor(getResources().getColor(R.color.blue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        // 开启单选   （默认为多选）
                        .singleSelect()
                        // 配置文件保存路径
                        .filePath("/ImageSelector/1baby")
                        // 开启相机   （默认为不开启）
                        .showCamera()
                        .build();
                ImageSelector.open(this, imageConfig);
                break;
            case R.id.ll_name:                      //输入名字
                intent.putExtra("title", "姓名");
                intent.putExtra("data", "");
                intent.putExtra("hint", "请输入孩子姓名");
                intent.putExtra("parameter", "childname");
                // Request code 111 is what onActivityResult matches to put the returned text into
                // tvName.
                startActivityForResult(intent, 111);
                Util.activity_In(this);
                break;
            case R.id.ll_sex:                        //选择性别
                // Preset only; isCheck recomputes sexStr from the shown text before submitting.
                sexStr = "m";
                choseParentSex(sexData, "孩子性别", tvSex);
                break;
            case R.id.ll_sfz:                //输入身份证
                intent.putExtra("title", "身份证");
                intent.putExtra("data", "");
                intent.putExtra("hint", "请输入孩子身份证");
                intent.putExtra("parameter", "birthday");
                startActivityForResult(intent, 555);
                Util.activity_In(this);
                break;
            case R.id.ll_alias:                               //小名
                intent.putExtra("title", "小名");
                intent.putExtra("data", "");
                intent.putExtra("hint", "请输入孩子小名");
                intent.putExtra("parameter", "childsname");
                startActivityForResult(intent, 222);
                Util.activity_In(this);
                break;
            case R.id.ll_time:
                // Tag 0 is passed through unchanged to WheelMain.
                MyBabySelectTime(this,tvTime,0);
                break;
            case R.id.ll_gxlayout:                   //与宝宝的关系
                // Resets the relation code to the first option; choseParent1's wheel listener
                // updates it when the selection changes.
                gxStr = "0";
                gxnumStr = "0";
                choseParent1(gxData, "与宝宝的关系", tvGxtext);
                break;
            case R.id.ll_whell_city:                 //选择地区
                intent = new Intent(this,CityWheel.class);
                // Request code 123 is matched in onActivityResult, and the returned text goes into
                // tvCode.
                startActivityForResult(intent, 123);
                Util.activity_In(this);
                break;
            case R.id.ll_type:                           //选择户口类型
                hjtypeStr = "1";
                choseParentSex(item, "户籍类型", tvType);
                break;
            case R.id.ll_number:                         //胎数
                choseParentSex(taishu, "胎数", tvTs);
                break;
            case R.id.ll_dszn:                                //是否独生子女
                // The dialog does not block, so the check just below always sees this "0": it
                // hides llTs and resets tnum at once. The wheel listener in choseParentSex then
                // shows or hides llTs again as the selection changes.
                isdsznStr = "0";
                choseParentSex(pListData, "是否独生子女", tvDszn);
                if (Integer.parseInt(isdsznStr)==0){
                    llTs.setVisibility(View.GONE);
                    tnum = "1";
                }else{
                    llTs.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_lset:                               //选择留守儿童
                islsetStr = "0";
                choseParentSex(pListData, "是否留守儿童", tvLset);
                break;
        }
    }
    /**
     * Gathers the request header values into msg and the child's details into del1. The values
     * come from the fields that isCheck has just filled, so it must only run after a successful
     * isCheck.
     */
    private void postBabyServerData() {
        // The helper is built with the login token, and the same service number appears in the
        // upload URL.
        HtttpVisit vist = new HtttpVisit(this, true, "210010", login.getToken());
        HashMap msg = new HashMap<>();
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", wjwdm);
        msg.put("parentcode", parentcode);
        // The detail keys carry the codes worked out by isCheck, for example "w" or "m" for sex
        // and "0" or "1" for the yes/no flags.
        HashMap del1 = new HashMap();
        del1.put("childname", name);
        del1.put("birthday", time);
        del1.put("childsname", alias);
        del1.put("idno", sfzcode);
        del1.put("sexflag", sexStr);
        del1.put("singleflag", isdsznStr);
        del1.put("stayflag", islsetStr);
        del1.put("regtype", hjtypeStr);
        del1.put("nhfpccode", wjwdm);
        del1.put("fetusnum", tnum);
        del1.put("childrelt", gxnumStr);
        del1.put("childreltname", gxStr);
        // The helper builds the JSON from both maps, and getMyJson reads it back out so it can be
        // sent as the ebData form field.
        vist.MyRecordBabyDataAdd(msg, del1, null);
        String js = vist.getMyJson();
        RequestParams params = new RequestParams();
        params.addBodyParameter("ebData", js);
        // The photo is attached as a file part only when one was picked; otherwise only ebData is
        // posted.
        if (headPath!=null && headPath.length()>0){
            File file = new File(headPath);
            params.addBodyParameter("picname", file);
        }
        postUploadMethod(params);
    }

    public void postUploadMethod(RequestParams params) {
        // 60000 ms timeout for the multipart POST.
        HttpUtils utils = new HttpUtils(60000, null);
        utils.send(HttpRequest.HttpMethod.POST, "http://app.example/mobile/userinfo.do?210010", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Re-enables submit and closes the progress dialog first, so the form can be used
                // again whatever the reply holds.
                tvAdd.setClickable(true);
                dismissupdialog();
                try {
                    String result = responseInfo.result;
                    JSONObject js = new JSONObject(result).getJSONObject("ebData");
                    JSONObject codeJson = js.getJSONObject("msgHead");
                    String rspcode = codeJson.getString("rspcode");
                    // Only rspcode "0000" takes the success path; any other code shows the
                    // server's rspmsg, and the form stays open.
                    if ("0000".equals(rspcode)) {
                        JSONArray rq = js.getJSONArray("deal");
                        // Only the first entry of the deal array is read, for the new child's code
                        // and picture name.
                        JSONObject resultJson = (JSONObject) rq.get(0);
                        ArrayList<HomeStudentbean> list = login.getStudents();
                        String childcode = resultJson.getString("childcode");
                        String picname = resultJson.getString("picname");
                        myAddBean.setChildcode(childcode);
                        myAddBean.setPicname(picname);
                        // Appends to the stored student list, or starts a new one when the login
                        // has none, and then saves the whole login bean again.
                        if (list != null) {
                            list.add(myAddBean);
                        }else{
                            list = new ArrayList<HomeStudentbean>();
                            list.add(myAddBean);
                        }
                        login.setStudents(list);
                        PerfHelper.setInfo("ebaby_login_bean", login);
                        // When no child is selected on the home screen yet, the first child in the
                        // list becomes the selected one, which is not always the one just added.
                        if (HomeActivity.studentBean == null) {
                            HomeStudentbean student = list.get(0);
                            HomeActivity.studentBean = student;
                        }
                        finish();
                        Util.activity_Out(MyRecordAddBabyActivity.this);
                    } else {

                        String rspmsg = codeJson.getString("rspmsg");
                        toast.ToastShow(mContext, null, rspmsg);
                    }
                } catch (JSONException e) {
                    // Covers any reply that lacks the expected ebData, msgHead or deal structure;
                    // the user sees the same message as for a network failure.
                    e.printStackTrace();
                    toast.ToastShow(mContext, null, "网络异常");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // No reply came back, so only the dialog and the submit button are restored; the
                // form keeps its values for a retry.
                dismissupdialog();
                tvAdd.setClickable(true);
                toast.ToastShow(mContext, null, "网络异常");
            }
        });
    }

    /**
     * Shows a wheel dialog over the given list and, on OK, writes the chosen name into viewText.
     * parentStr starts at the first item because the wheel opens on index 0 and its listener only
     * fires when the selection changes. An empty list fails at item.get(0).
     */
    private void choseParentSex(ArrayList<HomeParentBean> item, String title, TextView viewText) {
        textView = viewText;
        parentStr = item.get(0).getParentname();
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_choseparent_layout, null);
        com.renbevan.onebaby.views.MyWheelView wv = (com.renbevan.onebaby.views.MyWheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(1);
        wv.setItems(item);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new com.renbevan.onebaby.views.MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, HomeParentBean item) {
                parentStr = item.getParentname();
                // Only the only-child dialog changes a row's visibility, and it does so live while
                // the wheel turns, before OK is pressed.
                if (textView == tvDszn && "是".equals(parentStr)){
                    llTs.setVisibility(View.GONE);
                }
                if (textView == tvDszn && "否".equals(parentStr)){
                    llTs.setVisibility(View.VISIBLE);
                }
            }
        });
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing "其他" opens free-text entry under request code 666 instead of
                        // writing the name.
                        if ("其他".equals(parentStr)) {
                            Intent intent = new Intent(MyRecordAddBabyActivity.this, ChildEditActivity.class);
                            intent.putExtra("title", "与宝宝的关系");
                            intent.putExtra("data", "");
                            intent.putExtra("hint", "请输入与宝宝的关系");
                            startActivityForResult(intent, 666);
                            Util.activity_In(MyRecordAddBabyActivity.this);
                        } else {
                            textView.setText(parentStr);
                        }
                    }
                })
                .show();
    }

    /**
     * Same wheel dialog as choseParentSex, but it also tracks the chosen option's code in
     * gxnumStr, which is needed for the relation field.
     */
    private void choseParent1(ArrayList<HomeParentBean> item, String title, TextView viewText) {
        textView = viewText;
        parentStr = item.get(0).getParentname();
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_choseparent_layout, null);
        com.renbevan.onebaby.views.MyWheelView wv = (com.renbevan.onebaby.views.MyWheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(1);
        wv.setItems(item);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new com.renbevan.onebaby.views.MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, HomeParentBean item) {
                parentStr = item.getParentname();
                // Keeps gxnumStr in step with the wheel so that, for example, turning to "妈妈" sets
                // it to "1".
                gxnumStr = item.getParentcode();
            }
        });
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("其他".equals(parentStr)) {
                            // "9" marks a relation typed by the user; isCheck then also sends the
                            // typed text as childreltname.
                            gxnumStr = "9";
                            Intent intent = new Intent(MyRecordAddBabyActivity.this, ChildEditActivity.class);
                            intent.putExtra("title", "与宝宝的关系");
                            intent.putExtra("data", "");
                            intent.putExtra("hint", "请输入与宝宝的关系");
                            startActivityForResult(intent, 666);
                            Util.activity_In(MyRecordAddBabyActivity.this);
                        } else {
                            textView.setText(parentStr);
                        }
                    }
                })
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result here needs an Intent; a screen that closes with no data changes nothing.
        if (data != null) {
            result = data.getStringExtra("data");
            // 1002: image selector result
            if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
                // The image picker returns its paths under "select_result"; with single select,
                // only the first path is used and shown in the avatar.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && !pathList.isEmpty()) {
                    headPath = pathList.get(0);
                    ImageLoader.getInstance().displayImage("file://" + headPath,imgHead);
                }
            }
            // The other screens return their text under "data", and the request code chooses which
            // TextView shows it.
            if (result != null){
                switch (requestCode) {
                    case 111:
                        tvName.setText(result);
                        break;
                    case 222:
                        tvAlias.setText(result);
                        break;
                    case 333:
                        tvSex.setText(result);
                        break;
                    case 444:
                        tvTime.setText(result);
                        break;
                    case 123:
                        tvCode.setText(result);
                        break;
                    case 555:
                        tvSfz.setText(result);
                        break;
                    case 666:
                        tvGxtext.setText(result);
                        break;
                }
            }
        }
    }
    /**
     * Reads every displayed value into its field, maps the texts to codes and copies accepted
     * values onto myAddBean. Checks run in a fixed order, and the first failing required value
     * shows a toast and returns false. Sex, name, birthday and relation are required, the rest are
     * optional. Values checked before the failing one have already been copied.
     */
    private boolean isCheck(){
        boolean isChecl = false;
        name = tvName.getText().toString().trim();
        alias = tvAlias.getText().toString().trim();
        sex = tvSex.getText().toString().trim();
        time = tvTime.getText().toString().trim();
        wjwdm = tvCode.getText().toString().trim();
        hjtype = tvType.getText().toString().trim();
        sfzcode = tvSfz.getText().toString().trim();
        tnum = tvTs.getText().toString().trim();
        isdszn = tvDszn.getText().toString().trim();
        islset = tvLset.getText().toString().trim();
        gxStr = tvGxtext.getText().toString().trim();
        // Any non-empty text other than "女" is coded "m".
        if (sex!=null && sex.length()>0){
            if ("女".equals(sex)){
                sexStr = "w";
            }else{
                sexStr = "m";
            }
            myAddBean.setSexflag(sexStr);
        }else {
            toast.ToastShow(this,null,"性别为必选项哟");
            return isChecl;
        }
        // Area is optional; the empty branch keeps wjwdm as an empty string.
        if (wjwdm!=null && wjwdm.length()>0){
        }else{
            wjwdm = "";
        }
        if (hjtype!=null && hjtype.length()>0){
            // "农村" anywhere in the text gives "0"; any other non-empty text gives "1".
            if (hjtype.contains("农村")){
                hjtypeStr = "0";
            }else{
                hjtypeStr = "1";
            }
            myAddBean.setRegtype(hjtypeStr);
        }else{
            hjtypeStr = "";
        }
        if (sfzcode!=null && sfzcode.length()>0){
            myAddBean.setIdno(sfzcode);
        }else{
            sfzcode = "";
        }
        if (isdszn!=null && isdszn.length()>0){
            // "是" gives code "0" and forces birth order to "1". Otherwise the code is "1", and
            // tvTs must not be blank.
            if (isdszn.contains("是")){
                isdsznStr = "0";
                tnum = "1";
            }else{
                isdsznStr = "1";
                if (tnum!=null && tnum.length()>0){

                }else {
                    toast.ToastShow(this,null,"第几胎为必选项哟");
                    return isChecl;
                }
            }
            myAddBean.setSingleflag(isdsznStr);
        }else{
            isdsznStr = "";
        }
        if (islset!=null && islset.length()>0){
            if (islset.contains("是")){
                islsetStr = "0";
            }else{
                islsetStr = "1";
            }
            myAddBean.setStayflag(islsetStr);
        }else{
            islsetStr = "";
        }
        // The nickname is optional and is only copied onto myAddBean when present.
        if (alias!=null && !alias.equals("")){
            myAddBean.setChildsname(alias);
        }else{
            alias = "";
        }
        if (name!=null && !name.equals("")){
            myAddBean.setChildname(name);
        }else{
            toast.ToastShow(mContext,null,"请输入名字");
            return isChecl;
        }
        if (time!=null && !time.equals("")){
            String age = MyUtil.getAge(time);
            Double d = Double.parseDouble(age);
            Double abs = Math.abs(d);
            // Takes the absolute value of MyUtil.getAge's numeric result and divides it by 30,
            // dropping the fraction; for example, 95 gives 3.16 and is stored as "3".
            double i = abs / 30;
            myAddBean.setAge((int)i+"");
            myAddBean.setBirthday(time);
        }else{
            toast.ToastShow(mContext,null,"请输入出生日期");
            return isChecl;
        }
        if (gxStr!=null && !gxStr.equals("")){
            // "6" is the code "其他" gets in gxData and "9" is the code set after free-text entry;
            // both are sent as "9" along with the relation text.
            if (gxnumStr.equals("6") || gxnumStr.equals("9")){
                gxnumStr = "9";
                myAddBean.setChildreltname(gxStr);
            }
            myAddBean.setChildrelt(gxnumStr);
        }else{
            toast.ToastShow(mContext,null,"请选择与宝宝的关系");
            return isChecl;
        }
        isChecl = true;
        return isChecl;
    }

    //选择时间的方法
    private void MyBabySelectTime(Context context,final TextView textView,int tag){
        //获取屏幕的宽高
        View timepickerview = LayoutInflater.from(context).inflate(R.layout.my_timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);
        // The picker starts at the current date and time; its getTime result is parsed as
        // yyyy-MM-dd below.
        final WheelMain wheelMain = new WheelMain(timepickerview,tag);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        wheelMain.initDateTimePicker(year, month, day,hours,minute,second);
        new android.support.v7.app.AlertDialog.Builder(context).setTitle("时间选择器: ")
                .setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
                            // A text that does not parse, like any other exception in this
                            // handler, is ignored, and the field keeps its old value.
                            Date begin = dfs.parse(wheelMain.getTime());
                            Date end = new Date();
                            long between = (end.getTime() - begin.getTime());
                            // A date after now is refused with a toast and not written.
                            if (between<0){
                                toast.ToastShow(MyRecordAddBabyActivity.this,null,"宝宝还没出生哦，出生了再来哦");
                            }else{
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                // Calendar months between today and the chosen date. More than 36
                                // is refused with a toast, and 36 or fewer is written into
                                // textView.
                                int month = getMonthSpaceItem(df.format(new Date()),wheelMain.getTime());
                                if (month>36){
                                    toast.ToastShow(MyRecordAddBabyActivity.this,null,"宝宝3岁了，试试示例乐园更合适哦");
                                } else {
                                    textView.setText(wheelMain.getTime());
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }
    /**
     * 获取两个月份之间间隔的月份(获取两个日期之间的年份月份间隔)
     * @param date1 第一个日期 (yyyy-MM-dd)
     * @param date2 第二个日期 (yyyy-MM-dd)
     * @return 间隔的月份数
     * @throws ParseException 日期格式错误
     */
    public int getMonthSpaceItem(String date1, String date2) throws ParseException {
        // Counts the difference in calendar months only, ignoring days. For example, a year gap of
        // 3 with zero-based months 2 and 0 gives 3*12 + 2 - 0 = 38. The result is always
        // non-negative, whichever date comes first.
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(sdf.parse(date1));
        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH);
        c.setTime(sdf.parse(date2));
        int year2 = c.get(Calendar.YEAR);
        int month2 = c.get(Calendar.MONTH);
        // When the years are equal, the formula below reduces to the same month difference, so
        // both branches give the same result.
        if (year1 == year2) {
            result = Math.abs(month1 - month2);
        } else {
            result = Math.abs((year1 - year2) * 12 + month1 - month2);
        }
        return result;
    }
}
