/*
 * Feeds reply texts straight into HttpClient.CallBack.onSuccess and records what the callback
 * passes on. Recorder supplies the Gson type to parse into and collects deals from onResult and
 * messages from onErrorMessage, so a test can tell which path a reply took. The first test
 * separates rspcode 0000 from another code. The second shows that replies with an empty array or
 * empty strings where objects or values belong still parse.
 */
package com.renbevan.onebaby.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.renbevan.onebaby.net.bean.response.AboutResponse;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Version A's reply rule: HttpClient.CallBack fed a reply text as afinal hands it over. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientCallBackTest {

	/**
	 * Records instead of acting: results gets every deal handed to onResult, and errors gets every
	 * message handed to onErrorMessage. The type given to the constructor is what getResponseType
	 * returns, so each instance parses into the type it was built with.
	 */
	static class Recorder<T> extends HttpClient.CallBack<T> {
		final Type type;
		final List<Object> results = new ArrayList<>();
		final List<String> errors = new ArrayList<>();

		Recorder(Type type) {
			this.type = type;
		}

		@Override
		protected Type getResponseType() {
			return type;
		}

		@Override
		protected void onResult(Header header, ResponseHeader msgHeader, T deal) {
			results.add(deal);
		}

		@Override
		protected void onErrorMessage(String message) {
			errors.add(message);
		}
	}

	@Test
	public void successCodeHandsTheDealToOnResultAndAnyOtherCodeTheMessageToOnErrorMessage() {
		// The anonymous TypeToken subclass keeps the full generic type Response<AboutResponse>,
		// which a plain class literal would lose to erasure.
		Recorder<AboutResponse> ok = new Recorder<>(new TypeToken<Response<AboutResponse>>() {}.getType());
		ok.onSuccess("{\"head\":{\"msgno\":\"201304\"},\"msgHead\":{\"rspcode\":\"0000\",\"rspmsg\":\"成功\"},"
				+ "\"deal\":{\"tel\":\"4001234567\",\"funInfo\":\"<p>介绍</p>\"}}");
		assertEquals(1, ok.results.size());
		assertEquals("4001234567", ((AboutResponse) ok.results.get(0)).getTel());
		assertEquals(0, ok.errors.size());

		Recorder<AboutResponse> refused = new Recorder<>(new TypeToken<Response<AboutResponse>>() {}.getType());
		// Rspcode 1001 is not the success code, so its rspmsg goes to onErrorMessage and onResult
		// is not called at all.
		refused.onSuccess("{\"msgHead\":{\"rspcode\":\"1001\",\"rspmsg\":\"密码错误\"},\"deal\":{}}");
		assertEquals(0, refused.results.size());
		assertEquals("密码错误", refused.errors.get(0));
	}

	@Test
	public void textPatchesMakeEmptyValuesParse() {
		Recorder<AboutResponse> emptyDeal = new Recorder<>(new TypeToken<Response<AboutResponse>>() {}.getType());
		// A deal sent as an empty array instead of an object still reaches onResult, as null.
		emptyDeal.onSuccess("{\"msgHead\":{\"rspcode\":\"0000\"},\"deal\":[]}");
		assertEquals(1, emptyDeal.results.size());
		assertNull(emptyDeal.results.get(0));

		Recorder<QuestionDetailResponse> detail = new Recorder<>(
				new TypeToken<Response<QuestionDetailResponse>>() {}.getType());
		// The first reg has questions as an empty string where a list belongs, and the second has
		// an empty answertype; both must parse without an error.
		detail.onSuccess("{\"msgHead\":{\"rspcode\":\"0000\"},\"deal\":{\"questionid\":\"q1\",\"questionregs\":["
				+ "{\"questions\":\"\",\"testid\":\"t1\"},"
				+ "{\"testid\":\"t2\",\"questions\":[{\"answertype\":\"\"}]}]}}");
		QuestionDetailResponse deal = (QuestionDetailResponse) detail.results.get(0);
		assertEquals("q1", deal.getQuestionId());
		// The empty-string questions comes out as null.
		assertNull(deal.getQuestionRegs().get(0).getQuestions());
		// The empty answertype comes out as 1.
		assertEquals(1, deal.getQuestionRegs().get(1).getQuestions().get(0).getAnswerType());
	}
}
