/*
 * Runs a questionnaire one question per page. onCreate posts a detail request for the questionId
 * extra, and QuestionDetailCallback passes the result to onDetailLoaded, which sizes the answer
 * cache to the question count and shows an intro page with no current question. setupAnswerView
 * then wires the navigation controls and steps to the first question through nextQuestion. Every
 * page change, whether by the buttons or the grid, first copies the current page's answers from
 * currentFragment into answers[currentIndex], and forward moves stop on an empty answer. On the
 * last question the next button submits: the cached answers are flattened into one list and
 * posted, and on success the activity returns the questionId and finishes.
 */
package com.renbevan.onebaby.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.QuestionAdapter2;
import com.renbevan.onebaby.frament.QuestionAnswerFragment;
import com.renbevan.onebaby.frament.QuestionFillFragment;
import com.renbevan.onebaby.frament.QuestionIntrolFragment;
import com.renbevan.onebaby.frament.QuestionSelectFragment;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Header.MessageNo;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.RequestHeader.PageCode;
import com.renbevan.onebaby.net.bean.request.QuestionAnswerRequest;
import com.renbevan.onebaby.net.bean.request.QuestionDetailRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse.QuestionReg;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.util.ConfirmDialog;
import com.renbevan.onebaby.util.KeyboardUtils;
import com.renbevan.onebaby.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;
import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import android.content.Intent;
import com.renbevan.onebaby.frament.ParentQuestionListFragment;

/**
 * 问卷调查，负责加载问卷内容并跳转到相 应的题目页面
 * 
 */
public class QuestionActivity extends FragmentActivity implements
        OnClickListener, OnItemClickListener {

	/**
	 * Controls onBackPressed: until setupAnswerView has run, back leaves the screen without
	 * asking.
	 */
	private boolean initialized;// 问卷解析完成后置为true
	private TextView titleView, nextButton, prevButton;
	private View optionPanel;
	private GridView optionGrid;
	private QuestionAdapter2 adapter;
	QuestionDetailResponse detail;
	/**
	 * -1 means no question is shown yet (the intro page); question indexes otherwise run from 0 to
	 * num-1.
	 */
	private int currentIndex = -1;
	// 回答的缓存
	private QuestionAnswerRequest[][] answers;
	LoadingDialog loadingDialog;
	/**
	 * The page that can report answers; it is null while the intro page or any page that is not an
	 * AnswerProvider is shown, and both caching steps then skip.
	 */
	private AnswerProvider currentFragment;

	private void switchToQuestion(int position) {

		Drawable right = getResources().getDrawable(
		        R.drawable.cb_question_arrows_expand);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		titleView.setCompoundDrawables(null, null, right, null);
		optionPanel.setVisibility(View.GONE);
		if (currentIndex != position) {
			// 先把上一个问题的答案缓存起来
			if (currentIndex >= 0 && currentIndex < answers.length
					&& currentFragment != null) {
				QuestionAnswerRequest[] ans = currentFragment.getAnswers();
				if (ans != null) {
					for (QuestionAnswerRequest answer : ans) {
						// Every cached answer is stamped with the questionnaire id, so the
						// flattened list sent in submitAnswers carries it.
						answer.setQuestionId(detail.getQuestionId());
					}
				}
				answers[currentIndex] = ans;
				// Only forward jumps need an answer. Going back stores whatever the page returned,
				// even null, and submitAnswers reports that slot later. For example, on question 3
				// with nothing filled in, tapping 2 goes back, while tapping 5 shows 请填写完整 and
				// stays.
				if (position >= currentIndex && answers[currentIndex] == null) {
					Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			currentIndex = position;
			showCurrentQuestion();
		}
	}

	private void showFragment(Fragment fragment) {
		if (fragment instanceof AnswerProvider) {
			// Pages such as the intro page are not AnswerProviders, so currentFragment becomes
			// null and nothing is cached when leaving them.
			currentFragment = (AnswerProvider) fragment;
		} else {
			currentFragment = null;
		}
		KeyboardUtils.hideKeyboard(titleView);
		FragmentManager fm = super.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();
	}

	private void onDetailLoaded(QuestionDetailResponse detail) {
		this.detail = detail;
		currentIndex = -1;
		// One slot per question, each holding an array of answers; slots stay null until a page is
		// cached.
		answers = new QuestionAnswerRequest[detail.getNum()][];

		showFragment(new QuestionIntrolFragment());
	}

	private void initViews() {
		titleView = (TextView) super.findViewById(R.id.title_textview);
		titleView.setText("问卷调查");

		optionPanel = super.findViewById(R.id.panel_option);
		optionGrid = (GridView) super.findViewById(R.id.grid_option);
		optionPanel.setOnClickListener(this);

		// 返回按钮
		super.findViewById(R.id.back_textview).setOnClickListener(this);

		loadingDialog = LoadingDialog.create(this);
	}

	private void loadQuestion() {
		requestQuestionDetail();
	}

	/**
	 * Unlike switchToQuestion, an empty answer always blocks here. From the intro page (index -1)
	 * caching is skipped and index 0 is shown. With zero questions, -1 equals num-1, so
	 * submitAnswers runs at once and posts an empty list.
	 */
	private void nextQuestion() {
		if (currentIndex >= 0 && currentIndex < answers.length
				&& currentFragment != null) {
			QuestionAnswerRequest[] ans = currentFragment.getAnswers();
			if (ans != null) {
				for (QuestionAnswerRequest anss : ans) {
					anss.setQuestionId(detail.getQuestionId());
				}
			}
			answers[currentIndex] = ans;
			if (answers[currentIndex] == null) {
				Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (currentIndex == detail.getNum() - 1) {
			submitAnswers();
		} else {
			currentIndex++;
			showCurrentQuestion();
		}
	}

	private void previousQuestion() {
		// On the first question this does nothing; otherwise it goes through switchToQuestion,
		// where backward moves are never blocked.
		if (currentIndex != 0) {
			switchToQuestion(currentIndex - 1);
		}
	}

	private void showCurrentQuestion() {
		if (currentIndex == detail.getNum() - 1) {
			nextButton.setText("提交");
		} else {
			nextButton.setText("下一题");
		}
		// The previous button is hidden on the first question, and the next button reads 提交 on the
		// last one.
		prevButton.setVisibility(currentIndex == 0 ? View.GONE : View.VISIBLE);
		adapter.setCurrentIndex(currentIndex);
		// The title shows a 1-based position; for example, index 2 of 10 reads 3/10.
		titleView.setText((currentIndex + 1) + "/" + detail.getNum());

		QuestionReg questionReg = getCurrentQuestionReg();
		// 按题型选择对应的页面
		switch (questionReg.getTestType()) {
		// Free-answer questions get QuestionAnswerFragment, the three fill types get
		// QuestionFillFragment, and the six select types get QuestionSelectFragment; an unlisted
		// type leaves the previous page and currentFragment in place.
		case QuestionDetailResponse.TYPE_ANSWER:
			showFragment(new QuestionAnswerFragment());
			break;
		case QuestionDetailResponse.TYPE_SINGLE:
			showFragment(new QuestionSelectFragment());
			break;
		case QuestionDetailResponse.TYPE_SINGLE_FILL:
			showFragment(new QuestionSelectFragment());
			break;
		case QuestionDetailResponse.TYPE_MULTI:
			showFragment(new QuestionSelectFragment());
			break;
		case QuestionDetailResponse.TYPE_FILL:
			showFragment(new QuestionFillFragment());
			break;
		case QuestionDetailResponse.TYPE_SINGLE_SINGLE:
			showFragment(new QuestionSelectFragment());
			break;
		case QuestionDetailResponse.TYPE_SINGLE_FILL_NUM:
			showFragment(new QuestionSelectFragment());
			break;
		case QuestionDetailResponse.TYPE_SINGLE_FILL_TIME:
			showFragment(new QuestionSelectFragment());
			break;
		case QuestionDetailResponse.TYPE_FILL_NUM:
			showFragment(new QuestionFillFragment());
			break;
		case QuestionDetailResponse.TYPE_FILL_TIME:
			showFragment(new QuestionFillFragment());
			break;
		default:
			break;
		}
	}

	private void requestQuestionDetail() {
		String id = super.getIntent().getStringExtra("questionId");
		// 必要参数为空时
		if ("".equals(id)) {
			Toast.makeText(this, "无法打开问卷", Toast.LENGTH_SHORT).show();
			return;
		}

		Header header = new Header();
		header.setMsgNo(MessageNo.questionnaireGet);
		LoginResponse loginResponse = SessionManager.getLoginResponse(this);

		RequestHeader reqHeader = new RequestHeader();
		reqHeader.setUserId(loginResponse.getUserId());
		reqHeader.setPageCode(PageCode.questionnaireAnswer);
		reqHeader.setUserTypeCode(loginResponse.getUserTypeCode());
		Request request = new Request(header,
		        reqHeader);

		QuestionDetailRequest deal = new QuestionDetailRequest(id);
		request.setDeal(deal);

		Gson gson = new Gson();
		String content = gson.toJson(request);

		AjaxParams params = new AjaxParams();
		params.put("ebData", content);
		String url = "http://service.example/mobile/questionnaire.do?details";
		HttpClient.post(url, params, new QuestionDetailCallback(
		        this));
	}

	private void submitAnswers() {
		List<QuestionAnswerRequest> reqData = new ArrayList<QuestionAnswerRequest>();
		int pos = 0;
		for (QuestionAnswerRequest[] iterable_element : answers) {
			pos++;
			// Stops at the first unanswered slot and shows its 1-based number; for example, a null
			// answers[1] shows 第2题还未回答 and nothing is posted.
			if (iterable_element == null) {
				Toast.makeText(this,
				        String.format("第%d题还未回答", Integer.valueOf(pos)),
				        Toast.LENGTH_SHORT).show();
				return;
			}
			// Appends each question's answers in question order, so the request body is one flat
			// list.
			reqData.addAll(Arrays.asList(iterable_element));
		}

		Header header = new Header();
		header.setMsgNo(MessageNo.questionnaireSubmit);
		LoginResponse loginResponse = SessionManager.getLoginResponse(this);

		RequestHeader reqHeader = new RequestHeader();
		// The header carries listflag 1 and the questionnaire id, and the deal is the answer list
		// rather than a single object.
		reqHeader.setListflag("" + 1);
		reqHeader.setUserId(loginResponse.getUserId());
		reqHeader.setQuestionId(detail.getQuestionId());
		reqHeader.setPageCode(PageCode.questionnaireSubmit);
		Request request = new Request(header,
		        reqHeader);

		request.setDeal(reqData);

		Gson gson = new Gson();
		AjaxParams params = new AjaxParams();
		String jsonString = gson.toJson(request);
		params.put("ebData", jsonString);
		String url = "http://service.example/mobile/questionnaire.do?submit";
		Log.i("", "提交问卷调查报文：" + jsonString);
		HttpClient.post(url, params, new SubmitAnswersCallback(
		        this));
	}

	/**
	 * Starts the answering phase. It needs detail and answers from onDetailLoaded, because the
	 * adapter is built from them; the answers array passed to the adapter is the same one this
	 * activity writes into.
	 */
	public void setupAnswerView() {
		nextButton = (TextView) super.findViewById(R.id.next_button);
		prevButton = (TextView) super.findViewById(R.id.prev_button);
		nextButton.setVisibility(View.VISIBLE);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);

		adapter = new QuestionAdapter2(this, detail.getNum(), answers);
		optionGrid.setAdapter(adapter);
		optionGrid.setOnItemClickListener(this);

		titleView.setText((currentIndex + 1) + "/" + detail.getNum());

		Drawable drawable = getResources().getDrawable(
		        R.drawable.cb_question_arrows_expand);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
		        drawable.getMinimumHeight());
		titleView.setCompoundDrawables(null, null, drawable, null);
		titleView.setOnClickListener(this);

		// From index -1 this shows question 1; initialized is set afterwards, so from then on back
		// asks for confirmation.
		nextQuestion();
		initialized = true;
	}

	public QuestionAnswerRequest[] getCurrentAnswers() {
		// Throws ArrayIndexOutOfBoundsException while currentIndex is still -1.
		return answers[currentIndex];
	}

	public QuestionReg getCurrentQuestionReg() {
		return detail.getQuestionRegs().get(currentIndex);
	}

	public QuestionDetailResponse getDetail() {
		return detail;
	}

	@Override
	public void onBackPressed() {
		if (!initialized) {
			super.onBackPressed();
			return;
		}
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitle("确定退出问卷");
		// Confirming finishes without submitting, so all cached answers are dropped.
		confirmDialog.setPositiveButton("退出问卷", new ExitConfirmListener(this, confirmDialog));
		confirmDialog.show();
	}

	@Override
	public void onClick(View view) {
		Drawable drawable;
		switch (view.getId()) {
		case R.id.back_textview:
			onBackPressed();
			break;
		case R.id.next_button:
			nextQuestion();
			break;
		case R.id.prev_button:
			previousQuestion();
			break;
		case R.id.title_textview:
			// 问题跳转，弹出GridView
			if (optionPanel.getVisibility() == View.VISIBLE) {
				drawable = getResources().getDrawable(
				        R.drawable.cb_question_arrows_expand);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				        drawable.getMinimumHeight());
				titleView.setCompoundDrawables(null, null, drawable, null);
				optionPanel.setVisibility(View.GONE);
			} else {
				drawable = getResources().getDrawable(
				        R.drawable.cb_question_arrows_collapse);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				        drawable.getMinimumHeight());
				titleView.setCompoundDrawables(null, null, drawable, null);
				optionPanel.setVisibility(View.VISIBLE);
				adapter.setCurrentIndex(currentIndex);
				adapter.notifyDataSetChanged();
			}
			break;
		// A tap on the panel itself closes it without changing the question.
		case R.id.panel_option:
			drawable = getResources().getDrawable(
			        R.drawable.cb_question_arrows_expand);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
			        drawable.getMinimumHeight());
			titleView.setCompoundDrawables(null, null, drawable, null);

			// 选择任意一个位置关闭选项窗口
			optionPanel.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_question_main);
		initViews();
		loadQuestion();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		optionPanel.setVisibility(View.GONE);
		Drawable drawable = getResources().getDrawable(
		        R.drawable.cb_question_arrows_collapse);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
		        drawable.getMinimumHeight());
		titleView.setCompoundDrawables(null, null, drawable, null);
		// switchToQuestion resets the title to the expand arrow at its start, so the collapse
		// arrow set above does not remain.
		switchToQuestion(position);
	}


	static class QuestionDetailCallback extends LoadingCallBack<QuestionDetailResponse> {
		private final QuestionActivity host;

		QuestionDetailCallback(QuestionActivity host) {
			super(host, host.loadingDialog, new TypeToken<Response<QuestionDetailResponse>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, QuestionDetailResponse deal) {
			host.onDetailLoaded(deal);
		}
	}

	/** 已提交: 这份问卷移到已填 */
	static class SubmitAnswersCallback extends LoadingCallBack<Object> {
		private final QuestionActivity host;

		SubmitAnswersCallback(QuestionActivity host) {
			super(host, host.loadingDialog, new TypeToken<Response<Object>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
			Toast.makeText(host, "问卷已提交", Toast.LENGTH_SHORT).show();
			// Sets the static needRefresh flag on ParentQuestionListFragment, and the result
			// Intent returns the submitted questionnaire's id.
			ParentQuestionListFragment.needRefresh = true;
			host.setResult(RESULT_OK, new Intent().putExtra("questionId", host.detail.getQuestionId()));
			host.finish();
		}
	}

	static class ExitConfirmListener implements OnClickListener {
		private final QuestionActivity host;
		private final ConfirmDialog dialog;

		ExitConfirmListener(QuestionActivity host, ConfirmDialog dialog) {
			this.host = host;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// The dialog is closed before the activity finishes.
			dialog.dismiss();
			host.finish();
		}
	}
}
