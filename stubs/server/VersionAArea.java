// Backend stand-in, area: version A's protocol and URLs (userManager.do, common.do, filing.do, questionnaire.do).
// A's envelope: the form field ebData holds {"deal":[...],"head":{msgno...},"msgHead":{userid,usertypecode,...}};
// the reply is {"head":...,"msgHead":{rspcode,rspmsg,listnum,downloadtime},"deal":<object or list>}.
// A's users are B's users (BackendServer.users, same fields and password digest); children are BackendServer.children.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VersionAArea {
	private static final SecureRandom random = new SecureRandom();
	/** Feedback texts: content, userid, time. */
	static final List<JsonObject> feedbacks = new CopyOnWriteArrayList<JsonObject>();
	/** Questionnaire answers: questionid, userid, time, answers[]. */
	public static final List<JsonObject> answers = new CopyOnWriteArrayList<JsonObject>();

	static void install() {
		feedbacks.clear();
		answers.clear();
		for (JsonElement child : BackendServer.seed.getAsJsonArray("achildren"))
			BackendServer.children.add(child.getAsJsonObject().deepCopy());
		on("common.do?appUpdate", call -> reply(call, "0000", "成功", BackendServer.seed.getAsJsonObject("aversion").deepCopy()));
		on("common.do?about", call -> reply(call, "0000", "成功", BackendServer.seed.getAsJsonObject("aabout").deepCopy()));
		on("common.do?getIdentkind", VersionAArea::sendCode);
		on("common.do?log", VersionAArea::log);
		on("common.do?citycode", call -> regions(call, false));
		on("common.do?nhfpcInfo", call -> regions(call, true));
		on("userManager.do?registered", VersionAArea::register);
		on("userManager.do?login", VersionAArea::login);
		on("userManager.do?forgetPassword", VersionAArea::forgetPassword);
		on("userManager.do?upPassword", VersionAArea::upPassword);
		on("userManager.do?upMobile", VersionAArea::upMobile);
		on("userManager.do?upInfo", VersionAArea::upInfo);
		on("filing.do?childList", VersionAArea::childList);
		on("filing.do?childDetailInfo", VersionAArea::childDetail);
		on("filing.do?operateChild", VersionAArea::operateChild);
		on("filing.do?usrInfo", call -> {
			JsonObject user = byField("userid", text(call.deal, "userid"));
			return user == null ? reply(call, "0011", "用户不存在", null) : reply(call, "0000", "成功", profile(user));
		});
		on("filing.do?childRelation", VersionAArea::childRelation);
		on("questionnaire.do?list", VersionAArea::questionList);
		on("questionnaire.do?details", call -> {
			JsonObject questionnaire = questionnaire(text(call.deal, "questionid"));
			return questionnaire == null ? reply(call, "0021", "问卷不存在", null) : reply(call, "0000", "成功", questionnaire.deepCopy());
		});
		on("questionnaire.do?submit", VersionAArea::submit);
		on("questionnaire.do?parentList", VersionAArea::parentList);
	}

	private static void on(String key, BackendServer.Handler handler) {
		BackendServer.handlers.put(key, handler);
	}

	/** A's reply envelope; deal may be null (no deal). */
	static JsonObject reply(BackendServer.Call call, String code, String message, JsonElement deal) {
		JsonObject msgHead = new JsonObject();
		msgHead.addProperty("rspcode", code);
		msgHead.addProperty("rspmsg", message);
		msgHead.addProperty("listnum", deal == null ? 0 : deal.isJsonArray() ? deal.getAsJsonArray().size() : 1);
		JsonObject reply = new JsonObject();
		reply.add("head", call.head.deepCopy());
		reply.add("msgHead", msgHead);
		reply.add("deal", deal == null ? new JsonArray() : deal);
		return reply;
	}

	static String text(JsonObject object, String name) {
		return BackendServer.text(object, name);
	}

	/** The user with that field's value (userid, parentcode, idno ...), or null. */
	static JsonObject byField(String field, String value) {
		for (JsonObject user : BackendServer.users.values())
			if (!value.isEmpty() && value.equals(text(user, field)))
				return user;
		return null;
	}

	/** The signed-in user a request names in its msgHead. */
	static JsonObject caller(BackendServer.Call call) {
		return byField("userid", text(call.msgHead, "userid"));
	}

	/** identkind 0 register, 1 forgotten password, 2 new mobile, 3 link a child (idno). */
	private static JsonObject sendCode(BackendServer.Call call) {
		String mobile = text(call.deal, "mobile"), kind = text(call.deal, "identkind");
		if (!mobile.matches("1\\d{10}"))
			return reply(call, "0001", "请输入正确的手机号码", null);
		boolean known = BackendServer.users.containsKey(mobile);
		if (known && ("0".equals(kind) || "2".equals(kind)))
			return reply(call, "0002", "该手机号已注册", null);
		if (!known && "1".equals(kind))
			return reply(call, "0003", "该手机号未注册", null);
		if ("3".equals(kind) && child("idno", text(call.deal, "idno")) == null)
			return reply(call, "0012", "未找到该身份证号的宝宝", null);
		JsonObject code = new JsonObject();
		code.addProperty("identcode", String.format("%06d", random.nextInt(1000000)));
		code.addProperty("sent", System.currentTimeMillis());
		code.addProperty("verified", false);
		BackendServer.codes.put(mobile + "/" + kind, code);
		JsonObject sent = new JsonObject();
		sent.addProperty("identcode", text(code, "identcode"));
		sent.addProperty("sendtime", 60);
		return reply(call, "0000", "验证码已发送", sent);
	}

	/** The code sent for mobile and kind is this one (and is then used up). */
	static boolean codeMatches(String mobile, String kind, String identcode) {
		JsonObject code = BackendServer.codes.get(mobile + "/" + kind);
		return code != null && text(code, "identcode").equals(identcode) && BackendServer.codes.remove(mobile + "/" + kind) != null;
	}

	/** The login log (LoginLogRequest) or feedback (IdeaRequest: content). */
	private static JsonObject log(BackendServer.Call call) {
		JsonObject entry = call.deal.deepCopy();
		if (!entry.has("userid"))
			entry.addProperty("userid", text(call.msgHead, "userid"));
		entry.addProperty("time", BackendServer.now());
		if (!call.deal.has("content")) {
			BackendServer.logs.add(entry);
			return reply(call, "0000", "日志已记录", null);
		}
		if (text(call.deal, "content").trim().isEmpty())
			return reply(call, "0013", "请输入反馈内容", null);
		feedbacks.add(entry);
		return reply(call, "0000", "感谢您的反馈", null);
	}

	/** Region rows changed after the app's downloadtime: street level (citycode) or communities (nhfpcInfo). */
	private static JsonObject regions(BackendServer.Call call, boolean communities) {
		String since = text(call.deal, "downloadtime");
		JsonArray rows = new JsonArray();
		String latest = since;
		for (JsonElement element : BackendServer.seed.getAsJsonArray("aregions")) {
			JsonObject row = element.getAsJsonObject();
			if (communities == text(row, "nhfpccode").isEmpty() || text(row, "time").compareTo(since) <= 0)
				continue;
			JsonObject copy = row.deepCopy();
			copy.remove("time");
			rows.add(copy);
			latest = text(row, "time").compareTo(latest) > 0 ? text(row, "time") : latest;
		}
		JsonObject reply = reply(call, "0000", "成功", rows);
		reply.getAsJsonObject("msgHead").addProperty("downloadtime", latest);
		return reply;
	}

	private static synchronized JsonObject register(BackendServer.Call call) {
		String mobile = text(call.deal, "mobile");
		if (BackendServer.users.containsKey(mobile))
			return reply(call, "0002", "该手机号已注册", null);
		if (!codeMatches(mobile, text(call.deal, "identkind"), text(call.deal, "identcode")))
			return reply(call, "0004", "验证码错误", null);
		if (byField("idno", text(call.deal, "idno")) != null)
			return reply(call, "0014", "该身份证号已注册", null);
		int userid = 1000;
		for (JsonObject user : BackendServer.users.values())
			userid = Math.max(userid, text(user, "userid").matches("\\d+") ? Integer.parseInt(text(user, "userid")) : 0);
		JsonObject user = new JsonObject();
		user.addProperty("userid", String.valueOf(userid + 1));
		user.addProperty("mobile", mobile);
		user.addProperty("loginname", mobile);
		user.addProperty("passwd", text(call.deal, "passwd"));
		JsonArray roles = new JsonArray();
		roles.add(text(call.msgHead, "usertypecode").isEmpty() ? "5003" : text(call.msgHead, "usertypecode"));
		user.add("roles", roles);
		user.addProperty("parentcode", "P" + (userid + 1));
		user.addProperty("homeinstcode", "");
		user.addProperty("nhfpccode", "");
		user.addProperty("username", text(call.deal, "username"));
		user.addProperty("nickname", text(call.deal, "username"));
		user.addProperty("idno", text(call.deal, "idno"));
		user.add("students", new JsonArray());
		BackendServer.users.put(mobile, user);
		return reply(call, "0000", "注册成功", null);
	}

	/** LoginResponse fields of a user in one role. */
	static JsonObject profile(JsonObject user) {
		JsonObject profile = new JsonObject();
		for (String field : new String[] { "userid", "parentcode", "nhfpccode", "homeinstcode", "mobile", "idno", "passwd", "picname", "nickname",
				"username", "sexflag", "addr", "education", "profession" })
			profile.addProperty(field, text(user, field));
		profile.addProperty("sexflag", "w".equals(text(user, "sexflag")) ? "1" : "0");
		return profile;
	}

	/** By mobile or ID card; a user with two roles who names none is asked to choose (role "1"). */
	private static JsonObject login(BackendServer.Call call) {
		String name = text(call.deal, "username"), role = text(call.deal, "usertypecode");
		JsonObject user = BackendServer.users.containsKey(name) ? BackendServer.users.get(name) : byField("idno", name);
		if (user == null || !text(call.deal, "passwd").equalsIgnoreCase(text(user, "passwd")))
			return reply(call, "0007", "用户名或密码错误", null);
		JsonArray roles = user.getAsJsonArray("roles");
		JsonObject profile = profile(user);
		if (role.isEmpty() && roles.size() > 1) {
			profile.addProperty("role", "1");
			return reply(call, "0000", "请选择角色", profile);
		}
		role = role.isEmpty() ? roles.get(0).getAsString() : role;
		if (!roles.contains(new JsonPrimitive(role)))
			return reply(call, "0008", "该账号没有此角色", null);
		profile.addProperty("usertypecode", role);
		profile.addProperty("role", "0");
		return reply(call, "0000", "登录成功", profile);
	}

	private static JsonObject forgetPassword(BackendServer.Call call) {
		JsonObject user = BackendServer.users.get(text(call.deal, "mobile"));
		if (user == null)
			return reply(call, "0003", "该手机号未注册", null);
		if (!codeMatches(text(call.deal, "mobile"), "1", text(call.deal, "identcode")))
			return reply(call, "0004", "验证码错误", null);
		user.addProperty("passwd", text(call.deal, "passwd"));
		return reply(call, "0000", "密码重置成功", null);
	}

	private static JsonObject upPassword(BackendServer.Call call) {
		JsonObject user = caller(call);
		if (user == null || !text(call.deal, "old_password").equalsIgnoreCase(text(user, "passwd")))
			return reply(call, "0015", "原密码错误", null);
		user.addProperty("passwd", text(call.deal, "new_password"));
		return reply(call, "0000", "密码修改成功", null);
	}

	private static synchronized JsonObject upMobile(BackendServer.Call call) {
		JsonObject user = caller(call);
		String mobile = text(call.deal, "mobile");
		if (user == null || !text(call.deal, "idNo").equals(text(user, "idno")))
			return reply(call, "0016", "身份证号码与当前账户不一致", null);
		if (BackendServer.users.containsKey(mobile))
			return reply(call, "0002", "该手机号已注册", null);
		if (!codeMatches(mobile, "2", text(call.deal, "identcode")))
			return reply(call, "0004", "验证码错误", null);
		BackendServer.users.remove(text(user, "mobile"));
		user.addProperty("mobile", mobile);
		user.addProperty("loginname", mobile);
		BackendServer.users.put(mobile, user);
		return reply(call, "0000", "手机号码更换成功", null);
	}

	/** Nickname, address, education, profession as sent (a field not sent stays); the picture if one came. */
	private static JsonObject upInfo(BackendServer.Call call) {
		JsonObject user = caller(call);
		if (user == null)
			return reply(call, "0010", "登录已失效，请重新登录", null);
		for (String field : new String[] { "nickname", "addr", "education", "profession" })
			if (call.deal.has(field))
				user.addProperty(field, text(call.deal, field));
		if (call.deal.has("sexflag"))
			user.addProperty("sexflag", "1".equals(text(call.deal, "sexflag")) ? "w" : "m");
		if (call.uploads.containsKey("picname"))
			user.addProperty("picname", "http://service.example" + call.uploads.get("picname"));
		JsonObject changed = new JsonObject();
		changed.addProperty("picname", text(user, "picname"));
		return reply(call, "0000", "保存成功", changed);
	}

	static JsonObject child(String field, String value) {
		for (JsonObject child : BackendServer.children)
			if (!value.isEmpty() && value.equals(text(child, field)))
				return child;
		return null;
	}

	/** A teacher's community (nhfpccode) or a parent's children (parentcode). */
	private static JsonObject childList(BackendServer.Call call) {
		JsonArray rows = new JsonArray();
		String nhfpccode = text(call.deal, "nhfpccode");
		JsonObject parent = byField("parentcode", text(call.deal, "parentcode"));
		for (JsonObject child : BackendServer.children) {
			boolean mine = false;
			for (JsonElement guardian : child.getAsJsonArray("guardians"))
				mine |= parent != null && text(parent, "userid").equals(text(guardian.getAsJsonObject(), "userid"));
			if (mine || (parent == null && !nhfpccode.isEmpty() && nhfpccode.equals(text(child, "nhfpccode")))) {
				JsonObject row = child.deepCopy();
				row.remove("guardians");
				rows.add(sex(row));
			}
		}
		return reply(call, "0000", "成功", rows);
	}

	/** A reads a child's sex as 0 (boy) or 1 (girl); the shared store keeps the app's m / w. */
	private static JsonObject sex(JsonObject child) {
		child.addProperty("sexflag", "w".equals(text(child, "sexflag")) ? "1" : "0");
		return child;
	}

	private static JsonObject childDetail(BackendServer.Call call) {
		JsonObject child = child("childcode", text(call.deal, "childcode"));
		if (child == null)
			return reply(call, "0017", "宝宝不存在", null);
		JsonObject detail = sex(child.deepCopy());
		detail.remove("guardians");
		detail.addProperty("picName", text(child, "picname"));
		JsonArray parents = new JsonArray();
		for (JsonElement guardian : child.getAsJsonArray("guardians")) {
			JsonObject user = byField("userid", text(guardian.getAsJsonObject(), "userid"));
			if (user != null) {
				JsonObject parent = profile(user);
				parent.addProperty("phone", text(user, "mobile"));
				parent.addProperty("childrelt", Integer.parseInt(text(guardian.getAsJsonObject(), "childrelt")));
				parent.addProperty("childreltname", text(guardian.getAsJsonObject(), "childreltname"));
				parents.add(parent);
			}
		}
		detail.add("parentinfos", parents);
		return reply(call, "0000", "成功", detail);
	}

	/** opflag 0 a parent adds a child, 1 a change of the child msgHead names, 2 its removal. */
	private static synchronized JsonObject operateChild(BackendServer.Call call) {
		String opflag = text(call.deal, "opflag");
		JsonObject child = child("childcode", text(call.msgHead, "childcode"));
		if ("2".equals(opflag)) {
			return child != null && BackendServer.children.remove(child) ? reply(call, "0000", "已删除", null)
					: reply(call, "0017", "宝宝不存在", null);
		}
		String idno = text(call.deal, "idno");
		JsonObject same = child("idno", idno);
		if (same != null && same != child)
			return reply(call, "0018", "该宝宝已登记", null);
		if ("0".equals(opflag)) {
			JsonObject parent = byField("parentcode", text(call.msgHead, "parentcode"));
			if (parent == null)
				return reply(call, "0010", "登录已失效，请重新登录", null);
			child = new JsonObject();
			child.addProperty("childcode", "C" + (BackendServer.children.size() + 1) + Long.toString(System.nanoTime() % 100000, 36));
			child.addProperty("nhfpccode", text(call.deal, "nhfpccode"));
			child.addProperty("homeinstcode", "");
			child.addProperty("picname", "");
			child.addProperty("sexflag", idno.length() == 18 && (idno.charAt(16) - '0') % 2 == 0 ? "w" : "m");
			JsonObject guardian = new JsonObject();
			guardian.addProperty("userid", text(parent, "userid"));
			guardian.addProperty("childrelt", text(call.deal, "childrelt"));
			guardian.addProperty("childreltname", text(call.deal, "childreltname"));
			JsonArray guardians = new JsonArray();
			guardians.add(guardian);
			child.add("guardians", guardians);
		} else if (child == null) {
			return reply(call, "0017", "宝宝不存在", null);
		}
		for (String field : new String[] { "childname", "idno", "fetusnum", "singleflag", "stayflag", "regtype" })
			if (call.deal.has(field))
				child.addProperty(field, text(call.deal, field));
		if (!BackendServer.children.contains(child))
			BackendServer.children.add(child);
		return reply(call, "0000", "保存成功", null);
	}

	/** The caller becomes a guardian of the child with that ID card, after the code sent to the mobile. */
	private static JsonObject childRelation(BackendServer.Call call) {
		JsonObject child = child("idno", text(call.deal, "idno"));
		JsonObject user = caller(call);
		if (child == null || user == null)
			return reply(call, "0012", "未找到该身份证号的宝宝", null);
		if (!codeMatches(text(call.deal, "mobile"), "3", text(call.deal, "identcode")))
			return reply(call, "0004", "验证码错误", null);
		for (JsonElement guardian : child.getAsJsonArray("guardians"))
			if (text(user, "userid").equals(text(guardian.getAsJsonObject(), "userid")))
				return reply(call, "0019", "您已关联该宝宝", null);
		JsonObject guardian = new JsonObject();
		guardian.addProperty("userid", text(user, "userid"));
		guardian.addProperty("childrelt", text(call.deal, "childrelt"));
		guardian.addProperty("childreltname", text(call.deal, "childreltname"));
		child.getAsJsonArray("guardians").add(guardian);
		return reply(call, "0000", "关联成功", null);
	}

	static JsonObject questionnaire(String questionid) {
		for (JsonElement element : BackendServer.seed.getAsJsonArray("questionnaires"))
			if (questionid.equals(text(element.getAsJsonObject(), "questionid")))
				return element.getAsJsonObject();
		return null;
	}

	static JsonObject answer(String questionid, String userid) {
		for (JsonObject answer : answers)
			if (questionid.equals(text(answer, "questionid")) && userid.equals(text(answer, "userid")))
				return answer;
		return null;
	}

	/** A parent's questionnaires: answered (questions, with the day) and pending (unquestions); a teacher's: all, with how many answered. */
	private static JsonObject questionList(BackendServer.Call call) {
		JsonArray done = new JsonArray(), pending = new JsonArray();
		String userid = text(call.msgHead, "userid");
		boolean teacher = "5002".equals(text(call.msgHead, "usertypecode"));
		for (JsonElement element : BackendServer.seed.getAsJsonArray("questionnaires")) {
			JsonObject questionnaire = element.getAsJsonObject(), row = new JsonObject();
			for (String field : new String[] { "questionid", "questionname", "invalidday" })
				row.add(field, questionnaire.get(field));
			int partakers = 0;
			for (JsonObject answer : answers)
				partakers += text(answer, "questionid").equals(text(questionnaire, "questionid")) ? 1 : 0;
			row.addProperty("partakenum", partakers);
			JsonObject mine = answer(text(questionnaire, "questionid"), userid);
			row.addProperty("isdtime", mine == null ? "" : text(mine, "time").substring(0, 10));
			(teacher || mine != null ? done : pending).add(row);
		}
		JsonObject lists = new JsonObject();
		lists.add("questions", done);
		lists.add("unquestions", pending);
		return reply(call, "0000", "成功", lists);
	}

	/** Every question of the questionnaire answered, once per user. */
	private static synchronized JsonObject submit(BackendServer.Call call) {
		String questionid = text(call.msgHead, "questionid"), userid = text(call.msgHead, "userid");
		JsonObject questionnaire = questionnaire(questionid);
		if (questionnaire == null)
			return reply(call, "0021", "问卷不存在", null);
		if (answer(questionid, userid) != null)
			return reply(call, "0022", "您已填写过该问卷", null);
		for (JsonElement question : questionnaire.getAsJsonArray("questionregs")) {
			boolean answered = false;
			for (JsonElement deal : call.deals)
				answered |= text(question.getAsJsonObject(), "testid").equals(text(deal.getAsJsonObject(), "testid"))
						&& !text(deal.getAsJsonObject(), "answercont").trim().isEmpty();
			if (!answered)
				return reply(call, "0023", "第" + text(question.getAsJsonObject(), "testid") + "题还未回答", null);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("questionid", questionid);
		answer.addProperty("userid", userid);
		answer.addProperty("time", BackendServer.now());
		answer.add("answers", call.deals.deepCopy());
		answers.add(answer);
		return reply(call, "0000", "提交成功", null);
	}

	/** The parents of the teacher's community who have (ptype 2) or have not (ptype 1) answered. */
	private static JsonObject parentList(BackendServer.Call call) {
		JsonArray rows = new JsonArray();
		String questionid = text(call.deal, "questionid");
		boolean filled = "2".equals(text(call.deal, "ptype"));
		for (JsonObject user : BackendServer.users.values())
			if (user.has("roles") && user.getAsJsonArray("roles").contains(new JsonPrimitive("5003")) && text(user, "nhfpccode").equals(text(call.msgHead, "nhfpccode"))
					&& filled == (answer(questionid, text(user, "userid")) != null)) {
				JsonObject row = new JsonObject();
				for (String field : new String[] { "userid", "parentcode", "mobile", "username" })
					row.addProperty(field, text(user, field));
				rows.add(row);
			}
		return reply(call, "0000", "成功", rows);
	}
}
