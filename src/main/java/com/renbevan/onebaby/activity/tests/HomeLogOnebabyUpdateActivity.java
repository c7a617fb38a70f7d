/*
 * Screen with title and content editors, time and scope fields, an image picker, and a paged grid
 * of items loaded by a remote request. onCreate binds the views and sets up the picker button and
 * a three-column image grid. It then sends the list request, whose reply reaches babyhandler,
 * which builds one three-column GridView page per nine items plus one dot per page. Picked image
 * paths come back through onActivityResult into the shared path list. Saving first runs check over
 * four fields and, if it passes, sends the change request, whose reply reaches handler.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.AppAdapter;
import com.renbevan.onebaby.adapter.my_mine.MyViewPagerAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.home.HomeInstantBabayAddBean;
import com.renbevan.onebaby.gallery.Adapter;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens for its own clicks on the close and save views and for page changes of viewpager, so
 * both interfaces act on the fields bound below.
 */
public class HomeLogOnebabyUpdateActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_instant_waterfall_title_view)
    TextView waterfallTitleView;
    @Bind(R.id.home_instant_record_save_view)
    TextView saveView;
    @Bind(R.id.home_instant_record_title_edit)
    EditText titleEdit;
    @Bind(R.id.home_instant_record_content_view)
    EditText contentEdit;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.home_instant_record_gallery_img)
    ImageView galleryImg;
    @Bind(R.id.home_instant_record_time_view)
    TextView timeView;
    @Bind(R.id.home_instant_record_scope_view)
    TextView scopeView;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.viewGroup)
    LinearLayout viewGroup;

    /**
     * Image grid adapter over path, created in initViews and refreshed after each picker result.
     */
    private Adapter adapter;
    /**
     * Currently selected image paths. The same list object goes to the adapter and to each picker
     * config as the already-selected paths, so it is only cleared and refilled, never reassigned.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Latest height params for recycler, replaced rather than edited each time the height changes.
     */
    private LinearLayout.LayoutParams params;

    /**
     * Trimmed field texts stored by check; fw holds the scope text.
     */
    String title, content, time, fw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_log_onebaby_add_layout);
        // Must run right after setContentView so the bound fields are set before initViews and
        // initView touch them.
        ButterKnife.bind(this);

        // The int height is in pixels, so the image grid starts only 50 pixels tall until a
        // selection sets a dp-based height.
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 50);
        recycler.setLayoutParams(params);
        initViews();

        initView();
    }

    /**
     * Registers the page listener, then asks the remote service for the item list. The reply is
     * handled by babyhandler.
     */
    private void initView() {

        viewpager.setOnPageChangeListener(this);

        // Every request field below is a fixed value; nothing typed on the screen goes into this
        // request.
        HtttpVisit vist = new HtttpVisit(this, true, "210108", "");
        HashMap<String, String> msg = new HashMap<String, String>();
        msg.put("usertypecode", "5002");//用户类型
        msg.put("userid", "1");//用户编号
        msg.put("nhfpccode", "1");
        msg.put("childcode", "1");//小孩编号
        msg.put("rolecode", "1");//角色编号
        msg.put("parentcode", "1");//父母编号
        msg.put("homeinstcode", "1");//机构编号
        msg.put("listflag", "0");//是否查询列表
        msg.put("modulenum", "02");//模块编号
        msg.put("pagecode", "");//页面编号
        msg.put("listnum", "2");//列表编号
        vist.HomeLogbabayoneGetType(msg, null, babyhandler);
    }

    @Override
    protected void initViews() {

        waterfallTitleView.setText("编辑");

        rightLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);

        // Opens the picker for up to six images, marking those already in path as chosen. Photos
        // taken with the camera are saved under the given folder, and the result comes back
        // through onActivityResult.
        galleryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageConfig imageConfig
                        = new ImageConfig.Builder(
                        new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.blue))
                        .titleBgColor(getResources().getColor(R.color.blue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        // 多选图片的最大数量
                        .mutiSelectMaxSize(6)
                        // 已选择的图片路径
                        .pathList(path)
                        // 拍照后存放的图片路径
                        .filePath("/ImageSelector/1baby")
                        .showCamera()       // 显示拍照按钮
                        .build();

                ImageSelector.open(HomeLogOnebabyUpdateActivity.this, imageConfig);   // 开启图片选择器
            }
        });

        // Three columns per row, so the height steps in onActivityResult grow by one row per three
        // images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        adapter = new Adapter(this, path);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK and non-null data is handled. Any other result,
        // such as a cancelled picker, leaves path and the grid as they were.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                for (String path : pathList) {
                    Log.e("ImagePathList", path);
                }
                // Refills path in place, so the list object shared with the adapter and with the
                // next picker config holds the new selection.
                path.clear();
                path.addAll(pathList);
                // Height follows the row count of the three-column grid. For example, 2 images
                // give 100 dp, 5 give 200 dp, and 7 or more give 300 dp. An empty selection also
                // falls into the first case.
                if (pathList.size() <= 3) {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, MyUtil.dp2px(this, 100));
                    recycler.setLayoutParams(params);
                } else if (pathList.size() <= 6) {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, MyUtil.dp2px(this, 200));
                    recycler.setLayoutParams(params);
                } else {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, MyUtil.dp2px(this, 300));
                    recycler.setLayoutParams(params);
                }
                // Tells the adapter that path has changed so the grid redraws with the new images.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The close view ends the activity, and the save view sends the change request only when check
     * passes. Any other id does nothing.
     */
    @Override
    public void onClick(View vv) {
        switch (vv.getId()) {
            case R.id.circle_right_layout:
                finish();
                break;
            case R.id.home_instant_record_save_view:

                if (check()) {
                    HtttpVisit vist = new HtttpVisit(this, true, "210008", "");
                    HashMap<String, String> msg = new HashMap<String, String>();
                    msg.put("usertypecode", "5002");//用户类型
                    msg.put("userid", "1");//用户编号
                    msg.put("nhfpccode", "1");
                    msg.put("childcode", "1");//小孩编号
                    msg.put("rolecode", "1");//角色编号
                    msg.put("parentcode", "1");//父母编号
                    msg.put("homeinstcode", "1");//机构编号
                    msg.put("listflag", "0");//是否查询列表
                    msg.put("modulenum", "02");//模块编号
                    msg.put("pagecode", "");//页面编号
                    msg.put("listnum", "2");//列表编号
                    // The reply is handled by handler, not babyhandler.
                    vist.HomeLogOneBabyAlter(msg, null, handler);
                }
                break;
        }
    }

    /**
     * Reads and trims all four fields into title, content, time and fw, then returns true only if
     * all of them are non-empty. The first empty one, in the order title, content, time, scope,
     * gets a toast and stops the checks. For example, an empty title and an empty time show only
     * the title prompt.
     */
    private boolean check() {
        boolean ret = false;
        title = titleEdit.getText().toString().trim();
        content = contentEdit.getText().toString().trim();
        time = timeView.getText().toString().trim();
        fw = scopeView.getText().toString().trim();
        if (title == null || title.equals("")) {
            showShortToast("请输入标题");
        } else if (content == null || content.equals("")) {
            showShortToast("请输入内容");
        } else if (time == null || time.equals("")) {
            showShortToast("请选择时间");
        } else if (fw == null || fw.equals("")) {
            showShortToast("请选择可见范围");
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Items from the last successful list reply; the same list backs every page's AppAdapter.
     */
    private ArrayList<HomeInstantBabayAddBean> bean;

    /**
     * Receives the save reply. Message 101 carries an HttpResultBean, where code "0000" gives the
     * success toast and any other code shows its error text. Message 102 carries an error string,
     * and other what values are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    if ("0000".equals(bean.code)) {
                        showShortToast("修改成功");
                    } else {
                        Util.Toasts(bean.error, HomeLogOnebabyUpdateActivity.this);
                    }
                    break;
                case 102:
                    Util.Toasts((String) msg.obj, HomeLogOnebabyUpdateActivity.this);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which for a plain
            // Handler does nothing.
            return false;
        }
    });

    /**
     * Pager state built by babyhandler: appPage is the last page made, gridList holds every page
     * in order, and imageViews holds one dot per page.
     */
    private GridView appPage;
    private ArrayList<GridView> gridList;
    private MyViewPagerAdapter viewPagerAdapter;
    private ImageView[] imageViews;
    /**
     * Receives the list reply and builds the pager from it, with the same meanings for 101 and 102
     * as in handler.
     */
    private Handler babyhandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    if ("0000".equals(bean.code)) {

                        // The local variable bean hides the activity's field of the same name, so
                        // the qualified name is needed to store the reply's item list there.
                        HomeLogOnebabyUpdateActivity.this.bean = (ArrayList<HomeInstantBabayAddBean>) bean.obj;

                        // The item count is divided by nine and rounded up. For example, 20 items
                        // give 3 pages.
                        int PageCount = (int) Math.ceil(HomeLogOnebabyUpdateActivity.this.bean.size() / 9.0);

                        gridList = new ArrayList<>();

                        for (int i = 0; i < PageCount; i++) {
                            appPage = new GridView(mContext);
                            // Each page's adapter gets the whole list together with its page index
                            // i.
                            appPage.setAdapter(new AppAdapter(mContext, HomeLogOnebabyUpdateActivity.this.bean, i));
                            appPage.setNumColumns(3);
                            gridList.add(appPage);
                            appPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    // This listener reports only the cell position within its
                                    // page. On pages after the first, onPageSelected replaces it
                                    // with one that adds the page offset.
                                    showShortToast("点击事件--" + arg2);
                                }
                            });
                        }

                        viewPagerAdapter = new MyViewPagerAdapter(mContext, gridList);
                        viewpager.setAdapter(viewPagerAdapter);

                        // One dot per page, and the first starts focused to match the pager's
                        // start page.
                        imageViews = new ImageView[PageCount];
                        // 循环加入点点
                        for (int i = 0; i < imageViews.length; i++) {
                            ImageView imageview = new ImageView(mContext);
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
                            // Dots are added to viewGroup in page order, so dot i matches page i.
                            viewGroup.addView(imageViews[i]);
                        }
                    } else {
                        Util.Toasts(bean.error, HomeLogOnebabyUpdateActivity.this);
                    }
                    break;
                case 102:
                    Util.Toasts((String) msg.obj, HomeLogOnebabyUpdateActivity.this);
                    break;
            }
            return false;
        }
    });

    /**
     * Scroll progress is not used; only a page selection changes the dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Set to each newly selected page index in onPageSelected.
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * Last selected page, read later by the click listener set in onPageSelected when a cell is
     * tapped.
     */
    int mposition;

    /**
     * Marks the dot at position as focused and every other dot as unfocused, relying on imageViews
     * having been built by babyhandler first. For pages after the first, it also replaces the item
     * listener so that a tap reports an overall index.
     */
    @Override
    public void onPageSelected(int position) {
        mposition = position;
        atomicInteger.getAndSet(position);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[position].setBackgroundResource(R.drawable.point_focused);
            if (position != i) {
                imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
            }
        }
        Log.e("onPageSelected", position + "");
        if (position > 0) {
            gridList.get(position).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The overall index is the page times nine plus the cell position. For
                    // example, tapping cell 2 of the second page (mposition 1) shows page 2 and
                    // index 1*9+2 = 11.
                    showShortToast("点击事件第+" + (mposition + 1) + "页" + ((mposition * 9) + arg2));
                }
            });
        }
    }

    /**
     * Scroll state changes need no handling; the dots change only on selection.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
