/*
 * Shows the current child's relatives, with how often dad and mom have logged in, and opens an
 * invite screen for relatives who have not joined. onCreate binds the views, loads the saved login
 * data and wires the listeners. Each onResume calls getData, which sends a request through
 * HtttpVisit and receives the reply in handler. On message 101 the handler fills the dad and mom
 * rows and the grid, or shows the retry panel when the list is empty. The list the handler stores
 * in bean is also read by onItemClick, so grid taps depend on a reply having arrived.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.home.HomeLogRelativeAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeLogRelativeBean;
import com.renbevan.onebaby.bean.home.HomeLogRelativeBeans;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeLogRelativeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Acts as the back button: clicking it finishes the screen with the exit animation.
     */
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;

    @Bind(R.id.home_relative_father_img)
    CircleImageView fatherImg;
    @Bind(R.id.home_relative_father_loginnnum_view)
    TextView fatherLoginnumView;

    @Bind(R.id.home_relative_mom_img)
    CircleImageView momImg;
    @Bind(R.id.home_relative_mom_loginnnum_view)
    TextView momLoginnumView;

    @Bind(R.id.home_relative_gridview)
    GridView gridview;
    @Bind(R.id.home_relative_father_layout)
    LinearLayout fatherLayout;
    @Bind(R.id.home_relative_mom_layout)
    LinearLayout momLayout;
    /**
     * Read in onCreate and needed by every getData call, which uses its token, user ids and parent
     * code.
     */
    private LoginBean loginBean;
    /**
     * Holds the last non-empty reply. Only element 0's rel list feeds the grid and item clicks.
     */
    private ArrayList<HomeLogRelativeBeans> bean;
    private HomeLogRelativeAdapter homeLogRelativeAdapter;

    /**
     * Replies from HtttpVisit arrive here. Both dialogs are dismissed first because either one may
     * be open: showdialog from onResume or showupdialog from a retry.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            dismissdialog();
            switch (msg.what) {
                case 101:
                    HttpResultBean result = (HttpResultBean) msg.obj;
                    ArrayList<HomeLogRelativeBeans> newBean = (ArrayList<HomeLogRelativeBeans>) result.obj;
                    // An empty or null list shows the retry panel and keeps the previous bean and
                    // adapter unchanged.
                    if (newBean == null || newBean.size() <= 0) {
                        filedLayout.setVisibility(View.VISIBLE);
                        return false;
                    }
                    bean = newBean;
                    // The flags become true once a joined dad or mom has been found. This stops
                    // later entries from overwriting the login count with the invite text.
                    boolean dadStatus = false;//判断是未邀请还是已加入
                    boolean momStatus = false;//判断是未邀请还是已加入
                    // A joined parent is an entry whose childrelt is "0" (dad) or "1" (mom) and
                    // whose userid is non-empty. Example: for [mom joined, dad joined], the first
                    // pass sets dad's row to "邀请爸爸加入" (invite dad). The second pass replaces that
                    // with dad's count and avatar.
                    for (int i = 0; i < bean.size(); i++) {
                        //爸爸
                        if (bean.get(i).getChildrelt().equals("0") && !TextUtils.isEmpty(bean.get(i).getUserid())) {
                            fatherLoginnumView.setText("爸爸来过" + bean.get(i).getLoginnum() + "次");
                            ImageLoader.getInstance().displayImage(bean.get(i).getPicname(), fatherImg, ThisApplication.optionsdad);
                            dadStatus = true;
                        } else if (!dadStatus) {
                            fatherLoginnumView.setText("邀请爸爸加入");
                        }
                        //妈妈
                        if (bean.get(i).getChildrelt().equals("1") && !TextUtils.isEmpty(bean.get(i).getUserid())) {
                            momLoginnumView.setText("妈妈来过" + bean.get(i).getLoginnum() + "次");
                            ImageLoader.getInstance().displayImage(bean.get(i).getPicname(), momImg, ThisApplication.optionsmom);
                            momStatus = true;
                        } else if (!momStatus) {
                            momLoginnumView.setText("邀请妈妈加入");
                        }
                    }
                    // The grid is built only from the first entry's rel list. onItemClick reads
                    // that same list, so grid positions line up.
                    homeLogRelativeAdapter = new HomeLogRelativeAdapter(mContext, bean.get(0).getRel());
                    gridview.setAdapter(homeLogRelativeAdapter);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_log_relative_layout);
        ButterKnife.bind(this);
        // Restores the login object saved under "ebaby_login_bean". getData needs it, so it must
        // be loaded before onResume runs.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        // filedLayout is the retry panel and starts hidden. Tapping it hides it again, shows the
        // upload dialog and repeats the request.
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
        fatherLayout.setOnClickListener(this);
        momLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        gridview.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the rows after returning from the invite screen.
        showdialog(HttpDate.tHigh);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                finish();
                Util.activity_Out(HomeLogRelativeActivity.this);
                break;
            case R.id.home_relative_father_layout://爸爸
                // Opens the invite screen only while the label still contains "邀请" (invite),
                // meaning no joined dad was found. The network is checked before leaving the
                // screen.
                if (fatherLoginnumView.getText().toString().contains("邀请")) {
                    if (Util.isNetworkAvailable(HomeLogRelativeActivity.this)) {
                        Intent intent = new Intent(HomeLogRelativeActivity.this, HomeLogRelativeInviteActivity.class);
                        intent.putExtra("childreltname", "爸爸");
                        startActivity(intent);
                        Util.activity_In(HomeLogRelativeActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                    }
                }

                break;
            case R.id.home_relative_mom_layout://妈妈
                // Same rule for mom: her row opens the invite screen only when no joined mom was
                // found.
                if (momLoginnumView.getText().toString().contains("邀请")) {
                    if (Util.isNetworkAvailable(HomeLogRelativeActivity.this)) {
                        Intent intent = new Intent(HomeLogRelativeActivity.this, HomeLogRelativeInviteActivity.class);
                        intent.putExtra("childreltname", "妈妈");
                        startActivity(intent);
                        Util.activity_In(HomeLogRelativeActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes bean.get(0).getRel(), the list given to the adapter. A tap therefore
        // needs a reply to have been stored in bean.
        HomeLogRelativeBean relativeBean = (HomeLogRelativeBean) bean.get(0).getRel().get(position);
        // Maps the childrelt code to the relation name passed to the invite screen. Any other code
        // leaves the name empty.
        String gxStr = "";
        if ("0".equals(relativeBean.getChildrelt())) {
            gxStr = "爸爸";
        } else if ("1".equals(relativeBean.getChildrelt())) {
            gxStr = "妈妈";
        } else if ("2".equals(relativeBean.getChildrelt())) {
            gxStr = "爷爷";
        } else if ("3".equals(relativeBean.getChildrelt())) {
            gxStr = "奶奶";
        } else if ("4".equals(relativeBean.getChildrelt())) {
            gxStr = "外公";
        } else if ("5".equals(relativeBean.getChildrelt())) {
            gxStr = "外婆";
        } else if ("9".equals(relativeBean.getChildrelt())) {
            gxStr = "其他";
        }
        // Network availability is checked before the joined test, so offline taps show the error
        // toast even for relatives who have already joined.
        if (Util.isNetworkAvailable(HomeLogRelativeActivity.this)) {
            // Only relatives with a null or empty userid open the invite screen. Taps on joined
            // relatives do nothing.
            if (relativeBean.getUserid() == null || relativeBean.getUserid().length() <= 0) {
                Intent intent = new Intent(HomeLogRelativeActivity.this, HomeLogRelativeInviteActivity.class);
                intent.putExtra("childreltname", gxStr);
                startActivity(intent);
                Util.activity_In(HomeLogRelativeActivity.this);
            }
        } else {
            toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
        }
    }
    private void getData() {
        // The request is authorised with the saved token. The remaining parameter values are sent
        // exactly as written.
        HtttpVisit visit = new HtttpVisit(HomeLogRelativeActivity.this, true, "210107", loginBean.getToken());
        HashMap<String, Object> params = new HashMap<>();
        params.put("usertypecode", loginBean.getUsertypecode());//发送人用户类型代码
        params.put("userid", loginBean.getUserid());//发送人用户代码
        params.put("nhfpccode",0 );
        params.put("perpage", 1);
        params.put("pagesize", 0);
        params.put("imwidth", 0);
        params.put("reversal", "1");
        // Reads the child code from HomeActivity's static studentBean, which must already be set
        // when this screen requests data.
        params.put("childcode", HomeActivity.studentBean.getChildcode());//孩子的代码
        params.put("homeinstcode", 0);
        params.put("rolecode", loginBean.getParentcode());
        params.put("modulenum", "10");//模块编号
        params.put("parentcode",loginBean.getParentcode());
        params.put("listnum", 1);
        params.put("imheight", 0);
        // The reply comes back through handler, which is where the views are updated.
        visit.HomeLogRelative(params, null, handler);
    }
}
