// Backend stand-in, area: growth records: measurements, moments, firsts, relatives (210xxx records).
// Records of every kind per child (mdlflag 0 moment, 1 measurement, 2 first), with pictures, visibility and reviews;
// the standard curves and the kinds of firsts come from growth.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GrowthArea {

	/** Relation codes of the growth screens: 爸爸 0 ... 外婆 5, anything else 9. */
	static final String[] RELATIONS = { "爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆" };
	public static final List<JsonObject> records = new CopyOnWriteArrayList<JsonObject>();
	/** Invitations of 210005: {invitationinfoid, mobile, childcode, childrelt, childreltname, userid}. */
	public static final List<JsonObject> invitations = new CopyOnWriteArrayList<JsonObject>();
	private static int nextId;

	static void install() {
		records.clear();
		invitations.clear();
		nextId = 1;
		BackendServer.handlers.put("210100", call -> list(call, "0"));
		BackendServer.handlers.put("210102", call -> list(call, "2"));
		BackendServer.handlers.put("210101", GrowthArea::measurements);
		BackendServer.handlers.put("210114", call -> list(call, null));
		BackendServer.handlers.put("210113", call -> signedIn(call, () -> {
			JsonObject record = record(call);
			return record == null ? BackendServer.reply("0004", "记录不存在或已删除") : BackendServer.reply("0000", "成功", record);
		}));
		BackendServer.handlers.put("210001", GrowthArea::save);
		BackendServer.handlers.put("210002", GrowthArea::save);
		BackendServer.handlers.put("210004", GrowthArea::save);
		BackendServer.handlers.put("210007", GrowthArea::save);
		BackendServer.handlers.put("210008", GrowthArea::save);
		BackendServer.handlers.put("210003", GrowthArea::delete);
		BackendServer.handlers.put("210009", GrowthArea::delete);
		BackendServer.handlers.put("210006", GrowthArea::review);
		BackendServer.handlers.put("210108", call -> BackendServer.reply("0000", "成功", rows(BackendServer.seed.getAsJsonArray("firstkinds"))));
		BackendServer.handlers.put("210107", GrowthArea::relatives);
		BackendServer.handlers.put("210005", GrowthArea::invite);
	}

	interface Answer {
		JsonObject get();
	}

	/** Refuses a request without a valid login, or for a child the user is no guardian of. */
	static JsonObject signedIn(BackendServer.Call call, Answer answer) {
		if (call.user == null)
			return BackendServer.signedOut();
		if (guardian(child(BackendServer.text(call.msgHead, "childcode")), BackendServer.text(call.user, "userid")) == null)
			return BackendServer.reply("0003", "您不是这个宝宝的亲友");
		return answer.get();
	}

	static JsonObject child(String childcode) {
		for (JsonObject child : BackendServer.children)
			if (childcode.equals(BackendServer.text(child, "childcode")))
				return child;
		return null;
	}

	static JsonObject guardian(JsonObject child, String userid) {
		if (child != null)
			for (JsonElement guardian : child.getAsJsonArray("guardians"))
				if (userid.equals(BackendServer.text(guardian.getAsJsonObject(), "userid")))
					return guardian.getAsJsonObject();
		return null;
	}

	static String relation(String name) {
		for (int i = 0; i < RELATIONS.length; i++)
			if (RELATIONS[i].equals(name))
				return String.valueOf(i);
		return "9";
	}

	static JsonObject[] rows(JsonArray array) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement row : array)
			rows.add(row.getAsJsonObject());
		return rows.toArray(new JsonObject[0]);
	}

	private static JsonObject record(BackendServer.Call call) {
		for (JsonObject record : records)
			if (BackendServer.text(record, "growthinfoid").equals(BackendServer.text(call.deal, "growthinfoid"))
					&& BackendServer.text(record, "childcode").equals(BackendServer.text(call.msgHead, "childcode")))
				return record;
		return null;
	}

	/** rangeflag 0 the author only, 1 the author and the parents, 2 every relative. */
	private static boolean visible(JsonObject record, JsonObject child, String userid) {
		String range = BackendServer.text(record, "rangeflag");
		String name = BackendServer.text(guardian(child, userid), "childreltname");
		return userid.equals(BackendServer.text(record, "userid")) || "2".equals(range)
				|| "1".equals(range) && ("爸爸".equals(name) || "妈妈".equals(name));
	}

	/** The child's records of one kind (all kinds when null) that the user may see, newest first, paged. */
	private static JsonObject list(BackendServer.Call call, String mdlflag) {
		return signedIn(call, () -> {
			JsonObject child = child(BackendServer.text(call.msgHead, "childcode"));
			JsonArray rows = new JsonArray();
			for (JsonObject record : records)
				if (record.get("childcode").getAsString().equals(BackendServer.text(child, "childcode"))
						&& (mdlflag == null || mdlflag.equals(BackendServer.text(record, "mdlflag")))
						&& visible(record, child, BackendServer.text(call.user, "userid")))
					rows.add(record);
			if (mdlflag == null)
				return BackendServer.reply("0000", "成功", rows(rows));
			return BackendServer.page(rows, BackendServer.text(call.msgHead, "perpage"), BackendServer.text(call.msgHead, "pagesize"));
		});
	}

	/** 210101: the measurements with age and a summary against the standard curves, which follow as ebData.standard. */
	private static JsonObject measurements(BackendServer.Call call) {
		JsonObject reply = list(call, "1");
		JsonArray standard = BackendServer.seed.getAsJsonObject("standard").getAsJsonArray("height").deepCopy();
		JsonArray curves = new JsonArray();
		curves.add(standard);
		curves.add(BackendServer.seed.getAsJsonObject("standard").getAsJsonArray("weight").deepCopy());
		JsonObject ebData = reply.getAsJsonObject("ebData");
		if ("0000".equals(BackendServer.text(ebData.getAsJsonObject("msgHead"), "rspcode")))
			ebData.add("standard", curves);
		for (JsonElement row : ebData.getAsJsonArray("deal")) {
			JsonObject measure = row.getAsJsonObject().deepCopy();
			row.getAsJsonObject().addProperty("summary", summary(curves.get(0).getAsJsonArray(), "身高", measure, "height")
					+ "，" + summary(curves.get(1).getAsJsonArray(), "体重", measure, "weight"));
		}
		return reply;
	}

	private static String summary(JsonArray curve, String what, JsonObject measure, String field) {
		int months = measure.get("months").getAsInt();
		JsonObject band = curve.get(0).getAsJsonObject();
		for (JsonElement point : curve)
			if (point.getAsJsonObject().get("age").getAsInt() <= months)
				band = point.getAsJsonObject();
		double value = measure.get(field).getAsDouble();
		return what + (value < band.get("minvalue").getAsDouble() ? "偏低" : value > band.get("maxvalue").getAsDouble() ? "偏高" : "正常");
	}

	/** Adds (flag 0) or changes (flag 1) a record; its pictures are the kept "old" ones and the uploaded picpath files. */
	private static JsonObject save(BackendServer.Call call) {
		return signedIn(call, () -> {
			JsonObject deal = call.deal;
			String content = BackendServer.text(deal, "content").trim();
			String mdlflag = BackendServer.text(deal, "mdlflag");
			JsonObject record;
			if ("1".equals(BackendServer.text(deal, "flag"))) {
				record = record(call);
				if (record == null)
					return BackendServer.reply("0004", "记录不存在或已删除");
				if (!BackendServer.text(call.user, "userid").equals(BackendServer.text(record, "userid")))
					return BackendServer.reply("0005", "只能修改自己发布的记录");
			} else {
				record = new JsonObject();
			}
			if ("1".equals(mdlflag)) {
				try {
					double height = Double.parseDouble(BackendServer.text(deal, "height")), weight = Double.parseDouble(BackendServer.text(deal, "weight"));
					if (height < 30 || height > 150 || weight < 2 || weight > 30)
						return BackendServer.reply("0002", "身高或体重超出范围");
				} catch (NumberFormatException e) {
					return BackendServer.reply("0002", "身高或体重超出范围");
				}
			} else if (content.isEmpty()) {
				return BackendServer.reply("0002", "请输入内容");
			} else if ("2".equals(mdlflag) && BackendServer.text(deal, "firstcode").isEmpty()) {
				return BackendServer.reply("0002", "请选择第一次");
			}
			JsonObject child = child(BackendServer.text(call.msgHead, "childcode"));
			String date = BackendServer.text(deal, "firstdate");
			long months;
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				months = (format.parse(date).getTime() - format.parse(BackendServer.text(child, "birthday")).getTime()) / (30L * 24 * 60 * 60 * 1000);
			} catch (java.text.ParseException e) {
				return BackendServer.reply("0002", "日期格式错误");
			}
			StringBuilder pictures = new StringBuilder(BackendServer.text(deal, "old"));
			for (String served : call.uploads.values())
				pictures.append(pictures.length() > 0 ? "|" : "").append("http://main.example").append(served);
			if (!record.has("growthinfoid")) {
				record.addProperty("growthinfoid", String.valueOf(nextId++));
				record.addProperty("childcode", BackendServer.text(child, "childcode"));
				record.addProperty("mdlflag", mdlflag);
				record.addProperty("userid", BackendServer.text(call.user, "userid"));
				record.addProperty("parentcode", BackendServer.text(call.msgHead, "parentcode"));
				record.addProperty("parentname", BackendServer.text(call.user, "username"));
				record.addProperty("parentpic", BackendServer.text(call.user, "picname"));
				record.add("reviews", new JsonArray());
				records.add(0, record);
			}
			for (String field : new String[] { "content", "rangeflag", "firstcode", "firstname", "height", "weight" })
				record.addProperty(field, BackendServer.text(deal, field));
			record.addProperty("infotime", date);
			record.addProperty("ages", months / 12 > 0 ? months / 12 + "岁" + months % 12 + "个月" : months + "个月");
			record.addProperty("months", months);
			record.addProperty("picpath", pictures.toString());
			return BackendServer.reply("0000", "1".equals(BackendServer.text(deal, "flag")) ? "修改成功" : "添加成功");
		});
	}

	private static JsonObject delete(BackendServer.Call call) {
		return signedIn(call, () -> {
			JsonObject record = record(call);
			if (record == null)
				return BackendServer.reply("0004", "记录不存在或已删除");
			if (!BackendServer.text(call.user, "userid").equals(BackendServer.text(record, "userid")))
				return BackendServer.reply("0005", "只能删除自己发布的记录");
			records.remove(record);
			return BackendServer.reply("0000", "删除成功");
		});
	}

	/** 210006: a review of a record, or a reply to a reviewer (tousername). */
	private static JsonObject review(BackendServer.Call call) {
		return signedIn(call, () -> {
			JsonObject record = record(call);
			if (record == null)
				return BackendServer.reply("0004", "记录不存在或已删除");
			if (BackendServer.text(call.deal, "content").trim().isEmpty())
				return BackendServer.reply("0002", "要先输入内容哦!");
			JsonObject review = new JsonObject();
			review.addProperty("username", BackendServer.text(call.user, "username"));
			review.addProperty("tousername", BackendServer.text(call.deal, "tousername"));
			review.addProperty("content", BackendServer.text(call.deal, "content").trim());
			review.addProperty("infotime", BackendServer.now());
			record.getAsJsonArray("reviews").add(review);
			return BackendServer.reply("0000", "评论成功");
		});
	}

	/** 210107: each guardian with the times they logged in; the first row's rel holds the other relatives' places. */
	private static JsonObject relatives(BackendServer.Call call) {
		return signedIn(call, () -> {
			JsonObject child = child(BackendServer.text(call.msgHead, "childcode"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			JsonArray rel = new JsonArray();
			for (int i = 2; i < RELATIONS.length; i++) {
				JsonObject place = new JsonObject();
				place.addProperty("childrelt", String.valueOf(i));
				place.addProperty("childreltname", RELATIONS[i]);
				rel.add(place);
			}
			for (JsonElement element : child.getAsJsonArray("guardians")) {
				JsonObject guardian = element.getAsJsonObject();
				JsonObject user = BackendServer.userById(BackendServer.text(guardian, "userid"));
				JsonObject row = new JsonObject();
				row.addProperty("userid", BackendServer.text(guardian, "userid"));
				row.addProperty("childrelt", relation(BackendServer.text(guardian, "childreltname")));
				row.addProperty("childreltname", BackendServer.text(guardian, "childreltname"));
				row.addProperty("picname", user == null ? "" : BackendServer.text(user, "picname"));
				int logins = 0;
				for (JsonObject request : BackendServer.requests)
					if (request.get("uri").getAsString().endsWith("?301001") && user != null && BackendServer.text(user, "mobile")
							.equals(BackendServer.text(BackendServer.object(request, "ebData").getAsJsonArray("deal").get(0).getAsJsonObject(), "loginname")))
						logins++;
				row.addProperty("loginnum", String.valueOf(logins));
				int place = Integer.parseInt(row.get("childrelt").getAsString());
				if (place >= 2 && place < RELATIONS.length)
					rel.set(place - 2, row);
				else if (place == 9)
					rel.add(row);
				rows.add(row);
			}
			JsonObject other = new JsonObject();
			other.addProperty("childrelt", "9");
			other.addProperty("childreltname", "其他");
			rel.add(other);
			rows.get(0).add("rel", rel);
			return BackendServer.reply("0000", "成功", rows.toArray(new JsonObject[0]));
		});
	}

	/** 210005: invites a phone to join the child as the given relation; the invitee finds it when linking a child (210112). */
	private static JsonObject invite(BackendServer.Call call) {
		return signedIn(call, () -> {
			JsonObject child = child(BackendServer.text(call.msgHead, "childcode"));
			String mobile = BackendServer.text(call.deal, "mobile");
			JsonObject invitee = BackendServer.users.get(mobile);
			if (invitee != null && guardian(child, BackendServer.text(invitee, "userid")) != null)
				return BackendServer.reply("0006", "对方已是宝宝的亲友");
			JsonObject invitation = new JsonObject();
			invitation.addProperty("invitationinfoid", String.valueOf(nextId++));
			invitation.addProperty("mobile", mobile);
			invitation.addProperty("childcode", BackendServer.text(child, "childcode"));
			invitation.addProperty("childrelt", BackendServer.text(call.deal, "childrelt"));
			invitation.addProperty("childreltname", BackendServer.text(call.deal, "childreltname"));
			invitation.addProperty("userid", BackendServer.text(call.user, "userid"));
			invitations.add(invitation);
			return BackendServer.reply("0000", "邀请已发送");
		});
	}
}
