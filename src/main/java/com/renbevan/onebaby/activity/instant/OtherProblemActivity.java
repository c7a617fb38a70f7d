/*
 * Shows the conversation for one asked question. onCreate loads the stored login, binds views,
 * creates a Handler and reads the ExpertQuestionBean passed as "data"; initView then shows a
 * loading dialog and getData requests the question content with the handler as callback. The
 * handler fills the list from the reply or reveals a retry layout, and tapping the question header
 * opens the expert's page.
 */
package com.renbevan.onebaby.activity.instant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivity;
import com.renbevan.onebaby.adapter.instant.MessContAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.QuesContBean;
import com.renbevan.onebaby.bean.UseranswersBean;
import com.renbevan.onebaby.bean.cyclopedia.ExpertQuestionBean;
import com.renbevan.onebaby.bean.home.ExpertBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherProblemActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.right_back_img)
    ImageView backImg;

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.other_problem_view)
    TextView problemView;

    private ExpertQuestionBean questionBean;

    private LoginBean loginBean;

    private ArrayList<UseranswersBean> anwserList;
    private MessContAdapter mesAdapter;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_problem_layout);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        // Must come before initView, which attaches listeners to the bound backImg and
        // problemView.
        ButterKnife.bind(this);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Both dialogs are closed on every message, covering the first load (showdialog)
                // and a retry (showupdialog).
                dismissupdialog();
                dismissdialog();
                switch (msg.what) {
                    // The reply arrives as an HttpResultBean whose obj is a QuesContBean; any
                    // other what value only closes the dialogs.
                    case 111:
                        HttpResultBean bean = (HttpResultBean) msg.obj;
                        QuesContBean cont = (QuesContBean) bean.obj;
                        if (cont != null) {
                            anwserList = new ArrayList<>();
                            for (int m = 0; m < cont.getUseranswers().size(); m++) {
                                UseranswersBean uBean = cont.getUseranswers().get(m);
                                // the last answer carries the closing hint
                                if (m == cont.getUseranswers().size() - 1) {
                                    // Example: hours "24" and num "10" give "24小时后或者10次对话后问题关闭",
                                    // set on the final item only.
                                    uBean.setHzStr(cont.getHours() + "小时后或者"
                                            + cont.getNum() + "次对话后问题关闭");
                                }
                                anwserList.add(uBean);
                            }
                            try {
                                // The adapter flag is false when both values parse as positive,
                                // true when either is zero or negative (for example num "3" and
                                // hours "0"), and false again when either is not an integer,
                                // through the catch.
                                if (Integer.parseInt(cont.getNum()) > 0 && Integer.parseInt(cont.getHours()) > 0) {
                                    mesAdapter = new MessContAdapter(OtherProblemActivity.this,
                                            anwserList, false, "eee");
                                } else {
                                    mesAdapter = new MessContAdapter(OtherProblemActivity.this,
                                            anwserList, true, "eee");
                                }
                            } catch (Exception e) {
                                mesAdapter = new MessContAdapter(OtherProblemActivity.this,
                                        anwserList, false, "eee");
                            }
                            listView.setAdapter(mesAdapter);
                        } else {
                            // A null content reveals the retry layout and leaves the list as it
                            // was.
                            filedLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return false;
            }
        });
        // Read before initView because getData dereferences it for the question id.
        questionBean = (ExpertQuestionBean) getIntent().getSerializableExtra("data");
        initView();
    }

    @Override
    protected void initViews() {

    }

    private void initView() {
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        // Hidden at start, and only an empty reply in the handler shows it; tapping it hides it,
        // shows the update dialog and repeats the request, whose reply again passes through the
        // handler.
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getData();
            }
        });
        backImg.setOnClickListener(this);
        problemView.setOnClickListener(this);
        showdialog(HttpDate.tHigh);
        getData();
    }

    /**
     * Builds the shared request fields in msg and the question-specific userquestionid in del,
     * sending both with the login token; the result is delivered asynchronously to handler, not
     * returned here.
     */
    private void getData() {
        HtttpVisit httpVisit = new HtttpVisit(this, true, "208107", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<>();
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
        HashMap<String, Object> del = new HashMap<>();
        del.put("userquestionid", questionBean.getUserquestionid());
        httpVisit.GetQuestionCont(msg, del, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_back_img:
                finish();
                Util.activity_Out(OtherProblemActivity.this);
                break;
            case R.id.other_problem_view:  //专家详情
                Intent qintent = new Intent(OtherProblemActivity.this, SpeciallistAskActivity.class);
                ExpertBean bean = new ExpertBean();
                // The expert page receives the code, name and type code copied from the question
                // passed in.
                bean.setExpertcode(questionBean.getExpertcode());
                bean.setExpertname(questionBean.getExpertname());
                bean.setExperttypecode(questionBean.getExperttypecode());
                qintent.putExtra("data", bean);
                startActivity(qintent);
                Util.activity_In(OtherProblemActivity.this);
                break;
            default:
                break;
        }
    }
}
