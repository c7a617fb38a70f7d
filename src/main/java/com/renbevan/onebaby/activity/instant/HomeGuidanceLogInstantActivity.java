/*
 * Shows one of two paged lists of records in a pull-to-refresh grid. The "tag" extra chooses which
 * in onCreate: "wonderful" uses mWList with InstantAdapter, and any other value uses mList with
 * StaggeredAdapter. onCreate, pull-down and onRestart load page 1, while pull-up raises perpage
 * and loads the next page. Both requests report to the shared handler, where msg.what picks the
 * list to fill. Page 1 replaces that list and later pages append to it. perpage is the counter
 * that both the request builders and the handler read and change.
 */
package com.renbevan.onebaby.activity.instant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeLogInstantDetailActivity;
import com.renbevan.onebaby.activity.tests.HomeLogOnebabyAddActivity;
import com.renbevan.onebaby.activity.tests.HomeRecordInstantAddActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeLogInstantBean;
import com.renbevan.onebaby.bean.home.HomeLogInstantFBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.MyProgressDialog;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

/***************** 日志 ********************/
public class HomeGuidanceLogInstantActivity extends FragmentActivity implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Read from the "tag" intent extra. Every branch in the class compares it against "wonderful",
     * and any other value, including null, takes the other branch.
     */
    private String flag = "";

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;

    @Bind(R.id.home_instant_title_text)
    TextView instantTitleView;

    @Bind(R.id.home_instant_add_text)
    TextView instantAddView;

    @Bind(R.id.ll_filed_layout)
    LinearLayout ll_filed_layout;

    /**
     * Image inside the empty-state layout, set in onCreate to the no_content drawable.
     */
    ImageView empty_image;

    private PullToRefreshGridView pullToRefreshGridView;

    private LoginBean loginBean;

    private HomeStudentbean student;

    /**
     * Only one of the two adapter/list pairs is created, depending on flag; the other pair stays
     * null.
     */
    private StaggeredAdapter mAdapter = null;
    private ArrayList<HomeLogInstantFBean> mList;

    private InstantAdapter instantAdapter = null;
    private ArrayList<HomeLogInstantBean> mWList;


    /**
     * 1-based page number sent as "perpage". Example: pull-up moves it 1 to 2; if page 2 comes
     * back empty, the handler drops it back to 1.
     */
    private int perpage = 1;
    /**
     * Sent as "pagesize" with every request.
     */
    private int PAGE_SIZE = 10;

    /**
     * Both dialogs are only ever tested for null and dismissed, through dis() and onCreate.
     */
    private MyProgressDialog dialog;
    private UpProgressDialog upDialog;

    /**
     * Created with the field initialiser on the thread that constructs the activity, so
     * handleMessage runs on that thread's looper and may touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Every reply, whatever its code, ends the pull-to-refresh animation and closes the
            // dialogs before it is examined.
            pullToRefreshGridView.onRefreshComplete();
            dis();
            // Code 102 fills mList and StaggeredAdapter; code 101 fills mWList and InstantAdapter.
            // Other codes only end the refresh.
            switch (msg.what) {
                case 102:
                    HttpResultBean fResult = (HttpResultBean) msg.obj;
                    ArrayList<HomeLogInstantFBean> fListTemp = (ArrayList<HomeLogInstantFBean>) fResult.obj;
                    // A reply whose code is not SUCCESS_CODE leaves the list and the empty view as
                    // they were, and takes back a load-more increment of perpage.
                    if (HttpDate.SUCCESS_CODE.equals(fResult.code)) {
                        // Page 1 is a full reload: the list is cleared first, so a reload never
                        // duplicates rows. An empty page 1 shows the empty-state layout instead.
                        if (perpage == 1) {
                            if (fListTemp == null || fListTemp.size() == 0) {
                                ll_filed_layout.setVisibility(View.VISIBLE);
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ll_filed_layout.setVisibility(View.GONE);
                                dis();
                                mList.clear();
                                for (HomeLogInstantFBean fItem : fListTemp) {
                                    mList.add(fItem);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A page past 1 with no rows means the end was reached. perpage is
                            // stepped back so the next pull-up asks for the same page again, and a
                            // toast tells the user.
                            if (fListTemp == null || fListTemp.size() == 0) {
                                perpage--;
                                Toast.makeText(HomeGuidanceLogInstantActivity.this, getResources().getString(R.string.loadmore_nodata_warnning), Toast.LENGTH_SHORT).show();
                            } else {
                                // Later pages append to the existing rows in reply order.
                                for (HomeLogInstantFBean fItem : fListTemp) {
                                    mList.add(fItem);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (perpage > 1) {
                        // A failed later page also undoes the pull-up increment. A failed page 1
                        // leaves perpage at 1.
                        perpage--;
                    }
                    break;

                case 101:
                    HttpResultBean httpResultBean = (HttpResultBean) msg.obj;
                    ArrayList<HomeLogInstantBean> listtemp = (ArrayList<HomeLogInstantBean>) httpResultBean.obj;
                    if (HttpDate.SUCCESS_CODE.equals(httpResultBean.code)) {
                        // Same handling as code 102, applied to mWList and instantAdapter.
                        if (perpage == 1) {
                            if (listtemp == null || listtemp.size() == 0) {// 为空时处理
                                ll_filed_layout.setVisibility(View.VISIBLE);
                                mWList.clear();
                                instantAdapter.notifyDataSetChanged();
                            } else {
                                ll_filed_layout.setVisibility(View.GONE);
                                dis();
                                mWList.clear();
                                for (HomeLogInstantBean temp : listtemp) {
                                    mWList.add(temp);
                                }
                                instantAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (listtemp == null || listtemp.size() == 0) {
                                perpage--;
                                Toast.makeText(HomeGuidanceLogInstantActivity.this, getResources().getString(R.string.loadmore_nodata_warnning), Toast.LENGTH_SHORT).show();
                            } else {
                                for (HomeLogInstantBean home : listtemp) {
                                    mWList.add(home);
                                }
                                instantAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (perpage > 1) {
                        perpage--;
                    }
                    break;
            }
            // Returning false lets Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_log_instant_layout);
        ButterKnife.bind(this);
        // flag is fixed for the activity's lifetime. Every later branch reads it instead of the
        // intent.
        flag = getIntent().getStringExtra("tag");
        // The login and selected child objects come from PerfHelper storage under these keys. The
        // request builders dereference loginBean and student without checking for null.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        student = (HomeStudentbean) PerfHelper.getObjData("children_checked");
        pullToRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView);
        pullToRefreshGridView.setOnRefreshListener(this);
        pullToRefreshGridView.setOnItemClickListener(this);

        // The empty-state views are looked up inside ll_filed_layout, so ButterKnife.bind must run
        // first.
        empty_image = (ImageView) ll_filed_layout.findViewById(R.id.empty_image);
        empty_image.setImageResource(R.drawable.no_content);
        ((TextView) ll_filed_layout.findViewById(R.id.empty_text)).setText("试试新添加记录吧!");
        // The grid adapter must be set before the first request, because the handler calls
        // notifyDataSetChanged on it.
        if ("wonderful".equals(flag)) {
            mWList = new ArrayList<HomeLogInstantBean>();
            instantAdapter = new InstantAdapter(mWList);
            pullToRefreshGridView.setAdapter(instantAdapter);
        } else {
            mList = new ArrayList<HomeLogInstantFBean>();
            mAdapter = new StaggeredAdapter(mList);
            pullToRefreshGridView.setAdapter(mAdapter);
        }
        rightLayout.setOnClickListener(this);
        instantAddView.setOnClickListener(this);
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        // The first load runs with perpage still at its initial 1.
        if ("wonderful".equals(flag)) {
            instantTitleView.setText("精彩瞬间");
            getWfCont();
        } else {
            instantTitleView.setText("宝宝第一次");
            getFirstCont();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts at page 1, so the handler clears the list before filling it.
        if ("wonderful".equals(flag)) {
            perpage = 1;
            getWfCont();
        } else {
            perpage = 1;
            getFirstCont();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if ("wonderful".equals(flag)) {
            // perpage is raised before the request is sent. The handler undoes the increment if
            // the page fails or is empty.
            perpage++;
            getWfCont();
        } else {
            perpage++;
            getFirstCont();
        }
    }

    /**
     * Dismisses whichever progress dialogs exist and are showing. Safe to call repeatedly.
     */
    private void dis() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (upDialog != null) {
            if (upDialog.isShowing()) {
                upDialog.dismiss();
            }
        }
    }

    // 精彩瞬间
    private void getWfCont() {
        // The handler is passed so the reply arrives as a Message whose obj is an HttpResultBean.
        HtttpVisit vist = new HtttpVisit(this, true, "210100", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode", 0);
        // The paging fields are the only ones that change between calls; the rest come from
        // loginBean, the child record or fixed values.
        msg.put("perpage", perpage);
        msg.put("pagesize", PAGE_SIZE);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        // The child code here comes from the stored "children_checked" object.
        msg.put("childcode", student.getChildcode());
        msg.put("homeinstcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", loginBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);
        vist.HomeLogwink(msg, null, this.handler);
    }

    // 宝宝第一次
    private void getFirstCont() {
        HtttpVisit vist = new HtttpVisit(this, true, "210102", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode", 0);
        msg.put("perpage", perpage);
        msg.put("pagesize", PAGE_SIZE);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        // Unlike getWfCont, the child code is taken from HomeActivity.studentBean, not from the
        // stored student field.
        msg.put("childcode", HomeActivity.studentBean.getChildcode());
        msg.put("homeinstcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", loginBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);
        vist.HomeLogbabayone(msg, null, this.handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Back arrow: finishes the activity and runs the exit transition helper.
            case R.id.circle_right_layout:
                this.finish();
                Util.activity_Out(this);
                break;

            // Opens the add screen that matches flag. When it returns, onRestart reloads page 1.
            case R.id.home_instant_add_text:
                Intent select = null;
                if ("wonderful".equals(flag)) {
                    select = new Intent(this, HomeRecordInstantAddActivity.class);
                } else {
                    select = new Intent(this, HomeLogOnebabyAddActivity.class);
                }
                startActivity(select);
                Util.activity_In(this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Both modes open the same detail screen. "type" tells it which kind of record the "data"
        // id names: "1" for the wonderful list, "2" for the other.
        if ("wonderful".equals(flag)) {
            intent = new Intent(this, HomeLogInstantDetailActivity.class);
            String type = "1";
            intent.putExtra("type", type);
            // position is used directly as an index into the list behind the current adapter.
            intent.putExtra("data", mWList.get(position).getGrowthinfoid());
            startActivity(intent);
            Util.activity_In(this);
        } else {
            intent = new Intent(this, HomeLogInstantDetailActivity.class);
            String type = "2";
            intent.putExtra("type", type);
            intent.putExtra("data", mList.get(position).getGrowthinfoid());
            startActivity(intent);
            Util.activity_In(this);
        }
    }

    @Override
    public void onRestart() { // 从添加界面或者详情界面跳转回来需要更新数据
        // Runs each time the activity returns from being stopped, including from the add and
        // detail screens. It resets to page 1 so changes made there appear.
        super.onRestart();
        if ("wonderful".equals(flag)) {
            perpage = 1;
            getWfCont();
        } else {
            perpage = 1;
            getFirstCont();
        }
    }

    /******************************** 精彩瞬间 ***********************************************/
    public class InstantAdapter extends BaseAdapter {

        /**
         * The same list object the activity fills, so notifyDataSetChanged on this adapter shows
         * the handler's changes.
         */
        private ArrayList<HomeLogInstantBean> mInfos;

        public InstantAdapter(ArrayList<HomeLogInstantBean> array) {
            this.mInfos = array;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            HomeLogInstantBean item = mInfos.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.waterfall_infos_list, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.news_pic);
                holder.title = (TextView) convertView.findViewById(R.id.news_time);
                holder.content = (TextView) convertView.findViewById(R.id.news_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The news_time view shows the record's content, and news_title shows firstname.
            holder.title.setText(item.getContent());
            // A null or empty firstname hides its text view. Because cells are reused, the VISIBLE
            // branch must restore visibility.
            if (item.getFirstname() != null && item.getFirstname().length() > 0) {
                holder.content.setText(item.getFirstname());
                holder.content.setVisibility(View.VISIBLE);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            // picpath is split on '|', and only the first piece is loaded. Example: "a.jpg|b.jpg"
            // shows "a.jpg", and a path with no '|' is used whole.
            String[] tempStr = item.getPicpath().split("\\|");
            ImageLoader.getInstance().displayImage(tempStr[0], holder.imageView, ThisApplication.itemoptions);
            return convertView;
        }

        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so onItemClick relies on position, not id.
            return 0;
        }


        class ViewHolder {
            ImageView imageView;
            TextView title;
            TextView content;
        }
    }

    /******************************** 宝宝第一次 ***********************************************/
    public class StaggeredAdapter extends BaseAdapter {

        /**
         * Same layout and binding as InstantAdapter, over HomeLogInstantFBean records in mList.
         */
        private ArrayList<HomeLogInstantFBean> mInfos;

        public StaggeredAdapter(ArrayList<HomeLogInstantFBean> array) {
            this.mInfos = array;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            HomeLogInstantFBean item = mInfos.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.waterfall_infos_list, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.news_pic);
                holder.title = (TextView) convertView.findViewById(R.id.news_time);
                holder.content = (TextView) convertView.findViewById(R.id.news_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(item.getContent());
            // Hides the firstname line when it is null or empty, and re-shows it on reused cells.
            if (item.getFirstname() != null && item.getFirstname().length() > 0) {
                holder.content.setText(item.getFirstname());
                holder.content.setVisibility(View.VISIBLE);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            // Only the first '|'-separated path in picpath is displayed.
            String[] tempStr = item.getPicpath().split("\\|");
            ImageLoader.getInstance().displayImage(tempStr[0], holder.imageView, ThisApplication.itemoptions);
            return convertView;
        }

        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        class ViewHolder {
            ImageView imageView;
            TextView title;
            TextView content;
        }

    }

}
