/*
 * Shows the people the logged-in user follows, grouped by user type into expandable sections, and
 * lets an entry be unfollowed. onCreate reads the saved LoginBean, and initViews derives userid,
 * usercode and rolecode from it. Only when a login exists does initViews open a loading dialog and
 * request the list (code "301101"). handler takes both replies: case 101 rebuilds the sections
 * through content, and case 103 reports an unfollow sent by addFocusPostData and reloads the list
 * on success. Both requests read the same user fields and perpage, so initViews must fill them
 * first.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.my_mine.MyConcernAdapter;
import com.renbevan.onebaby.bean.ConcernBigBean;
import com.renbevan.onebaby.bean.ConcernMMinBean;
import com.renbevan.onebaby.bean.ConcernMinBean;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的关注
 */
public class MyConcernActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;
    @Bind(R.id.addAllViewLayout)
    LinearLayout addAllViewLayout;
    /**
     * Type name compared against in content's loop; content resets it to null before each rebuild
     * and does not reassign it.
     */
    private String tepe = null;
    /**
     * Empty-state panel from the layout; handler hides it on each list reply, and content or
     * handler show it again with the no-data image and text.
     */
    public LinearLayout filedLayout;
    private ImageView empty_image;
    private TextView empty_text;
    private LoginBean loginBean;
    private String userid = "";
    private String usercode = "";
    private String rolecode = "";
    /**
     * Page number sent with both the list and the unfollow request; nothing here changes it from
     * 1.
     */
    private int perpage = 1;//分页默认为1
    public ArrayList<ConcernBigBean> bean;
    /**
     * Groups from the last reply that content rendered; content points it at the reply's own list
     * object.
     */
    private ArrayList<ConcernMinBean> JSList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myconcern_layout);
        ButterKnife.bind(this);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            // Managers take rolecode from parentcode and all other types from homeinstcode; with a
            // null usercode, rolecode stays an empty string.
            if (usercode != null) {
                if (usercode.equals(Constants.MANAGER_USER_CODE)) {
                    rolecode = loginBean.getParentcode();
                } else {
                    rolecode = loginBean.getHomeinstcode();
                }
            }
        }
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        empty_text = (TextView) findViewById(R.id.empty_text);
        empty_image = (ImageView) findViewById(R.id.empty_image);
        JSList = new ArrayList<ConcernMinBean>();
        gbcontBackImg.setOnClickListener(this);
        // Without a login nothing is requested, so no sections exist and addFocusPostData, which
        // needs loginBean's token, cannot be reached.
        if (loginBean != null) {
            showdialog(HttpDate.tHigh);
            getCooncernData();
        }
    }

    /**
     * 获取数据
     */
    private void getCooncernData() {
        // Builds the list request: msg holds fixed paging and image fields plus the user's ids,
        // deal holds only usertypecode, and handler is passed so its case 101 can read the result.
        HtttpVisit vist = new HtttpVisit(MyConcernActivity.this, true, "301101", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("imheight", 0);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("rolecode", rolecode);
        msg.put("usertypecode", usercode);
        msg.put("listflag", 0);
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", perpage);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);
        HashMap deal = new HashMap();
        deal.put("usertypecode", usercode);
        vist.MyConcern(msg, deal, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gbcont_back_img:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles a section: a GONE list becomes VISIBLE with the xiangxia arrow, and any other state,
     * INVISIBLE included, becomes GONE with the xiangyou arrow.
     */
    public void unfold(ListView listView, ImageView image) {
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.xiangxia);
        } else {
            listView.setVisibility(View.GONE);
            image.setImageResource(R.drawable.xiangyou);
        }
    }

    /**
     * 取消关注
     */
    private void addFocusPostData(final ConcernMMinBean minbean) {
        // Sends the request (code "402009") that an adapter's delete callback triggers for one
        // followed user, carrying that user's userid, attusertypecode and attenid in deal;
        // handler's case 103 reads the reply and closes the up dialog opened here.
        showupdialog();
        HtttpVisit vist = new HtttpVisit(MyConcernActivity.this, true, "402009", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "02");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", perpage);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);
        HashMap deal = new HashMap();
        deal.put("attuserid", minbean.getUserid());
        deal.put("attusertypecode", minbean.getAttusertypecode());
        deal.put("attenid", minbean.getAttenid());
        vist.Bbs_Medata_attention(msg, deal, handler);
    }


    /**
     * Shared by both requests, so it closes both dialog kinds first: the list load opens one with
     * showdialog and an unfollow opens the other with showupdialog. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissdialog();
            dismissupdialog();
            switch (msg.what) {
                case 101:
                    filedLayout.setVisibility(View.GONE);
                    try {
                        HttpResultBean result = (HttpResultBean) msg.obj;
                        // A null result shows the empty state, and a null list leaves the screen
                        // as it was. If the first element has no groups, old sections are cleared
                        // before the empty state is shown.
                        if (result != null) {
                            bean = (ArrayList<ConcernBigBean>) result.obj;
                            if (bean != null) {
                                if (!bean.isEmpty() && bean.get(0).getLists() != null
                                        && bean.get(0).getLists().size() > 0) {
                                    content(bean.get(0));
                                } else {
                                    addAllViewLayout.removeAllViews();
                                    filedLayout.setVisibility(View.VISIBLE);
                                    empty_image.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
                                    empty_text.setText("暂时没有数据");
                                }
                            }
                        } else {
                            filedLayout.setVisibility(View.VISIBLE);
                            empty_image.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
                            empty_text.setText("暂时没有数据");
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyConcernActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 103://删除一条数据
                    HttpResultBean result2 = (HttpResultBean) msg.obj;
                    // Success only when the code equals HttpDate.SUCCESS_CODE; the list is then
                    // requested again with the same perpage and rebuilt through case 101.
                    // Otherwise the server's error text is shown.
                    if (HttpDate.SUCCESS_CODE.equals(result2.code)) {
                        showShortToast("取消成功");
                        getCooncernData();
                    } else {
                        Util.Toasts(result2.error, MyConcernActivity.this);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Rebuilds the screen from one ConcernBigBean by clearing the container and inflating one
     * concern_item_layout per group. A null bean, or an empty group list, shows the empty state
     * instead; a null getLists leaves the container cleared with nothing added.
     */
    private void content(ConcernBigBean bbean) {
        if (bbean == null) {
            filedLayout.setVisibility(View.VISIBLE);
            empty_image.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
            empty_text.setText("暂时没有数据");
        } else {
            addAllViewLayout.removeAllViews();
            tepe = null;
            LayoutInflater inflater = getLayoutInflater();
            if (bbean != null) {
                if (bbean.getLists() != null) {
                    JSList = (ArrayList<ConcernMinBean>) bbean.getLists();
                    if (JSList == null || JSList.size() == 0) {
                        filedLayout.setVisibility(View.VISIBLE);
                        empty_image.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
                        empty_text.setText("暂时没有数据");
                    } else {
                        if (JSList != null && JSList.size() > 0) {
                            for (int i = 0; i < JSList.size(); i++) {
                                if (JSList.get(i) != null) {
                                    // Because tepe stays null, every group whose type name is
                                    // non-null gets its own section; null groups and groups with a
                                    // null type name are skipped.
                                    if (JSList.get(i).getUsertypename() != null
                                            && !JSList.get(i).getUsertypename().equals(tepe)) {
                                        View item = inflater.inflate(R.layout.concern_item_layout, null);
                                        final LinearLayout ll = (LinearLayout) item.findViewById(R.id.ll);
                                        TextView name = (TextView) item.findViewById(R.id.tpey);
                                        if (JSList.get(i).getUsertypename() != null) {
                                            name.setText(JSList.get(i).getUsertypename());
                                        }

                                        if (JSList.get(i).getInfo() != null) {
                                            TextView num = (TextView) item.findViewById(R.id.tv_number);
                                            // Count is the size of the group's info list, so 3
                                            // followed users shows "3"; with a null info the
                                            // number view keeps its layout text.
                                            num.setText(JSList.get(i).getInfo().size() + "");
                                        }
                                        final CustomListView list = (CustomListView) item.findViewById(R.id.lv_list);
                                        if (JSList.get(i).getInfo() != null) {
                                            ArrayList<ConcernMMinBean> conList = (ArrayList<ConcernMMinBean>) JSList.get(i).getInfo();
                                            // Each section gets its own adapter, and its delete
                                            // callback routes the chosen entry to
                                            // addFocusPostData, so unfollows from every section
                                            // share handler.
                                            final MyConcernAdapter adapter = new MyConcernAdapter(this, mContext, conList);
                                            list.setAdapter(adapter);
                                            adapter.setDeleteFocusItemListener(new MyConcernAdapter.DeleteFocusItemListener() {
                                                @Override
                                                public void deleteItem(ConcernMMinBean minBean) {
                                                    addFocusPostData(minBean);
                                                }
                                            });

                                        }
                                        final ImageView fangx = (ImageView) item.findViewById(R.id.img_expert);
                                        ll.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                unfold(list, fangx);
                                            }
                                        });
                                        addAllViewLayout.addView(item);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
