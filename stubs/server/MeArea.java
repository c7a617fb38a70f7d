// Backend stand-in, area: me: profile, messages, settings, password, notices, about, feedback (301xxx, 203xxx).
// Messages: one store for every user (other areas add to it with message()); 301104 lists the user's unread
// messages, newest first, paged; 301106 marks the message with the given misid read.
// Profiles are BackendServer.users' rows; the about text, the notice types and the ratings of each home come
// from the seed's "about", "noticetypes" and "evaluations"; feedback and notice settings are kept here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the me tab's request codes through handlers that install() registers after it clears the
 * message, feedback and notice-setting stores, and it also serves a file at the path of the url in
 * seed version "1". message() numbers each message as the store's size plus one and queues a push
 * in HomeArea.pushes that carries the same misid. Most handlers answer signedOut() when call.user
 * is null, but unread and markRead go by msgHead's userid instead. A mobile change needs a
 * verified code under the key mobile plus "/2" and moves the user to the new key in
 * BackendServer.users, and a password change drops every token of that user.
 */
public final class MeArea {

	/** Every message: misid, userid, msgtype, dataid, classid, msgtypename, msgct, infotime, read. */
	public static final List<JsonObject> messages = new CopyOnWriteArrayList<JsonObject>();

	/** Feedback as sent (301011), with userid and time. */
	public static final List<JsonObject> feedbacks = new CopyOnWriteArrayList<JsonObject>();
	/** Notice settings by misid ("userid-msgtype"): misid, msgtype, msgtypename, ischange. */
	public static final Map<String, JsonObject> notices = new ConcurrentHashMap<String, JsonObject>();

	private static final String[] PROFILE = { "userid", "mobile", "idno", "username", "loginname", "nickname", "parentcode",
			"nhfpccode", "homeinstcode", "picname", "sexflag", "addr", "profcode", "educacode" };
	private static final String[] EDITABLE = { "username", "loginname", "idno", "addr", "sexflag", "profcode", "educacode", "mobile" };

	static void install() {
		messages.clear();
		BackendServer.handlers.put("301104", call -> unread(call));
		BackendServer.handlers.put("301106", call -> markRead(call));
		feedbacks.clear();
		notices.clear();
		BackendServer.handlers.put("301100", MeArea::profile);
		BackendServer.handlers.put("301003", MeArea::alter);
		BackendServer.handlers.put("301008", MeArea::nickname);
		BackendServer.handlers.put("301005", MeArea::password);
		BackendServer.handlers.put("301011", MeArea::feedback);
		BackendServer.handlers.put("301103", MeArea::noticeList);
		BackendServer.handlers.put("301105", MeArea::noticeSet);
		BackendServer.handlers.put("203101", call -> BackendServer.reply("0000", "成功", BackendServer.object(BackendServer.seed, "about")));
		BackendServer.handlers.put("203105", MeArea::proof);
		BackendServer.handlers.put("203106", MeArea::ratings);
		JsonObject latest = BackendServer.object(BackendServer.object(BackendServer.seed, "versions"), "1");
		BackendServer.files.put(java.net.URI.create(BackendServer.text(latest, "url")).getPath(), ("onebaby " + BackendServer.text(latest, "version")).getBytes());
	}

	/** Adds a message for the user and the push that announces it (HomeArea.pushes); returns the message. */
	public static synchronized JsonObject message(String userid, int msgtype, String dataid, String classid, String msgtypename, String msgct) {
		JsonObject message = new JsonObject();
		message.addProperty("misid", messages.size() + 1);
		message.addProperty("userid", userid);
		message.addProperty("msgtype", String.valueOf(msgtype));
		message.addProperty("dataid", dataid);
		message.addProperty("classid", classid);
		message.addProperty("msgtypename", msgtypename);
		message.addProperty("msgct", msgct);
		message.addProperty("infotime", BackendServer.now());
		message.addProperty("read", false);
		messages.add(message);
		JsonObject extra = new JsonObject();
		extra.addProperty("dataid", dataid);
		extra.addProperty("msgtype", msgtype);
		extra.addProperty("a", classid);
		extra.addProperty("msgtitle", msgtypename);
		extra.addProperty("msgct", msgct);
		extra.addProperty("misid", message.get("misid").getAsInt());
		JsonObject push = new JsonObject();
		push.addProperty("userid", userid);
		push.addProperty("extra", extra.toString());
		HomeArea.pushes.add(push);
		return message;
	}

	private static JsonObject unread(BackendServer.Call call) {
		if (HomeArea.user(call) == null)
			return BackendServer.reply("0011", "用户不存在");
		JsonArray rows = new JsonArray();
		List<JsonObject> mine = new ArrayList<JsonObject>(messages);
		Collections.reverse(mine);
		for (JsonObject message : mine)
			if (BackendServer.text(message, "userid").equals(BackendServer.text(call.msgHead, "userid")) && !message.get("read").getAsBoolean())
				rows.add(message);
		return BackendServer.page(rows, BackendServer.text(call.msgHead, "perpage"), BackendServer.text(call.msgHead, "pagesize"));
	}

	private static JsonObject markRead(BackendServer.Call call) {
		for (JsonObject message : messages)
			if (BackendServer.text(message, "userid").equals(BackendServer.text(call.msgHead, "userid"))
					&& BackendServer.text(message, "misid").equals(BackendServer.text(call.deal, "misid"))) {
				message.addProperty("read", true);
				return BackendServer.reply("0000", "已读");
			}
		return BackendServer.reply("0013", "消息不存在");
	}

	/** A user's profile (MyBabyPatriarchBean), the own one or a guardian's. */
	private static JsonObject profile(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonObject user = BackendServer.userById(BackendServer.text(call.deal, "userid"));
		if (user == null)
			return BackendServer.reply("0001", "用户不存在");
		JsonObject row = new JsonObject();
		for (String name : PROFILE)
			row.addProperty(name, BackendServer.text(user, name));
		row.addProperty("usertypecode", BackendServer.text(call.deal, "usertypecode"));
		return BackendServer.reply("0000", "成功", row);
	}

	/** Changes the profile fields the deal names, and the picture a multipart "picname" carries. */
	private static JsonObject alter(BackendServer.Call call) {
		JsonObject user = call.user;
		if (user == null)
			return BackendServer.signedOut();
		String idno = BackendServer.text(call.deal, "idno");
		if (call.deal.has("idno") && !idno.matches("\\d{17}[\\dXx]"))
			return BackendServer.reply("0011", "身份证号码格式不正确");
		for (JsonObject other : BackendServer.users.values())
			if (other != user && call.deal.has("loginname") && BackendServer.text(call.deal, "loginname").equals(BackendServer.text(other, "loginname")))
				return BackendServer.reply("0012", "该用户名已被使用");
		String mobile = BackendServer.text(call.deal, "mobile");
		if (call.deal.has("mobile")) {
			JsonObject code = BackendServer.codes.get(mobile + "/2");
			if (BackendServer.users.containsKey(mobile))
				return BackendServer.reply("0002", "该手机号已注册");
			if (code == null || !code.get("verified").getAsBoolean())
				return BackendServer.reply("0009", "请先验证手机号");
			BackendServer.codes.remove(mobile + "/2");
			BackendServer.users.remove(BackendServer.text(user, "mobile"));
			BackendServer.users.put(mobile, user);
		}
		for (String name : EDITABLE)
			if (call.deal.has(name))
				user.addProperty(name, BackendServer.text(call.deal, name));
		if (call.uploads.containsKey("picname"))
			user.addProperty("picname", "http://main.example" + call.uploads.get("picname"));
		return BackendServer.reply("0000", "修改成功");
	}

	private static JsonObject nickname(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		if (BackendServer.text(call.deal, "nickname").isEmpty())
			return BackendServer.reply("0013", "昵称不能为空");
		call.user.addProperty("nickname", BackendServer.text(call.deal, "nickname"));
		return BackendServer.reply("0000", "修改成功");
	}

	/** The old password (as the app hashes it) must match; the new one ends the session. */
	private static JsonObject password(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		if (!BackendServer.text(call.deal, "oldpasswd").equalsIgnoreCase(BackendServer.text(call.user, "passwd")))
			return BackendServer.reply("0014", "原密码错误");
		if (BackendServer.text(call.deal, "newpasswd").isEmpty())
			return BackendServer.reply("0006", "请输入密码");
		call.user.addProperty("passwd", BackendServer.text(call.deal, "newpasswd"));
		BackendServer.tokens.values().removeIf(given -> given == call.user);
		return BackendServer.reply("0000", "密码修改成功");
	}

	private static JsonObject feedback(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		if (BackendServer.text(call.deal, "content").isEmpty())
			return BackendServer.reply("0015", "请输入反馈内容");
		JsonObject entry = call.deal.deepCopy();
		entry.addProperty("userid", BackendServer.text(call.user, "userid"));
		entry.addProperty("time", BackendServer.now());
		feedbacks.add(entry);
		return BackendServer.reply("0000", "感谢您的反馈");
	}

	/** The user's setting for each notice type; a type never set is on. */
	private static JsonObject noticeList(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
		for (JsonElement type : BackendServer.seed.getAsJsonArray("noticetypes")) {
			String misid = BackendServer.text(call.user, "userid") + "-" + BackendServer.text(type.getAsJsonObject(), "msgtype");
			if (!notices.containsKey(misid)) {
				JsonObject row = type.getAsJsonObject().deepCopy();
				row.addProperty("misid", misid);
				row.addProperty("ischange", 1);
				notices.put(misid, row);
			}
			rows.add(notices.get(misid));
		}
		return BackendServer.reply("0000", "成功", rows.toArray(new JsonObject[0]));
	}

	private static JsonObject noticeSet(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonObject row = notices.get(BackendServer.text(call.deal, "misid"));
		if (row == null || !BackendServer.text(call.deal, "misid").startsWith(BackendServer.text(call.user, "userid") + "-"))
			return BackendServer.reply("0016", "没有这项设置");
		row.addProperty("ischange", "1".equals(BackendServer.text(call.deal, "ischange")) ? 1 : 0);
		return BackendServer.reply("0000", "设置成功");
	}

	/** The parent's system proof: the account and the children it is a guardian of. */
	private static JsonObject proof(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonObject row = new JsonObject();
		for (String name : new String[] { "username", "mobile", "parentcode" })
			row.addProperty(name, BackendServer.text(call.user, name));
		row.add("students", BackendServer.students(BackendServer.text(call.user, "userid")));
		return BackendServer.reply("0000", "成功", row);
	}

	/** The parents' ratings of the teacher's home (MyAssessBean): how many, the average score, each one. */
	private static JsonObject ratings(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		com.google.gson.JsonArray evaluates = new com.google.gson.JsonArray();
		double total = 0;
		for (JsonElement evaluation : BackendServer.seed.getAsJsonArray("evaluations"))
			if (BackendServer.text(call.user, "homeinstcode").equals(BackendServer.text(evaluation.getAsJsonObject(), "homeinstcode"))) {
				evaluates.add(evaluation);
				total += evaluation.getAsJsonObject().get("score").getAsDouble();
			}
		JsonObject row = new JsonObject();
		row.addProperty("num", String.valueOf(evaluates.size()));
		row.addProperty("evaluate", String.valueOf(evaluates.size() == 0 ? 0 : total / evaluates.size()));
		row.add("evaluates", evaluates);
		return BackendServer.reply("0000", "成功", row);
	}
}
