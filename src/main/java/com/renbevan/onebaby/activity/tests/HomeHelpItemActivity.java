/*
 * Shows one help post's detail fetched from the server, and lets the user share it, dial the
 * listed mobile, add or answer comments, and close the post when it is their own. onCreate reads
 * the post (homeHelpBean) and a tag from the Intent and the login bean from stored preferences;
 * initViews then starts getData, whose reply reaches the shared handler as message 101 and fills
 * the views and the comment list. getData, delete and sendMess each build the same request map
 * from loginBean and differ in request code, extra fields and the HtttpVisit call. The handler
 * answers 103 by leaving the screen and a successful 104 by reloading. Comment text comes from one
 * of two popup windows whose buttons route back into onClick.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.home.HomeHelpContentListAdapter;
import com.renbevan.onebaby.adapter.home.HomeHelpContentListAdapter.DeBacklisener;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.MessageInfo;
import com.renbevan.onebaby.bean.home.HomeHelpBean;
import com.renbevan.onebaby.bean.home.HomeHelpItemBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

import java.util.HashMap;

/**
 * The activity is listener for its own views, for the list and for the adapter's DeBacklisener
 * callbacks (BackItem, DeleateItem), so button clicks are dispatched by view id in onClick.
 */
public class HomeHelpItemActivity extends BaseActivity implements OnClickListener, OnItemClickListener, DeBacklisener {
    @Bind(R.id.list_item)
    CustomListView listView;
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.scrllview_item_view)
    ScrollView scrollView;
    @Bind(R.id.help_detail_view_title)
    TextView helpDetailViewTitle;
    @Bind(R.id.help_detail_img_search)
    ImageView helpDetailImgSearch;
    @Bind(R.id.help_detail_img_head)
    ImageView helpDetailImgHead;
    @Bind(R.id.help_detail_view_name)
    TextView helpDetailViewName;
    @Bind(R.id.help_detail_img_sex)
    ImageView helpDetailImgSex;
    @Bind(R.id.help_detail_view_year)
    TextView helpDetailViewYear;
    @Bind(R.id.help_detail_view_high)
    TextView helpDetailViewHigh;
    @Bind(R.id.help_detail_view_wight)
    TextView helpDetailViewWight;
    @Bind(R.id.help_detail_view_cont)
    TextView helpDetailViewCont;
    @Bind(R.id.help_detail_view_place)
    TextView helpDetailViewPlace;
    @Bind(R.id.help_detail_img_send_head)
    CircleImageView helpDetailImgSendHead;
    @Bind(R.id.help_detail_view_send_name)
    TextView helpDetailViewSendName;
    @Bind(R.id.help_detail_img_send_sex)
    ImageView helpDetailImgSendSex;
    @Bind(R.id.help_detail_view_send_phone)
    TextView helpDetailViewSendPhone;
    @Bind(R.id.help_detail_view_send_time)
    TextView helpDetailViewSendTime;
    @Bind(R.id.home_help_detail_publish_view)
    TextView pulishView;
    @Bind(R.id.help_detail_img_send_send)
    ImageView helpDetailImgSendSend;
    /**
     * Set anew each time showPopupWindow runs; onClick tells these two popup buttons apart by view
     * id, not by these fields.
     */
    private TextView submitView, cancleView;
    private EditText contentEdit, hfEdit;
    /**
     * popupWindow holds the new-comment popup and popupWindow1 the reply popup; each is replaced
     * on every show, so only the latest one can be dismissed from onClick.
     */
    private PopupWindow popupWindow, popupWindow1;
    /**
     * Post passed in the Intent under "data"; only its fchildreleaseid is read, as the post key in
     * every request.
     */
    private HomeHelpBean homeHelpBean;
    private LoginBean loginBean;
    /**
     * Set from each 101 reply and null until one carries an item, which is why share, dial and the
     * adapter callbacks depend on a finished load.
     */
    private HomeHelpItemBean homeHelpItemBean;
    private HomeHelpContentListAdapter adapter;
    /**
     * Intent extra "tag"; "me" turns the publish view into the close action. A missing extra gives
     * null, which "me".equals treats as not "me".
     */
    private String flag = "";
    private TextView hfSend;
    private RelativeLayout real;
    /**
     * Message id of the comment last picked in BackItem or DeleateItem, sent as messageid by
     * sendMess; the new-comment path passes "" instead.
     */
    private String hfId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_help_item_layout);
        // Must precede initViews, which sets listeners and text on the bound fields.
        ButterKnife.bind(this);
        homeHelpBean = (HomeHelpBean) getIntent().getSerializableExtra("data");
        flag = getIntent().getStringExtra("tag");
        // initViews and every request read loginBean, so this screen expects a stored login bean
        // under this key.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        // Runs last so flag, loginBean and homeHelpBean are already set when it starts the first
        // getData.
        initViews();
    }

    @Override
    protected void initViews() {
        // The retry panel starts hidden and is shown by the handler only when a 101 reply carries
        // no item. Tapping it hides itself, shows the progress dialog and requests the detail
        // again.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getData();
            }
        });

        rightLayout.setOnClickListener(this);
        pulishView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        helpDetailImgSendSend.setOnClickListener(this);
        helpDetailImgSearch.setOnClickListener(this);
        helpDetailViewSendPhone.setOnClickListener(this);
        // For the viewer's own post the publish view is shown as the close action; otherwise it is
        // hidden, and its text is still set.
        if ("me".equals(flag)) {
            pulishView.setVisibility(View.VISIBLE);
            pulishView.setText("关闭该消息");
        }
        else {
            pulishView.setVisibility(View.GONE);
            pulishView.setText("发布新消息");
        }
        // Applied after the flag check, so for this user type code the publish view stays hidden
        // whatever the tag.
        if ("5002".equals(loginBean.getUsertypecode())) {
            pulishView.setVisibility(View.GONE);
        }
        // The loading dialog opened here is closed by the handler, 500 ms after a reply with an
        // item or at once when the item is null.
        showdialog(HttpDate.tHigh);
        getData();
    }

    /**
     * Requests the post detail under request code "207102", passing handler, whose case 101 reads
     * the reply. The first map carries fixed paging fields and the user's identity; the second
     * carries only the post key.
     */
    private void getData() {

        HtttpVisit vist = new HtttpVisit(HomeHelpItemActivity.this, true, "207102", loginBean.getToken());

        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", loginBean.getUserid());
        // childcode comes from the child selected in HomeActivity (choseChildIndex) when the user
        // has students, else "". The index must lie within the students list.
        if (loginBean.getStudents() != null && loginBean.getStudents().size() > 0) {
            msg.put("childcode", loginBean.getStudents().get(HomeActivity.choseChildIndex).getChildcode());
        }
        else {
            msg.put("childcode", "");
        }
        msg.put("modulenum", "07");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("fchildreleaseid", homeHelpBean.getFchildreleaseid());
        vist.GetHomehelpCont(msg, del, handler);
    }

    /**
     * Besides the bound views, this also receives clicks from both popups' buttons, which register
     * the activity as their listener when each popup is built.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                // finish comes first, and Util.activity_Out then plays the exit transition for the
                // closing screen.
                this.finish();
                Util.activity_Out(this);
                break;
            case R.id.home_help_detail_publish_view:

                // Both branches need the network; without it only a toast is shown and neither the
                // dialog nor the new-message screen opens.
                if (Util.isNetworkAvailable(this)) {
                    if ("me".equals(flag)) {
                        // Confirming dismisses the shared Util.dialog, shows the progress dialog
                        // and sends the close request, whose reply arrives as 103.
                        Util.showDeleteDialog(this, "确定关闭这条消息吗", "", "取消", "确定", new OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                if (Util.dialog != null) {
                                    Util.dialog.dismiss();
                                }
                                showupdialog();
                                delete();
                            }
                        }, null);
                    }
                    else {
                        Intent seIntent = new Intent(this, HomeHelpNewmessageActivity.class);
                        startActivity(seIntent);
                        Util.activity_In(this);
                    }
                }
                else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }

                break;
            case R.id.help_detail_img_send_send:
                showPopupWindow();
                break;
            case R.id.help_detail_img_search:
                // Sharing needs the loaded item, so taps before the first 101 reply with an item
                // do nothing.
                if (homeHelpItemBean != null) {
                    ShareContent(homeHelpItemBean);
                }
                break;
            case R.id.help_detail_view_send_phone:
                // The dial prompt appears only for a loaded item whose mobile passes
                // MyUtil.isMobile; otherwise the tap is ignored. Confirming starts ACTION_CALL
                // with a tel: URI, which Android allows only with the CALL_PHONE permission.
                if (homeHelpItemBean != null && homeHelpItemBean.getMobile() != null && MyUtil.isMobile(homeHelpItemBean.getMobile())) {
                    Util.showDeleteDialog(this, homeHelpItemBean.getMobile(), "", "取消", "呼叫", new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (Util.dialog != null) {
                                Util.dialog.dismiss();
                            }
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + homeHelpItemBean.getMobile()));

                            startActivity(intent);
                        }
                    }, null);
                }
                break;
            case R.id.tv_pophhcont_canle:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_pophhcont_ok:
                // New top-level comment. Trimmed text that is empty or longer than 50 characters
                // is refused with a toast and the popup stays open; a 50-character text is sent
                // with messageid "", a 51-character one is not.
                String cont = contentEdit.getEditableText().toString().trim();
                if (TextUtils.isEmpty(cont)) {
                    toast.ToastShow(HomeHelpItemActivity.this, null, "请填写留言哟!");
                }
                else if (cont.length() > 50) {
                    toast.ToastShow(HomeHelpItemActivity.this, null, "留言太长了，精简一下吧");
                }
                else {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    sendMess("", cont);
                }
                break;
            case R.id.tv_hitem_hf_fs:
                // Reply to a comment. Empty text shakes the send button instead of showing a
                // toast; more than 50 characters shows a toast and keeps the popup open. Otherwise
                // the popup is closed and the text is sent under hfId.
                Animation warnAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                String edcont = hfEdit.getEditableText().toString().trim();
                if (TextUtils.isEmpty(edcont)) {
                    hfSend.startAnimation(warnAnim);
                }
                else {
                    if (edcont.length() > 50) {
                        toast.ToastShow(this, null, "评论内容有点太长了哦");
                    }
                    else {
                        if (popupWindow1 != null) {
                            popupWindow1.dismiss();
                        }
                        sendMess(hfId, edcont);
                    }
                }

                break;

            // Tapping the reply popup's outer layout closes it without sending.
            case R.id.rela_hitem_hf_hh:
                if (popupWindow1 != null) {
                    popupWindow1.dismiss();
                }
                break;
        }
    }

    /**
     * The Callback runs on the looper of the thread that creates the activity. Every message first
     * closes the update dialog, and msg.obj is cast to HttpResultBean in each handled case.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            switch (msg.what) {
                case 101:
                    HttpResultBean beans = (HttpResultBean) msg.obj;
                    // beans.obj is cast to HomeHelpItemBean; a null item shows the retry panel
                    // instead of filling the views.
                    homeHelpItemBean = (HomeHelpItemBean) beans.obj;
                    if (homeHelpItemBean != null) {
                        Log.e("----handler", "--->" + homeHelpItemBean.toString());
                        helpDetailViewTitle.setText(homeHelpItemBean.getChildname());
                        ImageLoader.getInstance().displayImage(homeHelpItemBean.getPicname1(), helpDetailImgHead, ThisApplication.titleoptions);
                        helpDetailViewName.setText(homeHelpItemBean.getChildname());
                        // 性别 m男 w 女
                        if ("m".equals(homeHelpItemBean.getSexflag())) {
                            helpDetailImgSex.setImageResource(R.drawable.b_icon);
                        }
                        else {
                            helpDetailImgSex.setImageResource(R.drawable.g_icon);
                        }

                        // For the publisher, an empty flag hides the icon. "m" and "w" pick the
                        // icon; any other value shows it but leaves whatever image it already had.
                        if (TextUtils.isEmpty(homeHelpItemBean.getPsexflag())) {
                            helpDetailImgSendSex.setVisibility(View.GONE);
                        }
                        else {
                            helpDetailImgSendSex.setVisibility(View.VISIBLE);
                            if ("m".equals(homeHelpItemBean.getPsexflag())) {
                                helpDetailImgSendSex.setImageResource(R.drawable.b_icon);
                            }
                            else if ("w".equals(homeHelpItemBean.getPsexflag())) {
                                helpDetailImgSendSex.setImageResource(R.drawable.g_icon);
                            }
                        }

                        // Without ages the view shows "0岁", the same fallback ShareContent puts in
                        // its title.
                        if (homeHelpItemBean.getAges() != null) {
                            helpDetailViewYear.setText(homeHelpItemBean.getAges());
                        }
                        else {
                            helpDetailViewYear.setText("0岁");
                        }
                        helpDetailViewHigh.setText(homeHelpItemBean.getHeight() + "cm");
                        helpDetailViewWight.setText(homeHelpItemBean.getWeight() + "kg");

                        if (homeHelpItemBean.getMemo() != null) {
                            // The memo is prefixed with a run of spaces as its first-line indent;
                            // a null memo clears the view.
                            helpDetailViewCont.setText("         " + homeHelpItemBean.getMemo());
                        }
                        else {
                            helpDetailViewCont.setText("");
                        }
                        helpDetailViewPlace.setText(homeHelpItemBean.getAddress());
                        ImageLoader.getInstance().displayImage(homeHelpItemBean.getPicname(), helpDetailImgSendHead, ThisApplication.itemoptions);
                        helpDetailViewSendName.setText(homeHelpItemBean.getUsername());
                        helpDetailViewSendPhone.setText(homeHelpItemBean.getMobile());
                        helpDetailViewSendTime.setText(homeHelpItemBean.getInfotime());
                        // The loop only logs, but it needs getMessageinfos to be non-null, as does
                        // the adapter built next.
                        for (MessageInfo info : homeHelpItemBean.getMessageinfos()) {
                            Log.e("---info", "--->>" + info.toString());
                        }
                        // A new adapter is made on each load, so a reload after a 104 reply
                        // replaces the whole list. Registering the activity routes the adapter's
                        // BackItem and DeleateItem calls here.
                        adapter = new HomeHelpContentListAdapter(HomeHelpItemActivity.this, homeHelpItemBean.getMessageinfos());
                        listView.setAdapter(adapter);
                        adapter.setDeBacklisener(HomeHelpItemActivity.this);

                        // Scrolls back to the top once the list has been set.
                        scrollView.smoothScrollTo(0, 0);

                        // The loading dialog closes half a second later rather than at once.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                dismissdialog();
                            }
                        }, 500);
                    }
                    else {
                        dismissdialog();
                        filedLayout.setVisibility(View.VISIBLE);
                    }

                    break;
                // Reply to delete: the server's error text is toasted whatever the outcome, and
                // the screen always closes.
                case 103:
                    HttpResultBean deBean = (HttpResultBean) msg.obj;
                    Util.Toasts(deBean.error, HomeHelpItemActivity.this);
                    finish();
                    Util.activity_Out(HomeHelpItemActivity.this);
                    break;

                // Reply to sendMess: the text is toasted, and only on HttpDate.SUCCESS_CODE is the
                // detail reloaded, with the progress dialog shown again.
                case 104:
                    HttpResultBean seBean = (HttpResultBean) msg.obj;
                    Util.Toasts(seBean.error, HomeHelpItemActivity.this);
                    if (HttpDate.SUCCESS_CODE.equals(seBean.code)) {
                        showupdialog();
                        getData();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    /**
     * The title is childname, a sex word chosen from sexflag ("m" or anything else), then ages or
     * "0岁", then a fixed suffix. The text is the memo with its HTML turned to plain text; the
     * link, title link and site link all point to HttpDate.appAddress.
     */
    private void ShareContent(HomeHelpItemBean homeHelpItemBean) {
        // initSDK runs before OnekeyShare is created and shown.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        if ("m".equals(homeHelpItemBean.getSexflag())) {
            if (homeHelpItemBean.getAges() != null) {
                oks.setTitle(homeHelpItemBean.getChildname() + "男" + homeHelpItemBean.getAges() + "走丢了");
            }
            else {
                oks.setTitle(homeHelpItemBean.getChildname() + "男0岁走丢了");
            }
        }
        else {
            if (homeHelpItemBean.getAges() != null) {
                oks.setTitle(homeHelpItemBean.getChildname() + "女" + homeHelpItemBean.getAges() + "走丢了");
            }
            else {
                oks.setTitle(homeHelpItemBean.getChildname() + "女0岁走丢了");
            }
        }

        oks.setTitleUrl(HttpDate.appAddress);
        if (homeHelpItemBean.getMemo() != null) {
            // Html.fromHtml strips the markup; with a null memo the share text is left unset.
            String content = Html.fromHtml(homeHelpItemBean.getMemo()).toString();
            oks.setText(content);
        }

        oks.setUrl(HttpDate.appAddress);
        // Uses the same picture that the handler shows in helpDetailImgSendHead.
        oks.setImageUrl(homeHelpItemBean.getPicname());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(HttpDate.appAddress);

        // 启动分享GUI
        oks.show(HomeHelpItemActivity.this);

    }

    /**
     * Builds the same map as getData but uses request code "207002" and DeleteHomeHelpCont;
     * handler case 103 handles the reply. The caller shows the progress dialog first.
     */
    private void delete() {

        HtttpVisit vist = new HtttpVisit(HomeHelpItemActivity.this, true, "207002", loginBean.getToken());

        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", loginBean.getUserid());
        if (loginBean.getStudents() != null && loginBean.getStudents().size() > 0) {
            msg.put("childcode", loginBean.getStudents().get(HomeActivity.choseChildIndex).getChildcode());
        }
        else {
            msg.put("childcode", "");
        }
        msg.put("modulenum", "07");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("fchildreleaseid", homeHelpBean.getFchildreleaseid());
        vist.DeleteHomeHelpCont(msg, del, handler);

    }

    /**
     * Left empty; rows react only through the adapter's BackItem and DeleateItem callbacks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * respter is sent as messageid: "" for a new comment, a comment id for a reply, and the same
     * id with empty cont when called from DeleateItem. The method shows the progress dialog
     * itself, and its reply arrives as 104.
     */
    private void sendMess(String respter, String cont) {
        showupdialog();
        HtttpVisit vist = new HtttpVisit(HomeHelpItemActivity.this, true, "207003", loginBean.getToken());

        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", loginBean.getUserid());
        if (loginBean.getStudents() != null && loginBean.getStudents().size() > 0) {
            msg.put("childcode", loginBean.getStudents().get(HomeActivity.choseChildIndex).getChildcode());
        }
        else {
            msg.put("childcode", "");
        }
        msg.put("modulenum", "07");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("messageid", respter);
        del.put("fchildreleaseid", homeHelpBean.getFchildreleaseid());
        del.put("message", cont);
        vist.HomeHelpContSendMes(msg, del, handler);
    }

    /**
     * dex indexes the loaded item's message list, so this needs homeHelpItemBean set. It stores
     * the picked comment's id in hfId, then opens the reply popup.
     */
    @Override
    public void BackItem(int dex) {
        Log.e("----BackItem", "--->" + dex + "  " + homeHelpItemBean.getMessageinfos().get(dex).toString());
        hfId = homeHelpItemBean.getMessageinfos().get(dex).getMessageid();
        showPopupWindowHf();

    }

    /**
     * The id goes into hfId, and the confirm listener reads hfId only when tapped, so a BackItem
     * in between changes which id is sent. Confirming sends that id with empty text through
     * sendMess.
     */
    @Override
    public void DeleateItem(int dex) {
        Log.e("----BackItem", "--->" + dex);
        hfId = homeHelpItemBean.getMessageinfos().get(dex).getMessageid();
        Util.showDeleteDialog(this, "确定要删除该条回复吗？", "", "取消", "确定", new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (Util.dialog != null) {
                    Util.dialog.dismiss();
                }
                sendMess(hfId, "");
            }
        }, null);
    }

    /**
     * Builds a full-screen popup dropped below the title view, shifted 45 dp left. Focus and a
     * background drawable let back and outside touches dismiss it, and the keyboard is opened on
     * the edit box.
     */
    private void showPopupWindow() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_homehelp_send_layout, null);
        submitView = (TextView) view.findViewById(R.id.tv_pophhcont_canle);
        cancleView = (TextView) view.findViewById(R.id.tv_pophhcont_ok);
        contentEdit = (EditText) view.findViewById(R.id.edt_pophhcont_cont);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        submitView.setOnClickListener(this);
        cancleView.setOnClickListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(helpDetailViewTitle, -MyUtil.dp2px(this, 45), 0);

        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        MyUtil.ShowKeyboard(view);
    }

    /**
     * Same setup as showPopupWindow with the reply layout; its send button and outer layout both
     * route to onClick.
     */
    private void showPopupWindowHf() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_homehelp_hf_send_layout, null);
        hfEdit = (EditText) view.findViewById(R.id.edt_hitem_hf_hh);
        hfSend = (TextView) view.findViewById(R.id.tv_hitem_hf_fs);
        real = (RelativeLayout) view.findViewById(R.id.rela_hitem_hf_hh);
        popupWindow1 = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        hfSend.setOnClickListener(this);
        real.setOnClickListener(this);
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        popupWindow1.showAsDropDown(helpDetailViewTitle, -MyUtil.dp2px(this, 45), 0);

        hfEdit.setFocusable(true);
        hfEdit.setFocusableInTouchMode(true);
        hfEdit.requestFocus();
        MyUtil.ShowKeyboard(view);
    }
}
