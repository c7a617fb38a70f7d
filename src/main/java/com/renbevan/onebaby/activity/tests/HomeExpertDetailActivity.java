/*
 * Shows one expert's profile and article list, and lets the user follow or unfollow that expert,
 * ask a question, or open articles and answers. The expert comes from the HomeExpertListBean in
 * the launching intent, and every request uses the token and ids of the LoginBean read in
 * onCreate. getData sends the profile request to the shared handler, whose case 101 fills the
 * header, then starts the article-list request, which has its own handler. The follow toggle
 * reports to the shared handler too, and every onResume after the first profile reply repeats
 * getData.
 */
package com.renbevan.onebaby.activity.tests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ArticleListActivity;
import com.renbevan.onebaby.activity.cyclopedia.CyclopediaContentActivity;
import com.renbevan.onebaby.activity.cyclopedia.ExpertQuestionListActivity;
import com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivity;
import com.renbevan.onebaby.activity.instant.OtherProblemActivity;
import com.renbevan.onebaby.activity.instant.ProblemDetailActivity;
import com.renbevan.onebaby.adapter.home.HomeExpertDetailAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.QuesContBean;
import com.renbevan.onebaby.bean.UseranswersBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.cyclopedia.ExpertQuestionBean;
import com.renbevan.onebaby.bean.home.ExpertBean;
import com.renbevan.onebaby.bean.home.HomeExpertDetailBean;
import com.renbevan.onebaby.bean.home.HomeExpertListBean;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles its own clicks and list-item clicks, so onClick dispatches on the view ID instead of
 * using a separate listener per view.
 */
public class HomeExpertDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_expert_detail_head_img)
    CircleImageView headImg;
    @Bind(R.id.home_expert_detail_name_view)
    TextView expertNameView;
    @Bind(R.id.home_expert_detail_duty_view)
    TextView expertDutyView;
    @Bind(R.id.home_expert_detail_follow_view)
    TextView expertFollowView;
    @Bind(R.id.home_expert_detail_article_view)
    TextView articleNumView;
    @Bind(R.id.home_expert_detail_anwser_num_view)
    TextView answerNumView;
    @Bind(R.id.home_expert_detail_fans_num_view)
    TextView fansNumView;
    @Bind(R.id.home_expert_detail_info_view)
    TextView infoView;
    @Bind(R.id.home_expert_detail_answer_view)
    TextView expertAnswerNumView;
    @Bind(R.id.home_expert_detail_all_article_view)
    TextView allArticleView;
    @Bind(R.id.expert_list)
    CustomListView expertListView;
    @Bind(R.id.home_expert_detail_question_view)
    TextView questionView;
    @Bind(R.id.home_expert_detail_article_list_layout)
    LinearLayout articleLayout;
    @Bind(R.id.home_expert_detail_anwser_layout)
    LinearLayout anwserLayout;
    @Bind(R.id.home_expert_detail_botom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private int startTag = 0;  // 专家详情加载次数，非首次加载时在 onResume 中刷新页面

    /**
     * Supplies the expertcode sent with every request and passed to each screen opened from here;
     * it is read from the intent extra "data" and only assigned in onCreate.
     */
    private HomeExpertListBean homeExpertListBean;
    /**
     * Stays null until a profile reply arrives, which is why the follow click checks it. Its
     * attenid decides both the follow button text and which follow request is sent.
     */
    private ExpertBean expertBean;   // 专家的返回实体类
    /**
     * Read once in onCreate. getData, getWenZangCont and gzCont take the token, userid and
     * usertypecode from it, and case 111 compares its userid.
     */
    private LoginBean loginBean;
    /**
     * Rebuilt on each article-list reply; onItemClick ignores taps while it is still null.
     */
    private HomeExpertDetailAdapter expertDetailAdapter;   // 知识文章的适配器

    /**
     * Built on the main thread, so its callback, and the view updates in it, run on the UI thread.
     * It is passed to both the profile request in getData and the follow request in gzCont.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:   // 获取专家详情
                    dismissdialog();
                    dismissupdialog();
                    // Counting here rather than in getData means onResume only reloads after a
                    // profile reply has come back. On first launch onResume sees 0 and sends
                    // nothing; returning later from an article it sees 1 and reloads.
                    startTag = startTag + 1;
                    HttpResultBean httpBean = (HttpResultBean) msg.obj;
                    // expertBean is overwritten even when the payload is null, so follow clicks do
                    // nothing until a later reload succeeds.
                    expertBean = (ExpertBean) httpBean.obj;
                    if (expertBean != null) {
                        ImageLoader.getInstance().displayImage(expertBean.getPicname(), headImg, ThisApplication.itemoptions);  // 设置头像
                        // A non-empty attenid marks the expert as already followed, while null and
                        // the empty string both count as not followed, the same test onClick uses.
                        if (expertBean.getAttenid() != null && expertBean.getAttenid().length() > 0) {
                            expertFollowView.setText("取消关注");
                        } else {
                            expertFollowView.setText("添加关注");
                        }
                        expertNameView.setText(expertBean.getExpertname());   // 设置专家姓名
                        expertDutyView.setText(expertBean.getExperttypename());   // 设置专家头衔
                        articleNumView.setText(expertBean.getConnum());   // 设置文章数量
                        answerNumView.setText(expertBean.getQuestionnum());  // 设置提问数量
                        fansNumView.setText(expertBean.getFansnum());   // 设置粉丝数量
                        infoView.setText(expertBean.getProfile());   // 设置个人简介
                    } else {
                        // Tapping this layout hides it again, shows the progress dialog and calls
                        // getData, as set up in initViews.
                        filedLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 111:  // 获取问稿内容
                    dismissdialog();
                    dismissupdialog();
                    HttpResultBean result = (HttpResultBean) msg.obj;
                    QuesContBean quesContBean = (QuesContBean) result.obj;
                    // Only the first answer in the list is looked at; a null bean or an empty list
                    // opens nothing.
                    if (quesContBean != null && quesContBean.getUseranswers().size() > 0) {
                        UseranswersBean uBean = (UseranswersBean) quesContBean.getUseranswers().get(0);
                        // If the logged-in user wrote that answer, ProblemDetailActivity opens;
                        // otherwise OtherProblemActivity opens. Each gets a new bean with only the
                        // userquestionid set.
                        if (uBean != null && loginBean.getUserid().equals(uBean.getUserid())) {
                            //进入到问稿详情
                            HomeQuestionBean mBean = new HomeQuestionBean();
                            mBean.setUserquestionid(uBean.getUserquestionid());
                            Intent intent = new Intent(HomeExpertDetailActivity.this, ProblemDetailActivity.class);
                            intent.putExtra("data", mBean);
                            startActivity(intent);
                            Util.activity_In(HomeExpertDetailActivity.this);
                        } else {
                            Intent intent = new Intent(HomeExpertDetailActivity.this, OtherProblemActivity.class);
                            ExpertQuestionBean qBean = new ExpertQuestionBean();
                            qBean.setUserquestionid(uBean.getUserquestionid());
                            intent.putExtra("data", qBean);
                            startActivity(intent);
                            Util.activity_In(HomeExpertDetailActivity.this);
                        }
                    }

                    break;
                // Reloads both the profile and the article list without showing a dialog first.
                case 103:
                    getData();
                    break;
            }
            // Returning false means Handler also calls its own handleMessage afterwards, which
            // does nothing for a plain Handler.
            return false;
        }
    });
    /**
     * Holds the last tapped article; it is only read inside onItemClick.
     */
    private HomeExpertDetailBean clickBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, because the binder looks up the
        // annotated IDs in the inflated layout and throws if they are absent.
        setContentView(R.layout.activity_home_expert_details_layout);
        ButterKnife.bind(this);
        // Publishes this instance in the static field, which onDestroy clears again.
        activity = this;
        homeExpertListBean = (HomeExpertListBean) getIntent().getSerializableExtra("data");
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        // Resetting the counter here keeps the onResume that follows creation from sending a
        // second request alongside the one initViews starts.
        startTag = 0;
        initViews();
    }

    @Override
    protected void initViews() {
        // filedLayout is not a @Bind field, so it is looked up by hand. It starts hidden and is
        // only shown when a profile reply carries no expert.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getData();
            }
        });

        rightLayout.setOnClickListener(this);
        allArticleView.setOnClickListener(this);
        expertListView.setOnItemClickListener(this);
        questionView.setOnClickListener(this);
        expertFollowView.setOnClickListener(this);
        anwserLayout.setOnClickListener(this);
        articleLayout.setOnClickListener(this);

        // The network check only warns; the dialog and both requests below still go out when
        // offline.
        if (!Util.isNetworkAvailable(this)) {
            toast.ToastShow(this, null, "网络链接错误，请稍后再试");
        }
        // The first load uses showdialog while reloads use showupdialog. Cases 101 and 111 dismiss
        // both, so the reply closes whichever one is showing.
        showdialog(HttpDate.tHigh);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, and this test keeps that call from repeating
        // the request initViews already sent.
        if (startTag > 0) {
            showupdialog();
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points here, so destroying an older
        // instance does not clear a newer one that has replaced it.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Sends the profile request and then starts the article-list request at once without waiting.
     * The two replies can arrive in either order and update different views.
     */
    private void getData() {
        HtttpVisit vist = new HtttpVisit(this, true,
                "208104", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        // These parameters are the same in getWenZangCont and gzCont, except that getWenZangCont
        // sends perpage 1.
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
        HashMap<String, Object> del = new HashMap<String, Object>();
        // The second map carries only the expert to look up, while the first carries the user's
        // identity and paging fields.
        del.put("expertcode", homeExpertListBean.getExpertcode());
        vist.GetExpertCont(msg, del, handler);
        getWenZangCont();
    }

    /**
     * 获取专家的文章列表
     */
    private void getWenZangCont() {
        // Same body as getData apart from the request code and perpage, and the reply goes to the
        // handler created below, not the shared one.
        HtttpVisit vist = new HtttpVisit(this, true,
                "208103", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", 1);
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
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("expertcode", homeExpertListBean.getExpertcode());
        vist.GetDetailsData(msg, del, new Handler(new Handler.Callback() {

            @SuppressWarnings("unchecked")
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // Every reply, an empty one included, returns the page to the top before the
                    // list is updated.
                    scrollView.scrollTo(0, 0);
                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    ArrayList<HomeExpertDetailBean> datas = (ArrayList<HomeExpertDetailBean>) resultBean.obj;
                    if (datas != null && datas.size() > 0) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        // The label counts the items in this reply, so a reply with three articles
                        // shows 文章(3).
                        expertAnswerNumView.setText("文章(" + datas.size() + ")");
                        // A new adapter replaces any earlier one, and onItemClick reads positions
                        // from whichever adapter was set last.
                        expertDetailAdapter = new HomeExpertDetailAdapter(mContext, datas);
                        expertListView.setAdapter(expertDetailAdapter);
                    } else {
                        // A null or empty list hides bottomLayout instead of showing an empty
                        // list.
                        bottomLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.e("HomeExpertDetail", "article list reply could not be read", e);
                }
                // Any exception while reading the reply is logged and leaves the views as they
                // were.
                return false;
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Receives the back, follow, answers, articles, more-articles and ask clicks set in
        // initViews, told apart by view ID.
        switch (v.getId()) {
            case R.id.circle_right_layout:   // 返回键
                finish();
                Util.activity_Out(this);
                break;
            case R.id.home_expert_detail_follow_view:  // 关注
                if (Util.isNetworkAvailable(this)) {
                    // 专家详情尚未加载成功时无法关注
                    if (expertBean == null) {
                        break;
                    }
                    showupdialog();
                    // A followed expert gets the unfollow request, which has to carry the existing
                    // attenid. Any other expert gets the follow request.
                    if (expertBean.getAttenid() != null && expertBean.getAttenid().length() > 0) {  // 取消关注
                        gzCont(true);
                    } else {   // 关注
                        gzCont(false);
                    }
                } else {
                    toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                }
                break;
            case R.id.home_expert_detail_anwser_layout:  // 回答
                // Passes only the expertcode string, not the bean, under the key "data".
                startActivity(new Intent(this, ExpertQuestionListActivity.class).putExtra("data", homeExpertListBean.getExpertcode()));
                Util.activity_In(this);
                break;
            case R.id.home_expert_detail_article_list_layout:  // 文章
            // The article section and the more-articles link fall through to the same article list
            // screen.
            case R.id.home_expert_detail_all_article_view:  // 更多文章
                Intent intentwz = new Intent(HomeExpertDetailActivity.this, ArticleListActivity.class);
                intentwz.putExtra("data", homeExpertListBean.getExpertcode());
                startActivity(intentwz);
                Util.activity_In(HomeExpertDetailActivity.this);
                break;
            case R.id.home_expert_detail_question_view:  // 向他提问
                if (Util.isNetworkAvailable(this)) {
                    Intent qintent = new Intent(HomeExpertDetailActivity.this, SpeciallistAskActivity.class);
                    // Sends whatever expertBean the last profile reply left. Request code 1001 is
                    // what onActivityResult tests as the result code.
                    qintent.putExtra("data", expertBean);
                    startActivityForResult(qintent, 1001);
                    Util.activity_In(HomeExpertDetailActivity.this);
                } else {
                    toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                }

                break;
        }
    }

    /**
     * Holds the most recently created instance; set in onCreate and cleared in onDestroy.
     */
    public static Activity activity = null;
    int resultCode = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.resultCode = resultCode;
        // A result of 1001, whatever request it answers, ends this screen too and passes the same
        // code back to the screen that started it.
        if (resultCode == 1001) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * 关注或取消关注专家
     *
     * @param tag 为 true 时取消关注
     */
    private void gzCont(boolean tag) {
        // The reply goes to the shared handler, so it is handled by the same switch as the profile
        // reply.
        HtttpVisit vist = new HtttpVisit(this, true,
                "402009", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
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
        HashMap<String, Object> del = new HashMap<String, Object>();
        // The follow target is the expert's expertcode, sent as attuserid together with a fixed
        // user type code.
        del.put("attuserid", homeExpertListBean.getExpertcode());
        del.put("attusertypecode", "5004");
        // Only an unfollow adds attenid, taken from the loaded profile; a follow request carries
        // just the two attuser fields.
        if (tag)
            del.put("attenid", expertBean.getAttenid());
        vist.Bbs_Medata_attention(msg, del, handler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before the first article reply there is no adapter, so a tap does nothing.
        if (expertDetailAdapter != null) {
            ArrayList<HomeExpertDetailBean> mm = (ArrayList<HomeExpertDetailBean>) expertDetailAdapter.getData();
            // position is used directly as an index into the adapter's data list.
            clickBean = mm.get(position);
            // Only classid and contentid are copied, so those two values are all that
            // CyclopediaContentActivity gets about the tapped article.
            CircleDetailBean bean = new CircleDetailBean();
            bean.setClassid(clickBean.getClassid());
            bean.setContentid(clickBean.getContentid());
            Intent intent = new Intent(HomeExpertDetailActivity.this, CyclopediaContentActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
            Util.activity_In(HomeExpertDetailActivity.this);
        }
    }
}
