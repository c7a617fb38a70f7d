/*
 * Shows the signed-in user's profile and lets each field be changed. Start-up reads the cached
 * LoginBean, takes the user id, type code and role code from it, and asks the server for the
 * profile. Every server reply comes back as a Message to mHandler, which fills the text views and
 * writes the fresh values back into the cached LoginBean. Text fields are edited in
 * MyInfoDataEditorActivity and the profile is then fetched again; sex uses a dialog wheel; job and
 * education first load a choice list into the lvNum1 wheel and are saved on confirm; the head
 * picture is picked with ImageSelector and uploaded as a multipart POST. The fields chose, check,
 * pullName, pullList and dataList carry state from the row click, through the list reply, to the
 * confirm step.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.bean.my_mine.MyBabyPatriarchBean;
import com.renbevan.onebaby.bean.my_mine.PullDownBean;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.json.JSON;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyWheelView;
import com.renbevan.onebaby.wheelview.LoopView;
import com.renbevan.onebaby.wheelview.OnItemSelectedListener;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息 编辑界面
 */

public class MyInfoEditActivity extends BaseActivity {
    private static final String TAG = MyInfoEditActivity.class.getSimpleName();

    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_idname)
    TextView tvIdname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_sfz)
    TextView tvSfz;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_xl)
    TextView tvXl;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.img_idname)
    ImageView imgIdname;
    @Bind(R.id.img_id_card)
    ImageView img_sfz;
    @Bind(R.id.ll_citylayout)
    LinearLayout llCitylayout;
    @Bind(R.id.tv_city_title)
    TextView tvCityTitle;
    @Bind(R.id.lv_num3)
    LoopView lvNum1;

    /**
     * Local path of the picked head image, kept so the upload callback can show that same file
     * once the server accepts it.
     */
    private String headPaths;
    /**
     * Name picked on the wheel when confirm is tapped. Case 100 writes it into the job or
     * education text after a successful save.
     */
    private String pullName;
    private ArrayList<String> listjob, listeducation;
    /**
     * Items from the latest choice-list reply. Its indexes line up with dataList, so one wheel
     * position picks both the shown name and the id sent to the server.
     */
    private ArrayList<PullDownBean> pullList;
    private String choaseState = "1";
    private int chosePosition1 = 0;
    /**
     * Which list the picker is serving: 1 for job, 2 for education. onClick sets it before the
     * list is requested.
     */
    private int chose = 0;
    private String result;
    /**
     * Filled from loginBean in initViews and sent as userid and usertypecode in the requests. Both
     * stay empty when no LoginBean is cached.
     */
    private String userid = "", usercode = "";
    private LoginBean loginBean;
    /**
     * Latest profile from the server, null until message 101 arrives. onClick uses it to prefill
     * the editor and to decide whether login name and ID number may still be edited.
     */
    private MyBabyPatriarchBean bean;
    /**
     * Type sent in the choice-list request: 5 for job and 6 for education, as set in onClick. It
     * is -1 until one of those rows is tapped.
     */
    private int pulldownCode = -1;
    /**
     * Set to true before a list fetch and on confirm, and to false on cancel. Case 100 copies
     * pullName into a text view only while it is true.
     */
    private Boolean check = false; // 判断点击 取消确定 按钮
    /**
     * Replies from HtttpVisit arrive here keyed by msg.what, on the main looper, because the field
     * is built when the activity is constructed. Returning false lets Handler also run its own
     * handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // Reply to a save. Both progress dialogs are closed first so they go away whatever
                // the outcome.
                case 100:
                    dismissdialog();
                    dismissupdialog();
                    HttpResultBean beans = (HttpResultBean) msg.obj;
                    if (beans != null) {
                        if (HttpDate.SUCCESS_CODE.equals(beans.code)) {
                            // After a job or education save, check is still true, so the new name
                            // is shown. For example, with chose 1 and pullName set on confirm, the
                            // name is written to tvJob.
                            if (check) {
                                showShortToast(beans.error);
                                if (chose == 1) {
                                    tvJob.setText(pullName);
                                } else if (chose == 2) {
                                    tvXl.setText(pullName);
                                }
                            } else {
                                showShortToast(beans.error);
                            }
                        } else if (beans.error != null) {
                            showShortToast(beans.error);
                        }

                    }
                    break;
                case 121:
                    String fansName;

                    try {
                        HttpResultBean resultBean = (HttpResultBean) msg.obj;
                        if (resultBean != null) {
                            // When the reply has no bean, pullList keeps its previous items.
                            pullList = (ArrayList<PullDownBean>) resultBean.obj;
                        }


                        // dataList is rebuilt only for a non-empty reply, so an empty list leaves
                        // the previous names in place.
                        if (pullList != null && pullList.size() > 0) {
                            dataList.clear();
                            if (pullList != null) {
                                for (int i = 0; i < pullList.size(); i++) {
                                    fansName = pullList.get(i).getName();
                                    dataList.add(fansName);
                                }
                            }
                        }

                        // The list opens in the picker for the row that requested it. With chose 0
                        // (no row tapped yet) the picker stays hidden.
                        if (chose == 2) {
                            checkBoxOk();
                            tvCityTitle.setText("学历");
                            choaseState = "3";
                            if (dataList.size() > 0) {
                                // setFisrt hands dataList to the wheel, and chosePosition1 then
                                // starts from the wheel's current selection.
                                setFisrt();
                                chosePosition1 = lvNum1.getSelectedItem();
                            } else {
                                toast.ToastShow(MyInfoEditActivity.this, null, "请选择学历");
                            }
                        } else if (chose == 1) {
                            checkBoxOk();
                            tvCityTitle.setText("职业");
                            choaseState = "3";
                            if (dataList.size() > 0) {
                                setFisrt();
                                chosePosition1 = lvNum1.getSelectedItem();
                            } else {
                                toast.ToastShow(MyInfoEditActivity.this, null, "请选择职业");
                            }
                        }
                    } catch (Exception e) {
                        toast.ToastShow(MyInfoEditActivity.this, null, "网络异常");

                    }
                    break;

                case 101:
                    dismissdialog();
                    dismissupdialog();
                    HttpResultBean bean2 = (HttpResultBean) msg.obj;
                    if (bean2 != null) {
                        // The profile drives both the screen and the edit rules. An arrow image is
                        // shown only when login name or ID number is empty, which matches onClick:
                        // those editors open only while the value is empty.
                        bean = (MyBabyPatriarchBean) bean2.obj;
                        if (bean != null) {
                            if (bean.getLoginname() != null && bean.getLoginname().length() > 0) {
                                imgIdname.setVisibility(View.GONE);
                            } else {
                                imgIdname.setVisibility(View.VISIBLE);
                            }
                            if (bean.getIdno() != null && bean.getIdno().length() > 0) {
                                img_sfz.setVisibility(View.GONE);
                            } else {
                                img_sfz.setVisibility(View.VISIBLE);
                            }
                            if (bean.getPicname() != null) {
                                ImageLoader.getInstance().displayImage(bean.getPicname(), imgHead, ThisApplication.itemoptions);
                            }
                            tvNickname.setText(bean.getNickname());
                            tvName.setText(bean.getUsername());
                            tvIdname.setText(bean.getLoginname());
                            // Only "m" shows as male; any other flag, including null, shows as
                            // female.
                            if (bean.getSexflag() != null && bean.getSexflag().equals("m")) {
                                tvSex.setText("男");
                            } else {
                                tvSex.setText("女");
                            }
                            tvSfz.setText(bean.getIdno());
                            tvPhone.setText(bean.getMobile());
                            tvAddr.setText(bean.getAddr());
                            // Both codes go through educationChangeInfo, one table for education
                            // and job codes. An unknown code gives null, and the view then shows
                            // empty text.
                            tvXl.setText(educationChangeInfo(bean.getEducacode()));
                            tvJob.setText(educationChangeInfo(bean.getProfcode()));

                            //更改信息后改变
                            loginBean.setIdno(bean.getIdno());
                            loginBean.setUsername(bean.getUsername());
                            loginBean.setNickname(bean.getNickname());
                            loginBean.setLoginname(bean.getLoginname());

                            loginBean.setSexflag(bean.getSexflag());
                            loginBean.setMobile(bean.getMobile());
                            loginBean.setAddr(bean.getAddr());

                            loginBean.setEducode(bean.getEducacode());
                            loginBean.setProfcode(bean.getProfcode());

                            loginBean.setPicname(bean.getPicname());
                            JSON.toObject(loginBean.toString(), LoginBean.class);
                            // Saved under the same key that onCreate reads, so the next start of
                            // this screen sees the updated profile.
                            PerfHelper.setInfo("ebaby_login_bean", loginBean);
                        }
                    }
                    break;
                case 102:
                    // Message 102 carries only a text, which is shown as a toast.
                    if (msg != null) {
                        Util.Toasts((String) msg.obj, MyInfoEditActivity.this);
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
        setContentView(R.layout.activity_info_edit_layout);
        // Views are bound before initViews, which touches llCitylayout. loginBean is loaded before
        // initViews because initViews reads ids and codes from it.
        ButterKnife.bind(this);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    /**
     * Asks for the profile with service code 301100. The shared header goes in msg and the user id
     * and type in deal; the reply is delivered to mHandler.
     */
    private void postEditInfoServer() {
        showupdialog();
        HtttpVisit httpVisit = new HtttpVisit(this, true, "301100", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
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
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);


        HashMap<String, Object> deal = new HashMap<String, Object>();
        msg.put("usertypecode", loginBean.getUsertypecode());
        deal.put("userid", userid);
        deal.put("usertypecode", usercode);


        httpVisit.MyRecordBabyDataPatriarchdata(msg, deal, mHandler);
    }


    @Override
    protected void initViews() {
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            // profcode and educode start from the cached values, so a sex change sends the current
            // job along and the confirm step has a value even before a pick.
            profcode = loginBean.getProfcode();
            educode = loginBean.getEducode();
            if (usercode.equals("5003")) {//是家长
                rolecode = loginBean.getParentcode(); //家长  rolecode 的值就是  parentcode，
            } else {//老师  园长
                rolecode = loginBean.getHomeinstcode();//老师 园长 rolecode 的值就是 homeinstcode ，
            }
        }
        // filedLayout is hidden at start. Tapping it hides it again and sends the profile request
        // once more.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                postEditInfoServer();
            }
        });
        listjob =new ArrayList<String>();
        listeducation =new ArrayList<String>();
        pullList = new ArrayList<PullDownBean>();

        llCitylayout.setVisibility(View.GONE);
        // The empty listener makes the picker panel take taps, so they do not reach the rows
        // behind it.
        llCitylayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        postEditInfoServer();
        dataList =new ArrayList<String>();
        pListData =new ArrayList<>();
        // The sex wheel has two items, whose codes m and w are the same flags used by getSexFlag
        // and by the profile reply.
        HomeParentBean bean=new HomeParentBean();
        bean.setParentname("男");
        bean.setParentcode("m");
        HomeParentBean bean1=new HomeParentBean();
        bean1.setParentname("女");
        bean1.setParentcode("w");
        pListData.add(bean);
        pListData.add(bean1);
    }

    @OnClick({R.id.gbcont_back_img, R.id.img_head, R.id.ll_nickname, R.id.ll_name, R.id.ll_idname,
            R.id.ll_sex, R.id.ll_sfz, R.id.ll_phone, R.id.ll_addr, R.id.ll_xl, R.id.ll_job, R.id.tv_city_cancle, R.id.tv_city_ok})
    public void onClick(View view) {
        // One editor intent is built up front. Each text row fills in title, current value, hint
        // and server field name, and uses its own request code that onActivityResult maps back to
        // the right view.
        Intent intent = new Intent(this, MyInfoDataEditorActivity.class);
        switch (view.getId()) {
            case R.id.gbcont_back_img:
                finish();
                Util.activity_Out(this);
                break;
            case R.id.img_head://点击头像只能上传头像，
                if (Util.isNetworkAvailable(this)) {
                    ImgSelect();
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_nickname://点击昵称只能更改昵称，
                if (Util.isNetworkAvailable(this)) {
                    intent.putExtra("title", "昵称");
                    if (bean != null && bean.getNickname() != null) {
                        intent.putExtra("data", bean.getNickname());
                    } else {
                        intent.putExtra("data", "");
                    }
                    intent.putExtra("hint", "请输入昵称");
                    intent.putExtra("parameter", "nickname");
                    startActivityForResult(intent, 111);
                    Util.activity_In(this);
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_name://点击姓名只能更改姓名，
                if (Util.isNetworkAvailable(this)) {
                    intent.putExtra("title", "姓名");
                    // Unlike nickname, the name editor opens only after the profile has loaded.
                    // While bean is null it shows the network toast.
                    if (bean != null) {
                        if (bean.getUsername() != null) {
                            intent.putExtra("data", bean.getUsername());
                        } else {
                            intent.putExtra("data", "");
                        }
                        intent.putExtra("hint", "请输入姓名");
                        intent.putExtra("parameter", "username");
                        startActivityForResult(intent, 222);
                        Util.activity_In(this);
                    } else {
                        toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                    }
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_idname://用户名为空时才可修改，
                // Login name can be set only while it is empty. When bean is null or a name
                // already exists, the tap does nothing.
                if (bean != null && (bean.getLoginname() == null || bean.getLoginname().equals(""))) {
                    if (Util.isNetworkAvailable(this)) {
                        intent.putExtra("title", "用户名");
                        if (bean.getLoginname() != null) {
                            intent.putExtra("data", bean.getLoginname());
                        } else {
                            intent.putExtra("data", "");
                        }
                        intent.putExtra("hint", "请输入用户名");
                        intent.putExtra("parameter", "loginname");
                        startActivityForResult(intent, 333);
                        Util.activity_In(this);
                    } else {
                        toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                    }
                }
                break;
            case R.id.ll_sex:
                if (Util.isNetworkAvailable(this)) {
                    choseParent();
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_sfz://身份证为空时才可修改，
                if (bean != null && (bean.getIdno() == null || bean.getIdno().equals(""))) {
                    if (Util.isNetworkAvailable(this)) {
                        intent.putExtra("title", "身份证");
                        if (bean.getIdno() != null) {
                            intent.putExtra("data", bean.getIdno());
                        } else {
                            intent.putExtra("data", "");
                        }
                        intent.putExtra("hint", "请输入身份证");
                        intent.putExtra("parameter", "idno");
                        startActivityForResult(intent, 555);
                        Util.activity_In(this);
                    } else {
                        toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                    }
                }

                break;
            case R.id.ll_addr:
                if (Util.isNetworkAvailable(this)) {
                    intent.putExtra("title", "地址");
                    if (bean != null && bean.getAddr() != null) {
                        // The prefill comes from the shown text rather than bean.getAddr, so an
                        // address just returned by the editor is used.
                        intent.putExtra("data", tvAddr.getText().toString().trim());
                    } else {
                        intent.putExtra("data", "");
                    }
                    intent.putExtra("hint", "请输入地址");
                    intent.putExtra("parameter", "addr");
                    startActivityForResult(intent, 777);
                    Util.activity_In(this);
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.ll_xl:
                // chose and pulldownCode are set before PostpullDown because the request and the
                // list reply both read them. The picker opens only when the reply arrives.
                chosePosition1 = 0;
                check = true;
                chose = 2; //2 代表 修改学历
                pulldownCode = 6;
                PostpullDown();
                break;
            case R.id.ll_job:
                chosePosition1 = 0;
                check = true;
                pulldownCode = 5;
                chose = 1;//1 代表 修改职业
                PostpullDown();
                break;
            case R.id.tv_city_cancle:
                check = false;
                checkCancle();
                break;
            case R.id.tv_city_ok:
                check = true;
                // The position is read from the wheel at confirm time. It indexes both dataList
                // and pullList, which hold the same count after a list reply.
                chosePosition1 = lvNum1.getSelectedItem();
                if ( dataList!= null &&  dataList.size() > 0) {
                    pullName = dataList.get(chosePosition1);
                }
                // Nothing is saved while pullName is null, which is the case until a name has been
                // picked once.
                if (pullName != null) {
                    switch (chose) {
                        case 1://修改职业的情况
                            if (pullList.get(chosePosition1) != null) {
                                profcode = pullList.get(chosePosition1).getId();
                            }
                            // The job save also sends the sex code read from tvSex, so getSexFlag
                            // runs first to fill sexFlagCode. For example, tvSex showing 女 sends w
                            // along with the new profcode.
                            getSexFlag();
                            postSexFlagServer(sexFlagCode);
                            break;
                        case 2://修改学历情况
                            if (pullList.get(chosePosition1) != null) {
                                educode = pullList.get(chosePosition1).getId();
                            }
                            getSexFlag();
                            // Education goes through postAlterInfo, which sends educacode instead
                            // of profcode.
                            postAlterInfo(sexFlagCode);
                            break;

                        default:
                            break;
                    }
                }
                // The picker closes whether or not anything was saved.
                checkCancle();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result is read from any returned intent, whatever the request code, and stays in the
        // field between calls.
        if (data != null) {
            result = data.getStringExtra("data");
        }

        // 1002 is the request code this screen checks for the image picker. The first chosen path
        // becomes headPaths and is uploaded.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {    // 图片选择
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                headPaths = pathList.get(0);
            }
            upLoadingPic(headPaths);
        }
        // Each text request code writes the new value into both bean and its view. The profile is
        // then fetched again, so the screen and the cached LoginBean follow the server.
        if (!TextUtils.isEmpty(result)) {
            switch (requestCode) {
                case 111:// 修改昵称
                    if (bean != null) {
                        bean.setNickname(result);
                    }
                    tvNickname.setText(result);
                    break;
                case 222:// 姓名
                    if (bean != null) {
                        bean.setUsername(result);
                    }
                    tvName.setText(result);
                    break;
                case 333:// 用户名
                    if (bean != null) {
                        bean.setLoginname(result);
                    }
                    tvIdname.setText(result);
                    break;
                case 444: // 性别
                    if (bean.getSexflag().equals("m")) {
                        tvSex.setText("男");
                    } else {
                        tvSex.setText("女");
                    }
                    break;
                case 555: // 身份证
                    if (bean != null) {
                        bean.setIdno(result);
                    }
                    tvSfz.setText(result);
                    break;
                case 666: // 电话
                    if (bean != null) {
                        bean.setMobile(result);
                    }
                    tvPhone.setText(result);

                    break;
                case 777: // 地址
                    if (bean != null) {
                        bean.setAddr(result);
                    }
                    tvAddr.setText(result);
                    break;
                case 888: // 学历
                    tvXl.setText(result);
                    break;
                case 999: // 职业
                    tvJob.setText(result);
                    break;
                default:
                    break;
            }
            postEditInfoServer();
        }
    }

    private String type;
    private String parentStr;
    /**
     * type and parentStr start at m and 男, the item at setSeletion(0), so confirming without a
     * wheel callback sends m.
     */
    private void choseParent() {
        type="m";
        parentStr="男";
        View  outerView = LayoutInflater.from(this).inflate(R.layout.wheel_choseparent_layout, null);
        MyWheelView wv = (MyWheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(1);
        wv.setItems(pListData);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new MyWheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, HomeParentBean item) {
                parentStr=item.getParentname();
                type=item.getParentcode();
            }
        });
        // There is no negative button, so closing the dialog any other way leaves the sex
        // unchanged. On confirm the text changes at once, before the save reply reaches mHandler.
        new AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSex.setText(parentStr);
                        postSexFlagServer(type);
                    }
                })
                .show();
    }

    /**
     * Saves the sex flag together with the current profcode through service 301003. The picker
     * confirm also uses it for job changes, since profcode is updated just before the call.
     */
    private void postSexFlagServer(String type) {
        showupdialog();
        HtttpVisit vist = new HtttpVisit(this, true, "301003", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("rolecode", rolecode);
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("parentcode", 0);


        HashMap<String, Object> head = new HashMap<String, Object>();
        head.put("usertypecode", usercode);
        head.put("rolecode", rolecode);
        head.put("sexflag", type);
        head.put("profcode",profcode); //职业

        vist.MyInfoDataAlter(msg, head, mHandler);
    }

    /**
     * Same save as postSexFlagServer, but with educacode in place of profcode. The type argument
     * is the sex code from getSexFlag.
     */
    private void postAlterInfo(String type) {
        showupdialog();
        HtttpVisit vist = new HtttpVisit(this, true, "301003", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("rolecode", rolecode);
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("parentcode", 0);


        HashMap<String, Object> head = new HashMap<String, Object>();
        head.put("usertypecode", usercode);
        head.put("rolecode", rolecode);
        head.put("sexflag", type);
        head.put("educacode", educode);

        vist.MyInfoDataAlter(msg, head, mHandler);
    }

    /**
     * Opens the single-select picker with the camera enabled. The chosen path is read in
     * onActivityResult from the "select_result" list.
     */
    private void ImgSelect() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                // 图片加载器
                new GlideLoader())
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.blue))
                // 设置标题栏颜色
                .titleBgColor(getResources().getColor(R.color.blue))
                // 设置标题栏文字颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启单选
                .singleSelect()
                // 拍照后存放的图片路径
                .filePath("/ImageSelector/1baby")
                // 开启拍照功能
                .showCamera()
                .build();
        ImageSelector.open(MyInfoEditActivity.this, imageConfig);

    }



    /**
     * getMyJson is read from the same HtttpVisit after MyInfoDataAlterPic has been given these
     * maps. That JSON and the image file go out together as the ebData and picname form parts. No
     * progress dialog is opened here, while the failure path closes both.
     */
    private void upLoadingPic(String headPath) {
        HtttpVisit htttpVisit = new HtttpVisit(this, true, "301003", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("rolecode", rolecode);
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("parentcode", 0);

        HashMap<String, Object> head = new HashMap<String, Object>();
        head.put("usertypecode", usercode);
        head.put("rolecode", rolecode);

        htttpVisit.MyInfoDataAlterPic(msg, head, mHandler);
        String json = htttpVisit.getMyJson();
        RequestParams params = new RequestParams();
        params.addBodyParameter("ebData", json);
        params.addBodyParameter("picname", new File(headPath));
        uploadMethod(params);


    }

    public void uploadMethod(RequestParams params) {
        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, "http://onebaby.example/mobile/userinfo.do?301003", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject codeJson = new JSONObject(result).getJSONObject("ebData").getJSONObject("msgHead");
                    // Success is decided from ebData.msgHead.rspcode in the body. Only 0000
                    // counts; any other code shows rspmsg.
                    if ("0000".equals(codeJson.getString("rspcode"))) {
                        showShortToast("修改成功");
                        // The head view shows the local file, not a server copy, by adding a file
                        // scheme to headPaths.
                        ImageLoader.getInstance().displayImage("file://" + headPaths, imgHead);
                    } else {
                        toast.ToastShow(mContext, null, codeJson.getString("rspmsg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast.ToastShow(mContext, null, "上传失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dismissdialog();
                dismissupdialog();
                toast.ToastShow(mContext, null, "上传失败");
            }
        });
    }

    /**
     * Puts dataList on the wheel as a non-looping list. The listener keeps chosePosition1 in step
     * while scrolling, though confirm reads the wheel's selection again.
     */
    private void setFisrt() {
        lvNum1.setNotLoop();
        lvNum1.getSelectedItem();
        lvNum1.setViewPadding(10, 0, 10, 0);
        lvNum1.setItems(dataList);
        lvNum1.setInitPosition(5);
        lvNum1.setTextSize(12f);
        lvNum1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.e(TAG, "Item " + index);
                chosePosition1 = index;
            }
        });
    }

    private void checkBoxOk() {
        llCitylayout.setVisibility(View.VISIBLE);
    }

    private void checkCancle() {
        llCitylayout.setVisibility(View.GONE);
    }

    /**
     * Requests a choice list with service code 206105. deal carries only pulldownCode, so onClick
     * must set that field first.
     */
    private void PostpullDown() {
        HtttpVisit visit = new HtttpVisit(this, true, "206105", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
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
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);


        HashMap<String, Object> deal = new HashMap<String, Object>();
        deal.put("type", pulldownCode);


        visit.pullDown(msg, deal, mHandler);
    }

    /**
     * Shared by onClick, getSexFlag and the save methods. educode and profcode hold the ids sent
     * on save, sexFlagCode holds the m or w from getSexFlag, and rolecode is set in initViews.
     */
    private String educode, profcode, sexFlag, sexFlagCode, rolecode;
    private ArrayList<HomeParentBean> pListData;
    private ArrayList<String> dataList;
    /**
     * Derives the code from the shown text, not from bean. 男 gives m; anything else, including
     * empty text, gives w.
     */
    private void getSexFlag() {
        if (tvSex.getText() != null && tvSex.getText().toString() != null) {
            sexFlag = tvSex.getText().toString();
            if (sexFlag.equals("男")) {
                sexFlagCode = "m";
            } else {
                sexFlagCode = "w";
            }

        }

    }

    /**
     * 学历、职业代码转换为名称
     *
     * @return 对应名称
     */
    private String educationChangeInfo(String educationCode) {
        // One table serves both education codes and job codes. For example, bk gives 本科 and gwy
        // gives 公务员. A null code gives an empty string, while an unknown non-null code gives null.
        String aa = null;
        if (educationCode != null) {
            switch (educationCode) {
                case "xx": // 小学
                    aa = "小学";
                    break;

                case "cz": // 初中
                    aa = "初中";
                    break;

                case "gz": // 高中
                    aa = "高中";
                    break;

                case "zz": // 中专
                    aa = "中专";
                    break;

                case "dz": // 大专
                    aa = "大专";
                    break;

                case "bk": // 本科
                    aa = "本科";
                    break;

                case "yjs": // 研究生
                    aa = "研究生";
                    break;

                case "bs": // 博士
                    aa = "博士";
                    break;
                case "bsh": // 博士后
                    aa = "博士后";
                    break;
                case "gwy": // 公务员
                    aa = "公务员";
                    break;
                case "sydwry": // 事业单位人员
                    aa = "事业单位人员";
                    break;
                case "gszy": // 公司职员
                    aa = "公司职员";
                    break;
                case "gr": // 工人
                    aa = "工人";
                    break;
                case "zyzy": // 自由职业
                    aa = "自由职业";
                    break;
                case "qt": // 其他
                    aa = "其他";
                    break;
            }
        } else {
            aa = "";
        }

        return aa;
    }


}
