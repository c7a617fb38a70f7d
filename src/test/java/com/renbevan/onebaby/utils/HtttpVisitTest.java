/*
 * Calls HtttpVisit as the app's screens do and records each reply through a Handler callback. It
 * then checks both the JSON envelope that BackendServer received and the what and obj that the
 * reply brings. reply waits for one new message, login builds UserLogin's request, experts builds
 * a page request for the expert list, and cutNetwork makes every request fail by sending it
 * through a proxy port that nothing listens on. The tests cover success, refusal by the server,
 * network failure and each case of the paged list, including a cached page returned while offline.
 */
package com.renbevan.onebaby.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeExpertListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.BackendServer;

/** Version B's request envelope and the Handler messages its replies become, sent as the screens send them. */
public class HtttpVisitTest extends AppTest {

	/**
	 * Messages in the order they were handled; the tests read them by index.
	 */
	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Android recycles a Message once it has been handled, so a copy is kept instead of
			// msg itself.
			replies.add(Message.obtain(msg));
			// Returning true marks the message as handled.
			return true;
		}
	});

	private Message reply() {
		// Only a message that arrives after this size counts, so an earlier reply is never
		// returned again.
		final int before = replies.size();
		assertTrue("no reply", await(() -> replies.size() > before));
		return replies.get(before);
	}

	/** LoginActivity's login: the password's MD5 with the app's prefix; token "" is left out of the head. */
	private HtttpVisit login(String password, String role) {
		// Message number 301001 and an empty token, which the request head leaves out.
		HtttpVisit visit = new HtttpVisit(RuntimeEnvironment.getApplication(), true, "301001", "");
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("modulenum", "03");
		msg.put("listnum", 1);
		msg.put("userid", "");
		HashMap<String, String> deal = new HashMap<String, String>();
		deal.put("loginname", "13800000001");
		// The password is sent as the MD5 of the prefixed password, not as plain text.
		deal.put("passwd", MyUtil.getMD5("SALT_PLACEHOLDER_" + password));
		// usertypecode is sent only when a role is given.
		if (role != null)
			deal.put("usertypecode", role);
		visit.UserLogin(msg, deal, handler);
		return visit;
	}

	@Test
	public void loginIsPostedAsEbDataEnvelopeAndItsReplyComesBackAsLoginBeanOn104() {
		login("123456", null);
		Message answer = reply();
		// Login replies come on 104; a refused login comes on 104 too, with a code other than
		// "0000".
		assertEquals(104, answer.what);
		HttpResultBean result = (HttpResultBean) answer.obj;
		assertEquals("0000", result.code);
		LoginBean bean = (LoginBean) result.obj;
		assertEquals("1001", bean.getUserid());
		assertEquals("1", bean.getRole());

		JsonObject request = BackendServer.requests.get(0);
		assertEquals("POST", request.get("method").getAsString());
		// The message number is the query of the request URI.
		assertEquals("http://main.example/mobile/userinfo.do?301001", request.get("uri").getAsString());
		assertTrue(request.get("form").getAsBoolean());
		JsonObject ebData = request.getAsJsonObject("ebData");
		JsonObject head = ebData.getAsJsonObject("head");
		assertEquals("2.0", head.get("ver").getAsString());
		// src must be a JSON number, not a string, and equal to 223.
		assertTrue(head.get("src").getAsJsonPrimitive().isNumber());
		assertEquals(223, head.get("src").getAsInt());
		assertEquals(2, head.get("app").getAsInt());
		assertEquals("301001", head.get("msgno").getAsString());
		assertFalse(head.has("token"));
		// workdatetime has the form yyyy-MM-dd HH:mm:ss.
		assertTrue(head.get("workdatetime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		JsonObject msgHead = ebData.getAsJsonObject("msgHead");
		// The values keep the types they had in the map: listnum was put as an int and modulenum
		// as a string.
		assertTrue(msgHead.get("listnum").getAsJsonPrimitive().isNumber());
		assertTrue(msgHead.get("modulenum").getAsJsonPrimitive().isString());
		JsonArray deal = ebData.getAsJsonArray("deal");
		// The deal map becomes an array holding one object.
		assertEquals(1, deal.size());
		assertEquals("13800000001", deal.get(0).getAsJsonObject().get("loginname").getAsString());
	}

	@Test
	public void aRefusalReachesTheWhatItsCallerReadsWithTheServersText() {
		// UserLogin: the caller checks code on 104 and shows error
		login("654321", null);
		Message refused = reply();
		assertEquals(104, refused.what);
		assertEquals("0007", ((HttpResultBean) refused.obj).code);
		assertEquals("用户名或密码错误", ((HttpResultBean) refused.obj).error);

		// GetVerificationCode: RegisterActivity reads a VerCodeBean on 101 unchecked, so a refusal comes on 102
		HtttpVisit visit = new HtttpVisit(RuntimeEnvironment.getApplication(), true, "301012", "");
		HashMap<String, String> deal = new HashMap<String, String>();
		deal.put("identkind", "0");
		deal.put("mobile", "13800000001");
		visit.GetVerificationCode(new HashMap<String, Object>(), deal, handler);
		Message code = reply();
		// A refused code request comes on 102, with the server's text in error.
		assertEquals(102, code.what);
		assertEquals("该手机号已注册", ((HttpResultBean) code.obj).error);
	}

	/** Stops the stand-in and points the proxy at a port nothing listens on. */
	private static void cutNetwork() throws Exception {
		BackendServer.stop();
		// Port 0 makes the system pick a free port; closing the socket right away leaves nothing
		// listening there, so connections through the proxy fail.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@Test
	public void aNetworkFailureReachesEachCallerInTheFormItReads() throws Exception {
		cutNetwork();
		try {
			login("123456", null);
			Message login = reply();
			// A network failure on login comes on 102, with the network error text.
			assertEquals(102, login.what);
			assertEquals("网络连接错误", ((HttpResultBean) login.obj).error);

			// FeedBack's caller casts obj to String on 102
			HashMap<String, String> feedback = new HashMap<String, String>();
			feedback.put("content", "很好用");
			new HtttpVisit(RuntimeEnvironment.getApplication(), true, "301011", "t").FeedBack(new HashMap<String, Object>(), feedback, handler);
			Message sent = reply();
			assertEquals(102, sent.what);
			// On 102 from FeedBack, obj is the error text itself, not an HttpResultBean.
			assertEquals("网络连接错误", sent.obj);

			// WelcomeActivity handles 101 only and goes on when code is not "0000"
			HashMap<String, String> version = new HashMap<String, String>();
			version.put("APPType", "1");
			new HtttpVisit(RuntimeEnvironment.getApplication(), true, "203102", "").GetVersionUpdate(new HashMap<String, Object>(), version, handler);
			Message update = reply();
			assertEquals(101, update.what);
			// The version check still answers on 101, with an empty code.
			assertEquals("", ((HttpResultBean) update.obj).code);
		} finally {
			// The proxy settings are cleared even when an assertion fails, so they cannot reach
			// later tests.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/** ExpertListFragment's request for one page of 20 experts. */
	private Message experts(String token, int perpage) {
		// The token from login goes into the request head; perpage 1 asks for the first page and 2
		// for a later one, with 20 rows a page.
		HtttpVisit visit = new HtttpVisit(RuntimeEnvironment.getApplication(), true, "208102", token);
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("nhfpccode", 1);
		msg.put("perpage", perpage);
		msg.put("pagesize", 20);
		msg.put("imwidth", 0);
		msg.put("reversal", "1");
		msg.put("userid", "1001");
		msg.put("childcode", 0);
		msg.put("modulenum", "08");
		msg.put("listnum", 1);
		msg.put("usertypecode", "5003");
		msg.put("imheight", 0);
		msg.put("parentcode", 0);
		// With a null deal map the envelope's deal array is empty, as checked below.
		visit.GetExperts(msg, null, handler);
		return reply();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aPagedListAnswersEachPageCaseWithItsOwnWhat() throws Exception {
		login("123456", "5003");
		// A parent login with role 5003, whose token the page requests use.
		String token = ((LoginBean) ((HttpResultBean) reply().obj).obj).getToken();

		Message first = experts(token, 1);
		assertEquals(101, first.what);
		ArrayList<HomeExpertListBean> page = (ArrayList<HomeExpertListBean>) ((HttpResultBean) first.obj).obj;
		// The first page brings three experts, the first of them 王静.
		assertEquals(3, page.size());
		assertEquals("王静", page.get(0).getExpertname());
		JsonObject request = BackendServer.requests.get(BackendServer.requests.size() - 1);
		assertEquals("http://main.example/mobile/expert.do?208102", request.get("uri").getAsString());
		assertEquals(token, request.getAsJsonObject("ebData").getAsJsonObject("head").get("token").getAsString());
		assertEquals(0, request.getAsJsonObject("ebData").getAsJsonArray("deal").size());

		Message second = experts(token, 2);
		// A later page answers on 104 rather than 101.
		assertEquals(104, second.what);

		Message refusedFirst = experts("stale", 1);
		// A stale token gives 106 with the login-expired text on the first page and 107 on a later
		// page.
		assertEquals(106, refusedFirst.what);
		assertEquals("登录已失效，请重新登录", refusedFirst.obj);
		assertEquals(107, experts("stale", 2).what);

		// An empty experts list on the server makes the first page answer 103.
		BackendServer.seed.add("experts", new JsonArray());
		assertEquals(103, experts(token, 1).what);

		cutNetwork();
		try {
			Message offline = experts(token, 1);
			// Offline, the first page answers 105 and brings the three experts received earlier.
			assertEquals(105, offline.what);
			ArrayList<HomeExpertListBean> cached = (ArrayList<HomeExpertListBean>) ((HttpResultBean) offline.obj).obj;
			assertEquals(3, cached.size());
			assertEquals("王静", cached.get(0).getExpertname());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
