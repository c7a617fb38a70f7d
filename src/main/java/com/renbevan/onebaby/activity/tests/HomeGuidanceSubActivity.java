/*
 * Shows the detail of one guidance item and lets the user either confirm guidance or, when opened
 * for rating, move on to the evaluation screen. onCreate takes the item bean and an optional tag
 * from the Intent and the saved login bean, then initViews wires the listeners, shows a loading
 * dialog and calls getData. getData sends a request built from the login and item ids. The handler
 * receives the reply, fills the header text views and calls setData to lay out the content
 * segments, pictures and question block. A reply with no content reveals the failure layout, and
 * tapping it repeats the request.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeDetailContentBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.GuidancDialog;

import java.util.HashMap;

/**
 * 指导，指导一级页面
 *
 * @className HomeGuidanceSubActivity
 */
public class HomeGuidanceSubActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;//右边返回栏

    @Bind(R.id.homeguidance_one_btn)
    TextView sureSubView;//确认指导

    @Bind(R.id.homeguidance_one_title)
    TextView guidanceSubTitleView;//指导主题

    @Bind(R.id.homeguidance_one_name)
    TextView guidanceNameView;//指导者

    @Bind(R.id.homeguidance_content_name)
    TextView guidanceContentView;//内容标题

    @Bind(R.id.homeguidance_one_time)
    TextView guidanceOneTimeView;//时间1

    @Bind(R.id.homeguidance_one_timelone)
    TextView guidanceOneTimeloneView;//时间2

    @Bind(R.id.hgzdcont_img1)
    ImageView hgzdcontImg1;

    @Bind(R.id.hgzdcont_img2)
    ImageView hgzdcontImg2;

    @Bind(R.id.hgzdcont_cont1)
    TextView gzdcontCont1;

    @Bind(R.id.hgzdcont_cont2)
    TextView gzdcontCont2;

    @Bind(R.id.hgzdcont_img3)
    ImageView gzdcontImg3;

    @Bind(R.id.hgzdcont_cont3)
    TextView gzdcontCont3;

    @Bind(R.id.hgzdcont_img4)
    ImageView gzdcontImg4;

    @Bind(R.id.hgzdcont_cont4)
    TextView gzdcontCont4;

    @Bind(R.id.hgzdcont_layout)
    LinearLayout gzdcontLayout;

    /**
     * Built once in initViews from the item bean; the confirm button shows it whenever flag is not
     * "pj".
     */
    private GuidancDialog guidancDialog;//申请指导dialog

    /**
     * Item passed in under the "data" extra; its homeresultid selects what getData asks for, and
     * it is handed on to both the dialog and the evaluation screen.
     */
    private HomeGuidanceSubItemBean gudanItemBean;

    /**
     * Read from saved preferences in onCreate; getData reads its token, user id and several codes,
     * so it must be set before initViews runs.
     */
    private LoginBean loginBean;

    private String flag = "";//判断是从指导评价页面过来的 pj

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guidance_one_layout);
        ButterKnife.bind(this);

        // Both extras and the login bean are read before initViews, since the dialog, button text
        // and request all depend on them.
        gudanItemBean = (HomeGuidanceSubItemBean) getIntent().getSerializableExtra("data");
        // getStringExtra returns null when the extra is absent, replacing the empty default; every
        // check is written as "pj".equals(flag), so null simply means the normal confirm mode.
        flag = getIntent().getStringExtra("tag");
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        // The failure layout starts hidden and only appears when a reply carries no content.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        // Tapping the failure layout retries: it hides itself, shows the retry loading dialog and
        // sends the same request again.
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getData();
            }
        });
        // The dialog is given gudanItemBean as it stands now, so the bean must already have been
        // read from the Intent.
        guidancDialog = new GuidancDialog(mContext, gudanItemBean);
        rightLayout.setOnClickListener(this);
        sureSubView.setOnClickListener(this);
        if ("pj".equals(flag)) {
            sureSubView.setText("去评价");
        } else {
            sureSubView.setText("确认指导");
        }
        // The handler dismisses this dialog when any reply arrives, whatever its code.
        showdialog(HttpDate.tHigh);
        getData();
    }

    /**
     * Runs only from the handler after oneContentBean has been set non-null. The content string
     * holds up to three segments separated by "<>", and each present segment goes to its own text
     * view with its first five characters dropped. For example, "abcdeWash hands<>" puts "Wash
     * hands" in gzdcontCont1 and hides gzdcontCont2 and gzdcontCont3.
     */
    private void setData() {
        String[] content = oneContentBean.getContent().split("<>");
        if (content[0] != null && content[0].length() > 0) {
            gzdcontCont1.setText(content[0].substring(5, content[0].length()));
            gzdcontCont1.setVisibility(View.VISIBLE);
        } else {
            gzdcontCont1.setVisibility(View.GONE);
        }
        // The length checks cover replies with fewer segments, since split drops trailing empty
        // strings.
        if (content.length > 1 && content[1] != null && content[1].length() > 0) {
            gzdcontCont2.setText(content[1].substring(5, content[1].length()));
            gzdcontCont2.setVisibility(View.VISIBLE);
        } else {
            gzdcontCont2.setVisibility(View.GONE);
        }
        if (content.length > 2 && content[2] != null && content[2].length() > 0) {
            gzdcontCont3.setText(content[2].substring(5, content[2].length()));
            gzdcontCont3.setVisibility(View.VISIBLE);
        } else {
            gzdcontCont3.setVisibility(View.GONE);
        }

        // With no picture string, the three image views keep whatever visibility they already
        // have; otherwise all three are hidden first and each reappears only if its marker is
        // found.
        if (oneContentBean.getCtpicname()!=null){
            hgzdcontImg1.setVisibility(View.GONE);
            hgzdcontImg2.setVisibility(View.GONE);
            gzdcontImg3.setVisibility(View.GONE);
            if (oneContentBean.getCtpicname().contains("WYFF:")){
                hgzdcontImg1.setVisibility(View.VISIBLE);
                // The path is the text after the first marker up to the next "<>": for
                // "WYFF:a.jpg<>QZYX:b.jpg" this gives "a.jpg", and the QZYX branch below gives
                // "b.jpg".
                String path = oneContentBean.getCtpicname().split("WYFF:")[1].split("<>")[0];
                ImageLoader.getInstance().displayImage(path,hgzdcontImg1, ThisApplication.titleoptions);
            }
            if (oneContentBean.getCtpicname().contains("QZYX:")){
                hgzdcontImg2.setVisibility(View.VISIBLE);
                String path = oneContentBean.getCtpicname().split("QZYX:")[1].split("<>")[0];
                ImageLoader.getInstance().displayImage(path,hgzdcontImg2, ThisApplication.titleoptions);
            }
            if (oneContentBean.getCtpicname().contains("HJCS:")){
                gzdcontImg3.setVisibility(View.VISIBLE);
                String path = oneContentBean.getCtpicname().split("HJCS:")[1].split("<>")[0];
                ImageLoader.getInstance().displayImage(path,gzdcontImg3, ThisApplication.titleoptions);
            }
        }

        // The question block is shown if either the question text or its picture is non-empty;
        // inside it, the text view is hidden when only a picture exists.
        if ((null!=oneContentBean.getQuestion()&&oneContentBean.getQuestion().length()>0)||(null!=oneContentBean.getQtpicname()&&oneContentBean.getQtpicname().length()>0)){
            gzdcontLayout.setVisibility(View.VISIBLE);

            if (null!=oneContentBean.getQuestion()&&oneContentBean.getQuestion().length()>0){
                gzdcontCont4.setText(oneContentBean.getQuestion());
                gzdcontCont4.setVisibility(View.VISIBLE);
            }else{
                gzdcontCont4.setVisibility(View.GONE);
            }
            if (null!=oneContentBean.getQtpicname()&&oneContentBean.getQtpicname().length()>0){
                // gzdcontImg4's visibility is never changed here, so it keeps its layout setting,
                // and no image is loaded into it when the picture name is empty.
                ImageLoader.getInstance().displayImage(oneContentBean.getQtpicname(),gzdcontImg4, ThisApplication.titleoptions);
            }
        }else{
            gzdcontLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_right_layout://页面关闭
                finish();
                Util.activity_Out(HomeGuidanceSubActivity.this);
                break;
            case R.id.homeguidance_one_btn://指导按钮
                // Both outcomes of the confirm button need a network connection; without one only
                // a toast is shown.
                if (Util.isNetworkAvailable(HomeGuidanceSubActivity.this)) {
                    // In rating mode the same item bean is passed on under the "data" key to the
                    // evaluation screen, and this screen is not finished.
                    if ("pj".equals(flag)) {
                        Intent intent = new Intent(HomeGuidanceSubActivity.this, HomeGuidanceEvaluateActivity.class);
                        intent.putExtra("data", gudanItemBean);
                        startActivity(intent);
                        Util.activity_In(HomeGuidanceSubActivity.this);
                    } else {
                        guidancDialog.show();
                    }
                } else {
                    toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                }
                break;
        }
    }

    /**
     * Set by the handler from each reply with code 102 and read by setData; it stays null until
     * the first such reply arrives.
     */
    private HomeDetailContentBean oneContentBean;

    /**
     * Sends one request for the detail of gudanItemBean, and the reply arrives as a Message on
     * handler. msg carries the user's ids and codes plus fixed paging and image-size values, while
     * del carries only the homeresultid.
     */
    private void getData() {
        HtttpVisit vist = new HtttpVisit(HomeGuidanceSubActivity.this, true, "206108", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("listnum", 1);
        msg.put("modulenum", "06");
        msg.put("childcode", 0);
        msg.put("userid", loginBean.getUserid());
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("homeinstcode", loginBean.getHomeinstcode());
        msg.put("parentcode", loginBean.getParentcode());

        // The static identity flag on HomeGuidanceActivity decides whether the role code is the
        // home institution code or the parent code.
        if (HomeGuidanceActivity.identity) {
            msg.put("rolecode", loginBean.getHomeinstcode());
        } else {
            msg.put("rolecode", loginBean.getParentcode());
        }

        HashMap<String, Object> del = new HashMap<>();
        del.put("homeresultid", gudanItemBean.getHomeresultid());
        vist.GetHomeGudanceOneCont(msg, del, handler);
    }

    /**
     * Field initializers run before onCreate, so this handler already exists when initViews first
     * calls getData.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both the first-load dialog and the retry dialog are closed before the code is
            // checked, so any reply ends the loading state.
            dismissdialog();
            dismissupdialog();
            switch (msg.what) {
                // Only code 102 is handled; any other code closes the dialogs and leaves the
                // screen as it was, with the failure layout still hidden.
                case 102:
                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    oneContentBean = (HomeDetailContentBean) resultBean.obj;
                    if (oneContentBean != null) {
                        guidanceContentView.setText(oneContentBean.getTitle());
                        guidanceNameView.setText(oneContentBean.getHomeinstname());
                        guidanceOneTimeView.setText(oneContentBean.getInfotime3());
                        guidanceOneTimeloneView.setText(oneContentBean.getTimelong());
                        setData();
                    } else {
                        // A reply without a content bean shows the failure layout so the user can
                        // tap to retry.
                        filedLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });
}
