/*
 * Lets the user add a new record, or edit one passed in as the "data" extra. A record has text, a
 * date, a visibility scope, a chosen "first" item and one or more pictures, and is uploaded as a
 * multipart POST. onCreate binds the views, loads the login bean and calls initViews; initViews
 * fills the form and starts initView's request for the "first" items, and the handler lays the
 * reply out as pages of three-column grids in the ViewPager with one dot per page. The path list
 * is shared by the RecyclerView adapter, the picker, the delete click and the upload, and is
 * copied into PerfHelper under "pathlist_baby". Saving runs check first, which copies the form
 * into content, time and fw before saveData or changeCont read them.
 */
package com.renbevan.onebaby.activity.tests;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.AppAdapter;
import com.renbevan.onebaby.adapter.my_mine.MyViewPagerAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeInstantBabayAddBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.bean.home.HomeRecordDetailsBean;
import com.renbevan.onebaby.gallery.Adapter;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.MyWheelView;
import com.renbevan.onebaby.views.SpaceItemDecoration;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeLogOnebabyAddActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        Adapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_instant_waterfall_title_view)
    TextView waterfallTitleView;
    @Bind(R.id.home_instant_record_save_view)
    TextView saveView;
    @Bind(R.id.home_instant_record_content_view)
    EditText contentEdit;
    @Bind(R.id.home_instant_record_gallery_img)
    ImageView galleryImg;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.home_instant_record_time_view)
    TextView timeView;
    @Bind(R.id.home_instant_record_time_layout)
    LinearLayout timeLayout;
    @Bind(R.id.home_instant_record_scope_view)
    TextView scopeView;
    @Bind(R.id.home_instant_record_scope_layout)
    LinearLayout acopeLayout;
    @Bind(R.id.viewGroup)
    LinearLayout viewGroup;
    @Bind(R.id.home_instant_record_state_img)
    ImageView stateImg;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Scope labels in the order the picker shows them. initViews gives each bean its index as
     * parentcode, so "所有亲" gets "0", "仅自己" gets "1" and "爸爸妈妈" gets "2".
     */
    private String[] tempStr={"所有亲","仅自己","爸爸妈妈"};
    String parentStr;
    /**
     * Sent as rangeflag. saveData and changeCont work it out again from parentStr just before
     * sending: "仅自己" becomes "0", "爸爸妈妈" becomes "1" and "所有亲" becomes "2".
     */
    private String tempStr2 = "";
    private ArrayList<HomeParentBean> parentList;
    /**
     * Also holds the record's existing entries in edit mode. The Adapter is built over this same
     * list, so most changes are made in place (clear, addAll, remove) and followed by
     * notifyDataSetChanged. onActivityResult's edit branch is the exception: it replaces the list
     * and builds a new Adapter.
     */
    private ArrayList<String> path = new ArrayList<>();//图片的路径
    private String content, time, fw;//内容、添加时间、可见范围
    private Adapter adapter;//adapter
    private LoginBean loginBean;
    private HomeRecordDetailsBean recordBean;//编辑传递的bean
    private AtomicInteger atomicInteger = new AtomicInteger(0);
    private ArrayList<HomeInstantBabayAddBean> instantBean;
    /**
     * Code and name of the selected "first" item. They are sent as firstcode and firstname, and
     * check refuses to save while fistCode is empty.
     */
    private String fistCode, fistName;

    /**
     * After the page loop this holds the last grid built. onPageSelected attaches its listener to
     * this grid.
     */
    private GridView gridView;
    private MyViewPagerAdapter viewPagerAdapter;
    private AppAdapter appAdapter;
    private ArrayList<GridView> gridList;
    private HomeInstantBabayAddBean choseFirstData;
    /**
     * One dot per page, added to viewGroup. onPageSelected marks the current page's dot as
     * focused.
     */
    private ImageView[] imageViews;

    /**
     * Created as a field, so it belongs to the thread that builds the activity and handles its
     * messages there. Every message first closes both progress dialogs. Then what chooses the
     * branch: 101 is the add result, 103 is the list of "first" items, and 102 shows obj as a text
     * toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            dismissupdialog();
            dismissdialog();
            switch (msg.what) {
                case 101://添加
                    HttpResultBean recordAddBean = (HttpResultBean) msg.obj;
                    String str = recordAddBean.code;
                    // "0000" takes the success branch. Any other code shows the bean's error text
                    // instead.
                    if ("0000".equals(str)) {
                        showShortToast("添加成功");
                    } else {
                        toast.ToastShow(mContext, null, recordAddBean.error);
                    }
                    break;
                case 103:
                    HttpResultBean instantBabayBean = (HttpResultBean) msg.obj;
                    String s1 = instantBabayBean.code;
                    if ("0000".equals(s1)) {
                        instantBean = (ArrayList<HomeInstantBabayAddBean>) instantBabayBean.obj;
                        if (instantBean != null && instantBean.size() > 0) {
                            // There are nine items per page. For example, 20 items gives ceil(20 /
                            // 9.0) = 3 pages, and the last page holds 2. Dividing by 9.0 keeps the
                            // division in floating point so ceil can round up; integer division
                            // would give 2.
                            int PageCount = (int) Math.ceil(instantBean.size() / 9.0);
                            Log.e("根据返回个数,定义viewpager的个数", PageCount + "bean" + instantBean.size());
                            gridList = new ArrayList<GridView>();
                            for (int i = 0; i < PageCount; i++) {
                                gridView = new GridView(mContext);
                                // Every page's adapter gets the full list plus its page index i.
                                appAdapter = new AppAdapter(mContext, instantBean, i);
                                gridView.setAdapter(appAdapter);
                                gridView.setNumColumns(3);
                                gridList.add(gridView);
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Here i is the tapped cell within the page and mposition
                                        // is the page last reported by onPageSelected. So page 1,
                                        // cell 4 picks item 1 * 9 + 4 = 13. mposition stays 0
                                        // until a page change is reported.
                                        choseFirstData = instantBean.get(mposition * 9 + i);
                                        fistCode = choseFirstData.getFirstcode();
                                        fistName = choseFirstData.getFirstname();
                                        waterfallTitleView.setText(choseFirstData.getFirstname());
                                        ((AppAdapter) adapterView.getAdapter()).setSelection(i);
                                        stateImg.setImageResource(R.drawable.baby_fist_ybg);
                                    }
                                });
                            }
                            viewPagerAdapter = new MyViewPagerAdapter(mContext, gridList);
                            viewpager.setAdapter(viewPagerAdapter);
                            // The first dot starts focused, matching the pager's first page.
                            imageViews = new ImageView[PageCount];
                            for (int i = 0; i < imageViews.length; i++) {
                                ImageView imageview = new ImageView(HomeLogOnebabyAddActivity.this.mContext);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(10, 10, 10, 10);
                                imageview.setLayoutParams(layoutParams);
                                imageViews[i] = imageview;
                                if (i == 0) {
                                    imageViews[i].setBackgroundResource(R.drawable.point_focused);
                                } else {
                                    imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
                                }
                                viewGroup.addView(imageViews[i]);
                            }

                        } else {
                            // A success code with a null or empty list still shows the bean's
                            // error text.
                            toast.ToastShow(mContext, null, instantBabayBean.error);
                        }
                    } else {
                        toast.ToastShow(mContext, null, instantBabayBean.error);
                    }

                    break;
                case 102:
                    toast.ToastShow(mContext, null, (String) msg.obj);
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
        setContentView(R.layout.activity_home_log_onebaby_add_layout);
        ButterKnife.bind(this);
        // A "data" extra means the screen edits that record; without it the screen adds a new one.
        recordBean = (HomeRecordDetailsBean) getIntent().getSerializableExtra("data");
        if (recordBean != null) {
            waterfallTitleView.setText("编辑");
        } else {
            waterfallTitleView.setText("添加");
        }
        // Must be loaded before initViews runs, because initView reads its token, user type, user
        // id and parent code.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        timeLayout.setOnClickListener(this);
        acopeLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // Tapping the gallery image opens the picture picker. The picker's result is read back in
        // onActivityResult.
        galleryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openXT();
            }
        });

        // A horizontal strip of picture thumbnails with 5 units of spacing between items.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(5));
        parentStr = "所有亲";//初始值
        scopeView.setText(parentStr);

        // The default date is the first ten characters of the formatted time, which is the
        // yyyy-MM-dd part. In edit mode the record's infotime replaces it, cut the same way, so
        // infotime must be at least ten characters long.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        timeView.setText(str.substring(0, 10));

        if (recordBean != null) {
            content = recordBean.getContent();
            contentEdit.setText(content);
            time = recordBean.getInfotime();
            timeView.setText(time.substring(0, 10));
            // picpath holds entries joined by "|". The bar is escaped because split takes a
            // regular expression, where a bare | would split between every character. An empty
            // picpath still yields one empty entry, and that entry is added to path.
            String[] headPath = recordBean.getPicpath().split("\\|");
            for (int i = 0; i < headPath.length; i++) {
                path.add(headPath[i]);
            }
            // Saved so that onActivityResult's edit branch can reload it.
            PerfHelper.setInfo("pathlist_baby", path);
            tempStr2 = recordBean.getRangeflag();
            // Any flag other than "0", "1" or "2" leaves parentStr at its default, "所有亲".
            if ("0".equals(tempStr2)) {
                parentStr = "仅自己";
            } else if ("1".equals(tempStr2)) {
                parentStr = "爸爸妈妈";
            } else if ("2".equals(tempStr2)) {
                parentStr = "所有亲";
            }
            scopeView.setText(parentStr);

            fistCode = recordBean.getFirstcode();
            fistName = recordBean.getFirstname();
            stateImg.setImageResource(R.drawable.baby_fist_ybg);
        }
        // Six or more pictures hide the add button. The thumbnail strip stays visible in both
        // branches.
        if (path.size() >= 6) {
            recycler.setVisibility(View.VISIBLE);
            galleryImg.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            galleryImg.setVisibility(View.VISIBLE);
        }
        adapter = new Adapter(this, path);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);

        //解析可见范围
        parentList = new ArrayList<>();
        for (int i = 0; i < tempStr.length; i++) {
            HomeParentBean bean = new HomeParentBean();
            bean.setParentname(tempStr[i]);
            bean.setParentcode(i+"");
            parentList.add(bean);
        }
        // The handler closes this dialog when the list request replies.
        showdialog(HttpDate.tHigh);
        initView();
        // Stops the parent from intercepting touches while the text field is touched, so the field
        // can scroll its own text. Returning false still lets the EditText handle the event.
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

    }

    //请求“第一次”类型列表
    private void initView() {
        // The page listener is registered before the request, so dots and mposition track the
        // pages once they exist.
        viewpager.setOnPageChangeListener(this);
        // Sends the "210108" request with the login token and passes handler in for the reply.
        // childcode comes from the static HomeActivity.studentBean, which must already be set.
        HtttpVisit vist=new HtttpVisit(this, true,"210108", loginBean.getToken());
        HashMap msg=new HashMap();
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode",0);
        msg.put("perpage",1);
        msg.put("pagesize",0);
        msg.put("imwidth",0);
        msg.put("reversal","1");
        msg.put("childcode", HomeActivity.studentBean.getChildcode());//孩子id
        msg.put("homeinstcode",0);
        msg.put("rolecode",loginBean.getParentcode());//身份
        msg.put("modulenum","10");
        msg.put("parentcode",loginBean.getParentcode());//身份
        msg.put("listnum",1);
        msg.put("imheight",0);
        vist.HomeLogbabayoneGetType(msg,null,handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择图片的回调
         */
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Log.e("ImagePathList", path);
            }
            // The picked list replaces path in place, so the existing adapter shows it after
            // notifyDataSetChanged.
            path.clear();
            path.addAll(pathList);
            PerfHelper.setInfo("pathlist_baby", path);
            if (pathList.size() >= 6) {
                recycler.setVisibility(View.VISIBLE);
                galleryImg.setVisibility(View.GONE);
            } else {
                recycler.setVisibility(View.VISIBLE);
                galleryImg.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else if (recordBean != null && PerfHelper.getObjData("pathlist_baby") != null) {
            path = (ArrayList<String>) PerfHelper.getObjData("pathlist_baby");
            if (path != null) {
                adapter = null;
                adapter = new Adapter(this, path);
                adapter.setOnItemClickListener(this);
                recycler.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                finish();
                break;
            case R.id.home_instant_record_save_view:
                // check must run first: it fills content and time, which both upload methods read.
                // The loading dialog opens only when every check passes.
                if (check()) {
                    showdialog(HttpDate.tHigh);
                    if (recordBean != null) {
                        changeCont();
                    } else {
                        saveData();
                    }
                }
                break;
            case R.id.home_instant_record_time_layout:
                // Date picking is handed to MyUtil.MyTime with timeView. check later reads
                // whatever text timeView holds.
                MyUtil.MyTime(HomeLogOnebabyAddActivity.this, timeView, 0);
                break;
            case R.id.home_instant_record_scope_layout:
                choseParent();
                break;

        }
    }

    //添加
    private void saveData() {
        // Adds a new record under service code "210007". deal carries flag "0" here and "1" in
        // changeCont.
        HtttpVisit vist = new HtttpVisit(this, true,"210007", loginBean.getToken());
        HashMap msg=new HashMap();
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode",0);
        msg.put("perpage",1);
        msg.put("pagesize",0);
        msg.put("imwidth",0);
        msg.put("reversal","1");
        msg.put("childcode", HomeActivity.studentBean.getChildcode());//孩子id
        msg.put("homeinstcode",0);
        msg.put("rolecode",loginBean.getParentcode());//身份
        msg.put("modulenum","10");
        msg.put("parentcode",loginBean.getParentcode());//身份
        msg.put("listnum",1);
        msg.put("imheight", 0);
        HashMap deal = new HashMap();
        deal.put("flag","0");
        deal.put("mdlflag","2");
        deal.put("content",content);
        // Needs time to be at least ten characters long; check only rejects an empty time.
        deal.put("firstdate",time.substring(0,10));
        if ("仅自己".equals(parentStr)) {
            tempStr2 = "0";
        } else if ("爸爸妈妈".equals(parentStr)) {
            tempStr2 = "1";
        } else if ("所有亲".equals(parentStr)) {
            tempStr2 = "2";
        }
        deal.put("rangeflag",tempStr2);
        deal.put("firstcode",fistCode);
        deal.put("firstname",fistName);
        vist.HomeLogOneBabyAdd(msg,deal,handler);

        // getMyJson is read only after HomeLogOneBabyAdd has been given msg and deal. Its result
        // is sent as the ebData body field.
        String js = vist.getMyJson();
        RequestParams params = new RequestParams("http://app.host.example/mobile/ga.do?210007");
        params.addBodyParameter("ebData", js);
        Log.e("--add精彩瞬间-", "-->http://app.host.example/mobile/ga.do?210007");
        // Each picture becomes its own "picpath" file part, in list order.
        if (path != null && path.size() > 0) {
            for (int i = 0; i < path.size(); i++) {
                params.addBodyParameter("picpath", new File(path.get(i)));
            }
        }
        // Allows up to 5 retries and a 60000 ms (60 s) connect timeout.
        params.setMaxRetryCount(5);
        params.setConnectTimeout(60000);
        uploadMethod(params);
    }
    //编辑
    private void changeCont() {
        // Edits the record under service code "210008". It sends the same msg fields as saveData,
        // plus growthinfoid and the retained picture list.
        HtttpVisit vist = new HtttpVisit(this, true,"210008", loginBean.getToken());
        HashMap msg=new HashMap();
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode",0);
        msg.put("perpage",1);
        msg.put("pagesize",0);
        msg.put("imwidth",0);
        msg.put("reversal","1");
        msg.put("childcode", HomeActivity.studentBean.getChildcode());//孩子id
        msg.put("homeinstcode",0);
        msg.put("rolecode",loginBean.getParentcode());//身份
        msg.put("modulenum","10");
        msg.put("parentcode",loginBean.getParentcode());//身份
        msg.put("listnum",1);
        msg.put("imheight",0);
        HashMap deal=new HashMap();
        deal.put("flag","1");//修改
        deal.put("mdlflag","2");
        deal.put("content",content);
        deal.put("firstdate",time.substring(0,10));
        deal.put("growthinfoid",recordBean.getGrowthinfoid());
        if ("仅自己".equals(parentStr)) {
            tempStr2 = "0";
        } else if ("爸爸妈妈".equals(parentStr)) {
            tempStr2 = "1";
        } else if ("所有亲".equals(parentStr)) {
            tempStr2 = "2";
        }
        deal.put("rangeflag",tempStr2);
        deal.put("firstcode",fistCode);
        deal.put("firstname",fistName);
        //仍保留的原有图片路径
        String old = "";
        // For a stored picpath of "a|b|c" and a path of [b, /x.jpg, a], old becomes "b|a". Entries
        // keep path order, only those equal to a stored entry count, and empty stored entries are
        // skipped.
        String[] headPath = recordBean.getPicpath().split("\\|");
        if (path != null && path.size() > 0) {
            for (int i = 0; i < path.size(); i++) {
                String title = path.get(i);
                if (headPath != null && headPath.length > 0) {
                    for (int t = 0; t < headPath.length; t++) {
                        String s = headPath[t];
                        if (!TextUtils.isEmpty(s) && title.equals(s)) {
                            String sss = s + "|";
                            old += sss;
                        }
                    }
                }
            }
        }
        // Trims the final bar. When no stored picture is kept, old stays an empty string.
        if (!TextUtils.isEmpty(old)) {
            old = old.substring(0, old.length() - 1);
        }
        deal.put("old",old);
        vist.HomeLogOneBabyAlter(msg,deal,handler);

        String js = vist.getMyJson();
        RequestParams params = new RequestParams("http://app.host.example/mobile/ga.do?210008");
        params.addBodyParameter("ebData", js);
        Log.e("--add精彩瞬间-", "-->http://app.host.example/mobile/ga.do?210008");
        if (path != null && path.size() > 0) {
            for (int i = 0; i < path.size(); i++) {
                // Entries containing "http" are sent as plain text values. Other entries are sent
                // as file parts.
                if (path.get(i).contains("http")) {
                    params.addBodyParameter("picpath", path.get(i));
                } else {
                    params.addBodyParameter("picpath", new File(path.get(i)));
                }
            }
        }
        params.setMaxRetryCount(5);
        params.setConnectTimeout(60000);
        uploadMethod(params);
    }

    /**
     * 上传加载
     *
     */
    public void uploadMethod(RequestParams params) {
        // Posts the multipart request and reads the reply at ebData.msgHead.rspcode. "0000" closes
        // the screen and shows the add or edit message, and any other code shows rspmsg. Only the
        // upload dialog is closed here.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissupdialog();
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject ebData = json.getJSONObject("ebData");
                    JSONObject getData = ebData.getJSONObject("msgHead");
                    String retcode = getData.getString("rspcode");
                    if ("0000".equals(retcode)) {
                        finish();
                        Util.activity_Out(HomeLogOnebabyAddActivity.this);
                        if (recordBean != null) {
                            toast.ToastShow(mContext, null, "修改成功");
                        } else {
                            toast.ToastShow(mContext, null, "添加成功");
                        }
                    } else {
                        String rspmsg = getData.getString("rspmsg");
                        toast.ToastShow(mContext, null, rspmsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    toast.ToastShow(mContext, null, "数据解析失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network or server failure only closes the upload dialog and shows a toast. The
                // form is left as it was.
                dismissupdialog();
                toast.ToastShow(mContext, null, "网络异常");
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
     * 打开相机 选择图片
     */
    private void openXT() {
        // Configures the picker for at most one selection, with the current path list preselected,
        // a camera option and the "/ImageSelector/1baby" folder.
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())

                .steepToolBarColor(getResources().getColor(R.color.blue))

                .titleBgColor(getResources().getColor(R.color.blue))

                .titleSubmitTextColor(getResources().getColor(R.color.white))

                .titleTextColor(getResources().getColor(R.color.white))

                .mutiSelectMaxSize(1)

                .pathList(path)

                .filePath("/ImageSelector/1baby")

                .showCamera()

                .build();

        ImageSelector.open(HomeLogOnebabyAddActivity.this, imageConfig);
    }

    private void choseParent() {
        // A one-element array so the listener class can write to it. If the user confirms without
        // scrolling, the first label, "所有亲", is used.
        final String[] chosen = {tempStr[0]};
        tempStr2 = "0";

        final View outerView = LayoutInflater.from(HomeLogOnebabyAddActivity.this).inflate(R.layout.wheel_choseparent_layout, null);
        MyWheelView wv = (MyWheelView) outerView.findViewById(R.id.wheel_view_wv);
        // The offset of 1 and the starting selection of 0 line the wheel up with the first label.
        wv.setOffset(1);
        wv.setItems(parentList);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, HomeParentBean item) {
                chosen[0] = item.getParentname();
                tempStr2 = item.getParentcode();
            }
        });

        new AlertDialog.Builder(HomeLogOnebabyAddActivity.this)
                .setTitle("可见范围")
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only confirming updates parentStr and the label. Dismissing the dialog
                        // keeps the old scope, although tempStr2 may already have changed.
                        parentStr = chosen[0];
                        scopeView.setText(parentStr);
                    }
                })
                .show();
    }

    /**
     * Checks the fields in order and shows only the first failing message. It returns true only
     * when content, time, scope, fistCode and at least one picture are all present. Each text is
     * trimmed before it is tested.
     */
    private boolean check() {
        boolean ret = false;
        content = contentEdit.getText().toString().trim();
        time = timeView.getText().toString().trim();
        fw = scopeView.getText().toString().trim();
        if (content == null || content.equals("")) {
            toast.ToastShow(mContext, null, "请输入内容");
            return ret;
        }
        if (time == null || time.equals("")) {
            toast.ToastShow(mContext, null, "请选择时间");
            return ret;
        }
        if (fw == null || fw.equals("")) {
            toast.ToastShow(mContext, null, "请选择可见范围");
            return ret;
        }
        if (TextUtils.isEmpty(fistCode)) {
            toast.ToastShow(mContext, null, "请选择第一次");
            return ret;
        }
        if (path == null || path.size() == 0) {
            toast.ToastShow(mContext, null, "请至少添加一张图片");
            return ret;
        } else {
            ret = true;
            return ret;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    /**
     * The current page index. The grid click listeners use it to turn a cell index into a list
     * index.
     */
    int mposition;
    @Override
    public void onPageSelected(int position) {
        // Runs only after the handler has built imageViews. Each pass sets the selected dot
        // focused and every other dot unfocused, so exactly one dot ends up focused.
        mposition = position;
        atomicInteger.getAndSet(position);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[position].setBackgroundResource(R.drawable.point_focused);
            if (position != i) {
                imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
            }
        }

        Log.e("onPageSelected",position+"");

        // On any page past the first, a new listener replaces the one on the last-built grid. It
        // marks the selection through appAdapter, the adapter of that last grid.
        if (position > 0) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    choseFirstData = instantBean.get(mposition * 9 + i);
                    fistCode = choseFirstData.getFirstcode();
                    fistName = choseFirstData.getFirstname();
                    waterfallTitleView.setText(choseFirstData.getFirstname());
                    appAdapter.setSelection(i);
                    stateImg.setImageResource(R.drawable.baby_fist_ybg);
                }
            });
        }
    }

    @Override

    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onItemClick(int position) {
        // Removes the tapped picture; position must be a valid index. The list is saved again, and
        // dropping below six pictures shows the add button again.
        path.remove(position);
        PerfHelper.setInfo("pathlist_baby", path);
        adapter.notifyDataSetChanged();
        if (path.size() >= 6) {
            recycler.setVisibility(View.VISIBLE);
            galleryImg.setVisibility(View.GONE);

        } else {
            recycler.setVisibility(View.VISIBLE);
            galleryImg.setVisibility(View.VISIBLE);
        }


    }

}
