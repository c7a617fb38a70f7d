/*
 * Builds the app's home screen: a timed image carousel from the stored login bean's pictures, a
 * header for the selected child, three content lists loaded from the server, and tiles that open
 * other screens. onCreate reads the login bean from preferences, wires the views and sends
 * requests whose replies come back on the shared handler. hTag counts those requests so the
 * loading dialogs close only when the last one answers. Scrolling moves the child header and
 * recolours the title bar, and the chosen child lives in public static fields. Location comes only
 * after a chain of permission requests, each result asking for the next, and the first fix sends a
 * one-time device log and location record.
 */
package com.renbevan.onebaby.activity.tests;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.Chart.DrawView;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.CyclopediaContentActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.instant.ParentsClidGameActivity;
import com.renbevan.onebaby.activity.cyclopedia.SearchSeekActivity;
import com.renbevan.onebaby.activity.login.LoginActivity;
import com.renbevan.onebaby.activity.login.WebActivity;
import com.renbevan.onebaby.activity.my_mine.MyMessageCenterActivity;
import com.renbevan.onebaby.activity.my_mine.MyRecordAddBabyActivity;
import com.renbevan.onebaby.activity.my_mine.MyRecordBabyDataActivity;
import com.renbevan.onebaby.adapter.home.HomeAdapter;
import com.renbevan.onebaby.adapter.home.HomeChildAdapter;
import com.renbevan.onebaby.adapter.home.HomeHotAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.PicBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeBean;
import com.renbevan.onebaby.bean.home.HomeHotBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.bean.my_mine.MyMessageBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.JPushHelperUtil;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own listener for pager page changes, view clicks, list item clicks, and the custom
 * scroll view's scroll and scroll-finished callbacks, so most screen behaviour runs through the
 * overridden methods below.
 */
public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, MyScrollView.OnScrollListener, MyScrollView.OnScrollOverListener
{
    /**
     * One image view per login picture. These views are also the pager's pages, so this array's
     * length is the carousel page count that the adapter, the timer task and onPageSelected all
     * rely on.
     */
    private ImageView[] mImageViews;
    /**
     * Carousel width and height in pixels, set in onCreate. The height is 17/35 of the stored
     * screen width with integer division: a width of 1080 gives hight 18360 / 35 = 524.
     */
    static int width = 0;
    static int hight = 0;
    private ViewPager viewPager;
    private LoginBean lgBean;
    /**
     * Child currently shown in the header, taken from the login bean's students at
     * choseChildIndex; it is set only in setBabycont's branch for user type code 5003.
     */
    public static HomeStudentbean studentBean;
    /**
     * Static, so the chosen index survives leaving and re-creating the activity while the process
     * lives; it must stay below the current students list size or setBabycont's get fails.
     */
    public static int choseChildIndex = 0;     //当前选择的孩子
    /**
     * Filled either from the selected child's nhfpccode, from the login bean's own nhfpccode for
     * other user types, or from a fresh login reply for the manager-instructor type.
     */
    public static String commissionCode = "";  //记录选择的孩子的专干信息
    private CircleImageView childImg;//当前孩子头像
    private CircleImageView changeChildImg;//切换孩子头像
    private RelativeLayout changeChildRLayout;//切换孩子
    private RelativeLayout mesImg;//消息
    private TextView childName;       //当前孩子姓名
    private TextView chidhint;        //当前孩子目前提示信息
    private ImageView childSexImg;    //当前孩子性别
    private RelativeLayout ageLayout; //成长轴
    private ImageView currentChildSexImg;
    private TextView currentChildAge;
    private LinearLayout scaleLayout;
    private ListView manualLayout, cyclopediaLayout, spaceLayout;//指导手册、育儿百科、交流空间列表
    private HomeBean homeBean;
    private LinearLayout helpLayout, surveylayout, guidanceLayout, expertLaout, recordLayout, allChildLayout, otherLayout;//孩子帮助、亲子游戏、育儿指导、育儿专家、成长记录、选择孩子列表、列表外区域
    private RelativeLayout addRLayout, childRLayout, viewpagerRLayout, allviewRLayout;//添加孩子、宝宝信息、轮播图、轮播区域
    private LinearLayout carouselLayout;
    private TextView searchTxt;//搜索框
    private TextView recordView;//改变“成长记录”文本
    private HomeAdapter homeCyclopediaAdapter, homeManualAdapter;
    private HomeHotAdapter homeSpaceAdapter;
    private HomeChildAdapter homeChildAdapter;
    private ListView listView;
    private RelativeLayout homeTitleLayout;//滚动后的标题栏
    private ImageView tipImgs;//消息提醒
    private MyScrollView scrollView;

    /**
     * Picture paths copied from the login bean in the same order as mImageViews, so index i in
     * both refers to the same picture.
     */
    private ArrayList<String> list;
    /**
     * Down and move coordinates from TouchListenerImpl; they are only compared and logged and
     * drive no layout change.
     */
    private float x_tmp1;   //触摸点x坐标
    private float y_tmp1;   //触摸点y坐标
    private float x_tmp2;   //触摸点x坐标
    private float y_tmp2;   //触摸点y坐标
    /**
     * True when the last reported scroll passed 250, the same test showHide uses to pick message
     * 111 or 110.
     */
    private Boolean flag = false;

    /**
     * Next carousel page, written on the timer thread by timerTask and read on the main thread by
     * myhandler.
     */
    private int currentItem = 0;
    private Timer timer = new Timer();
    /**
     * Last scrollY from onScroll. Its negative starting value keeps setBabycont from loading the
     * child picture into the title avatar until a scroll past 250 has been seen.
     */
    private int changeint = -139283;
    /**
     * Counts location fixes; only the first one sends the device log and the location record.
     */
    private int logTag = 0;
    /**
     * Incremented on every onResume and set to 88 just before opening the add-child or child-data
     * screen. Trace: the first onResume turns 0 into 1, a tap sets 88, and the resume on return
     * sees 88, reloads through getCont, then stores 89.
     */
    private int addChildTag = 0;
    /**
     * Counts successful home-list replies; once it is above zero, every onResume reloads the
     * content and rereads the login bean.
     */
    private int startTag = 0;
    /**
     * Measured height of the child header, used by onScrollOver to decide whether to snap the
     * header open or collapse it.
     */
    private int headHeight = 0;
    /**
     * Receives replies on the main thread. Codes 101, 102 and 104 come from the requests in
     * getCont; 110 and 111 come from showHide when the scroll crosses 250.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 101:// 获取首页咨询列表
                    // Each reply lowers hTag. getCont raises it twice, so the dialogs close only
                    // after both the home list and the re-login have answered.
                    hTag--;
                    startTag++;
                    if (hTag == 0)
                    {
                        dismissupdialog();
                        dismissdialog();
                    }
                    // The reply's obj holds a HomeBean on success and is null when the request
                    // returned an error, which is then shown from bn.error.
                    HttpResultBean bn = (HttpResultBean) msg.obj;
                    homeBean = (HomeBean) bn.obj;
                    if (homeBean != null)
                    {
                        // All three adapters are rebuilt from the same HomeBean that onItemClick
                        // later indexes by position, so the lists and homeBean must be replaced
                        // together.
                        homeManualAdapter = new HomeAdapter(mContext, homeBean.getZds());
                        manualLayout.setAdapter(homeManualAdapter);
                        homeCyclopediaAdapter = new HomeAdapter(mContext, homeBean.getYes());
                        cyclopediaLayout.setAdapter(homeCyclopediaAdapter);
                        homeSpaceAdapter = new HomeHotAdapter(mContext, homeBean.getJzs(), "2");
                        spaceLayout.setAdapter(homeSpaceAdapter);
                    }
                    else
                    {
                        toast.ToastShow(mContext, null, bn.error);
                    }
                    break;
                case 102:// 请求失败
                    // A failed request still lowers the count; otherwise one failure would keep
                    // the loading dialog up for good.
                    hTag--;
                    if (hTag == 0)
                    {
                        dismissupdialog();
                        dismissdialog();
                    }
                    toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                    break;
                // Reply to the UserLogin call in getCont, which refreshes the stored login bean
                // with the saved mobile and password.
                case 104:// 再次登陆
                    hTag--;
                    if (hTag == 0)
                    {
                        dismissupdialog();
                        dismissdialog();
                    }
                    HttpResultBean bnLo = (HttpResultBean) msg.obj;
                    // Only the code "0000" counts as success; any other code logs the user out
                    // below.
                    if ("0000".equals(bnLo.code))
                    {
                        //注册极光推送
                        JPushHelperUtil.registerJPush();
                        LoginBean logBean = (LoginBean) bnLo.obj;
                        if (Constants.MANAGER_INSTRUCTOR_CODE.equals(logBean.getUsertypecode()))
                        {
                            commissionCode = logBean.getNhfpccode();
                        }
                        // The role flag of the previous bean is copied onto the fresh one before
                        // it is stored, so a session with role 1 keeps role 1 across the refresh.
                        if (lgBean.getRole() != null && lgBean.getRole().equals("1"))
                        {
                            logBean.setRole("1");
                        }
                        // The bean must be stored before setBabycont runs, because for user type
                        // 5003 setBabycont rereads the bean from preferences rather than using
                        // this local copy.
                        PerfHelper.setInfo("ebaby_login_bean", logBean);
                        PerfHelper.setInfo("ebaby_login_state", true);
                        setBabycont();
                    }
                    else
                    {
                        // On a rejected login the stored state is cleared, the login screen opens,
                        // and both this activity and MainActivity.mainActivity are finished.
                        toast.ToastShow(mContext, null, bnLo.error);
                        PerfHelper.setInfo("ebaby_login_state", false);
                        Intent mintent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(mintent);
                        finish();
                        MainActivity.mainActivity.finish();
                        Util.activity_In(HomeActivity.this);
                    }
                    break;
                case 110:
                    // Messages 110 and 111 change the title avatar only once path has been set by
                    // setBabycont, that is, only when a child picture is known.
                    if (path != null)
                    {
                        changeChildImg.setImageDrawable(getResources().getDrawable(R.drawable.home_title_img));
                    }
                    break;
                case 111:
                    if (path != null)
                    {
                        ImageLoader.getInstance().displayImage(path, changeChildImg, ThisApplication.itemoptions);
                    }
                    break;
                default:
                    break;
            }
            // Returning false from a Handler.Callback also lets the Handler's own handleMessage
            // run; the default one does nothing.
            return false;
        }
    });
    /**
     * Number of home requests still waiting for a reply; getCont adds two per call.
     */
    private int hTag = 0;

    /**
     * Current scroll position, stored by onScroll and read by onScrollOver and the touch listener.
     */
    private int nowScroll = 0;
    /**
     * Header offset after the last snap, either 0 or -headHeight; it prevents the collapse
     * animation from repeating while already collapsed.
     */
    private int currentPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The activity registers with the application object before the base class's onCreate
        // runs.
        ThisApplication.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_layout);

        width = PerfHelper.getIntData("p_width");
        hight = (17 * width) / 35;
        logTag = 0;
        startTag = 0;
        addChildTag = 0;
        // Every later step dereferences this bean, so a login bean must already be stored under
        // "ebaby_login_bean" before this screen opens.
        lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        Log.i("HomeActivity", "电话号码=" + lgBean.getMobile());
        if (HttpDate.TAG)
        {
            Log.e("----首页--", "-->" + lgBean.toString());
        }
        // initView also sends the first network requests, so the bean and the carousel size must
        // be set before it runs.
        initView();
        //定位相关信息
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; the network provider is preferred, then
        // GPS.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER))
        {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }
        else if (providers.contains(LocationManager.GPS_PROVIDER))
        {
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        else
        {
            // With neither provider enabled onCreate stops here, so the permission chain below
            // never starts and no location is requested.
            return;
        }

        //权限请求
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
        else
        {
            onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The back key is handed to the parent activity this one is embedded in rather than
            // handled here.
            return getParent().onKeyDown(keyCode, event);
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // 88 means the user opened the add-child or child-data screen, so the content is reloaded
        // on return.
        if (addChildTag == 88)
        {
            getCont();
            if (HttpDate.TAG)
            {
                Log.e("----首页1--", "-->" + lgBean.toString());
            }
        }
        addChildTag++;
        // After the first successful load, each resume reloads. The requests use the bean held
        // before the reread on the next line.
        if (startTag > 0)
        {
            getCont();
            lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        }
    }

    /**
     * Required by the base class but empty; view setup happens in the private initView called from
     * onCreate.
     */
    @Override
    protected void initViews()
    {

    }

    private void initView()
    {
        homeTitleLayout = (RelativeLayout) findViewById(R.id.home_title_layout);
        // Retry panel, hidden at first. Tapping it hides it again, shows the update dialog and
        // sends the home requests again.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getCont();
            }
        });

        tipImgs = (ImageView) findViewById(R.id.home_tips_img);
        recordView = (TextView) findViewById(R.id.home_record_view);
        allviewRLayout = (RelativeLayout) findViewById(R.id.rela_viewpager_layout);
        changeChildRLayout = (RelativeLayout) findViewById(R.id.home_person_img);
        changeChildImg = (CircleImageView) findViewById(R.id.home_change_img);
        mesImg = (RelativeLayout) findViewById(R.id.rllt_msg);
        viewPager = (ViewPager) findViewById(R.id.home_viewPager);
        carouselLayout = (LinearLayout) findViewById(R.id.home_carousel_layout);
        childImg = (CircleImageView) findViewById(R.id.home_baby_img);
        childName = (TextView) findViewById(R.id.home_child_name_view);
        chidhint = (TextView) findViewById(R.id.home_child_hint_view);
        childSexImg = (ImageView) findViewById(R.id.home_child_sex_img);
        scaleLayout = (LinearLayout) findViewById(R.id.home_scale_layout);
        ageLayout = (RelativeLayout) findViewById(R.id.home_child_age_layout);
        currentChildSexImg = (ImageView) findViewById(R.id.home_child_current_age_img);
        currentChildAge = (TextView) findViewById(R.id.home_current_child_age_view);

        // The age marker and sex icon stay hidden until setBabycont finds a child to show.
        ageLayout.setVisibility(View.GONE);
        childSexImg.setVisibility(View.GONE);

        // The ruler is drawn across the screen width minus 50dp, the same width setBabycont uses
        // to place the age marker, so marker and ticks line up.
        DrawView drawView = new DrawView(this);
        drawView.setData(PerfHelper.getIntData("p_width") - MyUtil.dp2px(mContext, 50));
        drawView.invalidate();
        scaleLayout.addView(drawView);
        scaleLayout.setVisibility(View.GONE);

        manualLayout = (ListView) findViewById(R.id.home_zdsc_addlin);
        cyclopediaLayout = (ListView) findViewById(R.id.home_yebk_addlin);
        spaceLayout = (ListView) findViewById(R.id.home_jztd_addlin);
        helpLayout = (LinearLayout) findViewById(R.id.ll_help);
        surveylayout = (LinearLayout) findViewById(R.id.ll_survey);
        guidanceLayout = (LinearLayout) findViewById(R.id.ll_guidance);
        expertLaout = (LinearLayout) findViewById(R.id.ll_expert);
        recordLayout = (LinearLayout) findViewById(R.id.ll_log);

        //滚动监听
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        // The touch listener only observes, because it returns false; header movement happens in
        // onScroll and onScrollOver.
        scrollView.setOnTouchListener(new TouchListenerImpl());
        scrollView.setOnScrollListener(this);
        scrollView.setOnScrollOverListener(this);
        childImg.setOnClickListener(this);
        childName.setOnClickListener(this);
        chidhint.setOnClickListener(this);

        allChildLayout = (LinearLayout) findViewById(R.id.home_chose_linayout);
        otherLayout = (LinearLayout) findViewById(R.id.home_chose_elselayout);
        addRLayout = (RelativeLayout) findViewById(R.id.rela_addchild_layout);
        listView = (ListView) findViewById(R.id.home_chose_listview);
        listView.setOnItemClickListener(this);

        viewpagerRLayout = (RelativeLayout) findViewById(R.id.viewpagger_relalayout);
        childRLayout = (RelativeLayout) findViewById(R.id.babycont_relalayout);
        // The empty listener makes the header clickable, so taps on it are consumed instead of
        // reaching views behind it.
        childRLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });
        viewpagerRLayout.setVisibility(View.VISIBLE);
        childRLayout.setVisibility(View.VISIBLE);

        searchTxt = (TextView) findViewById(R.id.home_search_text);
        searchTxt.setOnClickListener(this);
        changeChildImg.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        addRLayout.setOnClickListener(this);

        guidanceLayout.setOnClickListener(this);
        expertLaout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        surveylayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

        manualLayout.setOnItemClickListener(this);
        cyclopediaLayout.setOnItemClickListener(this);
        spaceLayout.setOnItemClickListener(this);

        // The record tile's label depends on whether the user type code is 5003.
        if ("5003".equals(lgBean.getUsertypecode()))
        {
            recordView.setText("成长档案");
        }
        else
        {
            recordView.setText("幼儿档案");
        }

        mesImg.setOnClickListener(this);

        //检测网络连接
        if (!Util.isNetworkAvailable(this))
        {
            toast.ToastShow(HomeActivity.this, null, "网络链接错误，请稍后再试");
        }

        // Order matters: the carousel needs width and hight, the header is filled before getHeight
        // measures it, and the dialog is shown before getCont starts counting requests.
        setViewPager();
        setBabycont();
        showdialog(HttpDate.tHigh, HttpDate.bHigh);
        getCont();
        getWsjCont();
        getHeight();
        getMsgCont();
    }

    private void getMsgCont()
    {
        // Asks for the first page of up to 15 messages; the reply goes to this local handler, not
        // the shared one, and does not touch hTag.
        HtttpVisit vist = new HtttpVisit(HomeActivity.this, true, "301104", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 1);
        msg.put("pagesize", 15);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "02");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);

        vist.MyMessage(msg, null, new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message message)
            {
                HttpResultBean bn = (HttpResultBean) message.obj;
                ArrayList<MyMessageBean> bean = (ArrayList<MyMessageBean>) bn.obj;
                // The unread-message dot is shown only when at least one message comes back; a
                // null or empty list hides it.
                if (bean != null && bean.size() > 0)
                {
                    tipImgs.setVisibility(View.VISIBLE);
                }
                else
                {
                    tipImgs.setVisibility(View.GONE);
                }
                return false;
            }
        }));
    }

    //初始化轮播图
    private ImageView[] tips;
    /**
     * URL of the selected child's picture, null until setBabycont finds one; it guards messages
     * 110 and 111.
     */
    private String path;

    private void setViewPager()
    {
        // The picture count sizes both the dot array and the page array, so dots and pages always
        // match one to one.
        int imgsize = lgBean.getPics().size();
        tips = new ImageView[imgsize];
        list = new ArrayList<String>();
        for (int i = 0; i < tips.length; i++)
        {
            list.add(((PicBean) lgBean.getPics().get(i)).getPicpath());
            ImageView tipImg = new ImageView(this);
            // Each dot is a 10 by 10 pixel image, spaced by the margins below.
            tipImg.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = tipImg;
            // The pager starts on page 0, so only the first dot begins focused.
            if (i == 0)
            {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            }
            else
            {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.bottomMargin = 20;
            carouselLayout.addView(tipImg, layoutParams);
        }

        mImageViews = new ImageView[imgsize];
        for (int i = 0; i < mImageViews.length; i++)
        {
            // The loop index is copied into a final local so each click listener keeps its own
            // picture index.
            final int temp = i;
            ImageView mImageView = new ImageView(this);
            mImageViews[i] = mImageView;
            mImageViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews[i].setLayoutParams(new LinearLayout.LayoutParams(width, hight));
            //网络加载图片
            ImageLoader.getInstance().displayImage(list.get(i), mImageViews[i], ThisApplication.titleoptions);
            mImageViews[i].setTag(i);
            mImageViews[i].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                    // A page opens the web screen only when its picture has a non-empty URL,
                    // passed trimmed under "tag"; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(((PicBean) lgBean.getPics().get(temp)).getUrl()))
                    {
                        intent.putExtra("tag", ((PicBean) lgBean.getPics().get(temp)).getUrl().toString().trim());
                        startActivity(intent);
                        Util.activity_In(HomeActivity.this);
                    }
                }
            });
        }

        //轮播图大小
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, hight);
        // The pager and its container get the same width by hight size, both aligned to the
        // parent's bottom.
        parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewPager.setLayoutParams(parms);

        RelativeLayout.LayoutParams parms1 = new RelativeLayout.LayoutParams(width, hight);
        parms1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewpagerRLayout.setLayoutParams(parms1);

        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // The first advance comes 5 seconds after setup, then every 5 seconds. The task runs on
        // the timer's own thread, so it only computes the page and posts to myhandler.
        timer.schedule(timerTask, 5000, 5000);
    }

    /**
     * 填充宝宝资料
     */
    private void setBabycont()
    {
        // Both header parts are shown first, and the non-5003 branch hides them again; this keeps
        // repeated calls consistent when the user type changes.
        changeChildRLayout.setVisibility(View.VISIBLE);   //切换孩子
        childRLayout.setVisibility(View.VISIBLE);         //孩子信息
        if ("5003".equals(lgBean.getUsertypecode()))
        {
            // Rereads the stored bean so a login refresh from message 104 is picked up here.
            lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
            String cont = "";
            if (lgBean.getStudents() != null && lgBean.getStudents().size() > 0)
            {
                studentBean = (HomeStudentbean) lgBean.getStudents().get(choseChildIndex);
                // The chosen child is also saved under "children_checked" so other screens can
                // read it from preferences.
                PerfHelper.setInfo("children_checked", studentBean);
                commissionCode = studentBean.getNhfpccode();//记录孩子的专干编码

                if (studentBean.getPicname() != null)
                {
                    path = studentBean.getPicname();
                    // A picture name without "http" is taken as relative and prefixed with the
                    // fixed file-server base.
                    if (!path.contains("http"))
                    {
                        path = "http://files.example/reso/ebaby/" + studentBean.getPicname();
                    }
                    ImageLoader.getInstance().displayImage(path, childImg, ThisApplication.itemoptions);
                    // The title avatar is loaded only when the last scroll passed 250, matching
                    // what showHide would show.
                    if (changeint > 250)
                    {
                        ImageLoader.getInstance().displayImage(path, changeChildImg, ThisApplication.itemoptions);
                    }
                }
                else
                {
                    ImageLoader.getInstance().displayImage("", childImg, ThisApplication.itemoptions);
                }

                childName.setText(studentBean.getChildname());
                homeChildAdapter = new HomeChildAdapter(this, lgBean.getStudents());
                listView.setAdapter(homeChildAdapter);
                // With more than two children the chooser is capped at three rows, measured from
                // row 0: a 60-pixel row gives a 180-pixel list. Otherwise it wraps its content.
                if (lgBean.getStudents().size() > 2)
                {
                    View mView = homeChildAdapter.getView(0, null, listView);
                    mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int hh = mView.getMeasuredHeight() * 3;
                    listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hh));
                }
                else
                {
                    listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                Log.e("--babysex---", "-->" + studentBean.getSexflag());
                childSexImg.setVisibility(View.VISIBLE);
                // Only "m" gets the boy styling; any other value, null included, gets the girl
                // styling.
                if ("m".equals(studentBean.getSexflag()))
                {
                    childSexImg.setImageResource(R.drawable.boy_bg);
                    currentChildSexImg.setImageResource(R.drawable.boy_home_bg);
                    currentChildAge.setTextColor(getResources().getColor(R.color.hgreen));
                }
                else
                {
                    childSexImg.setImageResource(R.drawable.girl_bg);
                    currentChildSexImg.setImageResource(R.drawable.girl_home_ng);
                    currentChildAge.setTextColor(getResources().getColor(R.color.hred));
                }
                //设置刻度尺
                scaleLayout.setVisibility(View.VISIBLE);
                // This local width hides the static carousel width and matches the ruler width set
                // in initView.
                int width = PerfHelper.getIntData("p_width") - MyUtil.dp2px(mContext, 50);
                if (!TextUtils.isEmpty(studentBean.getAge()))
                {
                    ageLayout.setVisibility(View.VISIBLE);
                    currentChildAge.setText(studentBean.getAge() + "月");
                    // Marker offset is months times width/36, plus 25dp. For a 1000-pixel ruler,
                    // 1000/36 is 27 by integer division, so age 12 gives 324 pixels plus 25dp. The
                    // age must be a whole number for parseInt.
                    int mar = Integer.parseInt(studentBean.getAge()) * (width / 36) + MyUtil.dp2px(mContext, 25);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(mar, MyUtil.dp2px(mContext, 6), 0, 0);
                    params.addRule(RelativeLayout.BELOW, R.id.rela_baby_name);
                    ageLayout.setLayoutParams(params);
                }
                if (lgBean.getIndexinfo() != null && lgBean.getIndexinfo().length() > 0)
                {
                    // When MyUtil.String_length reports more than 100, the hint is cut to its
                    // first 100 characters and a red bold detail link is added; Html.fromHtml
                    // below renders that markup.
                    if (MyUtil.String_length(lgBean.getIndexinfo()) > 100)
                    {
                        cont = lgBean.getIndexinfo().substring(0, 100) + "<font color='red'><b>详情></b></font>";
                    }
                    else
                    {
                        cont = lgBean.getIndexinfo();
                    }
                }
            }
            else
            {
                // With no children the chooser gets an empty adapter and the header becomes an
                // "add baby" prompt that still shows the index info.
                listView.setAdapter(new HomeChildAdapter(this, null));
                ageLayout.setVisibility(View.GONE);
                childName.setText("添加宝宝");
                childSexImg.setVisibility(View.GONE);
                childImg.setBackgroundResource(R.drawable.addbb_bg);
                ImageLoader.getInstance().displayImage("", childImg, ThisApplication.addoptions);
                cont = lgBean.getIndexinfo();
            }
            chidhint.setText(Html.fromHtml(cont));
        }
        else
        {
            // For other user types there is no child header; the carousel container takes the full
            // carousel size instead.
            commissionCode = lgBean.getNhfpccode();
            changeChildRLayout.setVisibility(View.GONE);
            childRLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams parms1 = new LinearLayout.LayoutParams(width, hight);
            allviewRLayout.setLayoutParams(parms1);
        }
    }

    private void getHeight()
    {
        // Measured with unspecified specs, so headHeight is the header's natural content height;
        // the width result is not used.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        childRLayout.measure(w, h);
        childRLayout.getMeasuredWidth();
        int height = childRLayout.getMeasuredHeight();
        headHeight = height;
    }

    private void getCont()
    {
        // First of two requests on the shared handler: the home lists, answered with message 101
        // or 102.
        HtttpVisit vist = new HtttpVisit(HomeActivity.this, true, "402106", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "02");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        hTag++;
        vist.GetHomeList(msg, null, handler);

        // Second request: a login with the stored mobile and password, answered with message 104,
        // which refreshes the stored bean and the header.
        HtttpVisit vist1 = new HtttpVisit(HomeActivity.this, true, "301001", "");
        HashMap<String, Object> msg1 = new HashMap<String, Object>();
        msg1.put("modulenum", "03");
        msg1.put("pagecode", "0");
        msg1.put("listflag", "0");
        msg1.put("listnum", 1);
        msg1.put("reversal", 1);
        msg1.put("taskflag", "1");
        msg1.put("userid", "");

        HashMap<String, Object> del1 = new HashMap<String, Object>();
        del1.put("loginname", lgBean.getMobile());
        del1.put("passwd", lgBean.getPasswd());
        // A role-1 session sends the stored "LGCODE" user type and role along with the login.
        if (lgBean.getRole() != null && lgBean.getRole().equals("1"))
        {
            del1.put("usertypecode", PerfHelper.getStringData("LGCODE"));
            del1.put("role", "1");
        }
        hTag++;
        vist1.UserLogin(msg1, del1, handler);
    }

    @Override
    public void onScroll(int scrollY)
    {
        // The position is read from the view itself and kept for onScrollOver and the touch
        // listener.
        nowScroll = scrollView.getScrollY();
        changeint = scrollY;
        // Crossing 250 switches the title avatar between the child picture and the default image
        // through showHide.
        if (scrollY > 250)
        {//切换标题栏头像
            flag = true;
            showHide(flag);
        }
        else
        {
            flag = false;
            showHide(flag);
        }
        if ("5003".equals(lgBean.getUsertypecode()))
        {
            // For user type 5003 the header moves up by the scroll amount, so it scrolls away with
            // the content.
            if (nowScroll != 0 || childRLayout.getVisibility() == View.VISIBLE)
            {
                childRLayout.setY(-nowScroll);
            }
        }
        // This runs after the move above, so beyond 600 the header is put back at 0 whatever the
        // user type.
        if (scrollY > 600)
        {
            childRLayout.setY(0);
        }

        // Five colour bands by scroll distance: below 100, below 200, below 350, below 400, and
        // 400 or more. A scrollY of 300 falls in the third band.
        if (scrollY < 100)
        {//按滚动距离改变标题栏颜色
            homeTitleLayout.setBackgroundColor(Color.parseColor("#00CD57"));
        }
        else if (scrollY < 200)
        {
            homeTitleLayout.setBackgroundColor(Color.parseColor("#04D25A"));
        }
        else if (scrollY < 350)
        {
            homeTitleLayout.setBackgroundColor(Color.parseColor("#02D057"));
        }
        else if (scrollY < 400)
        {
            homeTitleLayout.setBackgroundColor(Color.parseColor("#00AD55"));
        }
        else if (scrollY >= 400)
        {
            homeTitleLayout.setBackgroundColor(Color.parseColor("#00ED59"));
        }
    }

    @Override
    public void onScrollOver()
    {//滚动结束后，按滚动距离将宝宝信息栏归位或收起
        // Snapping applies only to user type 5003, the only type with a visible child header.
        if ("5003".equals(lgBean.getUsertypecode()))
        {
            // Example with headHeight 300: a scroll of 80 is under 100, so the header snaps back
            // open. A scroll of 150 collapses it instead. Both cases need the scroll to be still
            // inside the header.
            if (nowScroll < headHeight / 3 && headHeight - nowScroll > 0)
            {
                scrollView.scrollTo(0, 0);
                // The 150 ms animation runs from the current offset back to 0, and setY then fixes
                // the final position.
                TranslateAnimation animation = new TranslateAnimation(0, 0, -nowScroll, 0);
                animation.setDuration(150);
                childRLayout.setAnimation(animation);
                animation.setStartOffset(0);
                animation.start();
                childRLayout.setY(0);
                currentPos = 0;
                Log.e("---ACTION_UP----", "VISIBLE");
            }
            else if (nowScroll >= headHeight / 3 && headHeight - nowScroll > 0 && currentPos != -headHeight)
            {
                // The content scrolls to the header height minus the carousel container height,
                // and the header is held at -headHeight.
                scrollView.scrollTo(0, headHeight - viewpagerRLayout.getHeight());
                TranslateAnimation animation = new TranslateAnimation(0, 0, -nowScroll, -headHeight);
                animation.setDuration(150);
                childRLayout.setAnimation(animation);
                animation.setStartOffset(0);
                animation.start();
                childRLayout.setY(-headHeight);
                currentPos = -headHeight;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.home_change_img:
                // The change-child avatar toggles the chooser panel open or closed.
                if (allChildLayout.getVisibility() == View.GONE)
                {
                    allChildLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    allChildLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.rllt_msg:
                Intent intent1 = new Intent(HomeActivity.this, MyMessageCenterActivity.class);
                startActivity(intent1);
                Util.activity_In(HomeActivity.this);
                break;
            case R.id.home_search_text:     //搜索
                Intent intent = new Intent(this, SearchSeekActivity.class);
                startActivity(intent);
                Util.activity_In(this);
                break;
            case R.id.home_baby_img:     //孩子详细
            case R.id.home_child_name_view:
                // Without children the tap opens the add-child screen, and only if the network is
                // up. Otherwise it opens the selected child's data screen. Both set addChildTag to
                // 88 so the content reloads on return.
                if (lgBean.getStudents() == null || lgBean.getStudents().size() <= 0)
                {
                    allChildLayout.setVisibility(View.GONE);
                    if (Util.isNetworkAvailable(this))
                    {
                        addChildTag = 88;
                        Intent intents = new Intent(this, MyRecordAddBabyActivity.class);
                        startActivity(intents);
                        Util.activity_In(this);
                    }
                    else
                    {
                        toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                    }
                }
                else
                {
                    addChildTag = 88;
                    Intent intents = new Intent(this, MyRecordBabyDataActivity.class);
                    intents.putExtra("childcode", studentBean.getChildcode());
                    startActivity(intents);
                    Util.activity_In(this);
                }
                break;
            case R.id.home_child_hint_view:   //孩子当前提示
                // Opens the article named by the login bean's contentid and classid; nothing
                // happens when contentid is null.
                if (lgBean.getContentid() != null)
                {
                    CircleDetailBean dat = new CircleDetailBean();
                    dat.setContentid(lgBean.getContentid());
                    dat.setClassid(lgBean.getClassid());
                    Intent intentb = new Intent(this, CyclopediaContentActivity.class);
                    intentb.putExtra("data", dat);
                    HomeActivity.this.startActivity(intentb);
                    Util.activity_In(this);
                    break;
                }
                break;
            case R.id.ll_guidance:     //育儿指导
                // For type 5003 the guidance screen needs a complete child: name, sex, birthday,
                // regtype, stay and single flags must be set, and nhfpccode must be set, parse as
                // an integer and be non-zero. Other user types go straight in.
                if ("5003".equals(lgBean.getUsertypecode()))
                {
                    if (lgBean.getStudents() != null && lgBean.getStudents().size() > 0)
                    {
                        if (TextUtils.isEmpty(studentBean.getChildname()) ||
                                TextUtils.isEmpty(studentBean.getSexflag()) ||
                                TextUtils.isEmpty(studentBean.getBirthday()) ||
                                TextUtils.isEmpty(studentBean.getNhfpccode()) ||
                                Integer.parseInt(studentBean.getNhfpccode()) == 0 ||
                                TextUtils.isEmpty(studentBean.getRegtype()) ||
                                TextUtils.isEmpty(studentBean.getStayflag()) ||
                                TextUtils.isEmpty(studentBean.getSingleflag()))
                        {
                            toast.ToastShow(mContext, null, "宝宝信息不完整哦，完善宝宝信息再看看");
                        }
                        else
                        {
                            Intent intent2 = new Intent(this, HomeGuidanceActivity.class);
                            startActivity(intent2);
                            Util.activity_In(this);
                        }
                    }
                    else
                    {
                        toast.ToastShow(mContext, null, "请添加孩子");
                    }
                }
                else
                {
                    Intent intent2 = new Intent(this, HomeGuidanceActivity.class);
                    startActivity(intent2);
                    Util.activity_In(this);
                }
                break;
            case R.id.ll_expert:       //育儿专家
                Intent intent3 = new Intent(this, HomeExpertActivity.class);
                startActivity(intent3);
                Util.activity_In(this);
                break;
            case R.id.ll_log:  //成长记录
                // The record screen checks a shorter list than guidance, with childrelt instead of
                // the code and flag fields.
                if ("5003".equals(lgBean.getUsertypecode()))
                {
                    if (lgBean.getStudents() != null && lgBean.getStudents().size() > 0)
                    {
                        if (TextUtils.isEmpty(studentBean.getChildname()) ||
                                TextUtils.isEmpty(studentBean.getSexflag()) ||
                                TextUtils.isEmpty(studentBean.getBirthday()) ||
                                TextUtils.isEmpty(studentBean.getChildrelt()))
                        {
                            toast.ToastShow(mContext, null, "宝宝信息不完整哦，完善宝宝信息再看看");
                        }
                        else
                        {
                            Intent intent4 = new Intent(this, HomeReordActivity.class);
                            startActivity(intent4);
                            Util.activity_In(this);
                        }
                    }
                    else
                    {
                        toast.ToastShow(mContext, null, "请添加孩子");
                    }
                }
                else
                {
                    // Other user types get the guidance selection list with tag 3 instead of the
                    // record screen.
                    Intent intent4 = new Intent(this, HomeGuidanceSelectListActivity.class);
                    intent4.putExtra("tag", 3);
                    startActivity(intent4);
                    Util.activity_In(this);
                }
                break;
            case R.id.ll_survey:       //亲子游戏
                Intent intent5 = new Intent(this, ParentsClidGameActivity.class);
                startActivity(intent5);
                Util.activity_In(this);
                break;
            case R.id.ll_help:   //孩子帮助
                // The help tile uses the same completeness test as the guidance tile.
                if ("5003".equals(lgBean.getUsertypecode()))
                {
                    if (lgBean.getStudents() != null && lgBean.getStudents().size() > 0)
                    {
                        if (TextUtils.isEmpty(studentBean.getChildname()) ||
                                TextUtils.isEmpty(studentBean.getSexflag()) ||
                                TextUtils.isEmpty(studentBean.getBirthday()) ||
                                TextUtils.isEmpty(studentBean.getNhfpccode()) ||
                                Integer.parseInt(studentBean.getNhfpccode()) == 0 ||
                                TextUtils.isEmpty(studentBean.getRegtype()) ||
                                TextUtils.isEmpty(studentBean.getStayflag()) ||
                                TextUtils.isEmpty(studentBean.getSingleflag()))
                        {
                            toast.ToastShow(mContext, null, "宝宝信息不完整哦，完善宝宝信息再看看");
                        }
                        else
                        {
                            Intent intent6 = new Intent(this, HomeChildrenhelpActivity.class);
                            startActivity(intent6);
                            Util.activity_In(this);
                        }
                    }
                    else
                    {
                        toast.ToastShow(mContext, null, "请添加孩子");
                    }
                }
                else
                {
                    Intent intent6 = new Intent(this, HomeChildrenhelpActivity.class);
                    startActivity(intent6);
                    Util.activity_In(this);
                }
                break;
            // Closes the chooser first, then opens the add-child screen only when the network is
            // up.
            case R.id.rela_addchild_layout:
                allChildLayout.setVisibility(View.GONE);
                if (Util.isNetworkAvailable(this))
                {
                    addChildTag = 88;
                    Intent intents = new Intent(this, MyRecordAddBabyActivity.class);
                    startActivity(intents);
                    Util.activity_In(this);
                }
                else
                {
                    toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                }
                break;
            // Tapping outside the chooser list closes it.
            case R.id.home_chose_elselayout:
                allChildLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent;
        // Dispatches on the list's view id. Positions index the same homeBean lists the adapters
        // were built from in message 101.
        switch (parent.getId())
        {
            case R.id.home_zdsc_addlin://指导书籍
                Intent zintent = new Intent(mContext, GuideBooksDetailActivity.class);
                HomeHotBean hb = (HomeHotBean) homeBean.getZds().get(position);
                CircleDetailBean bbsData = new CircleDetailBean();
                bbsData.setClassid(hb.getClassid());
                bbsData.setContentid(hb.getContentid());
                zintent.putExtra("data", bbsData);
                mContext.startActivity(zintent);
                Util.activity_In(mContext);
                break;
            case R.id.home_yebk_addlin://育儿百科
                Intent yintent = new Intent(mContext, CyclopediaContentActivity.class);
                HomeHotBean yhb = (HomeHotBean) homeBean.getYes().get(position);
                CircleDetailBean ybbsData = new CircleDetailBean();
                ybbsData.setClassid(yhb.getClassid());
                ybbsData.setContentid(yhb.getContentid());
                yintent.putExtra("data", ybbsData);
                mContext.startActivity(yintent);
                Util.activity_In(mContext);
                break;
            case R.id.home_jztd_addlin: //交流空间
                // The forum screen also gets the author's userid and reads the bean under "bean",
                // while the other two screens read "data".
                intent = new Intent(this, ForumHomeActivity.class);
                HomeHotBean homeBeans = (HomeHotBean) homeBean.getJzs().get(position);
                CircleDetailBean datayes = new CircleDetailBean();
                datayes.setClassid(homeBeans.getClassid());
                datayes.setContentid(homeBeans.getContentid());
                datayes.setUserid(homeBeans.getUserid());
                intent.putExtra("bean", datayes);
                startActivity(intent);
                Util.activity_In(this);
                break;
            case R.id.home_chose_listview:
                allChildLayout.setVisibility(View.GONE);
                // Selecting a child marks it in the adapter, stores the static index, and rebuilds
                // the header through setBabycont.
                homeChildAdapter.setChose(position);
                choseChildIndex = position;
                setBabycont();
                break;
            default:
                break;
        }
    }

    /**
     * False after a drag starts, true once the pager settles on its own; idle handling uses it to
     * wrap only after a manual drag.
     */
    private boolean isAutoPlay = false;

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
        // 1 is dragging, 2 is settling and 0 is idle. Example with 3 pages: dragging past page 2
        // without a settle reaches idle with isAutoPlay false and jumps to page 0; the same at
        // page 0 jumps to page 2.
        switch (arg0)
        {
            case 1:
                isAutoPlay = false;
                break;
            case 2:
                isAutoPlay = true;
                break;
            case 0:
                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isAutoPlay)
                {
                    viewPager.setCurrentItem(0);
                }
                else if (viewPager.getCurrentItem() == 0 && !isAutoPlay)
                {
                    viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // The modulo keeps the dot index within the picture count.
        setImageBackground(position % mImageViews.length);
    }

    /**
     * Exactly one dot is focused: the one at selectItems; all others are reset.
     */
    private void setImageBackground(int selectItems)
    {
        for (int i = 0; i < tips.length; i++)
        {
            if (i == selectItems)
            {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            }
            else
            {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    /**
     * Serves the prebuilt image views as pages; the count equals the number of pictures, and each
     * position maps to an image by modulo.
     */
    public class MyAdapter extends PagerAdapter
    {

        @Override
        public int getCount()
        {
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }

        /**
         * Removes the view that instantiateItem added for the same position.
         */
        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
        }

        /**
         * 按位置取模复用轮播图片
         */
        @Override
        public Object instantiateItem(View container, int position)
        {
            // addView throws when the view already has a parent. That exception is dropped, and
            // the same view is returned either way.
            try
            {
                ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
            }
            catch (Exception e)
            {

            }
            return mImageViews[position % mImageViews.length];
        }
    }

    /**
     * Records the down point and each move point and logs upward or downward swipes of more than 8
     * pixels. It returns false, so the scroll view still receives every event.
     */
    private class TouchListenerImpl implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            final float x = motionEvent.getX();
            final float y = motionEvent.getY();
            switch (motionEvent.getAction())
            {
                case MotionEvent.ACTION_DOWN://当屏幕检测到第一个触点按下之后就会触发到这个事件。
                    x_tmp1 = x;
                    y_tmp1 = y;
                    Log.e("---down----", y_tmp1 + "  " + x_tmp1);

                    break;
                case MotionEvent.ACTION_MOVE:
                    x_tmp2 = x;
                    y_tmp2 = y;
                    Log.e("---111111----", "滑动参值 x1=" + y_tmp1 + "; x2=" + y_tmp2);
                    // Direction checks run only after a down event has stored non-zero
                    // coordinates.
                    if (x_tmp1 != 0 && y_tmp1 != 0)
                    {
                        if (y_tmp1 - y_tmp2 > 8 && nowScroll > 50)
                        {
                            Log.e("---111111----", "向上上上上滑动");
                            if (childRLayout.getVisibility() == View.VISIBLE)
                            {
                            }
                        }
                        if (y_tmp2 - y_tmp1 > 8 && nowScroll < 250)
                        {
                            Log.e("---111111----", "向下下下下滑动");
                            if (childRLayout.getVisibility() == View.GONE)
                            {
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            return false;
        }
    }


    private TimerTask timerTask = new TimerTask()
    {
        @Override
        public void run()
        {
            // The page after the current one, wrapping at the end: with 3 images, page 2 gives 3,
            // which is at least 3, so the next page is 0.
            currentItem = viewPager.getCurrentItem() + 1;
            if (viewPager.getCurrentItem() + 1 >= mImageViews.length)
            {
                currentItem = 0;
            }
            // The page change is posted to myhandler because the pager may only be changed on the
            // main thread.
            myhandler.sendEmptyMessage(0);

        }

    };

    /**
     * Created while the activity is built on the main thread, so its messages run there.
     */
    private Handler myhandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            viewPager.setCurrentItem(currentItem);

        }
    };

    //获取当前手机位置
    private LocationManager locationManager;
    /**
     * Chosen provider and the last known position, stored as text; they stay empty strings until
     * the first fix.
     */
    public static String locationProvider;
    public static String longitude = "";
    public static String latitude = "";
    public static String address = "";
    /**
     * Only location changes are acted on; status and provider changes are ignored.
     */
    LocationListener locationListener = new LocationListener()
    {
        @Override
        public void onStatusChanged(String provider, int status, Bundle arg2)
        {
        }

        @Override
        public void onProviderEnabled(String provider)
        {
        }

        @Override
        public void onProviderDisabled(String provider)
        {
        }

        @Override
        public void onLocationChanged(Location location)
        {
            showLocation(location);
        }
    };

    private void showLocation(Location location)
    {
        longitude = location.getLongitude() + "";
        latitude = location.getLatitude() + "";
        String locationStr = "维度：" + longitude + "\n" + "经度：" + latitude;
        Log.e("---showLocation", "--->" + locationStr);
        // Only the first fix sends the log and the location record; later fixes just update the
        // fields.
        logTag++;
        if (logTag == 1)
        {//只请求一次
            SendLog();
            sendLocation();//记录位置
        }

        try
        {
            Geocoder geo = new Geocoder(HomeActivity.this, Locale.getDefault());
            // Asks the geocoder for one address. Any failure, such as no geocoder service, is
            // swallowed and address keeps its previous value.
            List<Address> addresses = geo.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);

            if (addresses.isEmpty())
            {
                Log.e("location", "addressed is Empty");
            }
            else
            {
                if (addresses.size() > 0)
                {
                    // String concatenation turns any missing address part into the text "null".
                    address = addresses.get(0).getAdminArea() + addresses.get(0).getLocality()
                            + addresses.get(0).getSubLocality() + addresses.get(0).getFeatureName();
                    Log.e("location---->", addresses.get(0).getAdminArea() + ", " + addresses.get(0).getLocality()
                            + ", " + addresses.get(0).getSubLocality() + "," + addresses.get(0).getFeatureName());
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling the timer stops the carousel task, and removing the listener stops location
        // updates after the activity is gone.
        timer.cancel();
        if (locationManager != null)
        {
            // 关闭程序时将监听器移除
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 记录日志
     */
    private void SendLog()
    {
        // Uses the Wi-Fi address, and MyUtil.IsNull decides whether getLocalIpAddress replaces it.
        String ip = MyUtil.getWifiIpAddress(HomeActivity.this);
        if (!MyUtil.IsNull(ip))
        {
            ip = MyUtil.getLocalIpAddress();
        }
        HtttpVisit logVist = new HtttpVisit(HomeActivity.this, true, "301010", lgBean.getToken());
        HashMap<String, Object> msg1 = new HashMap<String, Object>();
        msg1.put("nhfpccode", 1);
        msg1.put("perpage", 0);
        msg1.put("pagesize", 0);
        msg1.put("imwidth", 0);
        msg1.put("reversal", "1");
        msg1.put("userid", lgBean.getUserid());
        msg1.put("childcode", 0);
        msg1.put("modulenum", "03");
        msg1.put("listnum", 1);
        msg1.put("usertypecode", lgBean.getUsertypecode());
        msg1.put("imheight", 0);
        msg1.put("parentcode", 0);
        HashMap<String, Object> deal1 = new HashMap<String, Object>();
        deal1.put("mobile", lgBean.getMobile());
        deal1.put("loginname", lgBean.getLoginname());
        deal1.put("loadtype", "Android");
        deal1.put("ipaddr", ip);
        deal1.put("clientver", "2.0");
        deal1.put("systemver", Build.VERSION.RELEASE + "");
        deal1.put("screensize", PerfHelper.getIntData("p_width") + "," + PerfHelper.getIntData("p_height"));
        // getDeviceId needs phone-state permission, which the chain below requests under 1003.
        deal1.put("devid", ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() + "");
        deal1.put("model", Build.MODEL + "");
        deal1.put("location", latitude + "," + longitude);
        // A null handler means the reply to this log request is not handled here.
        logVist.Loglog(msg1, deal1, null);
    }

    /**
     * 记录当前用户位置
     */
    private void sendLocation()
    {
        // Sends the stored position as "latitude,longitude"; its reply is not handled.
        HtttpVisit vist = new HtttpVisit(HomeActivity.this, true, "207004", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "03");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("location", latitude + "," + longitude);
        vist.SendLocationData(msg, del, null);
    }

    /**
     * 请求WSJ内容，并带上次下载时间
     */
    private void getWsjCont()
    {
        // Sends the last download time stored under "wjw_downloadtime", and MyUtil.IsNull decides
        // whether "0" is sent instead; the reply is not handled here.
        HtttpVisit vist = new HtttpVisit(HomeActivity.this, true, "203104", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "03");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", lgBean.getParentcode());

        String wjwStr = PerfHelper.getStringData("wjw_downloadtime");
        if (!MyUtil.IsNull(wjwStr))
        {
            wjwStr = "0";
        }

        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("downloadtime", wjwStr);

        vist.GetWSJCont(msg, del, null);
    }

    private void showHide(Boolean b)
    {
        // Posts the change as a message so the avatar update runs through the shared handler's
        // cases 110 and 111.
        Message msg = new Message();
        if (b)
        {
            msg.what = 111;
        }
        else
        {
            msg.what = 110;
        }
        handler.sendMessage(msg);
    }

    /**
     * Bounce curve made of four parabolas of the form 8t². Input is stretched by 1.1226 so the
     * last arc ends at 1.
     */
    public class BounceInterpolator implements Interpolator
    {

        public BounceInterpolator()
        {

        }

        public BounceInterpolator(Context context, AttributeSet attrs)
        {

        }

        private float bounce(float t)
        {
            return t * t * 8.0f;
        }

        public float getInterpolation(float t)
        {
            // _b(t) = t * t * 8
            // bs(t) = _b(t) for t < 0.3535
            // bs(t) = _b(t - 0.54719) + 0.7 for t < 0.7408
            // bs(t) = _b(t - 0.8526) + 0.9 for t < 0.9644
            // bs(t) = _b(t - 1.0435) + 0.95 for t <= 1.0
            // b(t) = bs(t * 1.1226)
            t *= 1.1226f;
            // Trace: t = 0.2 becomes 0.2245, and 8 times its square gives 0.403. At t = 1 the
            // stretched value is 1.1226, the last arc gives 8 × 0.0791² + 0.95 = 1.0.
            if (t < 0.3535f) return bounce(t);
            else if (t < 0.7408f) return bounce(t - 0.54719f) + 0.7f;
            else if (t < 0.9644f) return bounce(t - 0.8526f) + 0.9f;
            else return bounce(t - 1.0435f) + 0.95f;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // The permission requests form a chain from 1001 to 1009. Each case shows a toast on
        // denial, then asks for the next permission only if it is missing. If that permission is
        // already granted, no callback follows and the chain stops there.
        switch (requestCode)
        {
            case 1001:      // 写入存储权限
                // Location starts only here: it needs fine location, or coarse location when the
                // network provider was chosen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || (LocationManager.NETWORK_PROVIDER.equals(locationProvider) && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
                    {
                        // The last known fix is shown at once, then updates are requested every
                        // 1000 ms or every 1 metre of movement.
                        Location location = locationManager.getLastKnownLocation(locationProvider);
                        if (location != null)
                        {
                            // 显示当前设备的位置
                            showLocation(location);
                        }
                        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
                    }
                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.GET_ACCOUNTS}, 1002);
                }
                break;

            case 1002:      // 读取帐户权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1003);
                }
                break;

            case 1003:          //读取电话状态权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1004);
                }
                break;

            case 1004:          //拨打电话权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1005);
                }
                break;

            case 1005:          //精确定位权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1006);
                }
                break;

            case 1006:          //粗略定位权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1007);
                }
                break;

            case 1007:          //读取存储权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1008);
                }
                break;

            case 1008:          //写入存储权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1009);
                }
                break;

            case 1009:          //录音权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(this, "拒绝改权限后，程序可能会出现未知错误", Toast.LENGTH_SHORT).show();
                }

                // An empty result array, such as an interrupted dialog, asks for audio again under
                // 1010, which no case handles, so the chain ends there.
                if (grantResults.length == 0 && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1010);
                }
                break;

            default:
                break;
        }
    }
}
