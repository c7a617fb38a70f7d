/*
 * Shows the details of one guidance record loaded from the server, and, depending on the viewer
 * and the "tag" extra, lets the user open it for editing or post a reply. onCreate reads the
 * "data" record and "tag" from the intent and the saved login bean, then binds views. initViews
 * wires the clicks and calls getCont, which posts the record id through HtttpVisit with the shared
 * handler as callback. The handler reacts to codes 102 (detail bean arrives), 103 (error text) and
 * 109 (reply accepted). Code 102 stores detailContentBean and fills the views, so setCont and the
 * edit path in onClick depend on it having arrived first. The static HomeGuidanceActivity.identity
 * chooses the labels, the rolecode sent and which result layout is built.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.renbevan.onebaby.bean.ParentsEvaluateBean;
import com.renbevan.onebaby.bean.home.HomeDetailContentBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.HashMap;

/**
 * Implements OnClickListener so one onClick serves the close image, the edit/reply button and the
 * reply-send button, all registered in initViews.
 */
public class HomeGuidanceDetailContentActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 右侧图片布局
     */
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    /**
     * 避风港 --- 主题
     */
    @Bind(R.id.home_guidance_onecont_title)
    TextView guidanceOneTitle;
    /**
     * 避风港 --- 咨询人
     */
    @Bind(R.id.home_guidance_onecont_name)
    TextView guidanceOneName;
    /**
     * 避风港 --- 预约时间
     */
    @Bind(R.id.home_guidance_onecont_time)
    TextView guidanceOneTime;
    /**
     * 避风港 --- 时长分钟
     */
    @Bind(R.id.home_guidance_onecont_timelone)
    TextView guidanceOneTimelone;
    /**
     * 避风港 --- 积分
     */
    @Bind(R.id.home_guidance_onecont_jifen)
    TextView guidanceOnecontJifen;
    /**
     * 避风港 --- 评价标准
     */
    @Bind(R.id.home_guidance_bar_hpbz)
    RatingBar contHpbzBar;
    /**
     * 避风港 --- 服务态度
     */
    @Bind(R.id.home_guidance_bar_fwtd)
    RatingBar contFwtdBar;
    /**
     * 避风港 --- 专业知识
     */
    @Bind(R.id.home_guidance_bar_zyzs)
    RatingBar contentZyzsBar;
    /**
     * 避风港 --- 准时情况
     */
    @Bind(R.id.home_guidance_bar_zsqk)
    RatingBar contentZsqkBar;
    /**
     * 避风港 ---指导员
     */
    @Bind(R.id.home_guidance_onecont_mc1)
    TextView guidanceOnecontMc1;
    /**
     * 避风港 --- 咨询内容
     */
    @Bind(R.id.home_guidance_content_name)
    TextView guidanceOneContnet;
    /**
     * 微示范--- 评价内容
     */
    @Bind(R.id.home_guidance_view_cont1)
    TextView guidancefinishCont1;
    /**
     * 微示范--- 评价时间
     */
    @Bind(R.id.home_guidance_view_time1)
    TextView guidancefinishTime1;
    /**
     * 微示范--- 布局显示隐藏
     */
    @Bind(R.id.home_guidance_content_layout1)
    RelativeLayout homeguidanceLayout1;
    /**
     *  指导员回复内容
     */
    @Bind(R.id.home_guidance_view_cont2)
    TextView guidancefinishCont2;
    /**
     * 微示范--- 指导员回复布局显示隐藏
     */
    @Bind(R.id.home_guidance_content_layout2)
    RelativeLayout homeguidanceLayout2;
    /**
     * 微示范--- 回复按钮
     */
    @Bind(R.id.home_guidance_envfinish_send_btn)
    TextView guidancefinishSendBtn;
    /**
     *  线
     */
    @Bind(R.id.home_guidance_envfinish_line)
    View guidancefinishView;
    /**
     *  评价
     */
    @Bind(R.id.home_guidance_onecont_pj_layout)
    LinearLayout guidanceOnecontPjLayout;
    /**
     * 微示范--- 回复内容
     */
    @Bind(R.id.home_guidance_evaluate_edit)
    EditText guidacnefinishEdit;
    /**
     * 微示范--- 回复按钮
     */
    @Bind(R.id.home_guidance_evaluate_send_btn)
    TextView guidanceReplyEdit;
    /**
     * 微示范--- 回复布局显示隐藏
     */
    @Bind(R.id.home_guidance_envfinish_edt_layout)
    LinearLayout guidanceReplyLayout;
    /**
     * 帖子图片
     */
    @Bind(R.id.home_guidance_content_img1)
    ImageView guidancecontImg1;
    /**
     * 帖子介绍1
     */
    @Bind(R.id.home_guidance_content_view_cont1)
    TextView guidanceContentCont1;
    /*
     *   帖子图片
     */
    @Bind(R.id.home_guidance_content_img2)
    ImageView guidancecontImg2;
    /**
     * 帖子介绍2
     */
    @Bind(R.id.home_guidance_content_view_cont2)
    TextView guidanceContentCont2;
    /**
     *   帖子图片
     */
    @Bind(R.id.home_guidance_content_img3)
    ImageView guidancecontImg3;
    /**
     * 帖子介绍3
     */
    @Bind(R.id.home_guidance_content_view_cont3)
    TextView guidanceContentCont3;
    /**
     *   帖子图片4
     */
    @Bind(R.id.home_guidance_content_img4)
    ImageView guidancecontImg4;
    /**
     * 帖子介绍4
     */
    @Bind(R.id.home_guidance_content_view_cont4)
    TextView guidanceContentCont4;
    /**
     * 图片布局显示隐藏
     */
    @Bind(R.id.home_guidance_hgzdcont_layout)
    LinearLayout guidanceContentLayout;

    /**
     * 头像
     */
    @Bind(R.id.home_guidance_head_img)
    CircleImageView guidanceHeadImg;
    /**
     * 指导员名字
     */
    @Bind(R.id.home_guidance_name_view)
    TextView guidanceNameView;
    /**
     * 指导名传值
     */
    private HomeGuidanceSubItemBean guidanceSubItemBean;
    /**
     * 帖子内容bean
     */
    private HomeDetailContentBean detailContentBean;
    /**
     * 用户登陆信息
     */
    private LoginBean loginBean;
    /**
     * 回复内容
     */
    private String replyContent="";
    /**
     * 标记
     */
    private String flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the generated binder looks
        // every id up in the inflated layout and throws on a missing one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guidance_content_layout);
        ButterKnife.bind(this);
        // The record passed in under "data" supplies homeresultid for both requests, so it must be
        // set before initViews triggers getCont.
        guidanceSubItemBean=(HomeGuidanceSubItemBean) getIntent().getSerializableExtra("data");
        // The login bean read from the stored key supplies the token, user id and codes used by
        // getCont and sendCont.
        loginBean=(LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        // flag may be null if the extra is absent; every later test is written as
        // "bj".equals(flag), so null simply takes the default branches.
        flag=getIntent().getStringExtra("tag");
        // Called last, because it starts the network request that needs guidanceSubItemBean and
        // loginBean already loaded.
        initViews();
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {
        // filedLayout stays hidden unless a 102 result carries no detail bean. Tapping it hides it
        // again, shows the progress dialog and repeats getCont as a retry.
        filedLayout=(LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getCont();
            }
        });
        rightLayout.setOnClickListener(this);
        guidancefinishSendBtn.setOnClickListener(this);
        guidanceReplyEdit.setOnClickListener(this);
        // Label for the counterpart field: with identity true it reads 指导家长, otherwise 入户指导员. The
        // same flag picks rolecode in both requests.
        if(HomeGuidanceActivity.identity){
            guidanceOnecontMc1.setText("指导家长:");
        }else {
            guidanceOnecontMc1.setText("入户指导员:");
        }
        // The dialog opened here and the one from showupdialog are both dismissed at the top of
        // the handler, whatever result code comes back.
        showdialog(HttpDate.tHigh);
        getCont();
    }

    /**
     * 获取帖子内容
     */
    private void getCont(){
        // Request code "206108" with the user's token selects the detail query. The isfixed common
        // parameters in msg are shared word for word with sendCont, and del carries the
        // request-specific fields.
        HtttpVisit vist=new HtttpVisit(this,true,"206108",loginBean.getToken());
        HashMap<String,Object> msg=new HashMap<>();

        msg.put("listnum",1);
        msg.put("modulenum","06");
        msg.put("childcode",0);
        msg.put("userid",loginBean.getUserid());
        msg.put("reversal","1");
        msg.put("imwidth",0);
        msg.put("pagesize",0);
        msg.put("perpage",0);
        msg.put("nhfpccode",1);
        msg.put("usertypecode",loginBean.getUsertypecode());
        msg.put("imheight",0);
        msg.put("homeinstcode",loginBean.getHomeinstcode());
        msg.put("parentcode",loginBean.getParentcode());
        // rolecode is the home-institution code when identity is true and the parent code
        // otherwise, matching the label chosen in initViews.
        if(HomeGuidanceActivity.identity){
            msg.put("rolecode",loginBean.getHomeinstcode());
        }else {
            msg.put("rolecode",loginBean.getParentcode());
        }

        HashMap<String,Object> del=new HashMap<>();
        // Only the record id is sent; everything shown on screen comes back in the response, not
        // from the intent bean.
        del.put("homeresultid",guidanceSubItemBean.getHomeresultid());

        // The result is not returned here; it arrives later as a Message to handler, code 102 on
        // success.
        vist.GetHomeGudanceOneCont(msg,del,handler);
    }

    /**
     * 设置内容
     */
    private void setCont(){
        // The content is cut on "<>" into at most three shown parts, and each non-empty part loses
        // its first five characters. Example: "12345ab<>12345cd" shows "ab" and "cd" and hides the
        // third text. Java's split drops trailing empty pieces, so "12345ab<>" yields one piece
        // and hides texts two and three.
        String[] content=detailContentBean.getContent().split("<>");
        if(content[0]!=null && content[0].length()>0){
            guidanceContentCont1.setText(content[0].substring(5,content[0].length()));
            guidanceContentCont1.setVisibility(View.VISIBLE);
        }else {
            guidanceContentCont1.setVisibility(View.GONE);
        }
        if(content.length>1 && content[1]!=null && content[1].length()>0){
            guidanceContentCont2.setText(content[1].substring(5,content[1].length()));
            guidanceContentCont2.setVisibility(View.VISIBLE);
        }else {
            guidanceContentCont2.setVisibility(View.GONE);
        }
        if(content.length>2 && content[2]!=null && content[2].length()>0){
            guidanceContentCont3.setText(content[2].substring(5,content[2].length()));
            guidanceContentCont3.setVisibility(View.VISIBLE);
        }else {
            guidanceContentCont3.setVisibility(View.GONE);
        }

        // All three post images are hidden first, then shown only for the markers present. Each
        // URL is the text after its marker up to the next "<>". Example: "WYFF:u1<>QZYX:u2" loads
        // u1 into image 1 and u2 into image 2 and leaves image 3 hidden. A null picture string
        // skips this block, so the images keep their layout visibility.
        if(detailContentBean.getCtpicname()!=null){

            guidancecontImg1.setVisibility(View.GONE);
            guidancecontImg2.setVisibility(View.GONE);
            guidancecontImg3.setVisibility(View.GONE);
            if(detailContentBean.getCtpicname().contains("WYFF:")){
                guidancecontImg1.setVisibility(View.VISIBLE);
                String path=detailContentBean.getCtpicname().split("WYFF:")[1].split("<>")[0];
                ImageLoader.getInstance().displayImage(path,guidancecontImg1,ThisApplication.titleoptions);
            }
            if(detailContentBean.getCtpicname().contains("QZYX:")){
                guidancecontImg2.setVisibility(View.VISIBLE);
                String path=detailContentBean.getCtpicname().split("QZYX:")[1].split("<>")[0];
                ImageLoader.getInstance().displayImage(path,guidancecontImg2,ThisApplication.titleoptions);
            }
            if(detailContentBean.getCtpicname().contains("HJCS:")){
                guidancecontImg3.setVisibility(View.VISIBLE);
                String path=detailContentBean.getCtpicname().split("HJCS:")[1].split("<>")[0];
                ImageLoader.getInstance().displayImage(path,guidancecontImg3,ThisApplication.titleoptions);
            }

        }

        // The question block is hidden only when both the question text and its picture are null
        // or empty. Otherwise the text shows only if present, and image 4 is loaded only if its
        // path is present; its visibility is not changed here.
        if((detailContentBean.getQuestion()==null || detailContentBean.getQuestion().length()<=0) && (detailContentBean.getQtpicname()==null || detailContentBean.getQtpicname().length()<=0)){
            guidanceContentLayout.setVisibility(View.GONE);
        }else {
            guidanceContentLayout.setVisibility(View.VISIBLE);
            if(detailContentBean.getQuestion()!=null && detailContentBean.getQuestion().length()>0){
                guidanceContentCont4.setText(detailContentBean.getQuestion());
                guidanceContentCont4.setVisibility(View.VISIBLE);
            }else {
                guidanceContentCont4.setVisibility(View.GONE);
            }
            if(detailContentBean.getQtpicname()!=null && detailContentBean.getQtpicname().length()>0){
                ImageLoader.getInstance().displayImage(detailContentBean.getQtpicname(), guidancecontImg4, ThisApplication.titleoptions);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closes the screen, then applies the app's exit transition through Util.activity_Out.
            case R.id.circle_right_layout:
                this.finish();
                Util.activity_Out(this);
                break;
            case R.id.home_guidance_envfinish_send_btn:
                // With flag "bj" the loaded detail is copied into a HomeGudanSubItemBean and
                // HomeGuidanceAddActivity is opened with HttpTag true. This needs
                // detailContentBean, which is set by the 102 handler that also made this button
                // visible. Values go into the setters exactly as listed (for example timelong into
                // setCanceltime, content into setCancelreason), so the add screen must read them
                // from those same slots.
                if("bj".equals(flag)){
                    HomeGudanSubItemBean bn=new HomeGudanSubItemBean();
                    bn.setUserid("-11");
                    bn.setUserid1(detailContentBean.getHomeresultid());
                    bn.setParentcode(detailContentBean.getParentcode());
                    bn.setParentname(detailContentBean.getParentname());
                    bn.setChildcode(detailContentBean.getChildcode());
                    bn.setChildname(detailContentBean.getChildname());
                    bn.setHomeinstnum(detailContentBean.getHomeinstnum());
                    bn.setConfirmtime(detailContentBean.getInfotime3());
                    bn.setCanceltime(detailContentBean.getTimelong());
                    bn.setRefusereason(detailContentBean.getQuestion());
                    bn.setReservationtime(detailContentBean.getInfotime3());
                    bn.setCancelreason(detailContentBean.getContent());
                    bn.setAPPlystat(detailContentBean.getCtpicname());
                    bn.setQtpicname(detailContentBean.getQtpicname());
                    bn.setTitle(detailContentBean.getTitle());
                    Intent intent=new Intent(this,HomeGuidanceAddActivity.class);
                    intent.putExtra("data",bn);
                    intent.putExtra("HttpTag",true);
                    startActivity(intent);
                    Util.activity_In(this);
                }else {
                    // For any other flag this button acts as "回复他": it hides itself and reveals
                    // the reply editor, whose send button then calls sendCont.
                    guidancefinishSendBtn.setVisibility(View.GONE);
                    guidanceReplyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.home_guidance_evaluate_send_btn://回复
                // The typed reply is trimmed and kept in replyContent, which sendCont places in
                // content1.
                replyContent=guidacnefinishEdit.getEditableText().toString().trim();
                showupdialog();
                sendCont();
                break;
        }
    }

    private void sendCont(){
        // Request code "206014" posts a reply. The common fields match getCont, and del adds flag
        // "6", the record id and the reply text.
        HtttpVisit vist=new HtttpVisit(this,true,"206014",loginBean.getToken());
        HashMap<String,Object> msg=new HashMap<>();

        msg.put("listnum",1);
        msg.put("modulenum","06");
        msg.put("childcode",0);
        msg.put("userid",loginBean.getUserid());
        msg.put("reversal","1");
        msg.put("imwidth",0);
        msg.put("pagesize",0);
        msg.put("perpage",0);
        msg.put("nhfpccode",1);
        msg.put("usertypecode",loginBean.getUsertypecode());
        msg.put("imheight",0);
        msg.put("homeinstcode",loginBean.getHomeinstcode());
        msg.put("parentcode",loginBean.getParentcode());
        if(HomeGuidanceActivity.identity){
            msg.put("rolecode",loginBean.getHomeinstcode());
        }else {
            msg.put("rolecode",loginBean.getParentcode());
        }

        HashMap<String,Object> del=new HashMap<>();
        del.put("flag","6");
        del.put("homeresultid",guidanceSubItemBean.getHomeresultid());
        del.put("content1",replyContent);

        // A successful reply returns through the same handler as code 109, which closes this
        // screen.
        vist.SendHGContHF(msg,del,handler);
    }

    /**
     * Shared by both requests. Each message first dismisses both dialogs, so a result with an
     * unhandled code still removes the spinner.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            dismissdialog();
            HttpResultBean resultBean;
            switch (msg.what){
                case 102:
                    resultBean=(HttpResultBean) msg.obj;
                    // A null detail shows filedLayout so the user can retry. A non-null one is
                    // kept for setCont and the edit path in onClick.
                    detailContentBean=(HomeDetailContentBean) resultBean.obj;
                    if(detailContentBean!=null){
                        // With identity true the screen has three variants: "bj" shows an edit
                        // button, "nobj" is read-only with no evaluation block, and any other tag,
                        // null included, shows the evaluation with reply handling.
                        if(HomeGuidanceActivity.identity){
                            if("bj".equals(flag)){
                                guidanceOneContnet.setText(detailContentBean.getTitle());//主题
                                guidanceOneName.setText(detailContentBean.getParentname());//姓名
                                guidanceOneTime.setText(detailContentBean.getInfotime3());//时间
                                // An empty duration leaves only the unit, "分钟"; a timelong of "30"
                                // shows "30分钟".
                                String time="";
                                if(!TextUtils.isEmpty(detailContentBean.getTimelong())){
                                    time=detailContentBean.getTimelong();
                                }
                                guidanceOneTimelone.setText(time+"分钟");//计分钟
                                guidanceOnecontPjLayout.setVisibility(View.GONE);
                                guidancefinishSendBtn.setVisibility(View.VISIBLE);
                                guidancefinishSendBtn.setText("编辑");
                                setCont();
                            }else if("nobj".equals(flag)){
                                guidanceOneContnet.setText(detailContentBean.getTitle());//主题
                                guidanceOneName.setText(detailContentBean.getParentname());//姓名
                                guidanceOneTime.setText(detailContentBean.getInfotime3());//时间
                                String time="";
                                if(!TextUtils.isEmpty(detailContentBean.getTimelong())){
                                    time=detailContentBean.getTimelong();
                                }
                                guidanceOneTimelone.setText(time+"分钟");//计分钟
                                guidanceOnecontPjLayout.setVisibility(View.GONE);
                                guidancefinishSendBtn.setVisibility(View.GONE);
                                setCont();
                            }else {
                                guidanceOneContnet.setText(detailContentBean.getTitle());//主题
                                guidanceOneName.setText(detailContentBean.getParentname());//姓名
                                guidanceOneTime.setText(detailContentBean.getInfotime3());//时间
                                String time="";
                                if(!TextUtils.isEmpty(detailContentBean.getTimelong())){
                                    time=detailContentBean.getTimelong();
                                }
                                guidanceOneTimelone.setText(time+"分钟");//计分钟
                                guidanceOnecontPjLayout.setVisibility(View.VISIBLE);
                                guidanceOnecontJifen.setText("评价");
                                // Each rating is parsed with Float.parseFloat only when its string
                                // is non-empty; an empty value leaves the bar at its current
                                // rating.
                                if(!TextUtils.isEmpty(detailContentBean.getService())){
                                    contFwtdBar.setRating(Float.parseFloat(detailContentBean.getService()));//服务态度
                                }
                                if(!TextUtils.isEmpty(detailContentBean.getProfcode())){
                                    contentZyzsBar.setRating(Float.parseFloat(detailContentBean.getProfcode()));//专业知识
                                }
                                if(!TextUtils.isEmpty(detailContentBean.getOntimestat())){
                                    contentZsqkBar.setRating(Float.parseFloat(detailContentBean.getOntimestat()));//准时情况
                                }
                                // A non-empty content2 means a reply already exists, so both
                                // layouts and the divider show, the send button hides, and the
                                // reply is shown after the prefix 指导员回复.
                                if(detailContentBean.getContent2()!=null && detailContentBean.getContent2().length()>0){
                                    homeguidanceLayout1.setVisibility(View.VISIBLE);
                                    homeguidanceLayout2.setVisibility(View.VISIBLE);
                                    guidancefinishView.setVisibility(View.VISIBLE);
                                    guidancefinishSendBtn.setVisibility(View.GONE);
                                    // Only the first entry of getContents is shown, cast to
                                    // ParentsEvaluateBean, with its text, time, avatar and user
                                    // name.
                                    if(detailContentBean.getContents().size()>0){
                                        ParentsEvaluateBean data=(ParentsEvaluateBean) detailContentBean.getContents().get(0);

                                        guidancefinishCont1.setText(data.getContent());
                                        guidancefinishTime1.setText(data.getInfotime());
                                        //设置图片
                                        ImageLoader.getInstance().displayImage(data.getPicname(), guidanceHeadImg, ThisApplication.itemoptions);
                                        guidanceNameView.setText(data.getUsername());
                                        guidancefinishCont2.setText("指导员回复:"+detailContentBean.getContent2());
                                    }

                                }else {
                                    // With no reply yet, the reply layout and divider are hidden
                                    // and the button reads 回复他; tapping it takes onClick's
                                    // non-"bj" path to the reply editor.
                                    homeguidanceLayout1.setVisibility(View.VISIBLE);
                                    homeguidanceLayout2.setVisibility(View.GONE);
                                    guidancefinishView.setVisibility(View.GONE);
                                    guidancefinishSendBtn.setVisibility(View.VISIBLE);
                                    guidancefinishSendBtn.setText("回复他");
                                    if(detailContentBean.getContents().size()>0){
                                        ParentsEvaluateBean data=(ParentsEvaluateBean) detailContentBean.getContents().get(0);
                                        guidancefinishCont1.setText(data.getContent());
                                        guidancefinishTime1.setText(data.getInfotime());
                                        //设置图片
                                        ImageLoader.getInstance().displayImage(data.getPicname(), guidanceHeadImg, ThisApplication.itemoptions);
                                        guidanceNameView.setText(data.getUsername());

                                    }
                                }
                                setCont();
                            }

                        }else {
                            // With identity false the counterpart shown is homeinstname, the
                            // evaluation is labelled 您的评价, and the send button stays hidden, so
                            // this viewer cannot edit or reply here.
                            guidanceOneContnet.setText(detailContentBean.getTitle());//主题
                            guidanceOneName.setText(detailContentBean.getHomeinstname());//姓名
                            guidanceOneTime.setText(detailContentBean.getInfotime3());//时间
                            String time="";
                            if(!TextUtils.isEmpty(detailContentBean.getTimelong())){
                                time=detailContentBean.getTimelong();
                            }
                            guidanceOneTimelone.setText(time+"分钟");//计分钟
                            guidanceOnecontPjLayout.setVisibility(View.VISIBLE);
                            guidanceOnecontJifen.setText("您的评价");
                            if(!TextUtils.isEmpty(detailContentBean.getService())){
                                contFwtdBar.setRating(Float.parseFloat(detailContentBean.getService()));//服务态度
                            }
                            if(!TextUtils.isEmpty(detailContentBean.getProfcode())){
                                contentZyzsBar.setRating(Float.parseFloat(detailContentBean.getProfcode()));//专业知识
                            }
                            if(!TextUtils.isEmpty(detailContentBean.getOntimestat())){
                                contentZsqkBar.setRating(Float.parseFloat(detailContentBean.getOntimestat()));//准时情况
                            }
                            homeguidanceLayout1.setVisibility(View.VISIBLE);
                            homeguidanceLayout2.setVisibility(View.GONE);
                            guidancefinishView.setVisibility(View.GONE);
                            guidancefinishSendBtn.setVisibility(View.GONE);
                            if(detailContentBean.getContents().size()>0){
                                ParentsEvaluateBean data=(ParentsEvaluateBean) detailContentBean.getContents().get(0);
                                guidancefinishCont1.setText(data.getContent());
                                guidancefinishTime1.setText(data.getInfotime());
                                //设置图片
                                ImageLoader.getInstance().displayImage(data.getPicname(), guidanceHeadImg, ThisApplication.itemoptions);
                                guidanceNameView.setText(data.getUsername());
                                // Only a null check is made here, unlike the length check at 615,
                                // so an empty content2 still shows the reply layout with just the
                                // prefix. The reply is shown only when getContents has at least
                                // one entry.
                                if(detailContentBean.getContent2()!=null){
                                    homeguidanceLayout2.setVisibility(View.VISIBLE);
                                    guidancefinishCont2.setText("指导员回复:"+detailContentBean.getContent2());
                                }

                            }
                            setCont();
                        }

                    }else {
                        // Reveals the retry bar set up in initViews.
                        filedLayout.setVisibility(View.VISIBLE);
                    }

                    break;
                case 103:
                    resultBean=(HttpResultBean) msg.obj;
                    // The error text is shown as a toast; the screen stays open, so the user can
                    // retry or go back.
                    Util.Toasts(resultBean.error,HomeGuidanceDetailContentActivity.this);
                    break;
                case 109://回复
                    resultBean=(HttpResultBean) msg.obj;
                    // After the success toast the screen closes with the exit transition,
                    // returning to the previous screen.
                    Util.Toasts("回复成功",HomeGuidanceDetailContentActivity.this);
                    finish();
                    Util.activity_Out(HomeGuidanceDetailContentActivity.this);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback; the
            // plain Handler built here has none of its own.
            return false;
        }
    });
}
