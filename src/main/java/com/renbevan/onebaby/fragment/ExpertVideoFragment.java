/*
 * Shows a paged grid of expert videos and opens the player for a tapped item. onCreateView binds
 * the views, then initViews sets up pull-to-refresh, builds the adapter over videoBean and
 * requests the page held in perpage. Each network request posts its result to the one handler. The
 * handler closes both progress dialogs and ends the refresh animation. It then switches on
 * msg.what to replace or extend the list, show the empty layout, or launch
 * MobilePlayerWSWYActivity. perpage is shared state: pulls set or advance it before a request, and
 * the handler steps it back when a later page comes back empty, while playedTime and totalTime
 * carry the player's reported position into the next launch.
 */
package com.renbevan.onebaby.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.zjzx_player.MobilePlayerWSWYActivity;
import com.renbevan.onebaby.adapter.home.HomeExpertVideoAdapter;
import com.renbevan.onebaby.bean.ExpertliveBean;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.Video;
import com.renbevan.onebaby.bean.home.HomeVideoBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.MyProgressDialog;
import com.renbevan.onebaby.views.ToastCommom;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpertVideoFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Bound by the generated ViewBinder and set back to null in onDestroyView; the handler takes
     * null to mean the view is gone.
     */
    @Bind(R.id.pullToRefreshGridView) PullToRefreshGridView pullToRefreshGridView;

    private HomeExpertVideoAdapter videoAdapter;

    private LoginBean loginBean;//登录信息
    /**
     * 1-based page number sent as perpage. Pull-down resets it to 1 and pull-up adds one. The
     * handler subtracts one when a later page has nothing, so the next pull-up asks for that page
     * again.
     */
    private int perpage = 1;
    /**
     * Created once in initAdapter and handed to videoAdapter. The handler only clears and adds to
     * it, and onItemClick indexes it by grid position.
     */
    private ArrayList<HomeVideoBean> videoBean;//视频列表
    private MyProgressDialog dialog;
    private UpProgressDialog upDialog;//链接读条
    private ToastCommom toastCommom = ToastCommom.createToastConfig();
    private TextView emptyView;
    private ImageView emptyImg;
    public LinearLayout emptyLayout;
    /**
     * Last page as parsed from a response; its items are copied one by one into videoBean.
     */
    private ArrayList<HomeVideoBean> homeVideoBean;
    /**
     * Set from the player's result in onActivityResult and passed into the next Video built in
     * case 103.
     */
    private long playedTime = 0;//已播放时长
    private long totalTime = 0;//视频总时长
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View messageLayout = inflater.inflate(R.layout.home_expert_video, container, false);
        emptyLayout = (LinearLayout)messageLayout.findViewById(R.id.ll_filed_layout);
        // Binding must come before initViews, which configures the grid through the bound field.
        ButterKnife.bind(this, messageLayout);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        dialog = new MyProgressDialog(getActivity(), 45);
        dialog.setCancelable(false);
        if (upDialog!=null && !upDialog.isShowing()){upDialog.show();}

        pullToRefreshGridView.setOnItemClickListener(this);
        initViews(messageLayout);
        return messageLayout;
    }

    private void initViews(View v) {
        // The empty layout doubles as a retry control: tapping it hides it and requests the
        // current page again.
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                isNet();
            }
        });

        homeVideoBean = new ArrayList<HomeVideoBean>();
        upDialog = new UpProgressDialog(getActivity());
        upDialog.setCancelable(false);
        emptyView = (TextView) v.findViewById(R.id.empty_text);
        emptyImg = (ImageView) v.findViewById(R.id.empty_image);
        // This dialog stays up until the handler receives the first response of any kind.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // This only warns; the request below is still sent with no network.
        if (!Util.isNetworkAvailable(getActivity())) {
            ToastCommom toast = ToastCommom.createToastConfig();
            toast.ToastShow(getActivity(), null, "网络链接错误，请稍后再试");
        }
        // initAdapter must run before isNet so the handler finds videoBean and videoAdapter set
        // when a reply arrives.
        initPullToFresh();
        initAdapter();
        isNet();

    }
    /**
     * 读取视频列表
     */
    private void getCont() {
        // Requests 20 items for the page in perpage, using the token and user fields of the stored
        // login. The reply is posted to handler, where case 101 reads it as a list of
        // HomeVideoBean.
        HtttpVisit vist = new HtttpVisit(getActivity(), true, "208008", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("nhfpccode", 1);
        msg.put("perpage", perpage);
        msg.put("pagesize", 20);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", loginBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "08");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        vist.GetVideos(msg, null, handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, pullToRefreshGridView is null, so replies that arrive late are dropped by
        // the handler's null check.
        ButterKnife.unbind(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Util.isNetworkAvailable(getActivity())) {
            // The tapped position indexes videoBean to get the expertliveid passed to setVideo.
            setVideo(videoBean.get(position).getExpertliveid());
        } else {
            ToastCommom toast = ToastCommom.createToastConfig();
            toast.ToastShow(getActivity(), null, "网络链接错误，请稍后再试");
        }

    }

    /**
     * 获取所点击视频的播放信息
     *
     * @param liveID 视频的expertliveid
     */
    private void setVideo(String liveID) {
        // upDialog is not cancelable and stays up until the handler dismisses it on the next
        // response.
        if (upDialog != null && !upDialog.isShowing()) {
            upDialog.show();
        }
        // Requests play details for one video. It sends the same common fields as getCont with
        // paging set to zero, and the id goes in the separate del map. The handler reads the reply
        // as case 103.
        HtttpVisit vist = new HtttpVisit(getActivity(), true, "208100", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", loginBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "08");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);

        HashMap del = new HashMap();
        del.put("expertliveid",liveID);
        vist.VideoCont(msg, del, handler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 9 for request 8, the code used to launch the player in case 103,
        // supplies the Video whose times are kept.
        if (requestCode == 8 && resultCode == 9) {
            Video video = (Video) data.getSerializableExtra("video");
            playedTime = video.getPlayedTime();
            totalTime = video.getTotalTime();
        }
    }
    /**
     * Created without an explicit looper, so it runs on the thread that builds the fragment, and
     * every reply from getCont and setVideo lands here.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @SuppressWarnings({"unchecked"})
        @Override
        public boolean handleMessage(android.os.Message msg) {
            // Every reply, success or failure, closes both dialogs and ends the refresh animation
            // before its code is examined.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (upDialog != null && upDialog.isShowing()) {
                upDialog.dismiss();
            }
            // Once onDestroyView has run, the bound field is null and a late reply is ignored
            // without touching any view.
            if (pullToRefreshGridView == null) {
                return false;
            }
            pullToRefreshGridView.onRefreshComplete();
            switch (msg.what) {
                case 101: {//101成功
                    try {
                        emptyLayout.setVisibility(View.GONE);
                        HttpResultBean resultBean = (HttpResultBean) msg.obj;
                        // Page 2 or later is appended to videoBean, while page 1 clears it first,
                        // so a pull-down replaces the grid. For example, a 20-item page on perpage
                        // 3 grows a 40-item list to 60.
                        if (perpage > 1) {
                            homeVideoBean = (ArrayList<HomeVideoBean>) resultBean.obj;
                            if (homeVideoBean != null && homeVideoBean.size() > 0) {
                                for (int i = 0; i < homeVideoBean.size(); i++)
                                    if (videoBean != null)
                                        videoBean.add(homeVideoBean.get(i));
                                videoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            homeVideoBean = (ArrayList<HomeVideoBean>) resultBean.obj;
                            videoBean.clear();
                            if (homeVideoBean != null && homeVideoBean.size() > 0) {
                                for (int i = 0; i < homeVideoBean.size(); i++)
                                    if (videoBean != null)
                                        videoBean.add(homeVideoBean.get(i));
                            }
                            videoAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        // A malformed reply on a later page only shows a toast and keeps the
                        // loaded items; on page 1 the empty layout shows the failure image
                        // instead.
                        if (perpage > 1) {
                            toastCommom.ToastShow(getActivity(), null, "数据异常");
                        } else {
                            if (perpage == 1) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyImg.setImageDrawable(getResources().getDrawable(
                                        R.drawable.load_failed));
                                emptyView.setText("数据异常");
                            }
                        }
                    }
                }
                break;
                case 102: {//102、无数据、异常
                    // Covers the grid with the failure image and message; tapping the empty layout
                    // retries.
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(
                            R.drawable.load_failed));
                    emptyView.setText("程序在访问网络过程中出现异常！");
                }
                break;
                case 103: {
                    try {
                        HttpResultBean bean = (HttpResultBean) msg.obj;
                        // A Video is built only on the success code; otherwise the server's error
                        // text is shown as a toast.
                        if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
                            ExpertliveBean vvbean = (ExpertliveBean) bean.obj;
                            final Video video = new Video();
                            video.setPlayAddress(vvbean.getExpertlink());
                            video.setPlayedTime(playedTime);
                            // Negative totals are sent as 0. For example, -5 becomes 0, while 0
                            // and positive values pass through unchanged.
                            video.setTotalTime(totalTime < 1 ? 0 : totalTime);
                            // Joins expert name, live number and theme with no separator.
                            video.setTitle(vvbean.getExpertname()+vvbean.getExpertlivenum()+vvbean.getTheme());
                            video.setTheme(vvbean.getTheme());
                            video.setProfile(vvbean.getProfile());

                            Intent intent = new Intent(getActivity(), MobilePlayerWSWYActivity.class);
                            Bundle args = new Bundle();
                            args.putSerializable("video", video);
                            intent.putExtras(args);
                            // The player is launched only with a non-empty play address, using
                            // request code 8, which onActivityResult checks.
                            if (!TextUtils.isEmpty(video.getPlayAddress())){
                                startActivityForResult(intent, 8);
                            }else{
                                ToastCommom toast = ToastCommom.createToastConfig();
                                toast.ToastShow(getActivity(), null, "直播地址有误");
                            }
                        } else {
                            ToastCommom toast = ToastCommom.createToastConfig();
                            toast.ToastShow(getActivity(), null, bean.error);
                        }

                    } catch (Exception e) {
                        // Any failure while casting or reading the reply, such as a null obj, ends
                        // in this generic toast.
                        ToastCommom toast = ToastCommom.createToastConfig();
                        toast.ToastShow(getActivity(), null, "视频信息获取失败");
                    }
                }
                break;
                case 104: {//104无更多的数据
                     emptyLayout.setVisibility(View.GONE);
                     toastCommom.ToastShow(getActivity(), null, "没有更多的数据");
                                      // Steps back past the page that returned nothing. For
                                      // example, perpage 4 becomes 3, so the next pull-up asks for
                                      // page 4 again, and page 1 stays at 1.
                                      if (perpage > 1) {
                          perpage = perpage - 1;
                    } else {
                          perpage = 1;
                    }
                }
                break;
                case 105: {
                  HttpResultBean resultBean = (HttpResultBean) msg.obj;
                  // Replaces the list with any data carried along. With items, it shows a toast
                  // and leaves the switch; with none, it falls through to the empty layout below.
                  if (resultBean != null) {
                    homeVideoBean = (ArrayList<HomeVideoBean>) resultBean.obj;
                    videoBean.clear();
                    if (homeVideoBean != null && homeVideoBean.size() > 0) {
                         Toast.makeText(getActivity(), "网络连接错误", Toast.LENGTH_SHORT).show();
                         for (int i = 0; i < homeVideoBean.size(); i++)
                              if (videoBean != null)
                                    videoBean.add(homeVideoBean.get(i));
                         videoAdapter.notifyDataSetChanged();
                         // This break is inside the if, not the loop, so it leaves the whole
                         // switch and skips the empty layout.
                         break;
                    }

                  }
                  // 无返回数据时显示空布局
                  emptyLayout.setVisibility(View.VISIBLE);
                  emptyImg.setImageDrawable(getResources().getDrawable(
                             R.drawable.load_failed));
                  emptyView.setText("网络连接错误");
                }
                break;
                case 106: {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyImg.setImageDrawable(getResources().getDrawable(
                        R.drawable.load_failed));
                // Shows the text carried in msg.obj, so this code expects a non-null obj.
                emptyView.setText(msg.obj.toString());
                }
                break;
                case 107: {
                // Keeps the grid visible and only shows msg.obj's text as a toast.
                emptyLayout.setVisibility(View.GONE);
                Toast.makeText(getActivity(), msg.obj.toString(),
                        Toast.LENGTH_SHORT).show();
                }
                break;
                case 1032: {
                // Uses the no_content image rather than load_failed, and steps perpage back the
                // same way case 104 does.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyImg.setImageDrawable(getResources().getDrawable(
                        R.drawable.no_content));
                emptyView.setText("暂时没有数据");
                if (perpage > 1) {
                    perpage = perpage - 1;
                } else {
                    perpage = 1;
                }
                }
                break;

            }
            // Returning false lets Handler also run its own handleMessage, which is empty for a
            // plain Handler.
            return false;
        }
    });
    //实现onRefreshListener接口，进行下拉刷新，上拉加载处理
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        perpage = 1;
        isNet();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        perpage++;
        isNet();
    }
    private void isNet() {
        // Every initial load, pull and retry reaches getCont through this method.
        getCont();
    }

    private void initAdapter() {
        // The handler fills this list in place after each reply.
        videoBean = new ArrayList<HomeVideoBean>();
        videoAdapter = new HomeExpertVideoAdapter(getActivity(), videoBean);
        pullToRefreshGridView.setAdapter(videoAdapter);
    }

    private void initPullToFresh() {
        // BOTH enables pull-down on the header and pull-up on the footer; the listener below maps
        // them to resetting the page and advancing to the next page.
        pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshGridView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<GridView> refreshView) {
                        // Back to page 1, so case 101 clears the list before filling it.
                        perpage = 1;
                        isNet();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<GridView> refreshView) {
                        // Next page: case 101 appends it, and cases 104 and 1032 undo this step
                        // when the page is empty.
                        perpage = perpage + 1;
                        isNet();
                    }
                });

        // getLoadingLayoutProxy(true, false) selects the header labels and (false, true) selects
        // the footer labels.
        pullToRefreshGridView.getLoadingLayoutProxy(true, false)
                .setPullLabel("下拉刷新...");
        pullToRefreshGridView.getLoadingLayoutProxy(true, false)
                .setReleaseLabel("放开刷新...");
        pullToRefreshGridView.getLoadingLayoutProxy(true, false)
                .setRefreshingLabel("正在加载...");
        pullToRefreshGridView.getLoadingLayoutProxy(false, true)
                .setPullLabel("上拉加载...");
        pullToRefreshGridView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel("放开刷新...");
        pullToRefreshGridView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("正在加载...");
        pullToRefreshGridView.getLoadingLayoutProxy(false, true)
                .setVillable(false);
    }
}
