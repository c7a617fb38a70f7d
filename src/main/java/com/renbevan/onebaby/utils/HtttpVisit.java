/*
 * A client for the JSON form API. Each endpoint method fills in the message head and deal rows,
 * along with the Handler and the what codes it will report with. It then posts a sender to the
 * main looper, which starts a worker thread to POST ebData, parse the reply and send one Message
 * back. Everything a call sets lives in instance fields that the worker reads later, and every
 * call overwrites them. errKind picks the routing: plain results, results where a rejected rspcode
 * goes to the error code, or paged lists. Paged lists keep a last-good cache per key, returned
 * when the network fails.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ellavel.libary.util.PerfHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbevan.onebaby.activity.tests.HomeLogOnebabyUpdateActivity;
import com.renbevan.onebaby.bean.ChildMesBean;
import com.renbevan.onebaby.bean.ConcernBigBean;
import com.renbevan.onebaby.bean.EncryptionBean;
import com.renbevan.onebaby.bean.ExpertliveBean;
import com.renbevan.onebaby.bean.HomeGuidanceSubsBean;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.ParentalBeans;
import com.renbevan.onebaby.bean.QuesContBean;
import com.renbevan.onebaby.bean.SurveyListOkBean;
import com.renbevan.onebaby.bean.SurveyParentListBean;
import com.renbevan.onebaby.bean.SurveyStartTopicBean;
import com.renbevan.onebaby.bean.VerCodeBean;
import com.renbevan.onebaby.bean.VersionBean;
import com.renbevan.onebaby.bean.WsjBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.circle.CirclePostMsgBean;
import com.renbevan.onebaby.bean.cyclopedia.ExpertQuestionBean;
import com.renbevan.onebaby.bean.cyclopedia.GuidanceBookTypeBean;
import com.renbevan.onebaby.bean.guidance.SurveyListBean;
import com.renbevan.onebaby.bean.home.ExpertBean;
import com.renbevan.onebaby.bean.home.HomGudansBean;
import com.renbevan.onebaby.bean.home.HomGudanyyBean;
import com.renbevan.onebaby.bean.home.HomeBean;
import com.renbevan.onebaby.bean.home.HomeChildrenHelpBean;
import com.renbevan.onebaby.bean.home.HomeContentBean;
import com.renbevan.onebaby.bean.home.HomeDetailContentBean;
import com.renbevan.onebaby.bean.home.HomeExpertDetailBean;
import com.renbevan.onebaby.bean.home.HomeExpertListBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBeans;
import com.renbevan.onebaby.bean.home.HomeHelpItemBean;
import com.renbevan.onebaby.bean.home.HomeInstantBabayAddBean;
import com.renbevan.onebaby.bean.home.HomeLogInstantBean;
import com.renbevan.onebaby.bean.home.HomeLogInstantFBean;
import com.renbevan.onebaby.bean.home.HomeLogListBeans;
import com.renbevan.onebaby.bean.home.HomeLogRelativeBeans;
import com.renbevan.onebaby.bean.home.HomeLogStandardBeans;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;
import com.renbevan.onebaby.bean.home.HomeRecordBean;
import com.renbevan.onebaby.bean.home.HomeRecordDetailsBean;
import com.renbevan.onebaby.bean.home.HomeVideoBean;
import com.renbevan.onebaby.bean.my_mine.AboutBean;
import com.renbevan.onebaby.bean.my_mine.MyAssessBean;
import com.renbevan.onebaby.bean.my_mine.MyBabyPatriarchBean;
import com.renbevan.onebaby.bean.my_mine.MyCollectBean;
import com.renbevan.onebaby.bean.my_mine.MyMessageBean;
import com.renbevan.onebaby.bean.my_mine.MyMsgNoticeBean;
import com.renbevan.onebaby.bean.my_mine.MyRecordBabyDataBean;
import com.renbevan.onebaby.bean.my_mine.MyRecordBean;
import com.renbevan.onebaby.bean.my_mine.MyRecordRelevanceBabytoBean;
import com.renbevan.onebaby.bean.my_mine.PullDownBean;
import com.renbevan.onebaby.http.HttpBase;
import com.renbevan.onebaby.http.HttpDate;

import net.tsz.afinal.FinalDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 版本B的网络请求。请求体 {head, msgHead, deal:[..]} 以表单字段 ebData 提交到
 * HttpDate.BASEPATH1 + "模块.do?消息码"；应答 {"ebData":{"msgHead":{rspcode,rspmsg,listnum},"deal":[..]}}
 * 转成 HttpResultBean{code, error, obj, listNum}，以各方法调用者等待的 what 交给调用者的 Handler。
 * 发送经主线程 Handler 推迟一步：调用者随后取 getMyJson() 自己上传时，这次发送就取消。
 */
public class HtttpVisit extends HttpBase {

	/** 分页列表最近一次取到的数据，网络失败(105)时交回 */
	private static final HashMap<String, Object> pageCache = new HashMap<String, Object>();

	private final Gson gson = new Gson();
	/**
	 * A handler on the main looper. Posting the sender here, instead of running it, defers the
	 * send to a later loop turn, which gives getMyJson a chance to cancel it.
	 */
	private final Handler poster = new Handler(Looper.getMainLooper());
	/**
	 * Runs on the main thread but only spawns a worker, because exchange() does blocking network
	 * I/O, which Android forbids on the main thread.
	 */
	private final Runnable sender = new Runnable() {
		@Override
		public void run() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					exchange();
				}
			}).start();
		}
	};

	private String path;
	private Handler handler;
	/**
	 * The what code for a normal result. Paged mode ignores it and sends its own fixed codes.
	 */
	private int okWhat;
	private int errWhat;// 网络失败的 what；0 表示失败也交给 okWhat
	private int exceptionWhat;// 应答解析失败的 what
	private int emptyWhat = 103;// 分页列表第一页为空
	/**
	 * 'N', used by every method here that passes err 0, takes the default path. With exceptionWhat
	 * then also 0, network and parse failures reach okWhat too.
	 */
	private char errKind;// 'S' 失败交字符串，'H' 交 HttpResultBean，'R' 同 H 且服务器拒绝也交 errWhat，'P' 分页列表
	private Class<?> type;
	private boolean list;
	private Class<?> standard;// 210101 另带的标准曲线
	/**
	 * Holds the parsed perpage value of a paged request. A value of 1 selects the first-page codes
	 * (106 and emptyWhat); anything above selects 107 and 104.
	 */
	private int page;
	/**
	 * Path plus the string form of msgHead. Paged replies are cached under this key and fetched
	 * from it on network failure.
	 */
	private String cacheKey;

	/**
	 * Stamps the request time and builds the head through HttpBase.creatHeadMsg. It also derives
	 * the default path from the message number; endpoint methods may overwrite that path before
	 * calling visit.
	 */
	public HtttpVisit(Context context, boolean encrypt, String msgNo, String... parms) {
		mContext = context;
		time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		creatHeadMsg(msgNo, parms);
		// For example, msgNo "205003" gives "questionnaire.do?205003".
		path = module(msgNo) + ".do?" + msgNo;
	}

	private static String module(String code) {
		// Codes shorter than three characters fall through every test and go to "common".
		String prefix = code.length() < 3 ? "" : code.substring(0, 3);
		// This test runs first, so "210010" starts with 21001 and goes to userinfo, while "210114"
		// reaches the 210 test below and goes to ga.
		if (prefix.equals("203") || prefix.equals("301") || code.startsWith("21001"))
			return "userinfo";
		if (prefix.equals("205"))
			return "questionnaire";
		if (prefix.equals("206"))
			return "user";
		if (prefix.equals("207"))
			return "fchildre";
		if (prefix.equals("208"))
			return "expert";
		if (prefix.equals("210"))
			return "ga";
		if (prefix.equals("402"))
			return "ct";
		return "common";
	}

	/** 本次请求的 ebData 内容；调用者自己上传它时，本对象不再发送 */
	public String getMyJson() {
		// Removing the queued sender is what cancels the automatic send. This works only while the
		// sender is still queued, which means calling it on the main thread right after the
		// endpoint method, before the looper gets to the sender.
		poster.removeCallbacks(sender);
		return getSubmitMsg();
	}

	/**
	 * Shared setup for every endpoint. It builds the head from msg, turns deal into JSON rows,
	 * assembles submitMsg, and records the handler, codes, reply kind and bean type before queuing
	 * the send, so the worker finds them all set.
	 */
	private void visit(Map msg, Object deal, Handler h, int ok, int err, char kind, Class<?> type, boolean list) {
		// The head is built from a copy, so the caller's map is left as it was; a null msg gives
		// an empty head.
		creatMsgHeadMsg(msg == null ? new HashMap() : new HashMap(msg));
		JSONArray deals = new JSONArray();
		// A List gives one JSON object per Map row. A single Map gives one row and is also kept in
		// del. Null gives an empty deal array.
		if (deal instanceof List) {
			for (Object row : (List) deal)
				deals.put(new JSONObject((Map) row));
		} else if (deal != null) {
			del = new JSONObject((Map) deal);
			deals.put(del);
		}
		submitMsg = new JSONObject();
		try {
			submitMsg.put("head", head);
			submitMsg.put("msgHead", msgHead);
			submitMsg.put("deal", deals);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		handler = h;
		okWhat = ok;
		errWhat = err;
		// Only fills in exceptionWhat when nothing set it beforehand. This is how page() and
		// Bbs_Medata choose their own code for replies that cannot be parsed.
		if (exceptionWhat == 0)
			exceptionWhat = err;
		errKind = kind;
		this.type = type;
		this.list = list;
		// Queued rather than run here; the actual send happens later in exchange() on a worker
		// thread.
		poster.post(sender);
	}

	/** 分页列表：101 有数据，102 异常，103(emptyWhat) 第一页为空，104 没有更多，105 网络失败(带缓存)，106/107 服务器错误 */
	private void page(Map msg, Handler h, Class<?> type, int empty) {
		page(msg, null, h, type, empty);
	}

	/**
	 * The deal map, when given, goes into the request like any other call; the paging information
	 * comes only from msg.
	 */
	private void page(Map msg, Map deal, Handler h, Class<?> type, int empty) {
		try {
			// String.valueOf turns a missing perpage into "null", which fails to parse, so the
			// request is treated as page 1.
			page = Integer.parseInt(String.valueOf(msg.get("perpage")));
		} catch (NumberFormatException e) {
			page = 1;
		}
		emptyWhat = empty;
		exceptionWhat = 102;
		// Paged lists always use 101 for rows and 105 for network failure, and always ask for a
		// list of type.
		visit(msg, deal, h, 101, 105, 'P', type, true);
		// Set after visit, because msgHead exists only once visit has built it. This relies on the
		// queued sender not having run yet.
		cacheKey = path + msgHead;
	}

	private void exchange() {
		String reply;
		try {
			// Any I/O failure, including a timeout or an HTTP error status that makes
			// getInputStream throw, is reported under errWhat with a network-error text.
			reply = post();
		} catch (IOException e) {
			fail(errWhat, "网络连接错误");
			return;
		}
		HttpResultBean result = new HttpResultBean();
		JsonObject ebData;
		try {
			// Expects {"ebData":{"msgHead":...,"deal":[...]}}. Malformed JSON, a missing object or
			// a missing rspcode all throw RuntimeExceptions that are caught below.
			ebData = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("ebData");
			JsonObject head = ebData.getAsJsonObject("msgHead");
			result.code = head.get("rspcode").getAsString();
			// rspmsg and listnum are optional; when absent they become "" and 0.
			result.error = head.has("rspmsg") ? head.get("rspmsg").getAsString() : "";
			result.listNum = head.has("listnum") ? head.get("listnum").getAsInt() : 0;
			result.obj = read(ebData.get("deal"), type, list);
			// Only a successful WsjBean list is stored. Every row is saved to FinalDb, and the
			// server's downloadtime, if sent, is kept through PerfHelper. This happens before the
			// handler hears of the reply, so the caller finds the rows already saved.
			if (type == WsjBean.class && HttpDate.SUCCESS_CODE.equals(result.code)) {
				finalDb = FinalDb.create(mContext, HttpDate.DBNAME, true);
				for (Object row : (List) result.obj)
					finalDb.save(row);
				if (head.has("downloadtime"))
					PerfHelper.setInfo(HttpDate.WJW, head.get("downloadtime").getAsString());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			fail(exceptionWhat, "程序访问网络出现异常");
			return;
		}
		// With no handler the reply is still parsed and WsjBean rows are still saved, but nothing
		// is reported.
		if (handler == null)
			return;
		boolean success = HttpDate.SUCCESS_CODE.equals(result.code);
		if (errKind == 'P') {
			if (!success) {
				// A rejected page reports 106 on the first page and 107 after it, carrying rspmsg
				// as a plain string rather than the bean.
				handler.obtainMessage(page > 1 ? 107 : 106, result.error).sendToTarget();
			} else if (result.obj == null || ((List) result.obj).isEmpty()) {
				// An empty or missing list on a successful reply means no more data: 104 on later
				// pages, emptyWhat (103, or 1032 for videos) on page 1.
				handler.obtainMessage(page > 1 ? 104 : emptyWhat, result).sendToTarget();
			} else {
				// Only non-empty successful pages are cached, so a later network failure hands
				// back the last real rows for the same key. The lock is needed because the map is
				// static and every request runs on its own worker thread.
				synchronized (pageCache) {
					pageCache.put(cacheKey, result.obj);
				}
				handler.obtainMessage(101, result).sendToTarget();
			}
			return;
		}
		// Non-paged replies go to okWhat, except that 'R' sends a rejected rspcode to errWhat. For
		// example, GetVerificationCode gets 101 on success and 102 on rejection, both with the
		// HttpResultBean.
		handler.obtainMessage(errKind == 'R' && !success ? errWhat : okWhat, result).sendToTarget();
		// Standard curves are sent only after the main result, only on success, and only when
		// HomeLogList set standard. Each array element becomes its own 103 message carrying its
		// index in arg1.
		if (standard != null && success && ebData.has("standard")) {
			// 标准曲线：arg1 0 身高，1 体重
			for (int i = 0; i < ebData.getAsJsonArray("standard").size(); i++) {
				HttpResultBean series = new HttpResultBean();
				series.code = result.code;
				series.error = result.error;
				series.obj = read(ebData.getAsJsonArray("standard").get(i), standard, true);
				handler.obtainMessage(103, i, 0, series).sendToTarget();
			}
		}
	}

	private void fail(int what, String text) {
		if (handler == null)
			return;
		HttpResultBean result = new HttpResultBean();
		result.error = text;
		// A paged network failure returns, under what 105, whatever page was last cached for this
		// key; obj is null if nothing was cached.
		if (errKind == 'P' && what == 105) {
			synchronized (pageCache) {
				result.obj = pageCache.get(cacheKey);
			}
			handler.obtainMessage(what, result).sendToTarget();
		} else if (what == 0) {
			// what 0 means the caller gave no error code, so the failure goes to okWhat as an
			// HttpResultBean with only error filled in.
			handler.obtainMessage(okWhat, result).sendToTarget();
		} else {
			// 'S' and 'P' callers get the text itself, while other kinds get the HttpResultBean.
			// For example, a paged reply that cannot be parsed arrives as 102 with a plain string.
			handler.obtainMessage(what, errKind == 'S' || errKind == 'P' ? text : result).sendToTarget();
		}
	}

	/**
	 * Yields null when there is no type or the deal is missing or not an array. Single mode
	 * converts only the first row and gives null for []. List mode converts every row and gives an
	 * empty list for [].
	 */
	private Object read(JsonElement deal, Class<?> type, boolean list) {
		if (type == null || deal == null || !deal.isJsonArray())
			return null;
		if (!list)
			return deal.getAsJsonArray().size() == 0 ? null : gson.fromJson(deal.getAsJsonArray().get(0), type);
		ArrayList<Object> rows = new ArrayList<Object>();
		for (JsonElement row : deal.getAsJsonArray())
			rows.add(gson.fromJson(row, type));
		return rows;
	}

	private String post() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpDate.BASEPATH1 + path).openConnection();
		try {
			// 15 s to connect and 30 s to read; running out throws an IOException, which
			// exchange() reports as a network failure.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// The whole JSON is URL-encoded into the single form field ebData, matching the form
			// content type set above.
			out.write(("ebData=" + URLEncoder.encode(getSubmitMsg(), "UTF-8")).getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			for (int n; (n = in.read(bytes)) > 0; )
				buffer.write(bytes, 0, n);
			in.close();
			return buffer.toString("UTF-8");
		} finally {
			// The finally block releases the connection whether writing or reading succeeded or
			// threw.
			conn.disconnect();
		}
	}

	// ---------------------------------------------------------------- 登录、用户 (userinfo.do)

	/** 取加密串 */
	public void Encryption(Map msg, Map deal, Handler h) {
		// Overwrites the derived path, so this call always goes to common.do whatever its message
		// number.
		path = "common.do?Encryption";
		visit(msg, deal, h, 101, 102, 'H', EncryptionBean.class, false);
	}

	public void UserLogin(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 104, 102, 'H', LoginBean.class, false);
	}

	public void UserRegistration(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 105, 102, 'H', null, false);
	}

	public void MyInfoDataAlter(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 100, 102, 'S', null, false);
	}

	public void MyInfoDataAlterPic(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 100, 102, 'S', null, false);
	}

	public void SafetyPassword(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'H', null, false);
	}

	public void ResetPassword(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'H', null, false);
	}

	public void MyNickDataAlter(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 100, 102, 'S', null, false);
	}

	/** 登录日志 */
	public void poLog(Map msg, Map deal, Handler h) {
		// err 0 with kind 'N' makes success and every failure arrive as 105; the caller tells them
		// apart only by the bean's contents.
		visit(msg, deal, h, 105, 0, 'N', null, false);
	}

	public void Loglog(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 105, 0, 'N', null, false);
	}

	public void FeedBack(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 102, 'S', null, false);
	}

	public void GetVerificationCode(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'R', VerCodeBean.class, false);
	}

	public void VerificationPhone(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 102, 'H', null, false);
	}

	/** 注销 */
	public void Cancel(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 109, 0, 'N', null, false);
	}

	public void MyRecordBabyDataPatriarchdata(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', MyBabyPatriarchBean.class, false);
	}

	public void MyConcern(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', ConcernBigBean.class, true);
	}

	public void MyCollect(Map msg, Map deal, Handler h) {
		page(msg, h, MyCollectBean.class, 103);
	}

	public void MySrttingMessageList(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', MyMsgNoticeBean.class, true);
	}

	public void MyMessage(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 102, 0, 'N', MyMessageBean.class, true);
	}

	public void MySrttingMessage(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 105, 102, 'S', null, false);
	}

	/** 消息置为已读，path 如 "userinfo.do?301106" */
	public void changeMessageStatus(Map msg, Map deal, Handler h, String path) {
		// Replaces the derived path before visit, so the module and code in the given string are
		// used as they are.
		this.path = path;
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void GetAdoutCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', AboutBean.class, false);
	}

	/** 版本检查；失败也以 101 交回，启动页照常进入 */
	public void GetVersionUpdate(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', VersionBean.class, false);
	}

	/** 卫计委地区表：行存入 FinalDb(ebaby_dbname.db)，下载时间存为 wjw_downloadtime */
	public void GetWSJCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', WsjBean.class, true);
	}

	public void MyProve(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void MyAssess(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', MyAssessBean.class, false);
	}

	// ---------------------------------------------------------------- 问卷 (205)

	public void PostSurvey(Map msg, List deal, Handler h) {
		visit(msg, deal, h, 103, 0, 'N', null, false);
	}

	public void getSurveyNoList(Map msg, Map deal, Handler h) {
		page(msg, deal, h, SurveyListBean.class, 103);
	}

	public void getSurveyDetails(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'R', SurveyStartTopicBean.class, true);
	}

	public void getSurveyOkList(Map msg, Map deal, Handler h) {
		page(msg, h, SurveyListOkBean.class, 103);
	}

	public void getSurveyParentList(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', SurveyParentListBean.class, true);
	}

	// ---------------------------------------------------------------- 入户指导 (user.do)

	public void SendGuidanceOrder(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 1001, 102, 'H', null, false);
	}

	public void AcceptYyZd(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 102, 'H', null, false);
	}

	public void SendHgCont(Map msg, Map deal, Handler h) {
		// Uses its own codes: 1101 for any parsed reply, rejected or not, and 1102 with the plain
		// error text on network or parse failure.
		visit(msg, deal, h, 1101, 1102, 'S', null, false);
	}

	public void ChangeHgCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 1101, 1102, 'S', null, false);
	}

	public void SendHGContOk(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'R', null, false);
	}

	public void HomeGuiDanceEnvalute(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'H', null, false);
	}

	public void SendHGContHF(Map msg, Map deal, Handler h) {
		// With 'R', a rejected rspcode and a network failure both arrive as 103 with an
		// HttpResultBean; only success arrives as 109.
		visit(msg, deal, h, 109, 103, 'R', null, false);
	}

	public void GetHomeGudance(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 102, 0, 'N', HomGudansBean.class, true);
	}

	public void GetZdYyList(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'H', HomeGuidanceSubsBean.class, true);
	}

	public void GetHomeGudanceYy(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 102, 'H', HomGudanyyBean.class, true);
	}

	public void GetChildParents(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 102, 'H', HomeParentBean.class, true);
	}

	public void GetGHDataCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'H', HomeContentBean.class, true);
	}

	/** 职业、学历等下拉项 */
	public void pullDown(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 121, 102, 'S', PullDownBean.class, true);
	}

	public void GetZdIntroCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void GetHGYyCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', HomGudanyyBean.class, false);
	}

	public void GetHomeGudanceOneCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 102, 0, 'N', HomeDetailContentBean.class, false);
	}

	// ---------------------------------------------------------------- 儿童求助 (fchildre.do)

	public void SendHomeHelpCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void DeleteHomeHelpCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 0, 'N', null, false);
	}

	public void HomeHelpContSendMes(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 104, 0, 'N', null, false);
	}

	public void SendLocationData(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void GetHomehelpList(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', HomeChildrenHelpBean.class, false);
	}

	public void GetHomehelpCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', HomeHelpItemBean.class, false);
	}

	public void GetHWContData(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 0, 'N', ChildMesBean.class, false);
	}

	// ---------------------------------------------------------------- 专家 (expert.do)

	public void SendUserQuestion(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void SendQuestionCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void UpQuestionCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 104, 102, 'H', null, false);
	}

	/** 视频列表：第一页为空时是 1032 */
	public void GetVideos(Map msg, Map deal, Handler h) {
		page(msg, h, HomeVideoBean.class, 1032);
	}

	public void VideoCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 0, 'N', ExpertliveBean.class, false);
	}

	public void GetExperts(Map msg, Map deal, Handler h) {
		page(msg, h, HomeExpertListBean.class, 103);
	}

	public void GetDetailsData(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', HomeExpertDetailBean.class, true);
	}

	public void GetExpertCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', ExpertBean.class, false);
	}

	public void GetExpertList(Map msg, Map deal, Handler h) {
		page(msg, deal, h, ExpertQuestionBean.class, 103);
	}

	public void MyQuestions(Map msg, Map deal, Handler h) {
		page(msg, h, HomeQuestionBean.class, 103);
	}

	public void GetQuestionCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 111, 0, 'N', QuesContBean.class, false);
	}

	// ---------------------------------------------------------------- 成长记录、宝宝档案 (ga.do / userinfo.do)

	public void HomeLogwinkAdd(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', null, false);
	}

	public void HomeLogwinkAlter(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', null, false);
	}

	public void HomeLogwinkDelete(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 102, 0, 'N', null, false);
	}

	public void HomeLogbabayoneDelete(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 102, 0, 'N', null, false);
	}

	public void LogRecordAdd(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void HomeLogOneBabyAdd(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', null, false);
	}

	public void HomeLogOneBabyAlter(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', null, false);
	}

	/** 210010 添加宝宝；402003 发帖也用它 */
	public void MyRecordBabyDataAdd(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void MyRecordBabyDataAlter(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', null, false);
	}

	public void DeleteBabay(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 0, 'N', null, false);
	}

	public void MyRecordBabyDataDelete(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 104, 0, 'N', null, false);
	}

	public void MyRecordRelevanceBaby(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 104, 'S', null, false);
	}

	public void HomeLogwink(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', HomeLogInstantBean.class, true);
	}

	public void HomeLogbabayone(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 102, 0, 'N', HomeLogInstantFBean.class, true);
	}

	/** 生长记录 101；应答另带的标准曲线各以 103 交回(arg1 0 身高，1 体重) */
	public void HomeLogList(Map msg, Map deal, Handler h) {
		// Set before visit, so the worker also unpacks the standard array from the reply.
		standard = HomeLogStandardBeans.class;
		visit(msg, deal, h, 101, 0, 'N', HomeLogListBeans.class, true);
	}

	public void HomeLogRelative(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', HomeLogRelativeBeans.class, true);
	}

	/** 添加页等 103，编辑页 HomeLogOnebabyUpdateActivity 等 101 */
	public void HomeLogbabayoneGetType(Map msg, Map deal, Handler h) {
		// The success code depends on mContext's class at call time, not on the Handler. Failures
		// come as 102 with a plain string.
		visit(msg, deal, h, mContext instanceof HomeLogOnebabyUpdateActivity ? 101 : 103, 102, 'S', HomeInstantBabayAddBean.class, true);
	}

	public void MyRecordBabyData(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', MyRecordBabyDataBean.class, false);
	}

	public void MyRecordRelevanceBabyto(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 105, 104, 'S', MyRecordRelevanceBabytoBean.class, true);
	}

	/** 宝宝列表 210115 */
	public void MyRecord(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', MyRecordBean.class, true);
	}

	/** 成长记录动态 210114 */
	public void HomeRecord(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', HomeRecordBean.class, true);
	}

	/** 成长记录评论 210006 */
	public void HomeRecordReview(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', null, false);
	}

	/** 邀请亲友 210005 */
	public void HomeLogRelativeInvite(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', null, false);
	}

	public void HomeLogdetails(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', HomeRecordDetailsBean.class, false);
	}

	// ---------------------------------------------------------------- 圈子、育儿宝典 (ct.do)

	public void Bbs_Content_Delete(Map msg, List deal, Handler h) {
		// Takes a List, so each row becomes its own deal object in the request.
		visit(msg, deal, h, 105, 104, 'S', null, false);
	}

	/** 家长天地圈子列表 402105 */
	public void ParentalList(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', ParentalBeans.class, false);
	}

	public void Bbs_add_circle(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 106, 0, 'N', null, false);
	}

	public void Bbs_Medata_send(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 107, 102, 'S', null, false);
	}

	public void BbsHome_collect(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 108, 0, 'N', null, false);
	}

	public void Bbs_Medata_attention(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 103, 0, 'N', null, false);
	}

	public void deleteComment(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 109, 102, 'S', null, false);
	}

	public void BbsHome_report(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', null, false);
	}

	public void Bibles(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 102, 0, 'N', GuidanceBookTypeBean.class, true);
	}

	public void GuideBooks(Map msg, Map deal, String classtype, Handler h) {
		// Writes classtype into the caller's own deal map before visit converts it, so the
		// caller's map holds that key afterwards.
		deal.put("classtype", classtype);
		visit(msg, deal, h, 102, 0, 'N', GuidanceBookTypeBean.class, true);
	}

	/** 文章列表：网络失败 104，应答异常 105 */
	public void Bbs_Medata(Map msg, Map deal, Handler h) {
		// Set before visit so that visit keeps 105 instead of defaulting it to err. A network
		// failure then gives 104 and an unparseable reply 105, both with an HttpResultBean.
		exceptionWhat = 105;
		visit(msg, deal, h, 101, 104, 'H', CircleDetailBean.class, true);
	}

	public void CircleData(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 1119, 102, 'S', CircleDetailBean.class, true);
	}

	public void GetHomeList(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'H', HomeBean.class, false);
	}

	public void BbsHome(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 0, 'N', HomeGuidanceitemBeans.class, true);
	}

	/** 同 402107，交回单个文章详情；消息中心读的是列表 */
	public void HomeGuidanceitemAdapter(Map msg, Map deal, Handler h) {
		// The list flag follows mContext: list mode inside MyMessageCenterActivity, a single bean
		// anywhere else. okWhat is 102 in both cases.
		visit(msg, deal, h, 102, 0, 'N', HomeGuidanceitemBeans.class, mContext instanceof com.renbevan.onebaby.activity.my_mine.MyMessageCenterActivity);
	}

	public void GuideBooksCont(Map msg, Map deal, Handler h) {
		visit(msg, deal, h, 101, 102, 'S', CirclePostMsgBean.class, true);
	}
}
