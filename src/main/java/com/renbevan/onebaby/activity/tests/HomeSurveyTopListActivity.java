/*
 * Walks the user through a questionnaire one question at a time and posts the collected answers.
 * initViews takes the login profile and the question list and builds lists parallel to it (saved
 * text, constraint state, reached flags, working beans). It then shows the first question with
 * buildList, which calls selector to choose the panel for the question's type. Next runs nextTest,
 * whose nextPage records the answer in submitPostList and advances; submit runs checkAnswer,
 * addTest and finalPage, then posts the list, and handler closes the screen on success. The
 * 1-based index ties these together: every per-question list is read at index - 1.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renbevan.onebaby.adapter.home.HomeSurveyStartListAdapter;
import com.renbevan.onebaby.adapter.home.HomeSurveyStartListMultiAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.SurveyStartTopDetailBean;
import com.renbevan.onebaby.bean.SurveyStartTopListBean;
import com.renbevan.onebaby.bean.SurveySubmitBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.PopupWindowSurveyList;
import com.renbevan.onebaby.views.SurveyPopupwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 测试题列表
 */
public class HomeSurveyTopListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_survey_view_list_num)
    TextView homeSurveyViewListNum;
    @Bind(R.id.home_survey_view_list_all_num)
    TextView homeSurveyViewListAllNum;
    @Bind(R.id.home_survey_list_num_layout)
    LinearLayout surveyListNumLayout;
    @Bind(R.id.home_survey_view_name)
    TextView homeSurveyViewName;
    @Bind(R.id.home_survey_view_list_name)
    TextView homeSurveyViewListName;
    @Bind(R.id.home_survey_view_list_left)
    TextView homeSurveyViewListLeft;
    @Bind(R.id.home_survey_view_list_right)
    TextView homeSurveyViewListRight;

    @Bind(R.id.home_survey_radio_select_layout)
    LinearLayout radioSelectLayout;
    @Bind(R.id.radio_select_listview)
    ListView radioSelectListView;

    @Bind(R.id.home_survey_multi_select)
    ListView multiSelectListView;
    @Bind(R.id.multi_select_layout)
    LinearLayout multiSelectLayout;

    @Bind(R.id.lay_question_answer)
    LinearLayout mLayQuestionAnswer;
    @Bind(R.id.edt_question_answer)
    EditText mEdtQuestionAnswer;
    @Bind(R.id.fill_blank_layout)
    LinearLayout fillBlankLayout;
    /**
     * Holds the last blank row inflated by getPartView or getCheckView; onClick anchors the
     * number-range popup under it.
     */
    private View view;

    @Bind(R.id.survey_list_commit_img)
    TextView surveyListCommitImg;
    /**
     * 1-based number of the question on screen. Every per-question list is read at index - 1 and
     * buildList receives index - 1, so index must be updated before buildList is called, as the
     * left click, nextPage and the jump popup all do.
     */
    private int index = 1;
    /**
     * Type code of the question on screen, copied from the detail bean by buildList; onClick,
     * nextTest, addTest, checkAnswer, finalPage and the click handlers all branch on it.
     */
    private String type;
    /**
     * Question count from the Intent, kept as text and parsed with Integer.valueOf wherever it is
     * compared with index, so a missing or non-numeric extra fails at those points.
     */
    private String num;
    private String id;
    private String name;
    /**
     * Question details from the Intent; the lists built in initViews hold one entry per element of
     * this list.
     */
    private ArrayList<SurveyStartTopDetailBean> list;
    private HomeSurveyStartListAdapter homeSurveyStartListAdapter;
    private HomeSurveyStartListMultiAdapter homeSurveyStartListMultiAdapter;
    /**
     * Options of the question on screen. Both adapters are built over this same list, and the
     * validation and recording code reads its checked and chldcontent values.
     */
    private ArrayList<SurveyStartTopListBean> topicList;
    /**
     * Typed answer per question, "" until something is saved; selector and getCheckView restore
     * the blank from it.
     */
    private ArrayList<String> contentList;
    /**
     * One working bean per question. finalPage and nextPage copy its fields and stamp its testid,
     * then use that testid to find the question's earlier entries in submitPostList.
     */
    private ArrayList<SurveySubmitBean> surveyList;
    /**
     * Flat answer list posted by submit. One question can own one or several consecutive entries,
     * which are removed and reinserted each time that question is recorded.
     */
    private ArrayList<SurveySubmitBean> submitPostList;
    /**
     * The login values default to "" so that submit still sends strings when no login bean was
     * stored.
     */
    private String userid = "";
    private String usercode = "";
    private String rolecode = "";

    private String parentcode = "";
    private LoginBean loginBean;

    private SurveyPopupwindow surveyPopupwindow;
    /**
     * Per question, "1" once it has been reached and "0" otherwise; this list is handed to the
     * jump popup. The first entry starts at "1" and nextPage marks each following one.
     */
    private ArrayList<String> selectList;
    /**
     * Per question, "1" means the answer must be filled before moving on and "0" means it may be
     * left empty. All entries start at "1", and option clicks in onItemClick switch them.
     */
    private ArrayList<String> stateList;
    private int flag;  //题型为2、4用 flag值为1    题型为6、7、8、9用 flag值为2

    private PopupWindowSurveyList popupWindowSurveyList;
    private ArrayList<String> radioList;
    /**
     * Entries shown by PopupWindowSurveyList. textItemClick reads the chosen entry back from this
     * list by position, so it must not be replaced while that popup is open.
     */
    private ArrayList<String> tempList;

    /**
     * Text view of the current blank row, or null when none has been inflated; selector resets it
     * to null at every question change.
     */
    private TextView textView;
    private int clickId = -1;//选择填空题选中的选项位置
    private int mPosition;//选择框脚标

    /**
     * Binding must come before initViews, which writes to the bound views, and the login bean must
     * be loaded before initViews reads it. The visibility lines run after buildList and override
     * it: with a one-question survey buildList shows the submit button, and these lines hide it
     * again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_start_survey_list_layout);
        ButterKnife.bind(this);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();

        //初始按钮状态
        surveyListCommitImg.setVisibility(View.GONE);
        homeSurveyViewListLeft.setVisibility(View.GONE);
        homeSurveyViewListRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            parentcode = loginBean.getParentcode();
            // Managers (usertypecode equal to MANAGER_USER_CODE) get their parentcode as rolecode;
            // everyone else gets their homeinstcode.
            if (usercode.equals(Constants.MANAGER_USER_CODE)) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }
        }
        // id, num and name feed the header and the submit request, and list supplies every
        // question shown.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        num = intent.getStringExtra("num");
        name = intent.getStringExtra("name");
        list = (ArrayList<SurveyStartTopDetailBean>) intent.getSerializableExtra("list");
        surveyList = new ArrayList<>();
        submitPostList = new ArrayList<>();

        homeSurveyViewName.setText(name);
        homeSurveyViewListAllNum.setText(num);
        homeSurveyViewListNum.setText("1");

        rightLayout.setOnClickListener(this);
        surveyListNumLayout.setOnClickListener(this);
        homeSurveyViewListLeft.setOnClickListener(this);
        homeSurveyViewListRight.setOnClickListener(this);

        surveyListCommitImg.setOnClickListener(this);

        contentList = new ArrayList<>();
        stateList = new ArrayList<>();
        selectList = new ArrayList<>();
        // With a null or empty list nothing is built, so type and topicList stay null.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) { //初始化essay list
                contentList.add("");
            }

            for (int i = 0; i < list.size(); i++) { //初始化state list
                stateList.add("1");
            }

            // Only the first question starts as reached: three questions give "1", "0", "0".
            for (int i = 0; i < list.size(); i++) { //初始化boxes list
                if (i == 0) {
                    selectList.add("1");
                } else {
                    selectList.add("0");
                }
            }

            // These beans start empty; their testid is stamped only when the question is first
            // recorded.
            for (int i = 0; i < list.size(); i++) { //初始化合并提交list
                SurveySubmitBean mSurveyPostBean = new SurveySubmitBean();
                surveyList.add(mSurveyPostBean);
            }
           // index is already 1 here, which matches the index - 1 rule for position 0.
           buildList(0);
        }
    }

    /**
     * Shows the question at the given 0-based position: title, options, the panel for its type,
     * and the navigation buttons.
     */
    private void buildList(int position) {
        SurveyStartTopDetailBean bean = list.get(position);
        topicList = new ArrayList<>();
        topicList = bean.getTestoptions();
        // Each "<></>" marker becomes "N", then every "N" becomes "__", so "Age <></> years" shows
        // as "Age __ years"; any other capital N in the text also becomes "__".
        String content = bean.getTestcont().replace("<></>", "N").replace("N", "__");

        homeSurveyViewListName.setText((position + 1) + "、" + content);
        type = bean.getTesttype();
        // Fresh adapters are attached for every question, so neither list keeps rows from the
        // previous question.
        homeSurveyStartListAdapter = new HomeSurveyStartListAdapter(mContext, topicList);
        radioSelectListView.setAdapter(homeSurveyStartListAdapter);
        homeSurveyStartListMultiAdapter = new HomeSurveyStartListMultiAdapter(mContext, topicList);
        multiSelectListView.setAdapter(homeSurveyStartListMultiAdapter);

        radioSelectListView.setOnItemClickListener(this);
        multiSelectListView.setOnItemClickListener(this);

        // selector reads contentList at index - 1, so the caller must already have set index to
        // position + 1.
        selector(type);

        // On the last question (index 5 of "5") next is hidden and previous and submit are shown.
        // On the first, only next shows; in between, both arrows show and submit is hidden. The
        // last-question test comes first, so a one-question survey takes that branch.
        if (index == Integer.valueOf(num)) {
            homeSurveyViewListRight.setVisibility(View.GONE);
            surveyListCommitImg.setVisibility(View.VISIBLE);
            homeSurveyViewListLeft.setVisibility(View.VISIBLE);
        } else if (index <= 1) {
            homeSurveyViewListLeft.setVisibility(View.GONE);
            surveyListCommitImg.setVisibility(View.GONE);
            homeSurveyViewListRight.setVisibility(View.VISIBLE);
        } else {
            homeSurveyViewListRight.setVisibility(View.VISIBLE);
            homeSurveyViewListLeft.setVisibility(View.VISIBLE);
            surveyListCommitImg.setVisibility(View.GONE);
        }
    }

    /**
     * 不同题型
     *
     * @param type 1、单选 2、填空 3、多选 4、多填 5、多选多填 6、选择填空
     */
    private void selector(String type) {
        // Clears the blank row and textView so nothing from the previous question carries over,
        // then reads the saved text of the question on screen.
        fillBlankLayout.removeAllViews();
        textView = null;
        String text = contentList.get(index - 1);
        // Type "0" shows the free-text box and restores its saved text. A type outside "0" to "9"
        // changes no panel, leaving the previous question's panels as they were.
        if (type.equals("0")) //问答
        {
            mLayQuestionAnswer.setVisibility(View.VISIBLE);
            radioSelectLayout.setVisibility(View.GONE);
            multiSelectLayout.setVisibility(View.GONE);
            mEdtQuestionAnswer.setText(text);

        } else if (type.equals("1")) //单选
        {
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.VISIBLE);
            multiSelectLayout.setVisibility(View.GONE);

        } else if (type.equals("2")) //填空
        {
            // Flag 1 selects the typed-blank layout. For type "2" the blank appears here only if
            // text was saved; otherwise it appears once a constrained option is clicked.
            flag = 1;
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.VISIBLE);
            multiSelectLayout.setVisibility(View.GONE);
            if (!text.equals("")) {
                getCheckView(R.layout.layout_survey_blanks_item);
            }
        } else if (type.equals("3")) //多选
        {
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.GONE);
            multiSelectLayout.setVisibility(View.VISIBLE);
        } else if (type.equals("4")) //多填
        {
            // Types with no option list ("4", "8", "9") always show a blank: an empty one from
            // getPartView when nothing is saved, and a filled one from getCheckView otherwise.
            flag = 1;
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.GONE);
            multiSelectLayout.setVisibility(View.GONE);
            if (text.equals("")) {
                getPartView(R.layout.layout_survey_blanks_item);
            } else {
                getCheckView(R.layout.layout_survey_blanks_item);
            }
        } else if (type.equals("5")) //多选多填
        {
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.VISIBLE);
            multiSelectLayout.setVisibility(View.GONE);

        } else if (type.equals("6")) //选择填空
        {
            // Types "6" to "9" use flag 2, the selector blank whose text view opens a picker
            // through onClick.
            flag = 2;
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.VISIBLE);
            multiSelectLayout.setVisibility(View.GONE);
            if (textView != null) {
                textView.setText("");
            }
            if (!text.equals("")) {
                getCheckView(R.layout.layout_selector_blanks_item);
            }
        } else if (type.equals("7")) //时间填空
        {
            flag = 2;
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.VISIBLE);
            multiSelectLayout.setVisibility(View.GONE);
            if (textView != null) {
                textView.setText("");
            }
            if (!text.equals("")) {
                getCheckView(R.layout.layout_selector_blanks_item);
            }

        } else if (type.equals("8")) //选择多填
        {
            flag = 2;
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.GONE);
            multiSelectLayout.setVisibility(View.GONE);
            if (text.equals("")) {
                getPartView(R.layout.layout_selector_blanks_item);
            } else {
                getCheckView(R.layout.layout_selector_blanks_item);
            }
        } else if (type.equals("9"))//时间多填
        {
            flag = 2;
            mLayQuestionAnswer.setVisibility(View.GONE);
            radioSelectLayout.setVisibility(View.GONE);
            multiSelectLayout.setVisibility(View.GONE);
            if (text.equals("")) {
                getPartView(R.layout.layout_selector_blanks_item);
            } else {
                getCheckView(R.layout.layout_selector_blanks_item);
            }
        }
    }

    /**
     * 填空部分
     */
    private void getPartView(int resource) {
        // Replaces the blank row with a fresh, empty one from the given layout. flag decides which
        // view becomes textView; with any other flag value textView is left unchanged.
        fillBlankLayout.removeAllViews();
        view = View.inflate(this, resource, null);
        fillBlankLayout.addView(view);
        if (flag == 1) {
            textView = (TextView) view.findViewById(R.id.survey_edit_text);
            textView.setText("");
        } else if (flag == 2) {
            textView = (TextView) view.findViewById(R.id.selector_blanks_text);
            // Only the flag 2 blank is clickable, and its clicks reach onClick under
            // selector_blanks_text.
            textView.setOnClickListener(this);
            textView.setText("");
        }
    }

    /**
     * 查看选项
     */
    private void getCheckView(int resource) {
        // Works like getPartView but fills the blank with the answer saved for the current
        // question, so it restores a blank when a question is revisited.
        fillBlankLayout.removeAllViews();
        String text = contentList.get(index - 1);
        view = View.inflate(this, resource, null);
        fillBlankLayout.addView(view);
        if (flag == 1) {
            textView = (TextView) view.findViewById(R.id.survey_edit_text);
            textView.setText(text);
        } else if (flag == 2) {
            textView = (TextView) view.findViewById(R.id.selector_blanks_text);
            textView.setOnClickListener(this);
            textView.setText(text);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout: //退出
                finish();
                break;
            // The jump popup gets the count, the 0-based current position and the reached flags;
            // its item clicks go to itemsOnClick.
            case R.id.home_survey_list_num_layout: //popwindow
                surveyPopupwindow = new SurveyPopupwindow(mContext, itemsOnClick, num,
                        index - 1, selectList);
                surveyPopupwindow.showAsDropDown(mContext.findViewById(R.id.home_survey_list_num_layout));
                break;
            // Submit proceeds only on the last question with a valid answer. addTest records that
            // answer in submitPostList before submit posts the list; swapping the two calls would
            // post without the last question. When checkAnswer fails, its own toast is followed by
            // the unfinished toast.
            case R.id.survey_list_commit_img: //提交
                int size = Integer.valueOf(num);
                if (index == size && checkAnswer()) {
                    addTest();
                    submit();
                } else {
                    showShortToast("问卷未答完");
                }
                break;
            // Going back saves only the blank's text; the free-text box is not read here. index
            // steps down before buildList so that selector restores the previous question. The
            // lines after the branch override buildList's buttons, hiding submit and showing next.
            case R.id.home_survey_view_list_left:
                clickId = -1;
                if (index > 1) {
                    if (textView != null) {  //有控件才处理问答题
                        String str = textView.getText().toString();
                        contentList.set(index - 1, str);
                    }
                    index--;
                    buildList(index - 1);
                    homeSurveyViewListNum.setText(index + "");
                } else {
                    homeSurveyViewListLeft.setVisibility(View.GONE);
                }
                surveyListCommitImg.setVisibility(View.GONE);
                homeSurveyViewListRight.setVisibility(View.VISIBLE);
                break;
            // nextTest may or may not advance index; the buttons are then set from whatever index
            // ends up as, by the same rule buildList uses.
            case R.id.home_survey_view_list_right:
                nextTest(); //下一题前的准备
                if (index == Integer.valueOf(num)) {
                    homeSurveyViewListRight.setVisibility(View.GONE);
                    surveyListCommitImg.setVisibility(View.VISIBLE);
                    homeSurveyViewListLeft.setVisibility(View.VISIBLE);
                } else if (index <= 1) {
                    homeSurveyViewListLeft.setVisibility(View.GONE);
                    surveyListCommitImg.setVisibility(View.GONE);
                    homeSurveyViewListRight.setVisibility(View.VISIBLE);
                } else {
                    homeSurveyViewListRight.setVisibility(View.VISIBLE);
                    homeSurveyViewListLeft.setVisibility(View.VISIBLE);
                    surveyListCommitImg.setVisibility(View.GONE);
                }
                break;
            // Handles clicks on a selector blank. For types "6" and "8" the popup lists every
            // whole number from the option's answerbeg to answerend inclusive, so "1" and "5" give
            // "1" to "5". The option used is the one last clicked (clickId), or else the first.
            case R.id.selector_blanks_text:
                if (type.equals("6") || type.equals("8")) {
                    tempList = new ArrayList<>();
                    if (clickId >= 0) {
                        int start = Integer.valueOf(topicList.get(clickId).getAnswerbeg());
                        int end = Integer.valueOf(topicList.get(clickId).getAnswerend());
                        for (int i = start; i < end + 1; i++) {
                            tempList.add("" + i);
                        }
                    } else {
                        // Only this fallback catches a parse failure, in which case the popup
                        // shows a single empty entry.
                        try {
                            int start = Integer.valueOf(topicList.get(0).getAnswerbeg());
                            int end = Integer.valueOf(topicList.get(0).getAnswerend());
                            for (int i = start; i < end + 1; i++) {
                                tempList.add("" + i);
                            }
                        } catch (Exception e) {
                            tempList.add("");
                        }
                    }
                    popupWindowSurveyList = new PopupWindowSurveyList(mContext, textItemClick, tempList);
                    // view here is the field holding the inflated blank row, not the view that was
                    // clicked.
                    popupWindowSurveyList.showAsDropDown(view);

                } else if (type.equals("7") || type.equals("9")) {
                    MyUtil.MyTime(mContext, textView, 0);
                }
                break;
        }
    }

    /**
     * 提交前保存最后一题
     */
    private void addTest() {
        // Called only from the submit branch after checkAnswer has passed. It saves the last
        // answer's text and calls finalPage under the same conditions nextTest uses for nextPage,
        // but without toasts.
        clickId = -1;
        if (type.equals("0")) //问答题
        {
            String str = mEdtQuestionAnswer.getText().toString();
            contentList.set(index - 1, str);
            if (!TextUtils.isEmpty(str)) {
                finalPage();
            }
        } else if (type.equals("2") || type.equals("4") || type.equals("6") ||
                type.equals("7") || type.equals("8") || type.equals("9")) {
            String state = stateList.get(index - 1);
            if ("1".equals(state)) {//约束填空题需要输入 不然无法跳转
                // With no blank on screen, a constrained question records nothing.
                if (textView != null) {
                    String str = textView.getText().toString();
                    contentList.set(index - 1, str);
                    if (!TextUtils.isEmpty(str)) {
                        finalPage();
                    }
                }
            } else {  //普通填空题 不需要输入也可跳转
                finalPage();
            }
        } else if (type.equals("1") || type.equals("3")) {//单选、多选题判断至少选中一个才可以跳转
            // Types "1" and "3" need at least one option whose checked value is non-empty.
            String ret = "";
            for (int i = 0; i < topicList.size(); i++) {
                SurveyStartTopListBean bean = topicList.get(i);
                if (!TextUtils.isEmpty(bean.getChecked())) {
                    ret = "1";
                    break;
                }
            }
            if (ret.equals("1")) {
                finalPage();
            }
        } else if (type.equals("5")) { //多选多填
            // A constrained type "5" question needs at least one option with non-empty
            // chldcontent; an unconstrained one is recorded directly.
            String state = stateList.get(index - 1);
            if ("1".equals(state)) {//约束选择填空需要输入 不然无法跳转
                String ret = "";
                for (int i = 0; i < topicList.size(); i++) {
                    SurveyStartTopListBean bean = topicList.get(i);
                    if (!TextUtils.isEmpty(bean.getChldcontent())) {
                        ret = "1";
                        break;
                    }
                }
                if (ret.equals("1")) {
                    finalPage();
                }
            } else {
                finalPage();
            }
        }
    }

    /**
     * 更新问题列表
     */
    private void nextTest() {
        // Validates the answer on screen. On failure it shows the empty-answer toast and stays; on
        // success nextPage records the answer and advances. Text answers are written to
        // contentList before validation, so even an empty entry is kept.
        clickId = -1;
        if (type.equals("0")) //问答题
        {
            String str = mEdtQuestionAnswer.getText().toString();
            contentList.set(index - 1, str);
            if (TextUtils.isEmpty(str)) {
                showShortToast("选项不能为空");
            } else {
                nextPage();
            }
        } else if (type.equals("2") || type.equals("4") || type.equals("6") ||
                type.equals("7") || type.equals("8") || type.equals("9")) {
            String state = stateList.get(index - 1);
            if ("1".equals(state)) {//约束填空题需要输入 不然无法跳转
                // A fresh type "2", "6" or "7" question starts constrained with no blank, so it
                // blocks here until an option is clicked. A non-constrained option sets state "0";
                // a constrained one shows a blank that must be filled.
                if (textView != null) {
                    String str = textView.getText().toString();
                    contentList.set(index - 1, str);
                    if (TextUtils.isEmpty(str)) {
                        showShortToast("选项不能为空");
                    } else {
                        nextPage();
                    }
                } else {
                    showShortToast("选项不能为空");
                }
            } else { //普通填空题 不需要输入也可跳转
                nextPage();
            }
        } else if (type.equals("1") || type.equals("3")) {//单选、多选题判断至少选中一个才可以跳转
            String ret = "";

            for (int i = 0; i < topicList.size(); i++) {
                SurveyStartTopListBean bean = topicList.get(i);
                if (!TextUtils.isEmpty(bean.getChecked())) {
                    ret = "1";
                    break;
                }
            }
            if (ret.equals("1")) {
                nextPage();
            } else {
                showShortToast("选项不能为空");
            }
        } else if (type.equals("5")) {//多选多填
            String state = stateList.get(index - 1);
            if ("1".equals(state)) {//约束选择填空需要输入 不然无法跳转
                String ret = "";
                for (int i = 0; i < topicList.size(); i++) {
                    SurveyStartTopListBean bean = topicList.get(i);
                    if (!TextUtils.isEmpty(bean.getChldcontent())) {
                        ret = "1";
                        break;
                    }
                }
                if (ret.equals("1")) {
                    nextPage();
                } else {
                    showShortToast("选项不能为空");
                }
            } else {
                nextPage();
            }
        }
    }

    /**
     * 提交问卷
     */
    private void submit() {
        // Builds the request header from the login values and the questionnaire id, name and
        // count, then one map per submitPostList entry with its test id, answer numbers and text.
        // listnum equals the number of those maps. handler is passed along, and its message 103
        // handles the reply.
        HtttpVisit vist = new HtttpVisit(this, true, "205004", loginBean != null ? loginBean.getToken() : "");
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("userid", userid);
        msg.put("perpage", 0);
        msg.put("rolecode", rolecode);
        msg.put("usertypecode", usercode);
        msg.put("imheight", "0");
        msg.put("parentcode", parentcode);
        msg.put("listflag", "1");
        msg.put("listnum", submitPostList.size());
        msg.put("imwidth", "0");
        msg.put("homeinstcode", loginBean != null ? loginBean.getHomeinstcode() : "");
        msg.put("modulenum", "05");
        msg.put("childcode", "0");
        msg.put("pagesize", "0");
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("questionid", id);
        msg.put("questionname", name);
        msg.put("count", num);
        msg.put("username", loginBean != null ? loginBean.getUsername() : "");

        List<HashMap> deal = new ArrayList<>();
        for (int i = 0; i < submitPostList.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("testid", submitPostList.get(i).getTestid());
            map.put("answernum", submitPostList.get(i).getAnswernum());
            map.put("subanswernum", submitPostList.get(i).getSubanswernum());
            map.put("answercont", submitPostList.get(i).getAnswercont());
            deal.add(map);
        }
        vist.PostSurvey(msg, deal, handler);
    }

    /**
     * 最后一页的处理
     */
    private void finalPage() {
        // Records the last question's answer into submitPostList and does nothing unless index
        // equals the count. It repeats nextPage's steps, except that single entries are written
        // with set instead of add.
        if (index == Integer.valueOf(num)) {
            SurveyStartTopDetailBean bean = list.get(index - 1);
            SurveySubmitBean postBean = surveyList.get(index - 1);
            SurveySubmitBean postBean1 = new SurveySubmitBean();

            //先清除
            int n = -1;
            // n becomes the first position of an entry carrying this question's testid. All such
            // entries are then removed, so the new ones can go in at that same place.
            for (int i = 0; i < submitPostList.size(); i++) {
                SurveySubmitBean mSurveyPostBean = submitPostList.get(i);
                if (mSurveyPostBean != null && postBean.getTestid() == mSurveyPostBean.getTestid() && n == -1) {
                    n = i;
                }
            }
            Iterator<SurveySubmitBean> it = submitPostList.iterator();
            while (it.hasNext()) {
                SurveySubmitBean mSurveyPostBean = it.next();
                if (mSurveyPostBean != null && postBean.getTestid() == mSurveyPostBean.getTestid()) {
                    it.remove();
                }
            }


            //提交
            try {
                // Parse failures of testid are ignored, leaving the new bean without an id. The
                // working bean also receives the id, so the next recording of this question finds
                // its old entries.
                if (postBean != null) {
                    postBean1.setAnswercont(postBean.getAnswercont());
                    postBean1.setAnswernum(postBean.getAnswernum());
                    postBean1.setSubanswernum(postBean.getSubanswernum());
                }
                if (bean != null) {
                    postBean1.setTestid(Integer.valueOf(bean.getTestid()));
                    postBean.setTestid(Integer.valueOf(bean.getTestid()));
                }
            } catch (Exception e) {
            }
            // Text-only types yield one entry whose answer text is the value saved in contentList.
            if (type.equals("0") || type.equals("4") || type.equals("8") || type.equals("9")) {
                postBean1.setAnswercont(contentList.get(index - 1));

                // n < size covers entries that sat at the tail: with five entries where this
                // question's two were at 3 and 4, n is 3 and size drops to 3, so the entry is
                // appended.
                if (n != -1 && n < submitPostList.size()) {
                    submitPostList.set(n, postBean1);
                } else {
                    submitPostList.add(postBean1);
                }
            } else if (type.equals("1") || type.equals("3") || type.equals("2") || type.equals("6") || type.equals("7")) {
                // Choice types yield one entry per option whose checked value is non-null. Each
                // entry takes the typed text when there is some, and the option's own text
                // otherwise, so two checked options with no typed text give two entries.
                ArrayList<SurveySubmitBean> mupPostList = new ArrayList<>();
                for (int i = 0; i < topicList.size(); i++) {
                    SurveyStartTopListBean startListBean = topicList.get(i);
                    if (startListBean != null && startListBean.getChecked() != null) {
                        SurveySubmitBean postBean2 = new SurveySubmitBean();
                        if (postBean != null) {
                            postBean2.setSubanswernum(postBean.getSubanswernum());
                            try {
                                postBean2.setTestid(Integer.valueOf(bean.getTestid()));
                            } catch (Exception e) {
                            }
                        }
                        String text = contentList.get(index - 1);
                        if (TextUtils.isEmpty(text)) {
                            postBean2.setAnswercont(startListBean.getAnswercont());
                        } else {
                            postBean2.setAnswercont(text);
                        }

                        postBean2.setAnswernum(startListBean.getAnswernum());
                        mupPostList.add(postBean2);
                    }
                }
                if (n != -1 && n < submitPostList.size()) {
                    submitPostList.addAll(n, mupPostList);
                } else {
                    submitPostList.addAll(mupPostList);
                }
            } else if (type.equals("5")) {
                // Type "5" yields one entry carrying the last checked option's number and text.
                // When the question is constrained, these are replaced by the last option with
                // non-empty chldcontent, whose 1-based position becomes subanswernum (the third
                // option gives "3").
                for (int i = 0; i < topicList.size(); i++) {
                    SurveyStartTopListBean startListBean = topicList.get(i);
                    if (startListBean.getChecked() != null) {
                        postBean1.setAnswernum(startListBean.getAnswernum());
                        postBean1.setAnswercont(startListBean.getAnswercont());
                    }
                }
                String state = stateList.get(index - 1);
                if ("1".equals(state)) {  //约束选择填空
                    for (int i = 0; i < topicList.size(); i++) {
                        SurveyStartTopListBean listBean = topicList.get(i);
                        if (!listBean.getChldcontent().equals("")) {
                            postBean1.setAnswernum(listBean.getAnswernum());
                            postBean1.setSubanswernum((i + 1) + "");
                            postBean1.setAnswercont(listBean.getChldcontent());
                        }
                    }
                }

                if (n != -1 && n < submitPostList.size()) {
                    submitPostList.set(n, postBean1);
                } else {
                    submitPostList.add(postBean1);
                }
            }
        }
    }


    /**
     * Records the current answer and moves to the next question; it does nothing on the last
     * question (index 5 of "5"). Recording works as in finalPage: find and remove this question's
     * old entries, then insert the new ones at their old position or append them.
     */
    private void nextPage() {
        if (index < Integer.valueOf(num)) {
            homeSurveyViewListRight.setVisibility(View.VISIBLE);
            // index is 1-based, so setting selectList at index marks the following question as
            // reached.
            selectList.set(index, "1");

            SurveyStartTopDetailBean bean = list.get(index - 1);
            SurveySubmitBean postBean = surveyList.get(index - 1);
            SurveySubmitBean postBean1 = new SurveySubmitBean();

            //先清除
            int n = -1;
            for (int i = 0; i < submitPostList.size(); i++) {
                SurveySubmitBean mSurveyPostBean = submitPostList.get(i);
                if (mSurveyPostBean != null && postBean.getTestid() == mSurveyPostBean.getTestid() && n == -1) {
                    n = i;
                }
            }
            Iterator<SurveySubmitBean> it = submitPostList.iterator();
            while (it.hasNext()) {
                SurveySubmitBean mSurveyPostBean = it.next();
                if (mSurveyPostBean != null && postBean.getTestid() == mSurveyPostBean.getTestid()) {
                    it.remove();
                }
            }


            //提交
            try {
                if (postBean != null) {
                    postBean1.setAnswercont(postBean.getAnswercont());
                    postBean1.setAnswernum(postBean.getAnswernum());
                    postBean1.setSubanswernum(postBean.getSubanswernum());
                }
                if (bean != null) {
                    postBean1.setTestid(Integer.valueOf(bean.getTestid()));
                    postBean.setTestid(Integer.valueOf(bean.getTestid()));
                }
            } catch (Exception e) {
            }

            if (type.equals("0") || type.equals("4") || type.equals("8") || type.equals("9")) {
                postBean1.setAnswercont(contentList.get(index - 1));

                if (n != -1 && n < submitPostList.size()) {
                    // add inserts at the old position and shifts later entries along, keeping the
                    // entries in question order.
                    submitPostList.add(n, postBean1);
                } else {
                    submitPostList.add(postBean1);
                }

            } else if (type.equals("1") || type.equals("3") || type.equals("2") || type.equals("6") || type.equals("7")) {
                ArrayList<SurveySubmitBean> mupPostList = new ArrayList<>();
                for (int i = 0; i < topicList.size(); i++) {
                    SurveyStartTopListBean startListBean = topicList.get(i);
                    if (startListBean != null && startListBean.getChecked() != null) {
                        SurveySubmitBean postBean2 = new SurveySubmitBean();
                        if (postBean != null) {
                            postBean2.setSubanswernum(postBean.getSubanswernum());
                            try {
                                postBean2.setTestid(Integer.valueOf(bean.getTestid()));
                            } catch (Exception e) {
                            }
                        }
                        String text = contentList.get(index - 1);
                        if (TextUtils.isEmpty(text)) {
                            postBean2.setAnswercont(startListBean.getAnswercont());
                        } else {
                            postBean2.setAnswercont(text);
                        }

                        postBean2.setAnswernum(startListBean.getAnswernum());
                        mupPostList.add(postBean2);

                    }
                }
                if (n != -1 && n < submitPostList.size()) {
                    submitPostList.addAll(n, mupPostList);
                } else {
                    submitPostList.addAll(mupPostList);
                }
            } else if (type.equals("5")) {
                for (int i = 0; i < topicList.size(); i++) {
                    SurveyStartTopListBean startListBean = topicList.get(i);
                    if (startListBean.getChecked() != null) {
                        postBean1.setAnswernum(startListBean.getAnswernum());
                        postBean1.setAnswercont(startListBean.getAnswercont());
                    }
                }


                String state = stateList.get(index - 1);
                if ("1".equals(state)) {  //约束选择填空
                    for (int i = 0; i < topicList.size(); i++) {
                        SurveyStartTopListBean listBean = topicList.get(i);
                        if (!listBean.getChldcontent().equals("")) {
                            postBean1.setAnswernum(listBean.getAnswernum());
                            postBean1.setSubanswernum("" + (i + 1));
                            postBean1.setAnswercont(listBean.getChldcontent());
                        }
                    }
                }

                if (n != -1 && n < submitPostList.size()) {
                    submitPostList.add(n, postBean1);
                } else {
                    submitPostList.add(postBean1);
                }
            }


            // index advances before buildList so that selector reads the new question's saved
            // text.
            index++;
            buildList(index - 1);
            homeSurveyViewListNum.setText(index + "");
        }
    }

    /**
     * Returns true when the question on screen may be submitted or left, using the same rules as
     * nextTest and showing the same toast on failure. Text answers are also written into
     * contentList. Types outside the listed codes always pass, and bret simply mirrors ret.
     */
    private boolean checkAnswer() {
        boolean bret = false;
        boolean ret = false;
        String state = "";
        if (type.equals("0")) {  //问答
            String str = mEdtQuestionAnswer.getText().toString();
            contentList.set(index - 1, str);
            if (TextUtils.isEmpty(str)) {
                showShortToast("选项不能为空");
            } else {
                ret = true;
            }
        } else if (type.equals("2") || type.equals("4") ||
                type.equals("6") || type.equals("7") || type.equals("8") || type.equals("9")) {
            state = stateList.get(index - 1);
            if ("1".equals(state)) {//处理约束 比如选择填空等 必须填写
                ret = true;
                if (textView != null) {
                    String line = textView.getText().toString();
                    contentList.set(index - 1, line);
                    if (TextUtils.isEmpty(line)) {
                        showShortToast("选项不能为空");
                        ret = false;
                    }
                } else {
                    showShortToast("选项不能为空");
                    ret = false;
                }
            } else {
                ret = true;
            }
        } else if (type.equals("1") || type.equals("3")) {//单选、多选题，需要选择一个选项
            // Passes only if some option's checked value is non-empty.
            ret = true;
            String value = "";
            for (int i = 0; i < topicList.size(); i++) {
                SurveyStartTopListBean bean = topicList.get(i);
                if (!TextUtils.isEmpty(bean.getChecked())) {
                    value = "1";
                    break;
                }
            }
            if (!value.equals("1")) {
                ret = false;
                showShortToast("选项不能为空");
            }
        } else if (type.equals("5")) {
            state = stateList.get(index - 1);
            if ("1".equals(state)) { //处理约束 多选多填的选择选项 必须填写相关约束信息
                ret = true;
                String value = "";
                for (int i = 0; i < topicList.size(); i++) {
                    SurveyStartTopListBean bean = topicList.get(i);
                    if (!TextUtils.isEmpty(bean.getChldcontent())) {
                        value = "1";
                        break;
                    }
                }
                if (!value.equals("1")) {
                    ret = false;
                    showShortToast("选项不能为空");
                }
            } else {
                ret = true;
            }
        } else {
            ret = true;
        }
        if (ret) {
            bret = true;
        }

        return bret;
    }

    /**
     * Handles option clicks; the parent's id tells the single-choice list from the multi-choice
     * list. In the single list, for types with a blank, the clicked option's answertype decides
     * the constraint state: "1" shows a blank, "0" removes it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.radio_select_listview:
                if (type.equals("1")) {//单选题 单击item 选中选项
                    homeSurveyStartListAdapter.setSelection(position);
                    homeSurveyStartListAdapter.notifyDataSetChanged();
                } else if (type.equals("2")) {//填空题
                    homeSurveyStartListAdapter.setSelection(position);
                    homeSurveyStartListAdapter.notifyDataSetChanged();
                    // Constrained options are answertype "4" or "2" for type "2", "5" for type
                    // "5", "8" for type "6" and "9" for type "7".
                    if ("4".equals(topicList.get(position).getAnswertype()) ||
                            "2".equals(topicList.get(position).getAnswertype())) {//该子项是约束项
                        getPartView(R.layout.layout_survey_blanks_item);
                        stateList.set(index - 1, "1");
                    } else {
                        stateList.set(index - 1, "0");
                        fillBlankLayout.removeAllViews();
                    }
                } else if (type.equals("5")) {//单选多填
                    homeSurveyStartListAdapter.setSelection(position);
                    homeSurveyStartListAdapter.notifyDataSetChanged();
                    // Splits subanswercont on "~", so "A~B~C" gives three popup entries. mPosition
                    // keeps the option so that textItemClick writes to it, and the popup is
                    // anchored at the clicked row, which is the parameter view here.
                    if ("5".equals(topicList.get(position).getAnswertype())) {//该子项是约束项
                        stateList.set(index - 1, "1");
                        SurveyStartTopListBean bean = topicList.get(position);
                        radioList = new ArrayList<>();
                        String[] answer = bean.getSubanswercont().split("~");
                        for (int i = 0; i < answer.length; i++) {
                            radioList.add(answer[i]);
                        }
                        tempList = new ArrayList<>();
                        for (int i = 0; i < radioList.size(); i++) {
                            tempList.add(radioList.get(i));
                        }
                        mPosition = position;
                        popupWindowSurveyList = new PopupWindowSurveyList(mContext, textItemClick, tempList);
                        popupWindowSurveyList.showAsDropDown(view);
                    } else {
                        // 还原chld content
                        for (int i = 0; i < topicList.size(); i++) {
                            // Picking a non-constrained option clears every option's chldcontent,
                            // so type "5" validation and recording no longer see an old
                            // sub-answer.
                            topicList.get(i).setChldcontent("");
                        }
                        stateList.set(index - 1, "0");
                    }

                } else if (type.equals("6")) {//选择填空
                    homeSurveyStartListAdapter.setSelection(position);
                    homeSurveyStartListAdapter.notifyDataSetChanged();

                    if ("8".equals(topicList.get(position).getAnswertype())) {//该子项是约束项
                        stateList.set(index - 1, "1");
                        homeSurveyStartListAdapter.setSelection(position);
                        homeSurveyStartListAdapter.notifyDataSetChanged();
                        // clickId lets the blank's popup use this option's number range.
                        clickId = position;
                        getPartView(R.layout.layout_selector_blanks_item);
                    } else {
                        stateList.set(index - 1, "0");
                        fillBlankLayout.removeAllViews();
                    }
                } else if (type.equals("7")) {//时间填空
                    homeSurveyStartListAdapter.setSelection(position);
                    homeSurveyStartListAdapter.notifyDataSetChanged();
                    if ("9".equals(topicList.get(position).getAnswertype())) {//该子项是约束项
                        stateList.set(index - 1, "1");
                        homeSurveyStartListAdapter.setSelection(position);
                        homeSurveyStartListAdapter.notifyDataSetChanged();
                        getPartView(R.layout.layout_selector_blanks_item);
                    } else {
                        stateList.set(index - 1, "0");
                        fillBlankLayout.removeAllViews();
                    }
                }
                break;
            case R.id.home_survey_multi_select:
                // Multi-list clicks go to the multi adapter whatever the question type.
                homeSurveyStartListMultiAdapter.setSelection(position);
                homeSurveyStartListMultiAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Message 103 carries the submit result as an HttpResultBean. Success shows a toast and closes
     * the screen; anything else shows the returned error. Returning false lets the Handler's own
     * handleMessage run as well, which this plain Handler leaves empty.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 103:    //提交问卷
                    HttpResultBean hrb = (HttpResultBean) message.obj;

                    if (HttpDate.SUCCESS_CODE .equals(hrb.code)) {
                        showShortToast("提交成功");
                        finish();
                    } else {
                        Util.Toasts(hrb.error, HomeSurveyTopListActivity.this);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 选项点击事件
     */
    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
        // Handles clicks in the jump popup. It saves the blank's text, then allows the jump only
        // if the current answer passes checkAnswer; the chosen 0-based row becomes index position
        // + 1. The answer is not recorded in submitPostList here, only by nextPage and finalPage,
        // and the popup closes either way.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (textView != null) {
                String str = textView.getText().toString();
                contentList.set(index - 1, str);
            }

            boolean ret = checkAnswer();
            if (ret) {
                homeSurveyViewListNum.setText((position + 1) + "");
                index = (position + 1);
                buildList(position);
            }
            surveyPopupwindow.dismiss();
        }
    };
    /**
     * textView点击事件
     */
    AdapterView.OnItemClickListener textItemClick = new AdapterView.OnItemClickListener() {
        // Handles picker clicks. For types "6" and "8" the chosen value fills the blank. Otherwise
        // the popup came from a type "5" option: the value goes into that option's chldcontent,
        // every other option's is cleared, and the list redraws.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String text = tempList.get(position);
            if (type.equals("6") || type.equals("8")) {
                textView.setText(text);
            } else {
                SurveyStartTopListBean bean = topicList.get(mPosition);
                bean.setChldcontent(text);
                for (int i = 0; i < topicList.size(); i++) {
                    if (i != mPosition) {
                        topicList.get(i).setChldcontent("");
                    }
                }
                popupWindowSurveyList.dismiss();
                homeSurveyStartListAdapter.notifyDataSetChanged();
            }
            popupWindowSurveyList.dismiss();
        }
    };
}
