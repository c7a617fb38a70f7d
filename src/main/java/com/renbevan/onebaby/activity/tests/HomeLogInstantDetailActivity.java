/*
 * Shows one growth-sharing record fetched by its id and lets the viewer act on it. onCreate reads
 * the record id and type from the intent and the stored login and child objects. Each onResume
 * then sends a detail request, handing over the shared Handler, which fills the header, text and a
 * three-column picture grid and keeps the record in bean. The function icon opens either an
 * edit/delete menu, when the logged-in parent wrote the record, or the share sheet. Menu callbacks
 * start the editor that matches type or send a delete request with the same Handler.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.home.HomeLogInstantTiemAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeRecordDetailsBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MenuInstantPopupwindow;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;
import com.renbevan.onebaby.views.MyRecyclerView.SpaceItem;
import com.renbevan.onebaby.views.MyRecyclerView.bean.MyRecyclerItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @detail 成长分享详情页面：
 */
public class HomeLogInstantDetailActivity extends BaseActivity implements MenuInstantPopupwindow.CommeLiser, MyRecyclerView.OnItemClickLitener {
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind({R.id.waterfall_title_text})
    TextView waterfallTitleView;
    @Bind(R.id.home_record_instant_function_img)
    ImageView functionImg;
    @Bind(R.id.home_record_instant_picpath_img)
    CircleImageView picpathImg;
    @Bind(R.id.home_record_instant_name_view)
    TextView nameView;
    @Bind(R.id.home_record_instant_time_view)
    TextView timeView;
    @Bind(R.id.home_record_instant_content_view)
    TextView contentView;
    @Bind(R.id.recycler)
    MyRecyclerView recycler;

    private LoginBean loginBean;
    private HomeStudentbean student;
    /**
     * Record id from the "data" extra; it is sent as growthinfoid in both the detail and delete
     * requests.
     */
    private String tempCode = "";
    /**
     * The loaded record stays null until a detail reply carrying a record arrives, which is why
     * onClick checks it first.
     */
    private HomeRecordDetailsBean bean;
    private MenuInstantPopupwindow menuWindow;
    private HomeLogInstantTiemAdapter mAdapter;
    /**
     * Taken from the "type" extra. "1" and "2" each set a title, and any other value leaves the
     * title unset. In setCommit and setDelete, "1" picks the first editor and delete request and
     * every other value picks the second.
     */
    private String type;

    /**
     * Built while the activity is constructed on the main thread, so it runs on the main looper
     * and may touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both loading dialogs are closed for every message, whichever branch runs.
            dismissdialog();
            dismissupdialog();
            switch (msg.what) {
                case 101:

                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    bean = (HomeRecordDetailsBean) resultBean.obj;
                    if (bean != null) {
                        // The avatar comes from the logged-in user's picture name, not from the
                        // record.
                        ImageLoader.getInstance().displayImage(loginBean.getPicname(), picpathImg, ThisApplication.itemoptions);
                        nameView.setText(bean.getParentname());
                        timeView.setText(bean.getInfotime());
                        contentView.setText(bean.getContent());
                        recycler.setOnItemClickLitener(HomeLogInstantDetailActivity.this);
                        recycler.addItemDecoration(new SpaceItem(10, 10));
                        if (bean.getPicpath() != null && !bean.getPicpath().equals("")) {
                            // picpath holds image URLs separated by '|', which must be escaped
                            // because split takes a regex. For example, "a.jpg|b.jpg" gives two
                            // grid items, while a null or empty path hides the grid.
                            String[] thumblist = bean.getPicpath().trim().split("\\|");
                            List<MyRecyclerItemBean> thumbList = new ArrayList<>();
                            for (int i = 0; i < thumblist.length; i++) {
                                MyRecyclerItemBean itemBean = new MyRecyclerItemBean();
                                itemBean.setImgurl(thumblist[i]);
                                thumbList.add(itemBean);
                            }
                            recycler.setVisibility(View.VISIBLE);
                            recycler.setList(thumbList);
                        }else{
                            recycler.setVisibility(View.GONE);
                        }
                        // This icon choice mirrors onClick: the record's writer gets the more icon
                        // that opens the menu, and anyone else gets the share icon.
                        if (loginBean.getParentcode().equals(bean.getParentcode())) {
                            functionImg.setImageResource(R.drawable.gengduo);
                        } else {
                            functionImg.setImageResource(R.drawable.sharebg);
                        }
                    } else {
                        // No record came back, so the retry layout is shown; tapping it refetches.
                        filedLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 102:
                    // This local bean is the delete reply and shadows the record field inside this
                    // case.
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    // Only the code "0000" closes the screen; any other code shows the server's
                    // error text and keeps the screen open.
                    if ("0000".equals(bean.code)) {
                        finish();
                        Util.activity_Out(HomeLogInstantDetailActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, bean.error);
                    }

                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and that method
            // does nothing here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_log_instant_item_layout);
        tempCode = getIntent().getStringExtra("data");
        ButterKnife.bind(this);
        // Both objects must be stored before onResume runs, because onResume calls getContBb right
        // after onCreate and that method dereferences both.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        student = (HomeStudentbean) PerfHelper.getObjData("children_checked");
        initViews();
    }

    @Override
    protected void initViews() {
        // The retry layout starts hidden; a tap hides it again, shows the loading dialog and
        // repeats the detail request.
        filedLayout = (LinearLayout) this.findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getContBb();
            }
        });
        // With three columns, nine pictures fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        //设置布局管理器
        recycler.setLayoutManager(gridLayoutManager);
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            waterfallTitleView.setText("精彩瞬间");
        } else if ("2".equals(type)) {
            waterfallTitleView.setText("宝宝第一次");
        }
        // The Handler closes this loading dialog when the first reply arrives.
        showdialog(HttpDate.tHigh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume also refreshes the record after returning from the editor that
        // setCommit starts.
        getContBb();

    }

    private void getContBb() {
        // Builds the common request fields. The paging and image size values are sent as 0, and
        // the record id goes in a separate map.
        HtttpVisit vist = new HtttpVisit(HomeLogInstantDetailActivity.this, true, "210113", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("userid", loginBean.getUserid());
        msg.put("childcode", student.getChildcode());
        msg.put("homeinstcode", loginBean.getHomeinstcode());
        msg.put("rolecode", loginBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", loginBean.getParentcode());
        HashMap del = new HashMap();
        del.put("growthinfoid", tempCode);
        vist.HomeLogdetails(msg, del, handler);
    }

    @OnClick({R.id.circle_right_layout, R.id.home_record_instant_function_img, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_right_layout:
                // The back arrow closes the screen with the exit transition.
                finish();
                Util.activity_Out(HomeLogInstantDetailActivity.this);
                break;
            case R.id.home_record_instant_function_img:
                // details not loaded yet
                if (bean == null) {
                    break;
                }
                // The record's writer gets the edit/delete menu, shown below the menu_gps view;
                // anyone else shares directly.
                if (loginBean.getParentcode().equals(bean.getParentcode())) {
                    menuWindow = new MenuInstantPopupwindow(mContext, type);
                    menuWindow.setCommeLiser(this);
                    menuWindow.showAsDropDown(mContext.findViewById(R.id.menu_gps));
                } else {
                    shareCont();
                }

                break;
        }
    }

    @Override
    public void setCommit() {
        // The loaded record is passed as "data", so the editor opens already filled in.
        if(type.equals("1")){
            Intent intent = new Intent(this, HomeRecordInstantAddActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
            Util.activity_In(this);
        }else {
            Intent intent = new Intent(this, HomeLogOnebabyAddActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
            Util.activity_In(this);
        }

    }

    @Override
    public void setDelete() {
        // Both branches send the same common fields plus growthinfoid with flag "2". They differ
        // only in the service code, in mdlflag ("0" for type "1", "2" otherwise) and in the
        // HtttpVisit method. The child code here comes from HomeActivity.studentBean rather than
        // the stored student field. The Handler closes the loading dialog shown first, and its 102
        // branch finishes the screen on "0000".
        if(type.equals("1")){
            showupdialog();
            HtttpVisit vist = new HtttpVisit(HomeLogInstantDetailActivity.this, true, "210003",  loginBean.getToken());
            HashMap msg = new HashMap();
            msg.put("nhfpccode", HomeActivity.commissionCode);
            msg.put("perpage", 0);
            msg.put("pagesize", 0);
            msg.put("imwidth", 0);
            msg.put("userid", loginBean.getUserid());
            msg.put("childcode", HomeActivity.studentBean.getChildcode());
            msg.put("homeinstcode", loginBean.getHomeinstcode());
            msg.put("rolecode", loginBean.getParentcode());
            msg.put("modulenum", "10");
            msg.put("listnum", 1);
            msg.put("usertypecode", loginBean.getUsertypecode());
            msg.put("imheight", 0);
            msg.put("parentcode", loginBean.getParentcode());
            HashMap deal = new HashMap();
            deal.put("flag", "2");
            deal.put("mdlflag", "0");
            deal.put("growthinfoid", tempCode);
            vist.HomeLogwinkDelete(msg, deal, handler);
        }else{
            showupdialog();
            HtttpVisit vist = new HtttpVisit(HomeLogInstantDetailActivity.this, true, "210009", loginBean.getToken());
            HashMap msg = new HashMap();
            msg.put("nhfpccode", HomeActivity.commissionCode);
            msg.put("perpage", 0);
            msg.put("pagesize", 0);
            msg.put("imwidth", 0);
            msg.put("userid", loginBean.getUserid());
            msg.put("childcode", HomeActivity.studentBean.getChildcode());
            msg.put("homeinstcode", loginBean.getHomeinstcode());
            msg.put("rolecode", loginBean.getParentcode());
            msg.put("modulenum", "10");
            msg.put("listnum", 1);
            msg.put("usertypecode", loginBean.getUsertypecode());
            msg.put("imheight", 0);
            msg.put("parentcode", loginBean.getParentcode());
            HashMap deal = new HashMap();
            deal.put("flag", "2");
            deal.put("mdlflag", "2");
            deal.put("growthinfoid", tempCode);
            vist.HomeLogbabayoneDelete(msg, deal, handler);
        }

    }

    @Override
    public void setShare() {
        shareCont();
    }

    /**
     * Opens the share sheet with the record's first name as title and the app address as title
     * link, URL and site link. Client single sign-on is turned off during authorisation.
     */
    private void shareCont() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(bean.getFirstname());
        oks.setTitleUrl(HttpDate.appAddress);
        // text是分享文本
        String content = Html.fromHtml(bean.getContent()).toString();
        oks.setText(content);
        oks.setUrl(HttpDate.appAddress);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(HttpDate.appAddress);
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onItemClick(View view, int index, int pos) {
        String urls = "";
        if (bean.getPicpath() != null && !bean.getPicpath().equals("")) {
            String[] thumblist = bean.getPicpath().trim().split("\\|");
            for (int i = 0; i < thumblist.length; i++) {
                urls = urls + thumblist[i];
                if (i != thumblist.length - 1) {
                    urls = urls + ",";
                }
            }
        }
        Intent intent = new Intent(mContext, ImgGalleryActivity.class);
        intent.putExtra("IMG_GALLERY_URL", urls);
        intent.putExtra("IMG_GALLERY_POSITION", index);
        intent.putExtra("TALK_CONTENT_KEY", "");
        mContext.startActivity(intent);
    }
}
