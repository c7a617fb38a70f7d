/*
 * Shows the signed-in user's message list, 15 entries per request, and opens whatever a message
 * points to when it is tapped. getCont sends a paged request whose reply reaches the handler
 * field, which replaces the adapter's list on page 1, appends to it on later pages, and reveals
 * the empty-state layout when nothing is left to show. Pull-down resets the page counter to 1 and
 * pull-up advances it; both then refetch through getCont. A tap first sends a status update for
 * that message, then branches on its numeric msgtype to look up the target by the id in dataid
 * and, when the lookup returns data, starts the matching screen. The login bean read in onCreate
 * has to be in place before initViews runs, because the first fetch and most tap branches read it.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.CyclopediaContentActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity;
import com.renbevan.onebaby.activity.instant.ProblemDetailActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeExpertDetailActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceDetailActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceDetailContentActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceSubActivity;
import com.renbevan.onebaby.activity.tests.HomeHelpItemActivity;
import com.renbevan.onebaby.activity.tests.HomeReordActivity;
import com.renbevan.onebaby.activity.tests.HomeSurveyActivity;
import com.renbevan.onebaby.adapter.my_mine.MyMessageAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.ExpertBean;
import com.renbevan.onebaby.bean.home.HomeDetailContentBean;
import com.renbevan.onebaby.bean.home.HomeExpertListBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;
import com.renbevan.onebaby.bean.home.HomeHelpBean;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.bean.my_mine.MyMessageBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心
 */
public class MyMessageCenterActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind, so it stays null until that call
     * in onCreate.
     */
    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;

    /**
     * List of messages, backed by the adapter below; tap positions index straight into the
     * adapter's list.
     */
    private CustomListView xListView;
    private PullToRefreshScrollView scrollView;
    /**
     * Created with no data; the handler gives it its list after the first reply, and the tap
     * listener reads entries back from it.
     */
    private MyMessageAdapter adapter;
    /**
     * One-based page number sent with every fetch. Only the initial value and the two pull
     * callbacks change it, and the handler compares it with 1 to decide between replacing and
     * appending.
     */
    private int perpage = 1;
    /**
     * These three are refreshed from the stored login on each tap and keep their previous values,
     * the empty strings at first, when no login is stored. Cases 0, 1 and 9 send them, and case 8
     * sends userid and tests usercode, while the other branches read lgBean.
     */
    private String userid = "";
    private String usercode = "";
    private String token = "";

    /**
     * Login read once in onCreate; getCont and tap cases 2 to 8 take their token, user id and role
     * codes from it.
     */
    private LoginBean lgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, because binding looks the back image
        // up in the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage_layout);
        ButterKnife.bind(this);

        // Loaded before initViews because initViews ends by calling getCont, which reads the token
        // and user id from this bean.
        lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        // The empty-state layout starts hidden; the handler shows it only when the list ends up
        // empty or a reply carries no list.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        // Tapping the empty state hides it, shows the upload-style dialog and refetches the
        // current page; the handler dismisses that dialog again on any reply.
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getCont();
            }
        });

        xListView = (CustomListView) findViewById(R.id.listview_mymessage);

        adapter = new MyMessageAdapter(mContext, null);
        xListView.setAdapter(adapter);
        //设置listview点击事件
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's current list, cast to the message type; position i picks the
                // tapped entry from it.
                ArrayList<MyMessageBean> data = (ArrayList<MyMessageBean>) adapter.getData();
                final MyMessageBean mMyMessageBean = data.get(i);
                if (mMyMessageBean != null) {
                    // A message without a dataid is neither looked up nor marked as read; the tap
                    // only shows the deleted-data toast.
                    if (TextUtils.isEmpty(mMyMessageBean.getDataid())) {
                        toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                    } else {

                        // Read again on every tap so the request fields follow the stored login
                        // instead of the values from an earlier tap.
                        LoginBean login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
                        if (login != null) {

                            userid = login.getUserid();
                            usercode = login.getUsertypecode();
                            token = login.getToken();
                        }

                        // The message type selects the branch below; it is parsed as an int, so a
                        // null or non-numeric type throws NumberFormatException before any request
                        // is sent.
                        final String misid = mMyMessageBean.getMsgtype();
                        int ss = Integer.parseInt(misid);

                        //点击消息更新消息状态
                        HashMap<String, Object> changeMsg = new HashMap<String, Object>();
                        // Fixed request body for the status update; the same set of keys and
                        // values is rebuilt for the lookups in cases 0, 1 and 9.
                        changeMsg.put("imheight", 0);
                        changeMsg.put("usertypecode", usercode);
                        changeMsg.put("listnum", 1);
                        changeMsg.put("modulenum", "02");
                        changeMsg.put("childcode", 0);
                        changeMsg.put("userid", userid);
                        changeMsg.put("reversal", "1");
                        changeMsg.put("imwidth", 0);
                        changeMsg.put("pagesize", 0);
                        changeMsg.put("perpage", 1);
                        changeMsg.put("nhfpccode", 0);
                        changeMsg.put("parentcode", 0);

                        HashMap<String, Object> changeDel = new HashMap<String, Object>();
                        // misid is the message's own id and marks that message, while dataid, used
                        // in the branches below, names the item the message points to.
                        changeDel.put("misid", mMyMessageBean.getMisid());

                        // The status update goes out before the type-specific lookup, and its
                        // result is dropped through the null handler. The message is therefore
                        // marked even when the lookup later finds nothing.
                        HtttpVisit changeVist = new HtttpVisit(MyMessageCenterActivity.this, true, "301106", "");
                        changeVist.changeMessageStatus(changeMsg, changeDel, null, "userinfo.do?301106");
                        // Types with no case here, such as 7, any value above 10 or a negative
                        // number, fall through the switch, so the tap only sends the status
                        // update.
                        switch (ss) {
                            case 0:
                                // Type 0 looks the content up by its class id and content id and
                                // opens the content screen only if the lookup returns a non-empty
                                // list.
                                HashMap<String, Object> msg = new HashMap<String, Object>();
                                msg.put("imheight", 0);
                                msg.put("usertypecode", usercode);
                                msg.put("listnum", 1);
                                msg.put("modulenum", "02");
                                msg.put("childcode", 0);
                                msg.put("userid", userid);
                                msg.put("reversal", "1");
                                msg.put("imwidth", 0);
                                msg.put("pagesize", 0);
                                msg.put("perpage", 1);
                                msg.put("nhfpccode", 0);
                                msg.put("parentcode", 0);
                                // Uses the token field refreshed above, not lgBean's token, so it
                                // is an empty string when no login has been found on any tap.
                                HtttpVisit vist = new HtttpVisit(MyMessageCenterActivity.this, true, "402107", token);
                                HashMap<String, Object> del = new HashMap<String, Object>();
                                del.put("classid", mMyMessageBean.getClassid());
                                del.put("contentid", mMyMessageBean.getDataid());
                                vist.HomeGuidanceitemAdapter(msg, del, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        HttpResultBean bean = (HttpResultBean) message.obj;

                                        // The check accepts only a non-empty list: a null reply, a
                                        // null obj or an empty list all end in the deleted-data
                                        // toast, and for example a list of one item opens the
                                        // screen.
                                        if (bean != null && bean.obj != null && ((ArrayList) bean.obj).size() != 0) {
                                            Intent toIntent = new Intent();
                                            toIntent.setClass(MyMessageCenterActivity.this, CyclopediaContentActivity.class);
                                            CircleDetailBean bbsMeDataBean = new CircleDetailBean();
                                            bbsMeDataBean.setContentid(mMyMessageBean.getDataid());
                                            bbsMeDataBean.setClassid(mMyMessageBean.getClassid());
                                            // The content screen receives only the two ids, under
                                            // the key data, and fetches the rest itself.
                                            toIntent.putExtra("data", bbsMeDataBean);
                                            startActivity(toIntent);
                                        } else {
                                            toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                        }


                                        return false;
                                    }
                                }));
                                break;
                            case 1:
                                // Type 1 sends the same body and ids as type 0 but through
                                // BbsHome, and on a non-empty list opens the forum screen.
                                HtttpVisit vist1 = new HtttpVisit(MyMessageCenterActivity.this, true, "402107", token);
                                HashMap<String, Object> msg1 = new HashMap<String, Object>();
                                msg1.put("imheight", 0);
                                msg1.put("usertypecode", usercode);
                                msg1.put("listnum", 1);
                                msg1.put("modulenum", "02");
                                msg1.put("childcode", 0);
                                msg1.put("userid", userid);
                                msg1.put("reversal", "1");
                                msg1.put("imwidth", 0);
                                msg1.put("pagesize", 0);
                                msg1.put("perpage", 1);
                                msg1.put("nhfpccode", 0);
                                msg1.put("parentcode", 0);
                                HashMap<String, Object> deal = new HashMap<String, Object>();
                                deal.put("classid", mMyMessageBean.getClassid());
                                deal.put("contentid", mMyMessageBean.getDataid());
                                vist1.BbsHome(msg1, deal, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        HttpResultBean bean = (HttpResultBean) message.obj;

                                        if (bean != null && bean.obj != null && ((ArrayList) bean.obj).size() != 0) {
                                            Intent toIntent = new Intent();
                                            toIntent.setClass(MyMessageCenterActivity.this, ForumHomeActivity.class);
                                            CircleDetailBean bbsMeDataBean = new CircleDetailBean();
                                            bbsMeDataBean.setContentid(mMyMessageBean.getDataid());
                                            bbsMeDataBean.setClassid(mMyMessageBean.getClassid());
                                            // The forum screen reads its ids under the key bean,
                                            // whereas types 0 and 9 use data.
                                            toIntent.putExtra("bean", bbsMeDataBean);
                                            startActivity(toIntent);
                                        } else {
                                            toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                        }

                                        return false;
                                    }
                                }));

                                break;
                            case 2:
                                //咨询顾问考试预约
                                HtttpVisit vist2 = new HtttpVisit(MyMessageCenterActivity.this, true, "206107", lgBean.getToken());
                                HashMap<String, Object> msg2 = new HashMap<String, Object>();
                                msg2.put("listnum", 1);
                                msg2.put("modulenum", "06");
                                msg2.put("childcode", 0);
                                msg2.put("userid", lgBean.getUserid());
                                msg2.put("reversal", "1");
                                msg2.put("imwidth", 0);
                                msg2.put("pagesize", 0);
                                msg2.put("perpage", 0);
                                msg2.put("nhfpccode", HomeActivity.commissionCode);
                                msg2.put("usertypecode", lgBean.getUsertypecode());
                                msg2.put("imheight", 0);
                                msg2.put("homeinstcode", lgBean.getHomeinstcode());
                                msg2.put("parentcode", lgBean.getParentcode());
                                // The role code depends on the static identity flag of
                                // HomeGuidanceActivity: the home institution code when it is true,
                                // the parent code when false. Type 3 repeats the same choice.
                                if (HomeGuidanceActivity.identity) {
                                    msg2.put("rolecode", lgBean.getHomeinstcode());
                                } else {
                                    msg2.put("rolecode", lgBean.getParentcode());
                                }

                                HashMap<String, Object> del2 = new HashMap<String, Object>();
                                // The message's dataid is sent as a reservation id, and the detail
                                // screen gets that same id inside a HomeGudanSubItemBean.
                                del2.put("reservationid", mMyMessageBean.getDataid());
                                vist2.GetHGYyCont(msg2, del2, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        HttpResultBean bean = (HttpResultBean) message.obj;
                                        // Unlike types 0, 1 and 8 there is no size check here, so
                                        // any non-null obj opens the detail screen.
                                        if (bean != null && bean.obj != null) {
                                            Intent toIntent = new Intent();
                                            toIntent.setClass(MyMessageCenterActivity.this, HomeGuidanceDetailActivity.class);
                                            HomeGudanSubItemBean homGudanYyItemBean = new HomeGudanSubItemBean();
                                            homGudanYyItemBean.setReservationid(mMyMessageBean.getDataid());
                                            toIntent.putExtra("data", homGudanYyItemBean);
                                            startActivity(toIntent);
                                        } else {
                                            toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                        }
                                        return false;
                                    }
                                }));
                                break;
                            case 3:
                                //预约咨询
                                HtttpVisit vist3 = new HtttpVisit(MyMessageCenterActivity.this, true, "206108", lgBean.getToken());
                                HashMap<String, Object> msg3 = new HashMap<String, Object>();
                                msg3.put("listnum", 1);
                                msg3.put("modulenum", "06");
                                msg3.put("childcode", 0);
                                msg3.put("userid", lgBean.getUserid());
                                msg3.put("reversal", "1");
                                msg3.put("imwidth", 0);
                                msg3.put("pagesize", 0);
                                msg3.put("perpage", 0);
                                msg3.put("nhfpccode", HomeActivity.commissionCode);
                                msg3.put("usertypecode", lgBean.getUsertypecode());
                                msg3.put("imheight", 0);
                                msg3.put("homeinstcode", lgBean.getHomeinstcode());
                                msg3.put("parentcode", lgBean.getParentcode());
                                if (HomeGuidanceActivity.identity) {
                                    msg3.put("rolecode", lgBean.getHomeinstcode());
                                } else {
                                    msg3.put("rolecode", lgBean.getParentcode());
                                }
                                //访问接口获取该对象
                                //传用户id和预约id
                                HashMap<String, Object> del3 = new HashMap<String, Object>();
                                del3.put("homeresultid", mMyMessageBean.getDataid());
                                vist3.GetHomeGudanceOneCont(msg3, del3, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        HttpResultBean bean = (HttpResultBean) message.obj;
                                        if (bean != null && bean.obj != null) {
                                            // The reply object is cast to HomeDetailContentBean,
                                            // so this branch expects a single record rather than a
                                            // list.
                                            HomeDetailContentBean mdata = (HomeDetailContentBean) bean.obj;
                                            // Status 1 opens the detail screen with tag nobj when
                                            // the identity flag is true and the sub screen with
                                            // tag pj when false; status 0 uses tag bj or no tag;
                                            // any other status, null included, opens the detail
                                            // screen with no tag for both roles.
                                            if ("1".equals(mdata.getStatus())) {
                                                //进入评价界面
                                                if (HomeGuidanceActivity.identity) {
                                                    //顾问
                                                    Intent intent = new Intent(MyMessageCenterActivity.this, HomeGuidanceDetailContentActivity.class);
                                                    HomeGuidanceSubItemBean homGudanItemBean = new HomeGuidanceSubItemBean();
                                                    homGudanItemBean.setHomeresultid(mMyMessageBean.getDataid());
                                                    intent.putExtra("data", homGudanItemBean);
                                                    intent.putExtra("tag", "nobj");
                                                    startActivity(intent);
                                                    // Util.activity_In is called after each start here,
                                                    // so only this type's screens get that entry
                                                    // transition.
                                                    Util.activity_In(MyMessageCenterActivity.this);
                                                } else {
                                                    //家长
                                                    Intent intent = new Intent(MyMessageCenterActivity.this, HomeGuidanceSubActivity.class);
                                                    HomeGuidanceSubItemBean homGudanItemBean = new HomeGuidanceSubItemBean();
                                                    homGudanItemBean.setHomeresultid(mMyMessageBean.getDataid());
                                                    intent.putExtra("data", homGudanItemBean);
                                                    intent.putExtra("tag", "pj");
                                                    startActivity(intent);
                                                    Util.activity_In(MyMessageCenterActivity.this);
                                                }

                                            } else if ("0".equals(mdata.getStatus())) {
                                                //进入编辑打分界面
                                                if (HomeGuidanceActivity.identity) {
                                                    Intent intent = new Intent(MyMessageCenterActivity.this, HomeGuidanceDetailContentActivity.class);
                                                    HomeGuidanceSubItemBean homGudanItemBean = new HomeGuidanceSubItemBean();
                                                    homGudanItemBean.setHomeresultid(mMyMessageBean.getDataid());
                                                    intent.putExtra("data", homGudanItemBean);
                                                    intent.putExtra("tag", "bj");
                                                    startActivity(intent);
                                                    Util.activity_In(MyMessageCenterActivity.this);
                                                } else {
                                                    Intent intent = new Intent(MyMessageCenterActivity.this, HomeGuidanceSubActivity.class);
                                                    HomeGuidanceSubItemBean homGudanItemBean = new HomeGuidanceSubItemBean();
                                                    homGudanItemBean.setHomeresultid(mMyMessageBean.getDataid());
                                                    intent.putExtra("data", homGudanItemBean);
                                                    startActivity(intent);
                                                    Util.activity_In(MyMessageCenterActivity.this);
                                                }
                                            } else {
                                                //进入查看预约界面
                                                if (HomeGuidanceActivity.identity) {
                                                    Intent intent = new Intent(MyMessageCenterActivity.this, HomeGuidanceDetailContentActivity.class);
                                                    HomeGuidanceSubItemBean homGudanItemBean = new HomeGuidanceSubItemBean();
                                                    homGudanItemBean.setHomeresultid(mMyMessageBean.getDataid());
                                                    intent.putExtra("data", homGudanItemBean);
                                                    startActivity(intent);
                                                    Util.activity_In(MyMessageCenterActivity.this);
                                                } else {
                                                    Intent intent = new Intent(MyMessageCenterActivity.this, HomeGuidanceDetailContentActivity.class);
                                                    HomeGuidanceSubItemBean homGudanItemBean = new HomeGuidanceSubItemBean();
                                                    homGudanItemBean.setHomeresultid(mMyMessageBean.getDataid());
                                                    intent.putExtra("data", homGudanItemBean);
                                                    startActivity(intent);
                                                    Util.activity_In(MyMessageCenterActivity.this);
                                                }
                                            }

                                        } else {
                                            toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                        }
                                        return false;
                                    }
                                }));
                                break;
                            case 4:
                                //家教或机构求助详情后跳转
                                HtttpVisit vist4 = new HtttpVisit(MyMessageCenterActivity.this, true, "207102", lgBean.getToken());
                                HashMap<String, Object> msg4 = new HashMap<String, Object>();
                                msg4.put("nhfpccode", 1);
                                msg4.put("perpage", 0);
                                msg4.put("pagesize", 0);
                                msg4.put("imwidth", 0);
                                msg4.put("reversal", "1");
                                msg4.put("userid", lgBean.getUserid());
                                // The child code comes from the child selected in HomeActivity, so
                                // choseChildIndex must be inside the student list; with no
                                // students an empty string is sent instead of 0.
                                if (lgBean.getStudents() != null && lgBean.getStudents().size() > 0) {
                                    msg4.put("childcode", ((HomeStudentbean) lgBean.getStudents().get(HomeActivity.choseChildIndex)).getChildcode());
                                } else {
                                    msg4.put("childcode", "");
                                }
                                msg4.put("modulenum", "07");
                                msg4.put("listnum", 1);
                                msg4.put("usertypecode", lgBean.getUsertypecode());
                                msg4.put("imheight", 0);
                                // parentcode goes out as 0 while rolecode carries the login's
                                // parent code; type 5 sends the same pair.
                                msg4.put("parentcode", 0);
                                msg4.put("rolecode", lgBean.getParentcode());
                                //访问接口获取该对象
                                HashMap<String, Object> del4 = new HashMap<String, Object>();
                                del4.put("fchildreleaseid", mMyMessageBean.getDataid());
                                vist4.GetHomehelpCont(msg4, del4, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        HttpResultBean bean = (HttpResultBean) message.obj;
                                        if (bean != null && bean.obj != null) {
                                            Intent toIntent = new Intent();
                                            toIntent.setClass(MyMessageCenterActivity.this, HomeHelpItemActivity.class);
                                            HomeHelpBean homeHelpBean = new HomeHelpBean();
                                            homeHelpBean.setFchildreleaseid(mMyMessageBean.getDataid());
                                            toIntent.putExtra("data", homeHelpBean);
                                            startActivity(toIntent);

                                        } else {
                                            toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                        }
                                        return false;
                                    }
                                }));
                                break;
                            case 5:
                                //教育专家求助后跳转
                                HtttpVisit vist5 = new HtttpVisit(MyMessageCenterActivity.this, true, "208104", lgBean.getToken());
                                HashMap<String, Object> msg5 = new HashMap<String, Object>();
                                msg5.put("nhfpccode", 1);
                                msg5.put("perpage", 0);
                                msg5.put("pagesize", 0);
                                msg5.put("imwidth", 0);
                                msg5.put("reversal", "1");
                                msg5.put("userid", lgBean.getUserid());
                                if (lgBean.getStudents() != null && lgBean.getStudents().size() > 0) {
                                    msg5.put("childcode", ((HomeStudentbean) lgBean.getStudents().get(HomeActivity.choseChildIndex)).getChildcode());
                                } else {
                                    msg5.put("childcode", "");
                                }
                                msg5.put("modulenum", "07");
                                msg5.put("listnum", 1);
                                msg5.put("usertypecode", lgBean.getUsertypecode());
                                msg5.put("imheight", 0);
                                msg5.put("parentcode", 0);
                                msg5.put("rolecode", lgBean.getParentcode());
                                //访问接口获取该对象
                                //传用户id和专家id
                                HashMap<String, Object> del5 = new HashMap<String, Object>();
                                del5.put("expertcode", mMyMessageBean.getDataid());
                                vist5.GetExpertCont(msg5, del5, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        HttpResultBean bean = (HttpResultBean) message.obj;
                                        if (bean != null && bean.obj != null) {
                                            Intent toIntent = new Intent();
                                            toIntent.setClass(MyMessageCenterActivity.this, HomeExpertDetailActivity.class);
                                            HomeExpertListBean expertItem = new HomeExpertListBean();
                                            expertItem.setExpertcode(mMyMessageBean.getDataid());
                                            toIntent.putExtra("data", expertItem);
                                            startActivity(toIntent);
                                        } else {
                                            toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                        }
                                        return false;
                                    }
                                }));

                                break;
                            case 6:
                                //问题跳转
                                HtttpVisit vist6 = new HtttpVisit(MyMessageCenterActivity.this, true, "208107", lgBean.getToken());
                                HashMap<String, Object> msg6 = new HashMap<String, Object>();
                                msg6.put("nhfpccode", 1);
                                msg6.put("perpage", 0);
                                msg6.put("pagesize", 0);
                                msg6.put("imwidth", 0);
                                msg6.put("reversal", "1");
                                msg6.put("userid", lgBean.getUserid());
                                msg6.put("childcode", 0);
                                msg6.put("modulenum", "08");
                                msg6.put("listnum", 1);
                                msg6.put("usertypecode", lgBean.getUsertypecode());
                                msg6.put("imheight", 0);
                                msg6.put("parentcode", 0);
                                //访问接口获取该对象
                                HashMap<String, Object> del6 = new HashMap<String, Object>();
                                del6.put("userquestionid", mMyMessageBean.getDataid());
                                vist6.GetQuestionCont(msg6, del6, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        HttpResultBean bean = (HttpResultBean) message.obj;
                                        if (bean != null && bean.obj != null) {
                                            Intent toIntent = new Intent();
                                            toIntent.setClass(MyMessageCenterActivity.this, ProblemDetailActivity.class);
                                            HomeQuestionBean questionBean = new HomeQuestionBean();
                                            questionBean.setUserquestionid(mMyMessageBean.getDataid());
                                            toIntent.putExtra("data", questionBean);
                                            startActivity(toIntent);
                                        } else {
                                            toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                        }

                                        return false;
                                    }
                                }));
                                break;
                            case 8:
                                // For user type code 5002 the survey screen opens at once, with no
                                // lookup and no id passed; every other user type first looks the
                                // survey up by its question id.
                                if (lgBean.getUsertypecode().equals("5002")) {
                                    Intent toIntent = new Intent();
                                    toIntent.setClass(MyMessageCenterActivity.this, HomeSurveyActivity.class);
                                    startActivity(toIntent);
                                } else {
                                    HtttpVisit vist8 = new HtttpVisit(MyMessageCenterActivity.this, true, "205102", lgBean.getToken());
                                    HashMap<String, Object> msg8 = new HashMap<String, Object>();
                                    // Mixes sources: the user id and the code tested below come
                                    // from the per-tap fields, the token and role codes from
                                    // lgBean.
                                    msg8.put("userid", userid);
                                    // rolecode gets the parent code when the per-tap usercode
                                    // equals Constants.MANAGER_USER_CODE and the home institution
                                    // code otherwise.
                                    if (usercode.equals(Constants.MANAGER_USER_CODE))//家长id
                                        msg8.put("rolecode", lgBean.getParentcode());
                                    else//经理id
                                        msg8.put("rolecode", lgBean.getHomeinstcode());
                                    msg8.put("usertypecode", lgBean.getUsertypecode());
                                    msg8.put("imheight", "0");
                                    msg8.put("parentcode", lgBean.getParentcode());
                                    msg8.put("perpage", 0);
                                    msg8.put("listnum", 1);
                                    msg8.put("imwidth", "0");
                                    msg8.put("homeinstcode", "0");
                                    msg8.put("modulenum", "05");
                                    msg8.put("childcode", "0");
                                    msg8.put("pagesize", "0");
                                    msg8.put("nhfpccode", HomeActivity.commissionCode);
                                    //传用户id和调研id
                                    HashMap<String, Object> del8 = new HashMap<String, Object>();
                                    del8.put("questionid", mMyMessageBean.getDataid());
                                    vist8.getSurveyDetails(msg8, del8, new Handler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            HttpResultBean bean = (HttpResultBean) message.obj;
                                            // Like types 0 and 1 this needs a non-empty list; an
                                            // empty list shows the deleted-data toast.
                                            if (bean != null && bean.obj != null && ((ArrayList) bean.obj).size() != 0) {
                                                Intent toIntent = new Intent();
                                                toIntent.setClass(MyMessageCenterActivity.this, MyQuestionAcivity.class);
                                                new ExpertBean();
                                                // The question screen receives only the raw dataid
                                                // string under the key id.
                                                toIntent.putExtra("id", mMyMessageBean.getDataid());
                                                startActivity(toIntent);
                                            } else {
                                                toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                            }
                                            return false;
                                        }
                                    }));

                                }
                                break;
                            case 9:
                                // Type 9 sends the same lookup as type 0 but accepts any non-null
                                // obj and opens the guide book detail screen with the ids under
                                // data.
                                HtttpVisit vist9 = new HtttpVisit(MyMessageCenterActivity.this, true, "402107", token);
                                HashMap<String, Object> msg9 = new HashMap<String, Object>();
                                msg9.put("imheight", 0);
                                msg9.put("usertypecode", usercode);
                                msg9.put("listnum", 1);
                                msg9.put("modulenum", "02");
                                msg9.put("childcode", 0);
                                msg9.put("userid", userid);
                                msg9.put("reversal", "1");
                                msg9.put("imwidth", 0);
                                msg9.put("pagesize", 0);
                                msg9.put("perpage", 1);
                                msg9.put("nhfpccode", 0);
                                msg9.put("parentcode", 0);
                                //传分类id和详情id
                                HashMap<String, Object> del9 = new HashMap<String, Object>();
                                del9.put("classid", mMyMessageBean.getClassid());
                                del9.put("contentid", mMyMessageBean.getDataid());
                                vist9.HomeGuidanceitemAdapter(msg9, del9, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        HttpResultBean bean = (HttpResultBean) message.obj;
                                        if (bean != null && bean.obj != null) {
                                            Intent toIntent = new Intent();
                                            toIntent.setClass(MyMessageCenterActivity.this, GuideBooksDetailActivity.class);

                                            CircleDetailBean bbsMeDataBeans= new CircleDetailBean();
                                            bbsMeDataBeans.setContentid(mMyMessageBean.getDataid());
                                            bbsMeDataBeans.setClassid(mMyMessageBean.getClassid());
                                            toIntent.putExtra("data", bbsMeDataBeans);
                                            startActivity(toIntent);
                                        } else {
                                            toast.ToastShow(MyMessageCenterActivity.this, null, "请求数据已被删除");
                                        }
                                        return false;
                                    }
                                }));

                                break;
                            case 10:
                                //家教事件成功后跳转
                                Intent toIntent = new Intent();
                                toIntent.setClass(MyMessageCenterActivity.this, HomeReordActivity.class);
                                startActivity(toIntent);
                                break;
                        }
                    }
                }
            }
        });

        scrollView = (PullToRefreshScrollView) findViewById(R.id.layScroll);
        // The pull-up footer gets loading texts, while the pull-down header labels below are
        // blanked, so a pull-down shows no text.
        scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        scrollView.getLoadingLayoutProxy(false, true).setVillable(false);
        scrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
        scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
        // Both pull directions call back into this activity, which turns them into page resets or
        // page advances.
        scrollView.setOnRefreshListener(this);


        // The only click handled by onClick below; ButterKnife.bind must have run first or this
        // field is still null.
        gbcontBackImg.setOnClickListener(this);

        // The loading dialog is shown before the first fetch; the handler dismisses it whatever
        // the reply.
        showdialog(HttpDate.tHigh);
        getCont();
    }

    /**
     * Sends perpage as the page number with a page size of 15 and the login's user id and type;
     * the reply is delivered to the handler field, not to a local callback.
     */
    private void getCont() {
        HtttpVisit vist = new HtttpVisit(MyMessageCenterActivity.this, true, "301104", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", perpage);
        msg.put("pagesize", 15);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);//孩子id
        msg.put("modulenum", "02");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        // No second parameter map is sent for the list request, unlike the lookups in the tap
        // listener.
        vist.MyMessage(msg, null, handler);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other id falls through and
        // does nothing.
        switch (v.getId()) {
            //点击返回按钮
            case R.id.gbcont_back_img:
                finish();
                // The exit transition is applied right after finish, so the closing animation
                // replaces the default one.
                Util.activity_Out(this);
                break;
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 makes the handler replace the list rather than append to it.
        perpage = 1;
        getCont();
    }

    /**
     * 上拉加载
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The counter is advanced before the request and kept whatever the reply, so each pull-up
        // asks for the next page number: after pages 1 and 2, the next pull asks for page 3.
        perpage++;
        getCont();
    }

    /**
     * 消息处理
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Both dialogs are dismissed and the pull-to-refresh state is ended for every message,
            // whatever its what code, so a failed or unknown reply still clears the spinners.
            dismissdialog();
            dismissupdialog();
            scrollView.onRefreshComplete();
            // Only what code 102 carries the message list; every other code just clears the
            // dialogs above.
            switch (msg.what) {
                case 102:
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    // A null bean leaves both the list and the empty-state layout as they were.
                    if (bean != null) {
                        ArrayList<MyMessageBean> bean1 = (ArrayList<MyMessageBean>) bean.obj;

                        if (bean1 != null) {
                            // Page 1 replaces the list outright; a later page is appended to the
                            // adapter's current list, so 15 entries shown plus a second page of 10
                            // gives 25.
                            if (perpage == 1) {
                                adapter.setData(bean1);
                            } else {
                                ArrayList<MyMessageBean> ss = (ArrayList<MyMessageBean>) adapter.getData();
                                // When the adapter holds nothing on a later page, the new items
                                // are dropped and a no-more-data toast is shown instead.
                                if (ss != null && ss.size() > 0) {
                                    ss.addAll(bean1);
                                    adapter.setData(ss);
                                } else {
                                    Toast.makeText(MyMessageCenterActivity.this, "无更多数据", Toast.LENGTH_SHORT).show();
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // After either path, the empty state appears when the adapter's list
                            // is null or empty, for example when page 1 returns an empty list.
                            ArrayList<MyMessageBean> sss = (ArrayList<MyMessageBean>) adapter.getData();
                            if (sss == null || sss.size() == 0) {
                                filedLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A reply whose obj is null shows the empty state even when earlier
                            // pages are still in the adapter.
                            filedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    });
}
