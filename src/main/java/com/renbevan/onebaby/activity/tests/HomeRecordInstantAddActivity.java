/*
 * Adds a new record or edits an existing one, taking text, a date, a visibility scope and images,
 * and posts it as a multipart request. onCreate reads an optional serialized record from the
 * "data" extra and the login bean from PerfHelper, then initViews fills the form from them. The
 * image list path is shared by the RecyclerView adapter and a PerfHelper copy under
 * "pathlist_instant"; every selection result or removal updates both and re-evaluates whether the
 * add-image button shows. Saving runs check() first, which copies the form into content, time and
 * fw, then saveData or changeData builds the request and uploadMethod sends it.
 */
package com.renbevan.onebaby.activity.tests;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 家庭-添加-随手记 （数据录入）
 *
 */
public class HomeRecordInstantAddActivity extends BaseActivity implements View.OnClickListener , Adapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_instant_waterfall_title_view)
    TextView waterfallTitleView;
    @Bind(R.id.home_instant_record_save_view)
    TextView savieView;
    @Bind(R.id.home_instant_record_content_view)
    EditText contentEdit;
    @Bind(R.id.home_instant_record_gallery_img)
    ImageView galleryImg;
    @Bind(R.id.home_instant_record_time_view)
    TextView timeView;
    @Bind(R.id.home_instant_record_time_layout)
    LinearLayout timeLayout;
    @Bind(R.id.home_instant_record_scope_view)
    TextView scopeView;
    @Bind(R.id.home_instant_record_scope_layout)
    LinearLayout scopeLayout;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    /**
     * Non-null only in edit mode. It picks the title, prefills the form and chooses changeData
     * over saveData.
     */
    private HomeRecordDetailsBean recordDetailsBean;
    private LoginBean loginBean;
    /**
     * Scope labels by index: 0 all relatives, 1 only me, 2 parents. The rangeflag code mapping is
     * not the index: label 1 maps to "0", label 2 to "1" and label 0 to "2".
     */
    private String instantData[] = {"所有亲","仅自己","爸爸妈妈"};
    private ArrayList<HomeParentBean> parentList;
    /**
     * Currently shown scope label. saveData and changeData derive the rangeflag from this value.
     */
    String parentStr ;
    /**
     * Holds a rangeflag code. The save methods recompute it from parentStr just before sending, so
     * the value left here by the wheel is overwritten.
     */
    private String tempStr = "";
    private Adapter adapter;
    private String content,time,fw;
    /**
     * Image paths shown by the adapter: local file paths, or server paths taken from an existing
     * record.
     */
    private ArrayList<String> path = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_log_instant_add_layout);
        ButterKnife.bind(this);

        // Without this extra the screen is in add mode.
        recordDetailsBean = (HomeRecordDetailsBean) getIntent().getSerializableExtra("data");
        if(recordDetailsBean != null){
            waterfallTitleView.setText("编辑");
        }else{
            waterfallTitleView.setText("添加");
        }
        // loginBean must be present, because both save methods read its token and ids without a
        // null check.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");

        initViews();
    }

    @Override
    protected void initViews() {

        rightLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        scopeLayout.setOnClickListener(this);
        savieView.setOnClickListener(this);
        galleryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openXT();
            }
        });

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(5));

        // Add mode defaults to the first label, all relatives.
        parentStr = instantData[0];
        scopeView.setText(parentStr);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        // The first ten characters of the yyyy-MM-dd HH:mm:ss string are the yyyy-MM-dd date part.
        timeView.setText(str.substring(0,10));

        if(recordDetailsBean != null){
            content = recordDetailsBean.getContent();
            contentEdit.setText(content);
            time = recordDetailsBean.getInfotime();
            // The stored infotime must have at least ten characters, or substring throws.
            timeView.setText(time.substring(0,10));

            // The picpath is split on a literal bar, so "a|b" gives two entries. An empty picpath
            // yields a single empty entry.
            String[] headPath = recordDetailsBean.getPicpath().split("\\|");

            for (int i = 0; i < headPath.length; i++) {
                path.add(headPath[i]);
            }
            // Reverse of the mapping in saveData: "0" selects only me, "1" parents, "2" all
            // relatives. Any other code keeps the default label set above.
            tempStr = recordDetailsBean.getRangeflag();
            if("0".equals(tempStr)){
                parentStr = instantData[1];
            }else if("1".equals(tempStr)){
                parentStr = instantData[2];
            }else if("2".equals(tempStr)){
                parentStr = instantData[0];
            }
            scopeView.setText(parentStr);
        }
        // Stores the list so onActivityResult can restore it when a result is not a successful
        // selection.
        PerfHelper.setInfo("pathlist_instant", path);

        // At six or more images the add-image button is hidden; below that it is shown. The same
        // test is repeated after every change to path.
        if(path.size()>=6){
            recycler.setVisibility(View.VISIBLE);
            galleryImg.setVisibility(View.GONE);
        }else{
            recycler.setVisibility(View.VISIBLE);
            galleryImg.setVisibility(View.VISIBLE);
        }

        // The adapter receives the same list object, so later edits to path plus
        // notifyDataSetChanged refresh it.
        adapter = new Adapter(this,path);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);

        // Builds the wheel items, one per scope label, with parentcode set to the label's index as
        // a string.
        parentList = new ArrayList<>();
        for (int i = 0; i < instantData.length; i++) {
            HomeParentBean bean = new HomeParentBean();
            bean.setParentname(instantData[i]);
            bean.setParentcode(""+i);
            parentList.add(bean);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result replaces the whole list with the "select_result" paths rather than
        // appending to it.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Log.e("ImagePathList", path);
            }

            path.clear();
            path.addAll(pathList);
            PerfHelper.setInfo("pathlist_instant", path);
            if(pathList.size()>=6){
                recycler.setVisibility(View.VISIBLE);
                galleryImg.setVisibility(View.GONE);
            }else{
                recycler.setVisibility(View.VISIBLE);
                galleryImg.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }else if(PerfHelper.getObjData("pathlist_instant") != null){
            path = (ArrayList<String>) PerfHelper.getObjData("pathlist_instant");
            if(path!=null){
                adapter = null ;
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
                Util.activity_Out(this);
                break;
            case R.id.home_instant_record_save_view:
                //点击保存
                if(check()){
                    // The progress dialog is closed in uploadMethod's onSuccess or onError.
                    showupdialog();
                    if(recordDetailsBean != null){
                        changeData();
                    }else{
                        saveData();
                    }
                }
                break;
            case R.id.home_instant_record_time_layout:
                // Lets MyUtil update timeView; the chosen text is read back in check().
                MyUtil.MyTime(this , timeView , 0);
                break;
            case R.id.home_instant_record_scope_layout:
                choseParent();
                break;
        }
    }


    private void openXT(){
        // The current path list is passed as the preselection, and mutiSelectMaxSize is 1.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelectMaxSize(1)
                .pathList(path)
                .filePath("/ImageSelector/1baby")
                .showCamera()
                .build();
        ImageSelector.open(this, imageConfig);
    }

    private void saveData() {
        HtttpVisit vist = new HtttpVisit(this, true, "210001", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode", 0);
        msg.put("perpage", 1);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        // Reads the static HomeActivity.studentBean, which must already be set.
        msg.put("childcode", HomeActivity.studentBean.getChildcode());
        msg.put("homeinstcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", loginBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);


        HashMap deal = new HashMap();
        deal.put("flag","0");
        deal.put("content",content);
        deal.put("firstdate",time);
        deal.put("mdlflag","0");

        // Turns the shown label into its rangeflag code. For example, "爸爸妈妈" (index 2) gives "1".
        // If no label matches, tempStr keeps its previous value.
        if(instantData[1].equals(parentStr)){
            tempStr= "0";
        }else if(instantData[2].equals(parentStr)){
            tempStr= "1";
        }else if(instantData[0].equals(parentStr)){
            tempStr= "2";
        }
        deal.put("rangeflag",tempStr);

        vist.HomeLogwinkAdd(msg,deal,handler);
        String js = vist.getMyJson();
        RequestParams params = new RequestParams("http://app-server.example/mobile/ga.do?210001");
        params.addBodyParameter("ebData",js);
        Log.e("--add精彩瞬间-","-->http://app-server.example/mobile/ga.do?210001");
        // Every entry is sent as a file part named picpath, so in add mode each must be a local
        // file path.
        if(path!=null&&path.size()>0){
            for (int i = 0; i < path.size(); i++) {
                params.addBodyParameter("picpath",new File(path.get(i)));
            }
        }
        // Allows up to five retries with a sixty-second connect timeout.
        params.setMaxRetryCount(5);
        params.setConnectTimeout(60*1000);
        uploadMethod(params);
    }

    private void changeData() {
        HtttpVisit vist = new HtttpVisit(this, true, "210002", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode", 0);
        msg.put("perpage", 1);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("childcode", HomeActivity.studentBean.getChildcode());
        msg.put("homeinstcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", loginBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);

        HashMap deal = new HashMap();
        deal.put("flag","1");
        deal.put("content",content);
        // Only the date part of time is sent; it needs at least ten characters.
        deal.put("firstdate",time.substring(0,10));
        deal.put("growthinfoid",recordDetailsBean.getGrowthinfoid());
        deal.put("mdlflag","0");

        String old ="";
        // The "old" field lists retained server images: every path entry that equals a non-empty
        // original picpath entry, joined by bars in path order. For example, picpath "a|b|c" with
        // path [b, /x.jpg, a] gives "b|a".
        String[] headPath = recordDetailsBean.getPicpath().split("\\|");
        if(path!=null&&path.size()>0){
            for(String filepath : path){
                if(headPath!=null&&headPath.length>0){
                    for (int i = 0; i < headPath.length; i++) {
                        String ss = headPath[i];
                        if(!TextUtils.isEmpty(ss)&&filepath.equals(ss)){
                            String sss = ss+"|";
                            old += sss;
                        }
                    }
                }
            }
        }

        // Drops the trailing bar that the loop added after the last match.
        if(!TextUtils.isEmpty(old)){
            old = old.substring(0, old.length()-1);
        }
        deal.put("old",old);

        if(instantData[1].equals(parentStr)){
            tempStr= "0";
        }else if(instantData[2].equals(parentStr)){
            tempStr= "1";
        }else if(instantData[0].equals(parentStr)){
            tempStr= "2";
        }
        deal.put("rangeflag",tempStr);

        vist.HomeLogwinkAlter(msg,deal,handler);
        String js = vist.getMyJson();
        RequestParams params = new RequestParams("http://app-server.example/mobile/ga.do?210002");
        params.addBodyParameter("ebData",js);
        Log.e("--add精彩瞬间-","-->http://app-server.example/mobile/ga.do?210002");

       if(path!=null&&path.size()>0){
           for (int i = 0; i < path.size(); i++) {
               // Entries containing "http" are sent as plain string parts and the rest as file
               // uploads.
               if(path.get(i).contains("http")){
                   params.addBodyParameter("picpath",path.get(i));
               }else{
                   params.addBodyParameter("picpath",new File(path.get(i)));
               }
           }
       }
        params.setMaxRetryCount(5);
        params.setConnectTimeout(60*1000);
        uploadMethod(params);
    }

    public void uploadMethod(RequestParams params) {
        // Posts asynchronously through xUtils; the callbacks handle the server's JSON reply.
        x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissupdialog();
                Log.e("----onSuccess","--->"+result);
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // The reply must contain ebData.msgHead; if it does not, JSONException is only
                    // printed and the screen stays open.
                    JSONObject codeJson = resultJson.getJSONObject("ebData").getJSONObject("msgHead");

                    // Only rspcode "0000" closes the screen. Either way the server's rspmsg is
                    // shown.
                    if ("0000".equals(codeJson.getString("rspcode"))) {
                        finish();
                        Util.activity_Out(HomeRecordInstantAddActivity.this);
                        toast.ToastShow(mContext, null, codeJson.getString("rspmsg"));
                    } else {
                        toast.ToastShow(mContext, null, codeJson.getString("rspmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures close the dialog and show a generic message; the form stays
                // filled so the user can retry.
                dismissupdialog();
                throwable.printStackTrace();
                toast.ToastShow(mContext, null, "网络异常");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void choseParent() {

        // Each time the picker opens, the pending choice resets to the first label. Confirming
        // without scrolling therefore sets all relatives, not the current scope.
        tempStr = "0";
        // A one-element array so the anonymous listener can update the choice.
        final String[] chosen = {instantData[0]};

        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_choseparent_layout, null);
        MyWheelView wv = (MyWheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(1);
        wv.setItems(parentList);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, HomeParentBean item) {
                chosen[0] = item.getParentname();
                // The parentcode is the label index, not a rangeflag code; the save methods
                // recompute tempStr anyway.
                tempStr = item.getParentcode();
            }
        });

        new AlertDialog.Builder(this).setTitle("可见范围").
                setView(outerView).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The scope changes only on confirm; dismissing the dialog keeps the old
                        // label.
                        parentStr = chosen[0];
                        scopeView.setText(parentStr);
                    }
                }).show();
    }

    private boolean check() {
        // Trimmed text, so whitespace-only content counts as empty.
        content = contentEdit.getText().toString().trim();
        time = timeView.getText().toString().trim();
        fw = scopeView.getText().toString().trim();
        // Checks run in order and only the first failure shows a message. True is returned only
        // when content, time and scope are set and at least one image exists.
        if(content == null||content.equals("")){
            showShortToast("请输入内容");
        }else if(time == null||time.equals("")){
            showShortToast("请选择时间");
        }else if(fw == null||fw.equals("")){
            showShortToast("请选择可见范围");
        }else if(path ==null||path.size()==0){
            toast.ToastShow(mContext, null, "请至少添加一张图片");
        }else{
            return true;
        }
        return false;
    }

    /**
     * Passed to the HtttpVisit call in both save methods. what 101 carries an HttpResultBean
     * checked against HttpDate.SUCCESS_CODE, and what 102 carries a message string.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    HttpResultBean bean2 = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(bean2.code)) {
                        showShortToast("添加成功");
                    } else {
                        Util.Toasts(bean2.error,HomeRecordInstantAddActivity.this);
                    }
                    break;

                case 102:

                    Util.Toasts((String) msg.obj,HomeRecordInstantAddActivity.this);
                    break;
            }
            return false;
        }


    });

    @Override
    public void onItemClick(int position) {
        // Removes the tapped image, stores the shorter list and refreshes the adapter. It then
        // re-runs the six-image test, so the add button reappears once the count drops below six.
        path.remove(position);
        PerfHelper.setInfo("pathlist_instant", path);
        adapter.notifyDataSetChanged();

        if(path.size()>=6){
            recycler.setVisibility(View.VISIBLE);
            galleryImg.setVisibility(View.GONE);
        }else{
            recycler.setVisibility(View.VISIBLE);
            galleryImg.setVisibility(View.VISIBLE);
        }
    }
}
