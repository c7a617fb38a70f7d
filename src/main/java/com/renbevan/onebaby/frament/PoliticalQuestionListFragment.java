/*
 * Shows a single questionnaire list for the signed-in user and opens the fill-in screen for a
 * tapped entry. On first display loadQuestions posts a Gson-serialized request in the "ebData"
 * field, and PoliticalQuestionListCallback stores a QuestionAdapter built from the reply and
 * attaches it. Later view recreations reuse that stored adapter instead of fetching again. A tap
 * passes the questionnaire's id and name to QuestionParentFillInfoActivity.
 */
package com.renbevan.onebaby.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.QuestionAdapter;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.net.bean.response.Question;
import com.renbevan.onebaby.ui.QuestionParentFillInfoActivity;
import com.renbevan.onebaby.views.LoadingDialog;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import com.renbevan.onebaby.net.bean.response.QuestionListResponse;

/**
 * 政府问卷
 */
public class PoliticalQuestionListFragment extends Fragment implements AdapterView.OnItemClickListener {


	/**
	 * Rebound on every onViewCreated, while the adapter below outlives the view.
	 */
	ListView listView;
	/**
	 * Created in onViewCreated before showList, because PoliticalQuestionListCallback reads it
	 * when it is constructed.
	 */
	LoadingDialog progressDialog;
	/**
	 * Null until the first reply arrives; after that, showList reuses it and never fetches again
	 * for this fragment instance.
	 */
	QuestionAdapter adapter;

	/**
	 * Fetches only when no adapter exists yet; there is no refresh flag here, so the list is never
	 * reloaded once it has loaded.
	 */
	private void showList() {
		if (adapter != null) {
			listView.setAdapter(adapter);
		} else {
			loadQuestions();
		}

	}

	/**
	 * Only the forward button is hidden; the back button of this layout stays as it is.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (ListView) view.findViewById(R.id.questionList);
		progressDialog = LoadingDialog.create(getActivity());
		listView.setOnItemClickListener(this);
		view.findViewById(R.id.common_btnForward).setVisibility(View.INVISIBLE);
		TextView nameView = (TextView) view.findViewById(R.id.common_actionbar_title);
		nameView.setText("问卷调查");

		showList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_question_list_2, container, false);
	}

	/**
	 * Builds the same request as the parent list except for the message number questionnaireParent
	 * in the header.
	 */
	private void loadQuestions() {
		Header header = new Header();
		header.setMsgNo(Header.MessageNo.questionnaireParent);

		LoginResponse user = SessionManager.getLoginResponse(super.getActivity());
		RequestHeader requestHeader = new RequestHeader();

		requestHeader.setUserId(user.getUserId());
		requestHeader.setPageCode(RequestHeader.PageCode.questionnaireUnEnterList);
		requestHeader.setUserTypeCode(user.getUserTypeCode());

		Request request = new Request<>(header, requestHeader);

		AjaxParams params = new AjaxParams();

		//发送json到远程服务器
		Gson gson = new Gson();
		String json = gson.toJson(request);
		params.put("ebData", json);

		// Same endpoint as ParentQuestionListFragment; the two are told apart by the header's
		// message number.
		HttpClient.post("http://server.example/mobile/questionnaire.do?list", params, new PoliticalQuestionListCallback(this));

	}

	/**
	 * Relies on adapter being set; taps can only reach a list that an adapter has filled.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the question from the adapter field and passes both its id and its name, which the
		// target activity receives as "questionId" and "questionTitle".
		Question question = adapter.getQuestion(position);
		Intent intent = new Intent(getActivity(), QuestionParentFillInfoActivity.class);
		intent.putExtra("questionId", question.getQuestionId());
		intent.putExtra("questionTitle", question.getQuestionName());
		startActivity(intent);
	}


	/**
	 * Static nested callback that stores the built adapter on the fragment and attaches it to the
	 * current list view.
	 */
	static class PoliticalQuestionListCallback extends LoadingCallBack<QuestionListResponse> {
		private final PoliticalQuestionListFragment fragment;

		PoliticalQuestionListCallback(PoliticalQuestionListFragment fragment) {
			// The anonymous TypeToken captures Response<QuestionListResponse> despite erasure;
			// fragment.progressDialog must already exist here.
			super(fragment.getActivity(), fragment.progressDialog, new TypeToken<Response<QuestionListResponse>>() {
			}.getType());
			this.fragment = fragment;
		}

		/**
		 * Only getQuestions from the reply is used; any other list in QuestionListResponse is
		 * ignored here.
		 */
		@Override
		protected void onDeal(ResponseHeader msgHeader, QuestionListResponse deal) {
			fragment.adapter = new QuestionAdapter(context, deal.getQuestions());
			fragment.listView.setAdapter(fragment.adapter);
		}
	}
}
