/*
 * Lists the parent's questionnaires in two tabs, pending and answered, both filled from a single
 * server response. loadQuestions posts a Gson-serialized request in the "ebData" field, and
 * QuestionListCallback builds both adapters from that one reply, then shows the one for the tab
 * that was active when the request was sent. Tab switches reuse a built adapter and fetch only
 * when none exists. Tapping a pending questionnaire that is still valid opens QuestionActivity. A
 * successful result from it copies that questionnaire, stamped with today's date, into the
 * answered list.
 */
package com.renbevan.onebaby.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.AnsweredAdapter;
import com.renbevan.onebaby.adapter.UnansweredAdapter;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.net.bean.response.Question;
import com.renbevan.onebaby.ui.QuestionActivity;
import com.renbevan.onebaby.views.LoadingDialog;
import com.renbevan.onebaby.session.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import com.renbevan.onebaby.net.bean.response.QuestionListResponse;

/**
 * 家长问卷
 */
public class ParentQuestionListFragment extends Fragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Static and shared by all instances; while it is true, showCurrentList fetches again instead
	 * of reusing the cached adapters.
	 */
	public static boolean needRefresh = false;
	/**
	 * True while the answered tab is selected; it decides which adapter is shown and makes taps in
	 * the answered tab do nothing.
	 */
	private boolean answeredMode;

	/**
	 * Setting needRefresh here makes the first onViewCreated after construction fetch from the
	 * server.
	 */
	public ParentQuestionListFragment() {
		answeredMode = false;
		needRefresh = true;
	}

	ListView listView;
	LoadingDialog progressDialog;
	UnansweredAdapter unansweredAdapter;
	AnsweredAdapter answeredAdapter;

	/**
	 * Both adapters come from the same response, so a non-null unansweredAdapter means the
	 * answered one exists as well; without a refresh request the cached adapter for the current
	 * tab is shown, otherwise the flag is cleared and the list is fetched again.
	 */
	private void showCurrentList() {
		if (unansweredAdapter != null && !needRefresh) {
			listView.setAdapter(answeredMode ? answeredAdapter : unansweredAdapter);
		} else {
			needRefresh = false;
			loadQuestions(answeredMode);
		}

	}

	/**
	 * Hooks the list and the tab group to this fragment and creates the loading dialog that
	 * QuestionListCallback needs, so it must run before loadQuestions.
	 */
	private void initViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.questionList);
		listView.setOnItemClickListener(this);

		TextView title = (TextView) rootView.findViewById(R.id.common_actionbar_title);
		title.setText("问卷调查");

		rootView.findViewById(R.id.common_btnForward).setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.common_btnBack).setVisibility(View.INVISIBLE);

		RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.questionTab);
		radioGroup.setOnCheckedChangeListener(this);

		progressDialog = LoadingDialog.create(super.getActivity());
	}

	/**
	 * Runs on every new view, so listeners and the dialog are rebuilt each time, while the
	 * adapters kept in fields are reused by showCurrentList.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initViews(view);
		showCurrentList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_question_list, container, false);
	}

	/**
	 * The answered argument does not change the request, which is the same for both tabs; it only
	 * tells the callback which of the two lists to show when the reply arrives.
	 */
	private void loadQuestions(final boolean answered) {
		Header header = new Header();
		header.setMsgNo(Header.MessageNo.questionnaireList);

		LoginResponse user = SessionManager.getLoginResponse(super.getActivity());
		RequestHeader requestHeader = new RequestHeader();

		requestHeader.setUserId(user.getUserId());
		requestHeader.setPageCode(RequestHeader.PageCode.questionnaireUnEnterList);
		requestHeader.setUserTypeCode(user.getUserTypeCode());

		// No deal object is attached; the request holds only the header and the request header
		// with user id, page code and user type code.
		Request request = new Request<>(header, requestHeader);

		AjaxParams params = new AjaxParams();

		//发送json到远程服务器
		Gson gson = new Gson();
		String json = gson.toJson(request);
		params.put("ebData", json);

		// Posted to the same endpoint that PoliticalQuestionListFragment uses; the message number
		// in the header tells the two requests apart.
		HttpClient.post("http://server.example/mobile/questionnaire.do?list", params, new QuestionListCallback(this, answered));

	}

	/**
	 * Opens a questionnaire only from the pending tab.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (answeredMode)
			return;

		// A questionnaire opens only if its invalidDay is 0 or more; for example, a value of -1
		// makes the tap do nothing. When unansweredAdapter is null this check is skipped.
		if(unansweredAdapter == null || unansweredAdapter.getQuestion(position).getInvalidDay() >= 0) {
			// Takes the item through the AdapterView rather than the adapter field, and skips rows
			// whose item is null.
			Question question = (Question) parent.getItemAtPosition(position);
			if (question != null) {
				Intent intent = new Intent(getActivity(), QuestionActivity.class);
				intent.putExtra("questionId", question.getQuestionId());

				startActivityForResult(intent, 100);
			}
		}
	}

	/**
	 * The first tab switch that finds no adapter triggers a fetch; later switches only swap the
	 * list's adapter.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Compared with the stored id, so selecting the tab that is already active does nothing;
		// the field starts at pendingTab, matching answeredMode being false at construction.
		if (checkedId == this.checkedId) return;
		this.checkedId = checkedId;
		switch (checkedId) {
			case R.id.pendingTab:
				answeredMode = false;
				if (unansweredAdapter == null) {
					loadQuestions(false);
				} else {
					listView.setAdapter(unansweredAdapter);
				}
				break;
			case R.id.answeredTab:
				answeredMode = true;
				if (answeredAdapter == null) {
					loadQuestions(true);
				} else {
					listView.setAdapter(answeredAdapter);
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Last tab id handled by onCheckedChanged; it starts on the pending tab.
	 */
	private int checkedId = R.id.pendingTab;

	/**
	 * Handles only request code 100 with RESULT_OK; the returned intent must carry a non-empty
	 * "questionId", or the result is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			String questionId = data.getStringExtra("questionId");
			if (TextUtils.isEmpty(questionId)) return;
			// The answered questionnaire stays in the unanswered adapter; it is only copied into
			// the answered adapter, and only when that adapter already exists.
			Question question = unansweredAdapter.findQuestion(questionId);
			if (question != null && answeredAdapter != null) {
				// The answer date is set to today's local date in yyyy-MM-dd form before the
				// question is added.
				question.setIsdTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
				answeredAdapter.addQuestion(question);
			}
		}
	}


	/** 一个应答带着待填和已填两张表 */
	static class QuestionListCallback extends LoadingCallBack<QuestionListResponse> {
		/**
		 * Static nested class that writes its results straight into the fragment's fields.
		 */
		private final ParentQuestionListFragment fragment;
		/**
		 * The tab that was selected when the request was sent, which decides the adapter shown on
		 * arrival.
		 */
		private final boolean answered;

		/**
		 * Reads fragment.progressDialog at construction, so initViews must already have run.
		 */
		QuestionListCallback(ParentQuestionListFragment fragment, boolean answered) {
			super(fragment.getActivity(), fragment.progressDialog, new TypeToken<Response<QuestionListResponse>>() {
			}.getType());
			this.fragment = fragment;
			this.answered = answered;
		}

		/**
		 * Each reply rebuilds both adapters, so any answered entries added earlier in
		 * onActivityResult are replaced by the server's lists.
		 */
		@Override
		protected void onDeal(ResponseHeader msgHeader, QuestionListResponse deal) {
			// Uses the base class's context field for both adapters.
			fragment.unansweredAdapter = new UnansweredAdapter(context, deal.getUnQuestions());
			fragment.answeredAdapter = new AnsweredAdapter(context, deal.getQuestions());
			fragment.listView.setAdapter(answered ? fragment.answeredAdapter : fragment.unansweredAdapter);
		}
	}
}
