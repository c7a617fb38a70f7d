/*
 * Lets a logged-in user write a forum post with a title, a body and up to nine picked images, then
 * uploads it as one multipart request. onCreate binds the views, and initViews wires the clicks,
 * reads the classid extra and the stored login bean, and attaches the path list to a horizontal
 * RecyclerView. The picker fills path through onActivityResult, and tapping a thumbnail removes
 * it; both keep the gallery button hidden while nine images are chosen. Tapping send checks the
 * title, shows the progress dialog and runs sendPost, which builds the JSON envelope and file
 * parts and hands them to uploadMethod.
 */
package com.renbevan.onebaby.activity.instant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.gallery.Adapter;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.MyProgressDialog;
import com.renbevan.onebaby.views.SpaceItemDecoration;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PostSendActivity extends BaseActivity implements View.OnClickListener,Adapter.OnRecyclerViewItemClickListener{
    @Bind(R.id.right_back_img)
    ImageView backImg;
    @Bind(R.id.post_send_open_gallery_img)
    ImageView galleyImg;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.post_send_up_view)
    TextView upView;
    @Bind(R.id.post_sned_title_edit)
    EditText titleEdit;
    @Bind(R.id.post_send_content_edit)
    EditText contentEdit;

    /**
     * Title and body are captured on send; classid comes from the launching intent's extra and is
     * null when that extra is absent.
     */
    private String medTitle,medContent,classid;

    /**
     * Shared picked-image paths: the same list object goes to the adapter, the picker config and
     * the upload, and this class only edits it in place.
     */
    private ArrayList<String> path = new ArrayList<>();
    private Adapter adapter;
    private LoginBean loginBean;
    /**
     * Empty until sendPost copies them from loginBean; they stay empty when no login bean is
     * stored, and the handler forwards userid to the forum screen.
     */
    private String userid = "";
    private String usercode = "";
    private MyProgressDialog dialog;

    /**
     * Dismisses the progress dialog for any message before branching. Only message 101, which
     * carries an HttpResultBean, is handled: code "0000" closes this screen and opens
     * ForumHomeActivity for the same classid, and any other code toasts the bean's error text.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case 101:
                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    if ("0000".equals(resultBean.code)) {
                        showShortToast("发布成功");
                        // 手动跳转到论坛页面
                        finish();
                        Intent intent = new Intent(PostSendActivity.this, ForumHomeActivity.class);
                        // Passes classid and userid with an empty contentid as the "bean" extra.
                        CircleDetailBean datayes = new CircleDetailBean();
                        datayes.setClassid(classid);
                        datayes.setUserid(userid);
                        datayes.setContentid("");
                        intent.putExtra("bean", datayes);
                        startActivity(intent);
                        Util.activity_In(PostSendActivity.this);
                    } else {
                        Util.Toasts(resultBean.error, PostSendActivity.this);
                    }
                    break;
            }
            return false;
        }
    });



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_post_layout);
        // Binding must come before initViews, which calls methods on the bound fields; without it
        // those fields are still null.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        classid = getIntent().getStringExtra("classid");
        upView.setOnClickListener(this);
        galleyImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        // Null when nothing is stored under this key; sendPost then sends empty user fields and an
        // empty token.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.addItemDecoration(new SpaceItemDecoration(3));
        // The adapter is built on the path list itself, and later edits to path are followed by
        // notifyDataSetChanged so the thumbnails redraw.
        adapter = new Adapter(this, path);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);
    }

    //打开图片选择器
    private void imgChoose(){
        ImageConfig imageConfig = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.blue))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.blue))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 多选，最多 9 张
                .mutiSelectMaxSize(9)
                // 已选择的图片路径
                .pathList(path)
                // 拍照后存放的图片路径
                .filePath("/ImageSelector/1baby")
                // 开启拍照功能
                .showCamera()
                .build();

        // Passing path as pathList hands the picker the current selection; onActivityResult then
        // replaces path with the list that comes back.
        ImageSelector.open(PostSendActivity.this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Log.e("ImagePathList", path);
            }
            // Nine or more results hide the gallery button, which matches the picker's limit of
            // nine. For example, nine picks hide it and four keep it visible.
            if (pathList.size() >= 9) {
                galleyImg.setVisibility(View.GONE);
            } else {
                galleyImg.setVisibility(View.VISIBLE);
            }
            // Clearing first makes the returned list the whole selection, so earlier entries are
            // not doubled when they come back again.
            path.clear();
            path.addAll(pathList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recycler:
                imgChoose();
                break;
            case R.id.right_back_img:
                finish();
                break;
            case R.id.post_send_up_view:
                // Both fields are trimmed, so a title made only of spaces counts as empty and
                // blocks the send; an empty body is allowed.
                medTitle = titleEdit.getEditableText().toString().trim();
                medContent = contentEdit.getEditableText().toString().trim();
                if(medTitle.equals("")||medTitle==null){
                    showShortToast("请输入标题");
                }else {
                    // The dialog is shown before sending and is dismissed in uploadMethod's
                    // onSuccess or onError, or in the handler.
                    showupdialog();
                    sendPost();
                }
                break;
            case R.id.post_send_open_gallery_img:
                imgChoose();
                break;
        }
    }

    //上传帖子
    private void sendPost(){
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
        }
        //上传资料
        HtttpVisit vist = new HtttpVisit(this, true, "402003", loginBean != null ? loginBean.getToken() : "");
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("imheight", 0);// 上传时图片高
        msg.put("usertypecode", usercode);//用户身份
        msg.put("listnum", 1);// 列表编码
        msg.put("modulenum", "02");// 板块编码
        msg.put("childcode", 0);// 分类编码
        msg.put("userid", userid);// 用户id
        msg.put("reversal", "1");// 是否降序排列
        msg.put("imwidth", 0);// 上传时图片宽
        msg.put("pagesize", 0);// 每页大小
        msg.put("perpage", 1);// 每页总记录数
        msg.put("nhfpccode", 0);// 附加字段
        msg.put("parentcode", 0);// 上级编码
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("flag", 0);// 上传对象标记
        dataMap.put("classid",classid);// 分类id
        dataMap.put("title", medTitle);// 标题
        dataMap.put("content", medContent);// 内容
        dataMap.put("topflag", 0);// 是否 置顶
        dataMap.put("essenceflag", 0);// 是否加精
        // The helper receives the header map, the post data and the handler; getMyJson then
        // returns the JSON that is sent as the ebData field.
        vist.MyRecordBabyDataAdd(msg, dataMap, handler);
        String js = vist.getMyJson();
        RequestParams params = new RequestParams("https://server.example/mobile/ct.do?402003");
        params.setConnectTimeout(20 * 1000);
        params.addBodyParameter("ebData", js);
        Log.e("ebData", "========>" + params.getUri());
        // Each picked path becomes its own "thumb" file part, so three images add three parts
        // under the same name; with no images the request carries only ebData.
        if (path != null && path.size() > 0) {
            Log.e("size","================>"+path.size());
            for (int i = 0; i < path.size(); i++) {
                Log.e("imgurl","================>"+path.get(i));
                params.addBodyParameter("thumb", new File(path.get(i)));
            }
        }
        params.setMaxRetryCount(5);//请求异常后的重试次数
        uploadMethod(params);
    }


    /**
     * onSuccess shows the success toast and closes the screen, or shows a refusal's message.
     * onError keeps the screen open so the user can send again.
     */
    public void uploadMethod(final RequestParams params) {
        // xUtils delivers these callbacks; onCancelled and onFinished do nothing, so within this
        // method only onError and onSuccess dismiss the dialog.
        x.http().post(params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        dismissupdialog();
                        throwable.printStackTrace();
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissupdialog();
                        Log.e("----onSuccess", "--->" + result);
                        // Expects the response JSON to hold ebData.msgHead. An rspcode of "0000"
                        // means success, and any other code shows rspmsg and keeps the screen open
                        // for another try.
                        JsonObject head = JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("ebData").getAsJsonObject("msgHead");
                        if (!"0000".equals(head.get("rspcode").getAsString())) {
                            Util.Toasts(head.get("rspmsg").getAsString(), PostSendActivity.this);
                            return;
                        }
                        showShortToast("发布成功");
                        finish();
                    }
                });
    }




    @Override
    public void onItemClick(int position) {
        // position must be a valid index into path. For example, removing one of nine images
        // leaves eight and shows the gallery button again.
        path.remove(position);
        adapter.notifyDataSetChanged();
        if (path.size() >= 9) {
            galleyImg.setVisibility(View.GONE);
        } else {
            galleyImg.setVisibility(View.VISIBLE);
        }
    }
}
