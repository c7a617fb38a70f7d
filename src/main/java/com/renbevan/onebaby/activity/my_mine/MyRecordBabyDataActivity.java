/*
 * Loads one child's record from the server, shows it, and lets the user change one field at a
 * time, delete the child or unbind it. onCreate reads childcode and homelog from the intent and
 * the stored login bean, and initViews then builds the fixed choice lists and calls
 * getBabyDetailServer, whose reply the handler handles as message 101 to fill the views. Edits
 * arrive through onActivityResult from ChildEditActivity, CityWheel or the image selector, or
 * through the choseParent and MyBabyTime dialogs. Each edit ends in postDataChange, whose upload
 * reloads the details on rspcode "0000". Delete and unbind replies are handled as messages 103 and
 * 104 and close the screen, while the click handlers read bean as filled by the 101 reply.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.my_mine.MyRecordBabyDataAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.bean.my_mine.MyRecordBabyDataBean;
import com.renbevan.onebaby.bean.my_mine.MyRecordBabyDataToBean;
import com.renbevan.onebaby.citywheel.cascade.activity.CityWheel;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.times.ScreenInfo;
import com.renbevan.onebaby.times.WheelMain;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;
import com.renbevan.onebaby.views.MyWheelView;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：我的_儿童信息界面
 */

public class MyRecordBabyDataActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_alias)
    TextView tvAlias;
    @Bind(R.id.ll_alias)
    LinearLayout llTvAlias;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.ll_whell_city)
    LinearLayout llWhellCity;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.ll_number)
    LinearLayout llNumber;
    @Bind(R.id.ll_ts)
    LinearLayout llTs;
    @Bind(R.id.ll_odd)
    LinearLayout llOdd;
    @Bind(R.id.ll_ls)
    LinearLayout llLs;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.lv_parents)
    CustomListView lvParents;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_dszn)
    TextView tvDszn;
    @Bind(R.id.tv_lset)
    TextView tvLset;
    @Bind(R.id.tv_ts)
    TextView tvTs;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_sfz)
    TextView tvSfz;
    /**
     * Login data read from PerfHelper under "ebaby_login_bean". It supplies the token, user ids
     * and role code for every request, and its student list is rewritten and saved again after a
     * successful delete.
     */
    private LoginBean lgBean;

    /**
     * 儿童的ID
     */
    private String childcode = "";     //儿童的ID
    /**
     * 列表数据
     */
    private ArrayList<HomeParentBean> pListData;
    /**
     * 选中的选项
     */
    private String parentStr;          //父数据
    /**
     * Target view of the picker opened most recently; each choseParent call replaces it, and the
     * dialog's OK button writes into it.
     */
    private TextView textView;         //当前textview

    private ArrayList<HomeParentBean> sexlist;       //性别
    String sex;
    /**
     * Two choices: index 0 (城镇户口) becomes regtype "1" and the other becomes "0" in choseParent.
     */
    private ArrayList<HomeParentBean> item;       //户口类型

    private MyRecordBabyDataAdapter myRecordBabyDataAdapter;
    /**
     * Detail record from the last 101 reply; it stays null until a reply carries one.
     */
    private MyRecordBabyDataBean bean;

    /**
     * Ten choices whose names are "1" to "10", built in initViews.
     */
    private ArrayList<HomeParentBean> taishu;
    /**
     * From the intent; when true, a successful delete also starts MainActivity before this screen
     * finishes.
     */
    private boolean homelog;

    /**
     * Created while the activity is constructed, so it runs on that thread's looper. Every message
     * first closes both progress dialogs, whatever its what value.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            dismissdialog();
            dismissupdialog();
            switch (message.what) {
                case 101:
                    // The reply's obj is itself a wrapper whose obj is the detail bean. A null
                    // bean shows filedLayout, whose tap retries the load.
                    HttpResultBean babyData = (HttpResultBean) message.obj;
                    bean = (MyRecordBabyDataBean) babyData.obj;
                    if (bean != null) {
                        ImageLoader.getInstance().displayImage(bean.getPicname(), imgHead, ThisApplication.itemoptions);
                        tvName.setText(bean.getChildname());
                        tvAlias.setText(bean.getChildsname());
                        // Only "w" shows 女; null or any other value shows 男.
                        if (bean.getSexflag() != null && bean.getSexflag().equals("w")) {
                            tvSex.setText("女");
                        } else {
                            tvSex.setText("男");
                        }
                        tvTitleName.setText(bean.getChildname());
                        // Each optional text field shows its value when it is non-empty, and
                        // otherwise an empty string, so a reload clears stale text.
                        if (bean.getBirthday() != null && bean.getBirthday().length() > 0) {
                            tvTime.setText(bean.getBirthday());
                        } else {
                            tvTime.setText("");
                        }
                        if (bean.getNhfpccode() != null && bean.getNhfpccode().length() > 0) {
                            tvCode.setText(bean.getNhfpccode());
                        } else {
                            tvCode.setText("");
                        }
                        if (bean.getIdno() != null && bean.getIdno().length() > 0) {
                            tvSfz.setText("" + bean.getIdno());
                        } else {
                            tvSfz.setText("");
                        }
                        if (bean.getFetusnum() != null && bean.getFetusnum().length() > 0) {
                            tvTs.setText(bean.getFetusnum());
                        } else {
                            tvTs.setText("");
                        }
                        if (bean.getRegtype() != null && bean.getRegtype().length() > 0) {
                            // regtype "0" shows 农村 and any other non-empty value shows 城市, which
                            // matches the "0" and "1" that choseParent sends.
                            if ("0".equals(bean.getRegtype())) {
                                tvType.setText("农村");
                            } else {
                                tvType.setText("城市");
                            }
                        } else {
                            tvType.setText("");
                        }
                        if (bean.getSingleflag() != null && bean.getSingleflag().length() > 0) {
                            // singleflag "0" means 是 and hides llTs. This block never shows llTs
                            // again; choseParent makes it visible when 否 is picked.
                            if ("0".equals(bean.getSingleflag())) {
                                tvDszn.setText("是");
                                llTs.setVisibility(View.GONE);

                            } else {
                                tvDszn.setText("否");
                            }
                        } else {
                            tvDszn.setText("");
                        }
                        if (bean.getStayflag() != null && bean.getStayflag().length() > 0) {
                            if ("0".equals(bean.getStayflag())) {
                                tvLset.setText("是");
                            } else {
                                tvLset.setText("否");
                            }
                        } else {
                            tvLset.setText("");
                        }
                        // The adapter is rebuilt on every reply from bean.getParentcodes(), the
                        // same list that onItemClick indexes by position.
                        myRecordBabyDataAdapter = new MyRecordBabyDataAdapter(mContext, bean.getParentcodes());
                        lvParents.setAdapter(myRecordBabyDataAdapter);
                        // Scrolls back to the top once the fields have been refilled.
                        scrollview.smoothScrollTo(0, 0);
                    } else {
                        filedLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 103:
                    // Makes the delete button clickable again whatever the outcome.
                    tvDelete.setClickable(true);
                    HttpResultBean deleteBabay = (HttpResultBean) message.obj;
                    if (HttpDate.SUCCESS_CODE.equals(deleteBabay.code)) {
                        // Drops the student entries whose childcode matches this child from the
                        // cached login bean. It then resets HomeActivity.choseChildIndex to 0 and
                        // saves the bean again, so screens that read the stored bean see the
                        // shorter list.
                        ArrayList<HomeStudentbean> list = lgBean.getStudents();
                        for (int i = 0; i < list.size(); i++) {
                            if (childcode.equals(list.get(i).getChildcode())) {
                                list.remove(i);
                            }
                        }

                        lgBean.setStudents(list);
                        HomeActivity.choseChildIndex = 0;
                        PerfHelper.setInfo("ebaby_login_bean", lgBean);
                        // With homelog set, MainActivity is started before finishing, so the user
                        // lands there instead of the previous screen.
                        if (homelog) {
                            Intent intent = new Intent(MyRecordBabyDataActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        finish();
                        Util.activity_Out(MyRecordBabyDataActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, deleteBabay.error);
                    }
                    break;
                case 104:
                    tvDelete.setClickable(true);
                    // The unbind reply only closes the screen on success; unlike 103, it does not
                    // touch the cached student list.
                    HttpResultBean myRecordBabyDataDelete = (HttpResultBean) message.obj;
                    if (HttpDate.SUCCESS_CODE.equals(myRecordBabyDataDelete.code)) {
                        finish();
                        Util.activity_Out(MyRecordBabyDataActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, myRecordBabyDataDelete.error);
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; the plain Handler used here
            // does nothing in it.
            return false;
        }
    });

    /**
     * The steps must run in this order: bind fills the view fields and lgBean is loaded before
     * initViews reads both. getStringExtra returns null when "childcode" is absent, which replaces
     * the "" default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecord_babydata_layout);
        ButterKnife.bind(this);
        childcode = getIntent().getStringExtra("childcode");
        homelog = getIntent().getBooleanExtra("homelog", false);
        lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();

    }

    @Override
    protected void initViews() {
        // filedLayout is not declared in this class. It is hidden at start, and a tap on it hides
        // it again, shows the progress dialog and repeats the detail request.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getBabyDetailServer();
            }
        });
        // The shared 是/否 list used by both the ll_dszn and ll_lset pickers; index 0 is 是.
        pListData = new ArrayList<HomeParentBean>();
        HomeParentBean bean = new HomeParentBean();
        bean.setParentname("是");
        HomeParentBean beanLeave = new HomeParentBean();
        beanLeave.setParentname("否");
        pListData.add(bean);
        pListData.add(beanLeave);

        sexlist = new ArrayList<HomeParentBean>();
        HomeParentBean sexbean = new HomeParentBean();
        sexbean.setParentname("男");
        HomeParentBean sexbeanLeave = new HomeParentBean();
        sexbeanLeave.setParentname("女");
        sexlist.add(sexbean);
        sexlist.add(sexbeanLeave);

        item = new ArrayList<HomeParentBean>();
        HomeParentBean button = new HomeParentBean();
        button.setParentname("城镇户口");
        HomeParentBean buttonleave = new HomeParentBean();
        buttonleave.setParentname("农村户口");
        item.add(button);
        item.add(buttonleave);
        taishu = new ArrayList<>();
        // i runs from 1 to 10, which gives ten choices named "1" to "10".
        for (int i = 1; i < 11; i++) {
            HomeParentBean button1 = new HomeParentBean();
            button1.setParentname(i + "");
            taishu.add(button1);
        }
        lvParents.setOnItemClickListener(this);
        tvDelete.setOnClickListener(this);
        // The button label comes from comparing usertypecode with the literal "5003". The click
        // handler picks unbind or delete from Constants.MANAGER_USER_CODE instead.
        if ("5003".equals(lgBean.getUsertypecode())) {
            tvDelete.setText("解除绑定");
        } else {
            tvDelete.setText("删除该信息");
        }
        // Without a network this only warns the user; the request below is still sent.
        if (!Util.isNetworkAvailable(this)) {
            toast.ToastShow(this, null, "网络链接错误，请稍后再试");
        }
        // The progress dialog opened here is closed by the handler when a reply arrives.
        showdialog(HttpDate.tHigh);
        getBabyDetailServer();
    }

    /**
     * 获取儿童详细信息
     */
    private void getBabyDetailServer() {
        // Request code "210111" with the login token. msg carries the common fields that every
        // request in this class repeats, del carries only childcode, and the reply reaches
        // handler, which handles it as 101.
        HtttpVisit vist = new HtttpVisit(this, true, "210111", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("userid", lgBean.getUserid());
        msg.put("nhfpccode", 0);      //国家行政区划代码
        msg.put("perpage", 1);         //每页个数
        msg.put("pagesize", 0);        //起始页码，首次为0 递增 如果客户端取得值，数值减1
        msg.put("imwidth", 0);         //最大宽度（以像素为单位）
        msg.put("reversal", "1");    //排序方向 1.正序（默认）
        msg.put("childcode", childcode);
        msg.put("homeinstcode", 0);
        msg.put("rolecode", lgBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", lgBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);
        HashMap<String, String> del = new HashMap<>();
        del.put("childcode", childcode);
        vist.MyRecordBabyData(msg, del, handler);


    }

    /**
     * The intent is created before the switch for the ChildEditActivity text edits, and the city
     * case replaces it. Request codes 111, 222, 555 and 123 are matched again in onActivityResult,
     * and 1002 is matched there for the image selector.
     */
    @Override
    @OnClick({R.id.gbcont_back_img, R.id.img_head, R.id.tv_name, R.id.ll_sex, R.id.ll_time, R.id.ll_whell_city,
            R.id.ll_type, R.id.ll_number, R.id.ll_dszn, R.id.ll_lset, R.id.tv_delete,R.id.ll_alias,R.id.ll_sfz})
    public void onClick(View view) {
        Intent intent = new Intent(MyRecordBabyDataActivity.this, ChildEditActivity.class);
        switch (view.getId()) {
            case R.id.gbcont_back_img:
                finish();
                Util.activity_Out(this);
                break;
            case R.id.tv_name:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    intent.putExtra("title", "姓名");
                    intent.putExtra("data", bean.getChildname());
                    intent.putExtra("hint", "请输入孩子姓名");
                    intent.putExtra("parameter", "childname");
                    startActivityForResult(intent, 111);
                    Util.activity_In(this);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.img_head:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    ImageConfig imageConfig
                            = new ImageConfig.Builder(
                            new GlideLoader())
                            .steepToolBarColor(getResources().getColor(R.color.blue))
                            .titleBgColor(getResources().getColor(R.color.blue))
                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                            .titleTextColor(getResources().getColor(R.color.white))
                            .singleSelect()
                            .filePath("/ImageSelector/1baby")
                            .showCamera()
                            .build();
                    ImageSelector.open(MyRecordBabyDataActivity.this, imageConfig);   // 开启单选模式
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_sex:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    if("m".equals(bean.getSexflag())){
                        sex ="男";
                    }else{
                        sex ="女";
                    }
                    // parentStr is preset to the list's first entry, because the wheel starts at
                    // index 0 and confirming without scrolling must write that entry; ll_type,
                    // ll_number, ll_dszn and ll_lset do the same.
                    parentStr = sexlist.get(0).getParentname();
                    choseParent(sexlist, "性别", tvSex);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_sfz:
                // The ID number can only be entered while it is empty; once set, the row only
                // shows a toast.
                if (TextUtils.isEmpty(bean.getIdno())) {
                    if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                        intent.putExtra("title", "身份证");
                        intent.putExtra("data", bean.getIdno());
                        intent.putExtra("hint", "请输入孩子身份证");
                        intent.putExtra("parameter", "idno");
                        startActivityForResult(intent, 555);
                        Util.activity_In(this);
                    } else {
                        toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                    }
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "身份证号唯一，添加后不可修改");
                }
                break;
            case R.id.ll_alias:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    intent.putExtra("title", "小名");
                    intent.putExtra("data", bean.getChildsname());
                    intent.putExtra("hint", "请输入孩子小名");
                    intent.putExtra("parameter", "childsname");
                    startActivityForResult(intent, 222);
                    Util.activity_In(this);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_time:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    // Passes amount 0 to WheelMain and writes the chosen time into tvTime.
                    MyBabyTime(MyRecordBabyDataActivity.this, tvTime, 0);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_whell_city:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    intent = new Intent(this, CityWheel.class);
                    startActivityForResult(intent, 123);
                    Util.activity_In(this);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_type:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    parentStr = item.get(0).getParentname();
                    choseParent(item, "户籍类型", tvType);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_number:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    parentStr = taishu.get(0).getParentname();
                    choseParent(taishu, "胎数", tvTs);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_dszn:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    parentStr = pListData.get(0).getParentname();
                    choseParent(pListData, "是否独生子女", tvDszn);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_lset:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    parentStr = pListData.get(0).getParentname();
                    choseParent(pListData, "是否留守儿童", tvLset);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.tv_delete:
                if (Util.isNetworkAvailable(MyRecordBabyDataActivity.this)) {
                    String titleHint;
                    // Manager users get the unbind prompt and postRemoveCont; everyone else gets
                    // the delete prompt and postDeleateCont.
                    if (Constants.MANAGER_USER_CODE.equals(lgBean.getUsertypecode())) {
                        titleHint = "确定解除绑定吗?";
                    } else {
                        titleHint = "确定删除这条信息吗?";
                    }
                    Util.showDeleteDialog(MyRecordBabyDataActivity.this, titleHint, "", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Util.dialog is the dialog that showDeleteDialog left open; it is
                            // closed before the progress dialog is shown.
                            if (Util.dialog != null) {
                                Util.dialog.dismiss();
                            }
                            showupdialog();
                            if (Constants.MANAGER_USER_CODE.equals(lgBean.getUsertypecode())) {
                                postRemoveCont();
                            } else {
                                postDeleateCont();
                            }
                        }
                    }, null);
                } else {
                    toast.ToastShow(MyRecordBabyDataActivity.this, null, "网络链接错误，请稍后再试");
                }
                break;
        }
    }

    /**
     * 删除儿童的
     */
    private void postDeleateCont() {
        // Request code "210012" carrying childcode in its body. The handler treats the reply as
        // 103 and removes the child from the cached login bean.
        HtttpVisit vist = new HtttpVisit(this, true, "210012", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("userid", lgBean.getUserid());
        msg.put("nhfpccode", 0);      //国家行政区划代码
        msg.put("perpage", 1);         //每页个数
        msg.put("pagesize", 0);        //起始页码，首次为0 递增 如果客户端取得值，数值减1
        msg.put("imwidth", 0);         //最大宽度（以像素为单位）
        msg.put("reversal", "1");    //排序方向 1.正序（默认）
        msg.put("childcode", childcode);
        msg.put("homeinstcode", 0);
        msg.put("rolecode", lgBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", lgBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);
        HashMap<String, String> delBabay = new HashMap<String, String>();
        delBabay.put("childcode", childcode);
        vist.DeleteBabay(msg, delBabay, handler);
    }

    /**
     * 解除绑定
     */
    private void postRemoveCont() {
        // Request code "210014". The body carries only flag "1", so the child is named only by
        // childcode in msg. The reply is handled as 104.
        HtttpVisit vist = new HtttpVisit(this, true, "210014", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("userid", lgBean.getUserid());
        msg.put("nhfpccode", 0);      //国家行政区划代码
        msg.put("perpage", 1);         //每页个数
        msg.put("pagesize", 0);        //起始页码，首次为0 递增 如果客户端取得值，数值减1
        msg.put("imwidth", 0);         //最大宽度（以像素为单位）
        msg.put("reversal", "1");    //排序方向 1.正序（默认）
        msg.put("childcode", childcode);
        msg.put("homeinstcode", 0);
        msg.put("rolecode", lgBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", lgBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);
        HashMap<String, String> delBabay = new HashMap<String, String>();
        delBabay.put("flag", "1");
        vist.MyRecordBabyDataDelete(msg, delBabay, handler);
    }

    /**
     * The "data" extra of the last result. It is reset on every call, so an intent without that
     * extra leaves every field unchanged.
     */
    String result;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        result = null;
        if (data != null) {
            result = data.getStringExtra("data");
        }
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // 获取选择器返回的数据
            ArrayList<String> select_list = data.getStringArrayListExtra(
                    "select_result");
            String headPath = select_list.get(0);
            Log.e("-----headPath","-->"+headPath);
            ImageLoader.getInstance().displayImage("file://" + headPath, imgHead);
            postDataChange(null, null, headPath);
        } else if (requestCode == 111) {
            if (result != null) {
                tvName.setText(result);
                postDataChange("childname", result, null);
            }
        } else if (requestCode == 123) {
            if (result != null) {
                tvCode.setText(result);
                postDataChange("nhfpccode", result, null);
            }
        } else if (requestCode == 222) {
            if (result != null) {
                tvAlias.setText(result);
                postDataChange("childsname", result, null);
            }
        } else if (requestCode == 555) {
            if (result != null) {
                tvSfz.setText(result);
                postDataChange("idno", result, null);
            }
        }
    }

    /**
     * 将修改的信息提交到服务器
     */
    private void postDataChange(String key, String value, String path) {
        // Opens the progress dialog, builds the same common fields as the other requests under
        // code "210011", and adds key and value only when key is non-null.
        showupdialog();
        HtttpVisit vist = new HtttpVisit(this, true, "210011", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("userid", lgBean.getUserid());
        msg.put("nhfpccode", 0);      //国家行政区划代码
        msg.put("perpage", 1);         //每页个数
        msg.put("pagesize", 0);        //起始页码，首次为0 递增 如果客户端取得值，数值减1
        msg.put("imwidth", 0);         //最大宽度（以像素为单位）
        msg.put("reversal", "1");    //排序方向 1.正序（默认）
        msg.put("childcode", childcode);
        msg.put("homeinstcode", 0);
        msg.put("rolecode", lgBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", lgBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);
        HashMap<String, String> del = new HashMap<>();
        if (key != null) {
            del.put(key, value);
        }
        // Called with a null handler so that only the request JSON is built. It must run before
        // getMyJson, which reads that JSON.
        vist.MyRecordBabyDataAlter(msg, del, null);

        String js = vist.getMyJson();
        RequestParams params = new RequestParams();
        // The JSON travels as the "ebData" form field of a multipart POST.
        params.addBodyParameter("ebData", js);

        // A null or empty path adds no file part, so text edits send only ebData.
        if (path != null && path.length() > 0) {
            params.addBodyParameter("picname", new File(path));
        }
        uploadMethod(params);
    }

    /**
     * 上传结果
     */
    public void uploadMethod(RequestParams params) {
        // Sends the multipart request with xUtils HttpUtils to the fixed 210011 endpoint and
        // closes the progress dialog when it ends, on success or failure.
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://app.example/mobile/userinfo.do?210011",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        dismissupdialog();
                        try {
                            String result = responseInfo.result;
                            // Expects ebData.msgHead.rspcode and rspmsg; any missing key or bad
                            // JSON throws JSONException, which shows the generic network toast.
                            JSONObject s = new JSONObject(result).getJSONObject("ebData").getJSONObject("msgHead");
                            // "0000" reloads the details so the views show the server's values;
                            // any other code shows rspmsg and leaves the locally set text in
                            // place.
                            if ("0000".equals(s.getString("rspcode"))) {
                                showupdialog();
                                getBabyDetailServer();
                            } else {
                                toast.ToastShow(mContext, null, s.getString("rspmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast.ToastShow(mContext, null, "网络异常");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        dismissupdialog();
                        toast.ToastShow(mContext, null, "网络异常");
                    }
                });
    }

    /**
     * 孩子监护人
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes bean.getParentcodes(), the list the adapter was built from. Each
        // element is cast to MyRecordBabyDataToBean, and its userid is passed as "data".
        Intent intent = new Intent(MyRecordBabyDataActivity.this, MyRecordBabyPatriarchActivity.class);
        intent.putExtra("data", ((MyRecordBabyDataToBean) bean.getParentcodes().get(position)).getUserid());
        startActivity(intent);
        Util.activity_In(this);
    }

    /**
     * 弹出选择视图
     */

    private void choseParent(ArrayList<HomeParentBean> list, final String title, TextView tv) {
        // Kept in a field because the OK button reads it later; opening another picker redirects
        // that write.
        textView = tv;
        final View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_choseparent_layout, null);
        MyWheelView wv = (MyWheelView) outerView.findViewById(R.id.wheel_view_wv);
        // Offset 1 and selection 0 make the wheel start on the list's first entry, which matches
        // the parentStr preset in onClick.
        wv.setOffset(1);
        wv.setItems(list);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, HomeParentBean item) {
                // Every wheel stop overwrites parentStr, so OK posts the last entry shown.
                parentStr = item.getParentname();
            }
        });
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The title picks the field to send. For example, 户籍类型 with 城镇户口 sends
                        // regtype "1", 是否独生子女 with 是 sends singleflag "0" and hides llTs, and 胎数
                        // sends the chosen text such as "3". The dialog has no cancel button;
                        // dismissing it changes nothing.
                        textView.setText(parentStr);
                        if ("性别".equals(title)) {
                            if ("男".equals(parentStr)) {
                                postDataChange("sexflag", "m", null);

                            } else {
                                postDataChange("sexflag", "w", null);
                            }
                        } else if ("户籍类型".equals(title)) {
                            if ("城镇户口".equals(parentStr)) {
                                postDataChange("regtype", "1", null);
                            } else {
                                postDataChange("regtype", "0", null);
                            }
                        }else if ("胎数".equals(title)){
                            postDataChange("fetusnum", parentStr, null);
                        }else if ("是否独生子女".equals(title)){
                            if ("是".equals(parentStr)){
                                postDataChange("singleflag", "0", null);
                                llTs.setVisibility(View.GONE);
                            }else{
                                postDataChange("singleflag", "1", null);
                                llTs.setVisibility(View.VISIBLE);
                            }
                        }else if ("是否留守儿童".equals(title)){
                            if ("是".equals(parentStr)){
                                postDataChange("stayflag", "0", null);
                            }else{
                                postDataChange("stayflag", "1", null);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * 弹出选择时间视图
     */

    private void MyBabyTime(Context context, final TextView textView, int amount) {
        // context is cast to Activity for ScreenInfo, so callers must pass an Activity.
        final View timepickerview = LayoutInflater.from(context).inflate(R.layout.my_timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);
        final WheelMain wheelMain = new WheelMain(timepickerview, amount);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // 时间选择器对话框
        wheelMain.initDateTimePicker(year, month, day, hour, minute, seconds);//初始化时间
        new android.support.v7.app.AlertDialog.Builder(context).setTitle("时间选择器: ").setView(timepickerview).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK writes wheelMain.getTime() into the given view and posts it as birthday;
                // cancel does nothing.
                String bit = wheelMain.getTime();
                textView.setText(bit);
                postDataChange("birthday", bit, null);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
}
