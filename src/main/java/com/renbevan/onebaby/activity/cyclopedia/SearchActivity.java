/*
 * Browses reading-guide articles through three parts: a gallery of top-level book types, a
 * scrolling row of subclass tabs mirrored by a grid panel, and a pull-to-refresh article list.
 * onCreate builds the views and calls getData, whose reply fills the gallery. Choosing a type
 * rebuilds the tabs through setSendContent, and checking a tab stores its classid and calls
 * getContentData for page 1. Every reply comes back through handler, which hides the dialogs and
 * hands article pages to updateData. Paging state lives in perpage and clissid, shared by the tab
 * listener, both pull listeners and the retry tap.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.cyclopedia.SearchGridviewAdapter;
import com.renbevan.onebaby.adapter.guidance.GuidanceBooksListAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.cyclopedia.GuidanceBookBean;
import com.renbevan.onebaby.bean.cyclopedia.GuidanceBookTypeBean;
import com.renbevan.onebaby.gallery.GalleryFlow;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 搜索界面
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.gallery_flow)
    GalleryFlow galleryFlow;

    @Bind(R.id.specicl_search_img)
    ImageView searchImg;
    /**
     * 容器布局
     */
    private RelativeLayout searchLayout;
    private GridView gridView;
    private RadioGroup navRadioGroup;
    private ImageView emptyImg;
    private TextView emptyView;
    /**
     * 滚动布局
     */
    private SyncHorizontalScrollView syncHorizontalScrollView;

    /**
     * 分类View
     */
    private LinearLayout allTypeLayout;
    private ImageView navIndicatorImg;
    private ImageView navLeftImg;
    private ImageView navRightImg;

    /**
     * Quarter of the screen width in pixels, set in initView; a 1080 px wide screen gives 270.
     */
    private int indicatorWidth;
    private LayoutInflater mInflater;
    /**
     * True while the all-types grid panel is open; onClick and the grid listener keep it in step
     * with the panel's visibility and the arrow icon on navRightImg.
     */
    private Boolean allTypeTag = false;
    private TextView allTypeView;
    private TextAdapter textAdapter;
    private SearchGridviewAdapter adapter;
    /**
     * Gallery position of the chosen top-level type; TextAdapter draws that item at 40 px instead
     * of 30 px.
     */
    private int index = 0;
    private int currentIndicatorLeft = 0;
    /**
     * Classid of the checked subclass tab, reused by the pull listeners and the retry tap so later
     * pages query the same subclass.
     */
    private String clissid="";
    GuidanceBooksListAdapter dataAtapter;
    private PullToRefreshListView listView;
    /**
     * Top-level types from the getData reply; it stays null or empty until that reply arrives, and
     * the retry tap uses this to decide which request to repeat.
     */
    private ArrayList<GuidanceBookTypeBean> guidanceBookTypeBean;
    /**
     * Subclasses of the type currently shown, in the same order as the tab buttons and the grid
     * cells.
     */
    private ArrayList<GuidanceBookBean> guidanceBookBeanList;
    private ArrayList<CircleDetailBean> circleDetailBeanList;
    /**
     * 1-based page number sent by getContentData. Tab changes and pull-down reset it to 1 and
     * pull-up raises it; updateData lowers it again when a later page comes back empty.
     */
    int perpage=1;

    public static final String ARGUMENTS_NAME = "arg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThisApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_special_search_layout);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are handed to the parent activity that hosts this one instead of going to
        // this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return getParent().onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void initViews() {
        // Failure and empty view: it starts hidden, is shown by the handler and updateData when a
        // load fails or returns nothing, and doubles as a retry button.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry tap: hides the failure view and reloads page 1 of the current class, or the
                // type list if it has not loaded yet.
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                perpage = 1;
                if (guidanceBookTypeBean == null || guidanceBookTypeBean.size() <= 0) {
                    getData();
                } else {
                    getContentData(clissid, true);
                }
            }
        });
        emptyView = (TextView) findViewById(R.id.empty_text);
        emptyImg = (ImageView) findViewById(R.id.empty_image);
        galleryFlow = (GalleryFlow) findViewById(R.id.gallery_flow);
        // Gallery items are spaced 35 dp apart, with no fading edges.
        galleryFlow.setSpacing(DensityUtil.dip2px(35));
        galleryFlow.setFadingEdgeLength(0);
        galleryFlow.setGravity(Gravity.CENTER_VERTICAL);
        galleryFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // index must be set before notifyDataSetChanged so the redraw enlarges the newly
                // selected type.
                index = position;
                textAdapter.notifyDataSetChanged();
                GuidanceBookTypeBean mGuideBooksTypeBean = guidanceBookTypeBean.get(position);
                List<GuidanceBookBean> mGuideBooksType1Bean = mGuideBooksTypeBean.getSubclass();
                // A type with a subclass list gets its tabs rebuilt; a type without one shows the
                // failure view and empties the article list instead.
                if (mGuideBooksType1Bean != null) {
                    setSendContent("", position);
                }  else {
                    filedLayout.setVisibility(View.VISIBLE);
                    circleDetailBeanList = new ArrayList<>();
                    dataAtapter.setData(circleDetailBeanList);
                    dataAtapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Order matters here. findViewById creates the list adapter and the tab row, initView sets
        // the inflater that initNavigation needs, and setListener attaches the tab listener before
        // any reply can check a tab.
        findViewById();
        initView();
        setListener();
        searchImg.setOnClickListener(this);
        // Shows the loading dialog, then requests the type list; the reply arrives in handler.
        showdialog(HttpDate.tHigh,HttpDate.bHigh);
        getData();
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Each message first hides both dialogs and ends the list's refresh animation.
            // msg.what then picks the case: 101, 103, 104 and 105 carry an article page to
            // updateData with a matching tip text, and 102 carries the type list.
            dismissdialog();
            dismissupdialog();
            listView.onRefreshComplete();
            HttpResultBean bean = ((HttpResultBean) msg.obj);
            switch (msg.what) {
                case 101:// 没有数据
                    if (bean != null) {
                        circleDetailBeanList = (ArrayList<CircleDetailBean>) bean.obj;
                        updateData(circleDetailBeanList,"暂无数据",R.drawable.load_failed);
                    }
                    break;
                case 102:
                    // For the type list, an empty or absent list shows the failure view. Otherwise
                    // the gallery gets a TextAdapter, and when the first type has subclasses its
                    // tabs are built at once.
                    guidanceBookTypeBean = (ArrayList<GuidanceBookTypeBean>) bean.obj;
                    if (guidanceBookTypeBean == null || guidanceBookTypeBean.size() <= 0) {
                        filedLayout.setVisibility(View.VISIBLE);
                    } else {
                        textAdapter = new TextAdapter(guidanceBookTypeBean);
                        GuidanceBookTypeBean  mGuideBooksTypeBean1 = guidanceBookTypeBean.get(0);
                        if (mGuideBooksTypeBean1.getSubclass() != null && !mGuideBooksTypeBean1.getSubclass().isEmpty()) {
                            galleryFlow.setAdapter(textAdapter);
                            setSendContent(mGuideBooksTypeBean1.getSubclass().get(0).getClassid(), 0);
                        } else {
                            galleryFlow.setAdapter(textAdapter);
                        }
                    }
                    break;
                case 103:
                    if (bean != null) {
                        circleDetailBeanList = (ArrayList<CircleDetailBean>) bean.obj;
                        // 103 shows the error text that came back in the result instead of a fixed
                        // tip.
                        updateData(circleDetailBeanList, bean.error, R.drawable.load_failed);
                    }
                    break;
                case 104: //没有网络
                    if (bean != null) {
                        circleDetailBeanList = (ArrayList<CircleDetailBean>) bean.obj;
                        updateData(circleDetailBeanList, "网络连接失败", R.drawable.load_failed);
                    }
                    break;
                case 105: //请求连接异常
                    if (bean != null) {
                        circleDetailBeanList = (ArrayList<CircleDetailBean>) bean.obj;
                        updateData(circleDetailBeanList, "程序访问网络出现异常", R.drawable.load_failed);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Applies one page of articles. On page 1 a non-empty result replaces the list, and an empty
     * one shows the failure view with tipStr and tipImage. On later pages a non-empty result is
     * appended to the adapter's current list, and an empty one undoes the page step and shows a
     * toast. For example, with perpage at 3 and no rows, perpage drops to 2, so the next pull-up
     * asks for page 3 again. Nothing happens while dataAtapter is null.
     */
    private void updateData(ArrayList<CircleDetailBean> datas, String tipStr,int tipImage) {
        if (dataAtapter != null) {
            ArrayList<CircleDetailBean> mList =  dataAtapter.getData();
            if (perpage == 1) {
                if (datas != null && datas.size() > 0) {
                    filedLayout.setVisibility(View.GONE);
                    dataAtapter.setData(datas);
                    dataAtapter.notifyDataSetChanged();
                } else {
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(tipImage));
                    emptyView.setText(tipStr);
                }
            } else {
                if (datas != null && datas.size() > 0) {
                    if (mList != null && mList.size() > 0) {
                        mList.addAll(datas);
                        filedLayout.setVisibility(View.GONE);
                        dataAtapter.setData(mList);
                        dataAtapter.notifyDataSetChanged();
                    }else {
                        // A later page arrived while the list is empty, so paging restarts at 1
                        // without showing these rows.
                        perpage = 1;
                    }
                } else {
                    filedLayout.setVisibility(View.GONE);
                    perpage--;
                    Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * 获取导读下面分类数据设置属性
     *
     * @param clissid
     * @param index
     */
    private void setSendContent(String clissid, int index) {
        // Rebuilds the tab row and the grid from the subclasses of the type at index. Checking the
        // first tab then fires the group listener, which loads page 1 of that subclass.
        guidanceBookBeanList = (ArrayList<GuidanceBookBean>) guidanceBookTypeBean.get(index).getSubclass();
        initNavigation();
        adapter = new SearchGridviewAdapter(this,guidanceBookBeanList);
        gridView.setAdapter(adapter);
        // The tab row is empty when the type has no subclasses, so the first tab is checked only
        // if it exists.
        if (navRadioGroup.getChildCount() > 0) {
            ((RadioButton) navRadioGroup.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.specicl_search_img:
                Intent intent=new Intent(SearchActivity.this,SearchSeekActivity.class);
                intent.putExtra("tag", "SearchActivity");
                startActivity(intent);
                Util.activity_In(SearchActivity.this);
                break;
            case R.id.iv_nav_right:   // 更多分类
                // Toggles the all-types panel and flips the arrow icon to match.
                if (allTypeTag) {
                    allTypeTag = false;
                    allTypeLayout.setVisibility(View.GONE);
                    navRightImg.setImageResource(R.drawable.iv_navagation_scroll_down);
                } else {
                    allTypeTag = true;
                    allTypeLayout.setVisibility(View.VISIBLE);
                    navRightImg.setImageResource(R.drawable.iv_navagation_scroll_top);
                }
                break;
            case R.id.ll_bibles_all: //分类的view
                // A tap on the panel itself closes it, as the arrow would.
                allTypeLayout.setVisibility(View.GONE);
                allTypeTag = false;
                navRightImg.setImageResource(R.drawable.iv_navagation_scroll_down);
                break;
            case R.id.tv_alltype_all:
                ((RadioButton) navRadioGroup.getChildAt(0)).setChecked(true);
                allTypeLayout.setVisibility(View.GONE);
                allTypeTag=false;
                navRightImg.setImageResource(R.drawable.iv_navagation_scroll_down);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<CircleDetailBean> mList =  dataAtapter.getData();
        if (mList != null) {
            Intent cycIntent = new Intent(SearchActivity.this, CyclopediaContentActivity.class);
            // Rows are offset by one because the pull-to-refresh list counts its header as
            // position 0, so position 1 opens the first article.
            cycIntent.putExtra("data", mList.get(position-1));
            startActivity(cycIntent);
            Util.activity_In(SearchActivity.this);
        }
    }

    private void findViewById() {
        allTypeLayout = (LinearLayout) findViewById(R.id.ll_bibles_all);
        gridView = (GridView) findViewById(R.id.gridview_bibles);
        allTypeView = (TextView) findViewById(R.id.tv_alltype_all);
        //数据列表
        listView = (PullToRefreshListView) findViewById(R.id.list_bibles_view);
        // Pull-down reloads page 1 of the current subclass. Pull-up asks for the next page, and
        // updateData either appends it or steps perpage back.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                perpage = 1;
                getContentData(clissid, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                perpage++;
                getContentData(clissid,true);
            }

        });
        // Only the bottom (pull-up) loading layout gets labels; the top one is left blank.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(false, true).setVillable(false);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
        listView.setOnItemClickListener(this);
        // The adapter starts with whatever circleDetailBeanList holds at this point and is reused
        // for every page and every subclass.
        dataAtapter = new GuidanceBooksListAdapter(this,circleDetailBeanList);
        listView.setAdapter(dataAtapter);

        searchLayout = (RelativeLayout) findViewById(R.id.special_search_layout);
        syncHorizontalScrollView = (SyncHorizontalScrollView) findViewById(R.id.special_syncHorizontalScrollView);
        navRadioGroup = (RadioGroup) findViewById(R.id.rg_nav_content);
        navIndicatorImg = (ImageView) findViewById(R.id.iv_nav_indicator);
        navLeftImg = (ImageView) findViewById(R.id.iv_nav_left);
        navRightImg = (ImageView) findViewById(R.id.iv_nav_right);
        //GridView的图书类别的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid cells and tab buttons share the same order, so a cell's position is its
                // tab's index. Checking that tab loads its articles, and the panel is then closed.
                RadioButton mRadioButton = (RadioButton) navRadioGroup.getChildAt(position);
                if (mRadioButton != null) {
                    mRadioButton.setChecked(true);
                    allTypeLayout.setVisibility(View.GONE);
                    allTypeTag = false;
                    navRightImg.setImageResource(R.drawable.iv_navagation_scroll_down);
                }
            }
        });
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        indicatorWidth = dm.widthPixels / 4;
        syncHorizontalScrollView.setSomeParam(searchLayout, navLeftImg, navRightImg, this);
        // mInflater must be set here because initNavigation inflates the tab buttons with it.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void setListener() {
        navRightImg.setOnClickListener(this);
        allTypeLayout.setOnClickListener(this);
        allTypeView.setOnClickListener(this);
        navRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the button's view id, which initNavigation sets to its index. So it
                // picks both the child view and the matching entry of guidanceBookBeanList.
                RadioButton mRadioButton = (RadioButton) navRadioGroup.getChildAt(checkedId);
                if (mRadioButton != null) {
                    currentIndicatorLeft = mRadioButton.getLeft();
                    int scrollX = 0;
                    // The first two tabs leave the row scrolled to 0. From the third tab on, the
                    // row scrolls so the checked tab's left edge is at the start; for example, a
                    // tab at left 400 px scrolls the row to 400.
                    if (checkedId > 1) {
                        RadioButton mRbFirst = (RadioButton) navRadioGroup.getChildAt(2);
                        if (mRadioButton != null) {
                            scrollX = mRadioButton.getLeft();
                        }
                        if (mRbFirst != null) {
                            mRbFirst.getLeft();
                        }
                    }
                    syncHorizontalScrollView.smoothScrollTo(scrollX, 0);
                    clissid=guidanceBookBeanList.get(checkedId).getClassid();
                    // A new subclass starts over at page 1, with the old list cleared before the
                    // request goes out.
                    perpage=1;
                    dataAtapter.setData(null);
                    dataAtapter.notifyDataSetChanged();
                    getContentData(clissid,true);
                }
            }
        });
    }


    //初始化获取图书信息
    private void initNavigation() {
        // Old tabs are removed first so the row holds only the current type's subclasses.
        navRadioGroup.removeAllViews();
        //循环设置书籍分类
        for (int i = 0; i < guidanceBookBeanList.size(); i++) {
            RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
            // The view id equals the list index; the group listener relies on this to map a
            // checked id back to its subclass.
            rb.setId(i);
            rb.setText(guidanceBookBeanList.get(i).getClassname());
            // Padding and margins are raw pixels, not dp.
            rb.setPadding(50, 10, 50, 10);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layoutParams.setMargins(45, 10, 45, 10);
            rb.setLayoutParams(layoutParams);
            //添加到RadioGroup组里面
            navRadioGroup.addView(rb);
        }
    }

    /**
     * 获取导读数据
     */
    private void getData() {
        String userid = "";
        String usercode = "";
        String parentcode = "";
        // Without a saved login, the user fields are sent as empty strings and no token is passed.
        LoginBean login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        if (login != null) {
            userid = login.getUserid();
            usercode = login.getUsertypecode();
            parentcode = login.getParentcode();
        }
        HtttpVisit visit = new HtttpVisit(this, true, "402101", login != null ? login.getToken() : null);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("imheight",0);
        params.put("usertypecode",usercode);
        params.put("listnum",1);
        params.put("modulenum","02");
        params.put("childcode",0);
        params.put("userid",userid);
        params.put("reversal","1");
        params.put("imwidth",0);
        // The type list is always requested as page 1 with a page size of 15.
        params.put("pagesize",15);
        params.put("perpage",1);
        params.put("nhfpccode", HomeActivity.commissionCode);
        params.put("parentcode",parentcode);
        HashMap<String, Object> extras = new HashMap<String, Object>();
        extras.put("classtype","200000");
        extras.put("type","1");
        visit.Bibles(params, extras, handler);
    }

    /**
     *  获取导读内容的分类
     * @param clissid
     */
    private void getContentData(String clissid,boolean tag) {
        String userid = "";
        String usercode = "";
        LoginBean login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        if (login != null) {
            userid = login.getUserid();
            usercode = login.getUsertypecode();
        }
        // Uses the same user data as getData, but with a different request code, the current
        // perpage and the chosen classid in extras.
        HtttpVisit visit = new HtttpVisit(this, true, "402102", login != null ? login.getToken() : null);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("imheight",0);
        params.put("usertypecode",usercode);
        params.put("listnum",1);
        params.put("modulenum","02");
        params.put("childcode",0);
        params.put("userid",userid);
        params.put("reversal","1");
        params.put("imwidth",0);
        params.put("pagesize",15);
        params.put("perpage",perpage);
        params.put("nhfpccode", 0);
        params.put("parentcode",0);
        HashMap<String, Object> extras = new HashMap<String, Object>();
        extras.put("classtype","200000");
        extras.put("classid",clissid);
        visit.Bbs_Medata(params, extras, handler);
    }

    /**
     * Feeds the gallery one text label per top-level type.
     */
    private class TextAdapter extends BaseAdapter {

        private ArrayList<GuidanceBookTypeBean> data;

        public TextAdapter(ArrayList<GuidanceBookTypeBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is made on every call, so convertView is never reused. The selected
            // position (index) is drawn at 40 px and the others at 30 px.
            View itemView = new MyTextView(SearchActivity.this);
            ((TextView) itemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            itemView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) itemView;
            if (index == position)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            textView.setText(data.get(position).getClassname());
            textView.setTextColor(getResources().getColor(R.color.white));
            return textView;
        }
    }

    /**
     * TextView subclass whose onDraw only delegates to TextView, so it draws like a plain
     * TextView.
     */
    private class MyTextView extends TextView {

        public MyTextView(Context context) {
            this(context, null);
        }

        public MyTextView(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
        }

        public MyTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }

}
