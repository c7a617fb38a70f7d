/*
 * Screen for editing a home log entry: the user types a title and content, picks up to six images
 * shown in a three-column grid, and taps save to send an update request. onCreate binds the views
 * and calls initViews to wire the listeners, the grid and its adapter, then gives the grid a small
 * starting height. Picked images come back through onActivityResult, which refills the shared path
 * list and resizes the grid. The save button runs check and, if it passes, sends the request with
 * the handler attached; the handler shows a toast for message 101 or 102.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.gallery.Adapter;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeLogInstantUpdateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;

    @Bind(R.id.home_instant_waterfall_title_view)
    TextView waterfallTitleView;

    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.home_instant_record_gallery_img)
    ImageView galleryImg;

    @Bind(R.id.home_instant_record_save_view)
    TextView savieView;

    @Bind(R.id.home_instant_record_title_view)
    EditText titleEdit;

    @Bind(R.id.home_instant_record_content_view)
    EditText contentEdit;

    /**
     * Filled by check from the two edit fields, already trimmed.
     */
    private String title;
    private String content;
    /**
     * One list object is used for the whole life of the activity: it is handed to the Adapter and
     * to the image selector config, and onActivityResult changes its contents rather than
     * reassigning it.
     */
    private ArrayList<String> path = new ArrayList<>();
    private Adapter adapter;
    private LinearLayout.LayoutParams params;

    /**
     * Runs on the thread that creates the activity, so the toasts it shows are raised from there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // The cast assumes that a message with code 101 always carries an
                    // HttpResultBean, and that one with code 102 carries a String.
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    // Only the code "0000" counts as success; any other code shows the bean's
                    // error text instead.
                    if ("0000".equals(bean.code)) {
                        showShortToast("修改成功");
                    }else{
                        Util.Toasts(bean.error,HomeLogInstantUpdateActivity.this);
                    }
                    break;
                case 102:
                    String erro = (String) msg.obj;
                    Util.Toasts(erro,HomeLogInstantUpdateActivity.this);
                    break;
            }
            // Returning false tells the Handler that this callback has not fully handled the
            // message, so the Handler's own handleMessage still runs after it.
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_log_instant_add_layout);
        ButterKnife.bind(this);
        initViews();
         // LayoutParams take a height in pixels, so this starting height is 50 px, not 50 dp,
         // until images are picked.
         params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 50
        );
        recycler.setLayoutParams(params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra is read only for request 1002 with RESULT_OK, so a cancelled pick leaves the
        // current images unchanged.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            //返回图片集合
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Log.e("ImagePathList", path);//图片路径
            }
            //一起使用，显示图片
            path.clear();
            path.addAll(pathList);

            // The grid has three columns, so each band of three images is one row of about 100 dp.
            // For example, 5 images take 2 rows, fall into the second branch and get 200 dp; 7 or
            // more get 300 dp.
            if (pathList.size() <= 3) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MyUtil.dp2px(this, 100)
                );
                recycler.setLayoutParams(params);
            } else if (pathList.size() <= 6) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MyUtil.dp2px(this, 200)
                );
                recycler.setLayoutParams(params);
            } else {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MyUtil.dp2px(this, 300)
                );
                recycler.setLayoutParams(params);
            }
            // The adapter is created in initViews, so this relies on onCreate having run first.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                finish();
                break;
            case R.id.home_instant_record_save_view:
                // If check fails, it has already shown a toast and nothing is sent.
                if (check()){
                    // The request is built from the fixed values in the map below; the handler is
                    // passed as the last argument of HomeLogwinkAlter.
                    HtttpVisit vist = new HtttpVisit(this, true, "210002", "");
                    HashMap<String, String> msg = new HashMap<String, String>();
                    msg.put("usertypecode", "5002");
                    msg.put("userid", "1");
                    msg.put("nhfpccode", "1");
                    msg.put("childcode", "1");
                    msg.put("rolecode", "1");
                    msg.put("parentcode", "1");
                    msg.put("homeinstcode", "1");
                    msg.put("listflag", "0");
                    msg.put("modulenum", "02");
                    msg.put("pagecode", "");
                    msg.put("listnum", "2");
                    vist.HomeLogwinkAlter(msg, null, handler);
                }

                break;
        }
    }

    /**
     * Has a side effect: it stores the trimmed title and content in their fields. When both are
     * empty, only the title prompt is shown, because the title is checked first.
     */
    private boolean check() {
        boolean isCanSubmit = false;
        title = titleEdit.getText().toString().trim();
        content = contentEdit.getText().toString().trim();
        // Text that is only spaces trims down to "" and is rejected here as well.
        if (title == null || title.equals("")) {
            showShortToast("请输入标题");
        } else if (content == null || content.equals("")) {
            showShortToast("请输入内容");
        } else {
            isCanSubmit = true;
        }

        return isCanSubmit;
    }

    protected void initViews() {
        waterfallTitleView.setText("编辑");

        rightLayout.setOnClickListener(this);
        savieView.setOnClickListener(this);
        // Opens the image selector with the current path list as its preselection, so images
        // picked earlier show up as already chosen; the result comes back through
        // onActivityResult.
        galleryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageConfig imageConfig
                        = new ImageConfig.Builder(new GlideLoader())

                        // 状态栏颜色
                        .steepToolBarColor(getResources().getColor(R.color.blue))
                        // 标题的背景颜色
                        .titleBgColor(getResources().getColor(R.color.blue))
                        // 提交按钮字体的颜色
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        // 标题颜色
                        .titleTextColor(getResources().getColor(R.color.white))
                        // 多选时的最大数量
                        .mutiSelectMaxSize(6)
                        // 已选择的图片路径
                        .pathList(path)

                        // 拍照后存放的图片路径
                        .filePath("/ImageSelector/1baby")
                        // 开启拍照功能
                        .showCamera()
                        .build();

                ImageSelector.open(HomeLogInstantUpdateActivity.this, imageConfig);


            }
        });
        // The span of 3 columns is the one the height steps in onActivityResult are sized for.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);

        // The adapter is given the same path list that onActivityResult later refills before
        // calling notifyDataSetChanged.
        adapter = new Adapter(this, path);
        recycler.setAdapter(adapter);

    }
}
