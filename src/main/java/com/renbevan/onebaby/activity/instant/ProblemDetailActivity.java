/*
 * Shows one question with its expert, content, up to three pictures, tags and answer thread, and
 * lets the user reply by text, by a held-down voice recording or by a photo, or mark the question
 * resolved or not resolved. onCreate reads the question bean from the intent and the login bean
 * from preferences, and getData then requests the details. Results come back as Messages to the
 * shared handler, which fills the views and keeps the QuesContBean in cont. Replies and status
 * changes need cont to be loaded, since they read the expert code from it; without it they show
 * the retry layout. Replies go out as a multipart POST, and on success getData runs again to
 * refresh the thread.
 */
package com.renbevan.onebaby.activity.instant;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.instant.MessContAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.QuesContBean;
import com.renbevan.onebaby.bean.UseranswersBean;
import com.renbevan.onebaby.bean.VoiceContBean;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.utils.Timer;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题详情
 */

public class ProblemDetailActivity extends BaseActivity implements OnClickListener, OnTouchListener {
    @Bind(R.id.img_problemcont_back)
    ImageView backImg;//返回图标
    @Bind(R.id.ll_problem_top)
    LinearLayout problemTopLayout;
    @Bind(R.id.img_problem_icon)
    CircleImageView circleHeadImg;//专家头像
    @Bind(R.id.problem_detail_problem_name)
    TextView problemNameView;//专家名称
    @Bind(R.id.problem_detail_problem_duty)
    TextView problemDutyView;//专家职位
    @Bind(R.id.ll_problem_add)
    LinearLayout problemAddLayout;//问题标签
    @Bind(R.id.ll_problem_center)
    LinearLayout problemCenterLayout;
    @Bind(R.id.list_problem)
    ListView problemListView;//问题回复列表
    /**
     * Switches between typing and hold-to-talk; editFlag tracks which one is shown.
     */
    @Bind(R.id.img_conttype_change)
    ImageView conttypeChangeImg;//输入形式切换
    /**
     * Serves as the picture-picker button or the send button depending on imgFlag; the handler
     * swaps its text and background.
     */
    @Bind(R.id.img_choseimg)
    TextView choseImg;//照片选择/发送
    @Bind(R.id.edt_problem_cont)
    EditText problemContentEdit;//提问内容文本
    /**
     * First bottom bar; shown only when the question's isopen is "0".
     */
    @Bind(R.id.rela_problem_b1)
    RelativeLayout relaProblemLayout1;
    @Bind(R.id.problem_detail_problem_resolved)
    TextView problemResolvedView;//问题已解决
    @Bind(R.id.problem_detail_problem_noresolved)
    TextView problemNoresolvedView;//问题未解决
    /**
     * Second bottom bar; shown when isopen is "1", or when the status check throws.
     */
    @Bind(R.id.rela_problem_b2)
    RelativeLayout relaProblemLayout2;
    /**
     * Hold-to-talk area; onTouch drives the recording from its touch events.
     */
    @Bind(R.id.problem_detail_problem_cont)
    TextView problemContView;//提问区
    /**
     * Second counter shown while recording, advanced by runnable.
     */
    @Bind(R.id.problem_detail_time_view)
    TextView tvLyTime;
    /**
     * Recording overlay, visible only between press and release or cancel.
     */
    @Bind(R.id.problem_detail_layout)
    RelativeLayout relaLyLayout;

    /**
     * Found in the inflated popup inside initView rather than bound by ButterKnife, so the binder
     * does not touch them.
     */
    private TextView pictureView, cameraView, cancleView;//打开相册，相机，取消
    private RelativeLayout dislayout;//popwindow全页面
    @Bind(R.id.problem_detail_title_view)
    TextView problem_detail_title_view;//文章标题
    @Bind(R.id.problem_detail_context)
    TextView tv_context;//文章内容
    @Bind(R.id.problem_detail_pic_1)
    ImageView picImh1;//文章图片1
    @Bind(R.id.problem_detail_pic_2)
    ImageView picImg2;//文章图片2
    @Bind(R.id.problem_detail_pic_3)
    ImageView picImg3;//文章图片3
    @Bind(R.id.llt_iv)
    LinearLayout detailLayout;//文章图片显示区（用于处理空内容）

    /**
     * Question passed in under the "data" extra; its userquestionid keys every request made here.
     */
    private HomeQuestionBean dataBean;//成员变量传值数据
    /**
     * Supplies the token, user id and role codes put into every request header.
     */
    private LoginBean lgBean;//存储登陆信息
    /**
     * Rebuilt from scratch on each details message.
     */
    private ArrayList<UseranswersBean> anwserList;//问题详情数据
    private MessContAdapter mesAdapter;//问题详情适配器
    /**
     * Last loaded question details; null until a details message carries content, and sendData and
     * upCont refuse to send while it is null.
     */
    private QuesContBean cont;
    private PopupWindow popupWindow;
    /**
     * true while in voice mode, with the hold-to-talk area shown instead of the edit box.
     */
    private boolean editFlag = false;//标记文本输入方式
    /**
     * true while the edit box has text, which makes choseImg send instead of opening the picker.
     */
    private boolean imgFlag = false;//输入框内容为空时处理图标显示
    /**
     * Set before the camera starts or from the gallery result, then replaced by the re-encoded
     * copy's path just before upload.
     */
    private String capturePath = "";//相册、相机图片路径
    private String sendCont = "";//提问文本
    /**
     * Kept after upCont so the 104 branch knows whether to close the screen (2) or reload (0).
     */
    private int flag = -1;//标记提问解决方式-0：已解决，2：未解决
    /**
     * Created with the activity on the main thread, so messages are handled there. Every message
     * first hides both progress dialogs, including the 998 and 999 messages sent while typing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissdialog();
            dismissupdialog();
            switch (msg.what) {
                // Error result: shows the bean's error text as a toast.
                case 102:
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    Util.Toasts(bean.error, ProblemDetailActivity.this);
                    break;
                case 103:
                    HttpResultBean obj2 = (HttpResultBean) msg.obj;
                    break;
                case 104:
                    // Result of a resolved or not-resolved update sent by upCont.
                    final HttpResultBean bean0 = (HttpResultBean) msg.obj;
                    if (bean0.code.equals(HttpDate.SUCCESS_CODE)) {
                        // Not resolved: returns result code 1002 to the caller and closes.
                        // Resolved: reloads so the thread shows the new state.
                        if(flag==2){
                            setResult(1002);
                            ProblemDetailActivity.this.finish();
                        }else{
                            showupdialog();
                            getData();
                        }
                    } else {
                        toast.ToastShow(ProblemDetailActivity.this, null, bean0.error);
                    }
                    break;
                // Sent by mTextWatcher when the box is not empty: choseImg turns into a green send
                // button.
                case 998:
                    imgFlag = true;
                    choseImg.setText("发送");
                    choseImg.setBackgroundResource(R.drawable.green_sendbg);
                    break;
                // Box empty again: choseImg goes back to the picture-picker look.
                case 999:
                    imgFlag = false;
                    choseImg.setText("");
                    choseImg.setBackgroundResource(R.drawable.choseimg_bg);
                    break;
                case 111:
                    HttpResultBean bean2 = (HttpResultBean) msg.obj;
                    // Details arrived; the QuesContBean in bean2.obj is kept in cont for later
                    // sends and status updates.
                    cont = (QuesContBean) bean2.obj;
                    if (cont != null) {     //头像
                        // Expert avatar loaded by URL with the shared itemoptions.
                        ImageLoader.getInstance().displayImage(cont.getPicname(), circleHeadImg, ThisApplication.itemoptions);
                        problemNameView.setText(cont.getExpertname());
                        if (cont.getExperttypename() != null) {
                            // The duty text gets a leading middle dot; a null type name clears the
                            // view.
                            problemDutyView.setText("·" + cont.getExperttypename());
                        } else {
                            problemDutyView.setText("");
                        }
                        //图片
                        if (!TextUtils.isEmpty(cont.getMsgpic())) {
                            // Picture URLs are joined with "|". For "a.jpg|b.jpg" the split gives
                            // 2 entries, so the first two views load and the third is hidden. For
                            // "||" split drops the trailing empty strings and leaves 0 entries, so
                            // the whole picture row is hidden below.
                            final String[] path = cont.getMsgpic().split("\\|");
                            if (path != null && path.length > 0) {
                                if (path.length == 1) {
                                    picImh1.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(path[0], picImh1, ThisApplication.itemoptions);
                                    picImg2.setVisibility(View.GONE);
                                    picImg3.setVisibility(View.GONE);
                                } else if (path.length == 2) {
                                    picImh1.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(path[0], picImh1, ThisApplication.itemoptions);
                                    picImg2.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(path[1], picImg2, ThisApplication.itemoptions);
                                    picImg3.setVisibility(View.GONE);
                                } else if (path.length == 3) {
                                    picImh1.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(path[0], picImh1, ThisApplication.itemoptions);
                                    picImg2.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(path[1], picImg2, ThisApplication.itemoptions);
                                    picImg3.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(path[2], picImg3, ThisApplication.itemoptions);
                                }
                                //点击跳转
                                picImh1.setOnClickListener(new OnClickListener() {
                                    public void onClick(View view) {
                                        Intent intent = new Intent(view.getContext(), ImgGalleryActivity.class);
                                        intent.putExtra("IMG_GALLERY_URL", path[0]);
                                        intent.putExtra("IMG_GALLERY_POSITION", 0);
                                        intent.putExtra("TALK_CONTENT_KEY", "");
                                        view.getContext().startActivity(intent);
                                    }
                                });
                                picImg2.setOnClickListener(new OnClickListener() {
                                    public void onClick(View view) {
                                        Intent intent = new Intent(view.getContext(), ImgGalleryActivity.class);
                                        intent.putExtra("IMG_GALLERY_URL", path[1]);
                                        intent.putExtra("IMG_GALLERY_POSITION", 0);
                                        intent.putExtra("TALK_CONTENT_KEY", "");
                                        view.getContext().startActivity(intent);
                                    }
                                });
                                picImg3.setOnClickListener(new OnClickListener() {
                                    public void onClick(View view) {
                                        Intent intent = new Intent(view.getContext(), ImgGalleryActivity.class);
                                        intent.putExtra("IMG_GALLERY_URL", path[2]);
                                        intent.putExtra("IMG_GALLERY_POSITION", 0);
                                        intent.putExtra("TALK_CONTENT_KEY", "");
                                        view.getContext().startActivity(intent);
                                    }
                                });
                            } else {
                                detailLayout.setVisibility(View.GONE);
                            }
                        } else {
                            detailLayout.setVisibility(View.GONE);
                        }
                        // Content arrives as HTML and is rendered through Html.fromHtml.
                        tv_context.setText(Html.fromHtml(cont.getContent()));
                        problem_detail_title_view.setText(cont.getTitle());
                        //标签
                        if (cont.getTags() != null && cont.getTags().length() > 0) {
                            // Cleared first so a reload after sending does not add a second copy
                            // of the tags.
                            problemAddLayout.removeAllViews();
                            // Tags are comma separated; "a,b" gives two green chips.
                            String[] tags = cont.getTags().split(",");
                            for (int i = 0; i < tags.length; i++) {
                                TextView tv = new TextView(ProblemDetailActivity.this);
                                // Height is 20 dp converted to pixels; the margins and padding
                                // below are raw pixel values.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MyUtil.dp2px(ProblemDetailActivity.this, 20f));
                                params.setMargins(10, 0, 10, 0);
                                tv.setLayoutParams(params);
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                tv.setTextColor(getResources().getColor(R.color.white));
                                tv.setPadding(20, 2, 20, 2);
                                tv.setText(tags[i]);
                                tv.setBackgroundResource(R.drawable.green_text_bg);
                                problemAddLayout.addView(tv);
                            }
                            problemAddLayout.setVisibility(View.VISIBLE);
                        } else {
                            problemAddLayout.setVisibility(View.GONE);
                        }
                        //回复列表答案
                        anwserList = new ArrayList<UseranswersBean>();
                        ArrayList<UseranswersBean> mUseranswers = cont.getUseranswers();
                        if (mUseranswers != null && mUseranswers.size() > 0) {
                            // Drops the first answer from the server list; this changes the list
                            // held by cont itself.
                            mUseranswers.remove(0);
                        }
                        if (mUseranswers != null) {
                            for (int m = 0; m < mUseranswers.size(); m++) {
                                UseranswersBean uBean = mUseranswers.get(m);
                                if (m <= mUseranswers.size() - 1) {
                                    // Every kept answer carries the closing hint built from hours
                                    // and num; for example, hours 24 and num 5 give a hint that
                                    // the question closes after 24 hours or 5 exchanges.
                                    uBean.setHzStr(cont.getHours() + "小时后或者" + cont.getNum() + "次对话后问题关闭");
                                }
                                anwserList.add(uBean);
                            }
                        } else {
                            // With no answer list, a single placeholder item carries only the
                            // hint. A list that held exactly one entry is empty after the removal
                            // above and gets no hint item.
                            UseranswersBean uBean = new UseranswersBean();
                            uBean.setHzStr(cont.getHours() + "小时后或者" + cont.getNum() + "次对话后问题关闭");
                            anwserList.add(uBean);
                        }
                        //问题布局设定是否显示或者关闭
                        boolean isShowStr;
                        try {
                            // Status "2" is checked before isopen: both bars are hidden and the
                            // adapter gets true.
                            if ("2".equals(cont.getStatus())) {
                                isShowStr = true;
                                relaProblemLayout1.setVisibility(View.GONE);
                                relaProblemLayout2.setVisibility(View.GONE);
                            } else if (cont.getIsopen().equals("0")) {
                                isShowStr = false;
                                relaProblemLayout1.setVisibility(View.VISIBLE);
                                relaProblemLayout2.setVisibility(View.GONE);
                            } else if (cont.getIsopen().equals("1")) {
                                isShowStr = true;
                                relaProblemLayout1.setVisibility(View.GONE);
                                relaProblemLayout2.setVisibility(View.VISIBLE);
                            } else {
                                isShowStr = false;
                            }
                            mesAdapter = new MessContAdapter(ProblemDetailActivity.this, anwserList, isShowStr, "mmm");
                        } catch (Exception e) {
                            // Fallback for any exception in the checks: the adapter gets true and
                            // the second bar is shown.
                            mesAdapter = new MessContAdapter(ProblemDetailActivity.this, anwserList, true, "mmm");
                            relaProblemLayout1.setVisibility(View.GONE);
                            relaProblemLayout2.setVisibility(View.VISIBLE);
                        }
                        problemListView.setAdapter(mesAdapter);
                    } else {
                        // No content: show the retry layout, whose tap reloads the details.
                        filedLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    /**
     * Left empty; the setup is done in initView, which onCreate calls.
     */
    @Override
    protected void initViews() {
    }

    /**
     * ButterKnife.bind must follow setContentView and come before initView, because initView
     * attaches listeners to the bound fields. dataBean and lgBean must be read before the first
     * request, since getData dereferences both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail_layout);
        ButterKnife.bind(this);

        dataBean = (HomeQuestionBean) getIntent().getSerializableExtra("data");
        lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initView();
    }

    private void initView() {
        // Retry layout, hidden at start; a tap hides it again, shows the upload dialog and
        // reloads.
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


        backImg.setOnClickListener(this);
        conttypeChangeImg.setOnClickListener(this);
        problemContView.setOnTouchListener(this);
        choseImg.setOnClickListener(this);
        // Each edit is reported to the handler, which swaps choseImg between picker and send.
        problemContentEdit.addTextChangedListener(mTextWatcher);
        problemResolvedView.setOnClickListener(this);
        problemNoresolvedView.setOnClickListener(this);

        //初始化popwindow
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_chosepic_layout, null);
        dislayout = (RelativeLayout) popView.findViewById(R.id.rela_popallview);
        cameraView = (TextView) popView.findViewById(R.id.tv_popchose_zx);
        pictureView = (TextView) popView.findViewById(R.id.tv_popchose_xc);
        cancleView = (TextView) popView.findViewById(R.id.tv_popchose_qx);

        // Full-screen popup; a tap on its background (dislayout) reaches onClick and dismisses it.
        popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        dislayout.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        cancleView.setOnClickListener(this);

        //网络访问
        showdialog(HttpDate.tHigh);
        getData();
    }

    //获取数据
    private void getData() {
        // Builds the header map msg and the body map del, then passes both with handler to
        // HtttpVisit; the result arrives later as a handler message, not as a return value.
        HtttpVisit vist = new HtttpVisit(this, true, "208107", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "08");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        // Managers send their parent code as rolecode and other users their home institution code;
        // sendData and upCont apply the same rule.
        if (lgBean.getUsertypecode().equals(Constants.MANAGER_USER_CODE)) {
            msg.put("rolecode", lgBean.getParentcode());
        } else {
            msg.put("rolecode", lgBean.getHomeinstcode());
        }
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("userquestionid", dataBean.getUserquestionid());
        vist.GetQuestionCont(msg, del, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_problemcont_back:
                // Finishes first, then plays the exit transition through Util.activity_Out.
                this.finish();
                Util.activity_Out(this);
                break;
            case R.id.img_conttype_change:
                // Each tap flips the mode: voice mode hides the edit box and shows the
                // hold-to-talk area, and keyboard mode does the reverse.
                if (editFlag) {
                    editFlag = false;
                    conttypeChangeImg.setImageResource(R.drawable.voice_bg);
                    problemContView.setVisibility(View.GONE);
                    problemContentEdit.setVisibility(View.VISIBLE);
                } else {
                    editFlag = true;
                    conttypeChangeImg.setImageResource(R.drawable.jianpan_bg);
                    problemContView.setVisibility(View.VISIBLE);
                    problemContentEdit.setVisibility(View.GONE);
                }
                break;
            case R.id.img_choseimg://图标
                if (imgFlag) {//发送消息
                    // The trimmed text is kept in sendCont so that a successful upload can clear
                    // the box.
                    sendCont = problemContentEdit.getEditableText().toString().trim();
                    if (Util.isNetworkAvailable(this)) {
                        if (sendCont != null && sendCont.length() > 0) {
                            sendData("1");
                        } else {
                            toast.ToastShow(this, null, "请输入内容");
                        }
                    } else {
                        toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                    }
                } else {
                    // Empty box: the picker popup opens below the top bar.
                    popupWindow.showAsDropDown(problemTopLayout);
                }
                break;
            case R.id.problem_detail_problem_resolved:   //问题解决
                if (Util.isNetworkAvailable(this)) {
                    // flag is set before the request so the 104 branch can read it when the result
                    // arrives.
                    flag = 0;
                    upCont("" + flag);
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.problem_detail_problem_noresolved://问题未解决
                if (Util.isNetworkAvailable(this)) {
                    flag = 2;
                    upCont("" + flag);
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.rela_popallview:
                popupWindow.dismiss();
                break;
            case R.id.tv_popchose_zx:
                popupWindow.dismiss();
                // The camera starts only while external storage is mounted; otherwise the tap just
                // closes the popup.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    File dir = new File(PicName);
                    if (!dir.exists())
                        dir.mkdirs();
                    DateFormat df = new DateFormat();
                    // The file name is the current time down to the second, with a .jpg suffix.
                    String filename = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    File file = new File(dir, filename);
                    // The authority packageName + ".fileprovider" must match a provider the app
                    // declares, or getUriForFile throws IllegalArgumentException; the write grant
                    // lets the camera app write to the Uri.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Stored before launch because the camera result (request 11) carries no path;
                    // onActivityResult reads capturePath instead.
                    capturePath = file.getAbsolutePath();
                    intent.putExtra("orientation", 0);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 11);
                }
                break;
            case R.id.tv_popchose_xc:
                popupWindow.dismiss();
                // Gallery pick as request 22, limited to image/jpeg.
                Intent xcintent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                xcintent.setType("image/jpeg");
                startActivityForResult(xcintent, 22);
                break;
            case R.id.tv_popchose_qx:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        VoiceContBean cont = new VoiceContBean();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Timer measures the hold for the length checks on release, while runnable
                // separately ticks the on-screen counter once a second.
                Timer.start();
                nowTime = 0;
                mHandler.postDelayed(runnable, 1000);
                relaLyLayout.setVisibility(View.VISIBLE);
                // MediaRecorder needs this order: source, output format, then output file and
                // encoder, then prepare and start; calling them out of order throws
                // IllegalStateException.
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                String path = System.currentTimeMillis() + "";
                File file1 = new File(FileName);
                file1.mkdirs();
                // Named by the current milliseconds under FileName; the recorder writes AMR-NB
                // audio in a 3GPP container into it.
                myPath = FileName + path + ".mp3";
                if (!new File(myPath).exists()) {
                    try {
                        new File(myPath).createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                recorder.setOutputFile(myPath);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                try {
                    recorder.prepare();
                    recorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure recorder is set to null, which the up branch reads as a failed
                    // recording.
                    recorder.release();
                    recorder = null;
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Read before the stop, since recorder is set to null right after.
                boolean started = recorder != null;
                try {
                    // stop throws when recorder is null or recorded too little; the exception is
                    // only logged, and the checks below decide what happens.
                    recorder.stop();
                    recorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder = null;
                Timer.end();
                cont.setPath(myPath);
                cont.setTime(Timer.time() + "秒");
                relaLyLayout.setVisibility(View.GONE);
                tvLyTime.setText("0\"");
                mHandler.removeCallbacks(runnable);
                if (!started) {
                    Util.Toasts("录音失败",this);
                } else if (Util.isNetworkAvailable(this)) {
                    // Accepts a Timer.time() from 2 to 59: 5 sends with audiotime "5", 1 shows the
                    // too-short message, and 60 shows the too-long message and sends nothing.
                    if (Timer.time() < 2) {
                        Util.Toasts("时间太短",this);
                    } else if (Timer.time() >= 60) {
                        Util.Toasts("录音不能超过60秒",this);
                    } else {
                        myTime=Timer.time()+"";
                        showupdialog();
                        // Uploads the file at myPath with myTime as type "2".
                        sendData("2");
                    }
                }else{
                    toast.ToastShow(this,null,"网络链接错误，请稍后再试");
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture throws away the recording with no upload and no message.
                if (recorder != null) {
                    try {
                        recorder.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recorder.release();
                    recorder = null;
                }
                relaLyLayout.setVisibility(View.GONE);
                tvLyTime.setText("0\"");
                mHandler.removeCallbacks(runnable);
            }
            break;
            default:
                break;
        }
        return true;
    }

    /**
     * Voice directory on external storage; the trailing slash lets file names be appended
     * directly.
     */
    private String FileName = Environment
            .getExternalStorageDirectory().toString() + "/qxb/myVoice/";
    /**
     * Picture directory; camera shots and the temp.jpg upload copy both go here.
     */
    private String PicName = Environment
            .getExternalStorageDirectory().toString() + "/qxb/myPic/";
    private MediaRecorder recorder;
    private String myPath = null;
    private String myTime = "";

    /**
     * Released in onDestroy before the activity is torn down.
     */
    final MediaPlayer player = new MediaPlayer();

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK continues; a cancelled camera or gallery sends nothing and leaves
        // capturePath unchanged.
        if (resultCode == RESULT_OK) {
            // 相机拍照时 capturePath 已在启动相机前设置
            if (requestCode == 22) {
                //相册图片
                if (data.getData() == null) {
                    // A gallery result without a data Uri sends nothing.
                    return;
                }
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Turns the content Uri into a file path through the MediaStore DATA column; with
                // no cursor, the Uri's own path is used.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    capturePath = cursor.getString(columnIndex);
                    cursor.close();
                } else {
                    capturePath = selectedImage.getPath();
                }

            }
            if (Util.isNetworkAvailable(this)) {
                File file = new File(PicName);
                file.mkdirs();
                // Every picture is re-encoded into one fixed temp.jpg, so each upload overwrites
                // the previous copy.
                String picPath = PicName + "temp.jpg";
                File file1 = new File(picPath);
                // An existing copy is deleted; the FileOutputStream below creates the file again.
                if (file1.exists()) {
                    file1.delete();
                } else {
                    try {
                        file1.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                FileOutputStream out = null;
                boolean written = false;
                try {
                    out = new FileOutputStream(file1);
                    // MyUtil.getimage loads the picture at capturePath; a null bitmap leaves
                    // written false and nothing is sent.
                    Bitmap bitmap = MyUtil.getimage(capturePath);
                    if (bitmap != null) {
                        // PNG ignores the quality argument, so the copy holds lossless PNG data.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                        // Set to null after closing so the finally block does not close it a
                        // second time.
                        out = null;
                        written = true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (written) {
                    // capturePath now points at the copy, which sendData attaches as msgpic.
                    capturePath = picPath;
                    sendData("3");
                }
            } else {
                toast.ToastShow(this, null, "网络链接错误，请稍后再试");
            }
        }
    }


    //上传照片等
    private void sendData(String type) {
        // Type "1" sends sendCont as content, "2" attaches the file at myPath with audiotime set
        // to myTime, and "3" attaches capturePath as msgpic; expertcode is read from cont.
        if (cont == null) {//问题详情未加载或加载失败: 显示重试
            dismissupdialog();
            filedLayout.setVisibility(View.VISIBLE);
            return;
        }
        HtttpVisit vist = new HtttpVisit(this, true, "208004", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "08");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        if (lgBean.getUsertypecode().equals(Constants.MANAGER_USER_CODE)) {
            msg.put("rolecode", lgBean.getParentcode());
        } else {
            msg.put("rolecode", lgBean.getHomeinstcode());
        }
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("userquestionid", dataBean.getUserquestionid());//提问ID
        del.put("flag", "2");
        del.put("title", "");
        del.put("expertcode", cont.getExpertcode());
        if ("1".equals(type)) {
            del.put("content", sendCont);
        }
        if ("2".equals(type)) {
            del.put("audiotime", myTime);
        }
        // Called with a null handler to build the request; getMyJson then returns that JSON, which
        // is sent as the ebData form field beside any file.
        vist.SendQuestionCont(msg, del, null);
        String upjson = vist.getMyJson();
        RequestParams params = new RequestParams();
        params.addBodyParameter("ebData", upjson);

        if ("2".equals(type)) {
            params.addBodyParameter("audio", new File(myPath));
        }
        if ("3".equals(type)) {
            params.addBodyParameter("msgpic", new File(capturePath));
        }


        // Multipart POST; its result is handled in the uploadMethod callback, not by handler.
        uploadMethod(params, "http://upload.example/mobile/expert.do?208004");
    }

    /**
     * 上传接口
     *
     * @param params     图片 和 ebata数据
     * @param uploadHost 接口地址
     */
    public void uploadMethod(RequestParams params, String uploadHost) {
        // A new HttpUtils is made for each call, and params carry ebData plus any audio or picture
        // file part.
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, uploadHost,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        dismissdialog();
                        dismissupdialog();
                        try {
                            JSONObject root = new JSONObject(responseInfo.result);
                            JSONObject ebData = root.getJSONObject("ebData");
                            JSONObject msgHead = ebData.getJSONObject("msgHead");
                            if (HttpDate.SUCCESS_CODE.equals(msgHead.getString("rspcode"))) {
                                if (sendCont != null && sendCont.length() > 0) {
                                    sendCont = "";
                                    problemContentEdit.setText(sendCont);
                                }
                                getData();
                            } else {
                                toast.ToastShow(mContext, null, msgHead.getString("rspmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Only the upload dialog is dismissed here, then a network error toast is
                        // shown.
                        dismissupdialog();
                        toast.ToastShow(mContext, null, "网络异常");
                        Log.e("----onFailure", "--->" + msg);
                    }
                });
    }

    //问题解决方式：0-解决   2-未解决
    private void upCont(String state) {
        if (cont == null) {//问题详情未加载或加载失败: 显示重试
            filedLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The handler's 104 branch hides this dialog and acts on flag.
        showupdialog();
        HtttpVisit vist = new HtttpVisit(this, true, "208005", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        // nhfpccode comes from the login bean here, while getData and sendData send the constant
        // 1.
        msg.put("nhfpccode", lgBean.getNhfpccode());
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "08");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        if (lgBean.getUsertypecode().equals(Constants.MANAGER_USER_CODE)) {
            msg.put("rolecode", lgBean.getParentcode());
        } else {
            msg.put("rolecode", lgBean.getHomeinstcode());
        }
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("userquestionid", dataBean.getUserquestionid());
        // state is "0" or "2", the same value left in flag for the result branch.
        del.put("status", state);//问题解决方式：0-解决   2-未解决
        del.put("flag", "3");
        del.put("expertcode", cont.getExpertcode());
        vist.UpQuestionCont(msg, del, handler);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the text from the last onTextChanged; afterTextChanged runs after it, so temp is
        // set when it is read.
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Posted rather than applied directly; the handler swaps choseImg and also closes any
            // open progress dialog.
            Message msg = new Message();
            if (temp.length() > 0) {
                msg.what = 998;
            } else {
                msg.what = 999;
            }
            handler.sendMessage(msg);

        }
    };

    /**
     * Seconds shown on the recording counter; reset to 0 on each press.
     */
    int nowTime = 0;
    private Handler mHandler = new Handler();

    /**
     * Reposts itself every second until removeCallbacks runs on release or cancel; a 3.5 s hold
     * shows 3" before the counter resets to 0".
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            nowTime++;
            Log.e("---runnable", "--->" + nowTime);
            tvLyTime.setText(nowTime + "\"");
            mHandler.postDelayed(this, 1000);
        }
    };

}
