// Backend stand-in, area: home guidance: records, appointments, confirmations, ratings (206xxx).
// Teachers (users with role 5002, plus the seed's "guidance_teachers") guide the children of their home institution
// (children.json); titles and contents to pick come from guidance.json. Appointments (206001) and records (206006/206007,
// with their uploaded photos) are kept here and move through their states: an appointment 0 pending, 1 accepted,
// 2 refused, 3 cancel asked, 4 cancelled (206002); a record 0 written, 1 confirmed by the parent (206012),
// 2 rated (206013), then answered by the teacher (206014).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class GuidanceArea {

	static final List<JsonObject> appointments = new CopyOnWriteArrayList<JsonObject>();
	static final List<JsonObject> records = new CopyOnWriteArrayList<JsonObject>();
	private static int nextId;

	static void install() {
		appointments.clear();
		records.clear();
		nextId = 0;
		BackendServer.handlers.put("206001", GuidanceArea::book);
		BackendServer.handlers.put("206002", GuidanceArea::answerAppointment);
		BackendServer.handlers.put("206006", call -> write(call, null));
		BackendServer.handlers.put("206007", call -> write(call, record(text(call.deal, "homeresultid"))));
		BackendServer.handlers.put("206012", call -> moveRecord(call, "0", "1", "4"));
		BackendServer.handlers.put("206013", call -> moveRecord(call, "1", "2", "5"));
		BackendServer.handlers.put("206014", GuidanceArea::reply);
		BackendServer.handlers.put("206101", GuidanceArea::recordList);
		BackendServer.handlers.put("206102", GuidanceArea::choices);
		BackendServer.handlers.put("206103", GuidanceArea::appointmentList);
		BackendServer.handlers.put("206104", GuidanceArea::parents);
		// pull-down lists by type: 0 guidance titles, 5 professions and 6 educations (the profile's, seed me.json), else contents
		BackendServer.handlers.put("206105", call -> BackendServer.reply("0000", "成功", rows(BackendServer.seed.getAsJsonArray(
				"0".equals(text(call.deal, "type")) ? "guidance_titles" : "5".equals(text(call.deal, "type")) ? "professions"
						: "6".equals(text(call.deal, "type")) ? "educations" : "guidance_contents"))));
		BackendServer.handlers.put("206107", GuidanceArea::appointment);
		BackendServer.handlers.put("206108", GuidanceArea::recordDetail);
	}

	// ---------------------------------------------------------------- who is who

	private static String text(JsonObject object, String name) {
		return BackendServer.text(object, name);
	}

	private static String role(BackendServer.Call call) {
		return text(call.msgHead, "usertypecode");
	}

	/** Teachers: users with role 5002 and the seed's teachers (userid, username, homeinstcode, picname, sexflag, age). */
	private static List<JsonObject> teachers() {
		List<JsonObject> teachers = new ArrayList<JsonObject>();
		for (JsonObject user : BackendServer.users.values())
			for (JsonElement role : user.getAsJsonArray("roles"))
				if ("5002".equals(role.getAsString()))
					teachers.add(user);
		for (JsonElement teacher : BackendServer.seed.getAsJsonArray("guidance_teachers"))
			teachers.add(teacher.getAsJsonObject());
		return teachers;
	}

	private static JsonObject child(String childcode) {
		for (JsonObject child : BackendServer.children)
			if (childcode.equals(text(child, "childcode")))
				return child;
		return null;
	}

	/** A guardian as a parent row (HomeParentBean plus userid): the registered user's data, else the guardian's own. */
	private static JsonObject parent(JsonObject guardian) {
		JsonObject user = BackendServer.userById(text(guardian, "userid"));
		JsonObject parent = new JsonObject();
		parent.addProperty("userid", text(guardian, "userid"));
		parent.addProperty("parentcode", user == null ? text(guardian, "parentcode") : text(user, "parentcode"));
		parent.addProperty("parentname", user == null ? text(guardian, "parentname") : text(user, "username"));
		parent.addProperty("mobile", user == null ? text(guardian, "mobile") : text(user, "mobile"));
		parent.addProperty("idno", "");
		parent.addProperty("sexflag", "");
		return parent;
	}

	/** The parents of a child, the asking user left out. */
	private static List<JsonObject> parentsOf(JsonObject child, String askingUserid) {
		List<JsonObject> parents = new ArrayList<JsonObject>();
		for (JsonElement guardian : child.getAsJsonArray("guardians"))
			if (!askingUserid.equals(text(guardian.getAsJsonObject(), "userid")))
				parents.add(parent(guardian.getAsJsonObject()));
		return parents;
	}

	/** The parent of the child with this userid or parentcode, or null. */
	private static JsonObject parentOf(JsonObject child, String useridOrCode) {
		for (JsonObject parent : parentsOf(child, ""))
			if (!useridOrCode.isEmpty() && (useridOrCode.equals(text(parent, "userid")) || useridOrCode.equals(text(parent, "parentcode"))))
				return parent;
		return null;
	}

	/** A time as the screens write it ("yyyy-MM-dd HH:mm", seconds optional), or null. */
	private static Date time(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	private static JsonObject[] rows(Iterable<? extends JsonElement> all) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement row : all)
			rows.add(row.getAsJsonObject().deepCopy());
		return rows.toArray(new JsonObject[0]);
	}

	private static JsonObject group(String status, List<JsonObject> info) {
		JsonObject group = new JsonObject();
		group.addProperty("status", status);
		JsonArray rows = new JsonArray();
		for (JsonObject row : info)
			rows.add(row.deepCopy());
		group.add("info", rows);
		return group;
	}

	// ---------------------------------------------------------------- choosing

	/** 206102: a teacher gets the children of the home institution, a parent the teachers of the children's institutions; del {name} filters. */
	private static JsonObject choices(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		String name = text(call.deal, "name");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if ("5002".equals(role(call))) {
			for (JsonObject child : BackendServer.children) {
				if (!text(child, "homeinstcode").equals(text(call.user, "homeinstcode")) || !text(child, "childname").contains(name))
					continue;
				JsonObject row = child.deepCopy();
				row.remove("guardians");
				List<JsonObject> parents = parentsOf(child, text(call.user, "userid"));
				row.addProperty("username", parents.isEmpty() ? "" : text(parents.get(0), "parentname"));
				row.addProperty("userid", parents.isEmpty() ? "" : text(parents.get(0), "userid"));
				int num = 0;
				for (JsonObject record : records)
					num += text(record, "childcode").equals(text(child, "childcode")) ? 1 : 0;
				row.addProperty("num", String.valueOf(num));
				rows.add(row);
			}
		} else {
			JsonArray mine = BackendServer.students(text(call.user, "userid"));
			for (JsonObject teacher : teachers()) {
				boolean ours = false;
				for (JsonElement child : mine)
					ours |= text(child.getAsJsonObject(), "homeinstcode").equals(text(teacher, "homeinstcode"));
				if (!ours || !text(teacher, "username").contains(name))
					continue;
				JsonObject row = new JsonObject();
				for (String field : new String[] { "userid", "username", "picname", "sexflag", "age", "homeinstcode" })
					row.addProperty(field, text(teacher, field));
				rows.add(row);
			}
		}
		return BackendServer.reply("0000", "成功", rows.toArray(new JsonObject[0]));
	}

	/** 206104: the parents of del childcode. */
	private static JsonObject parents(BackendServer.Call call) {
		JsonObject child = child(text(call.deal, "childcode"));
		if (child == null)
			return BackendServer.reply("0021", "没有该孩子");
		return BackendServer.reply("0000", "成功", parentsOf(child, call.user == null ? "" : text(call.user, "userid")).toArray(new JsonObject[0]));
	}

	// ---------------------------------------------------------------- appointments

	/** 206001: books the teacher (usertypecode1 5002, userid1 = teacher) or the child's parent (5003, userid1 = parentcode) for a time after now. */
	private static synchronized JsonObject book(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonObject child = child(text(call.msgHead, "childcode"));
		if (child == null)
			return BackendServer.reply("0021", "没有该孩子");
		Date when = time(text(call.deal, "reservationtime"));
		if (when == null || !when.after(new Date()))
			return BackendServer.reply("0022", "预约时间必须晚于当前时间");
		if (text(call.deal, "title").isEmpty())
			return BackendServer.reply("0023", "请选择指导内容");
		JsonObject parent, teacher = null;
		String target = text(call.deal, "userid1");
		if ("5003".equals(text(call.deal, "usertypecode1"))) {
			parent = parentOf(child, target);
			teacher = call.user;
			if (parent == null)
				return BackendServer.reply("0024", "请选择宝宝家长");
			target = text(parent, "userid");
		} else {
			parent = parentOf(child, text(call.user, "userid"));
			for (JsonObject candidate : teachers())
				if (target.equals(text(candidate, "userid")))
					teacher = candidate;
			if (teacher == null || parent == null)
				return BackendServer.reply("0025", "请选择入户指导员");
		}
		JsonObject appointment = new JsonObject();
		appointment.addProperty("reservationid", "R" + (++nextId));
		appointment.addProperty("userid", text(call.user, "userid"));
		appointment.addProperty("usertypecode", role(call));
		appointment.addProperty("userid1", target);
		appointment.addProperty("usertypecode1", text(call.deal, "usertypecode1"));
		appointment.addProperty("teacherid", text(teacher, "userid"));
		appointment.addProperty("teachername", text(teacher, "username"));
		appointment.addProperty("parentcode", text(parent, "parentcode"));
		appointment.addProperty("parentname", text(parent, "parentname"));
		for (String field : new String[] { "childcode", "childname", "picname", "birthday" })
			appointment.addProperty(field, text(child, field));
		for (String field : new String[] { "reservationtime", "title", "homeinstnum" })
			appointment.addProperty(field, text(call.deal, field));
		appointment.addProperty("launchtime", BackendServer.now());
		appointment.addProperty("APPlystat", "0");
		appointments.add(appointment);
		if ("5002".equals(text(call.deal, "usertypecode1")))
			MeArea.message(target, 2, text(appointment, "reservationid"), "", "入户预约", text(parent, "parentname") + "预约了入户指导：" + text(call.deal, "title"));
		return BackendServer.reply("0000", "预约已提交", appointment);
	}

	private static boolean booker(JsonObject appointment, BackendServer.Call call) {
		return text(appointment, "userid").equals(text(call.user, "userid")) && text(appointment, "usertypecode").equals(role(call));
	}

	private static boolean booked(JsonObject appointment, BackendServer.Call call) {
		return text(appointment, "userid1").equals(text(call.user, "userid")) && text(appointment, "usertypecode1").equals(role(call));
	}

	/** 206103: status 0 booked by me, 1 booked with me, 2 still pending (either side). */
	private static JsonObject appointmentList(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		List<JsonObject> mine = new ArrayList<JsonObject>(), withMe = new ArrayList<JsonObject>(), pending = new ArrayList<JsonObject>();
		for (JsonObject appointment : appointments) {
			if (booker(appointment, call))
				mine.add(appointment);
			if (booked(appointment, call))
				withMe.add(appointment);
			if ((booker(appointment, call) || booked(appointment, call)) && "0".equals(text(appointment, "APPlystat")))
				pending.add(appointment);
		}
		return BackendServer.reply("0000", "成功", group("0", mine), group("1", withMe), group("2", pending));
	}

	/** 206107: one appointment of mine, in the group it belongs to for me. */
	private static JsonObject appointment(BackendServer.Call call) {
		for (JsonObject appointment : appointments)
			if (text(appointment, "reservationid").equals(text(call.deal, "reservationid")) && call.user != null
					&& (booker(appointment, call) || booked(appointment, call))) {
				List<JsonObject> one = new ArrayList<JsonObject>();
				one.add(appointment);
				return BackendServer.reply("0000", "成功", group(booker(appointment, call) ? "0" : "1", one));
			}
		return BackendServer.reply("0026", "没有该预约");
	}

	/** 206002 flag: 1 accept (the booked side, or the teacher writing its record), 2 refuse, 3 ask to cancel, 4 confirm the cancel. */
	private static synchronized JsonObject answerAppointment(BackendServer.Call call) {
		JsonObject appointment = null;
		for (JsonObject candidate : appointments)
			if (text(candidate, "reservationid").equals(text(call.deal, "reservationid")) && call.user != null
					&& (booker(candidate, call) || booked(candidate, call)))
				appointment = candidate;
		if (appointment == null)
			return BackendServer.reply("0026", "没有该预约");
		String state = text(appointment, "APPlystat"), flag = text(call.deal, "flag");
		boolean teacher = "5002".equals(role(call));
		boolean allowed = "1".equals(flag) ? "0".equals(state) && (booked(appointment, call) || teacher)
				: "2".equals(flag) ? "0".equals(state) && booked(appointment, call)
				: "3".equals(flag) ? "0".equals(state) || "1".equals(state)
				: "4".equals(flag) && "3".equals(state) && !text(appointment, "cancelby").equals(text(call.user, "userid"));
		if (!allowed)
			return BackendServer.reply("0027", "该预约当前不能这样处理");
		appointment.addProperty("APPlystat", flag);
		if ("1".equals(flag))
			appointment.addProperty("confirmtime", BackendServer.now());
		if ("2".equals(flag))
			appointment.addProperty("refusereason", text(call.deal, "reason"));
		if ("3".equals(flag)) {
			appointment.addProperty("cancelby", text(call.user, "userid"));
			appointment.addProperty("cancelreason", text(call.deal, "reason"));
		}
		if ("4".equals(flag))
			appointment.addProperty("canceltime", BackendServer.now());
		if (("1".equals(flag) || "2".equals(flag)) && "5002".equals(text(appointment, "usertypecode1")))
			MeArea.message(text(appointment, "userid"), 2, text(appointment, "reservationid"), "", "入户预约",
					text(appointment, "teachername") + ("1".equals(flag) ? "接受了你的入户预约" : "拒绝了你的入户预约"));
		return BackendServer.reply("0000", "操作成功");
	}

	// ---------------------------------------------------------------- records

	private static JsonObject record(String homeresultid) {
		for (JsonObject record : records)
			if (homeresultid.equals(text(record, "homeresultid")))
				return record;
		return null;
	}

	private static boolean teacherOf(JsonObject record, BackendServer.Call call) {
		return call.user != null && "5002".equals(role(call)) && text(record, "teacherid").equals(text(call.user, "userid"));
	}

	private static boolean parentOfRecord(JsonObject record, BackendServer.Call call) {
		return call.user != null && "5003".equals(role(call)) && text(record, "parentcode").equals(text(call.user, "parentcode"));
	}

	/** 206006 (record null) / 206007: a teacher writes or edits a record of a past visit; files WYFF/QZYX/HJCS/qtpicname come as uploads. */
	private static synchronized JsonObject write(BackendServer.Call call, JsonObject record) {
		if (call.user == null || !"5002".equals(role(call)))
			return BackendServer.reply("0031", "只有指导员可以填写指导记录");
		if ("206007".equals(call.code) && (record == null || !teacherOf(record, call)))
			return BackendServer.reply("0032", "没有该指导记录");
		if (record != null && !"0".equals(text(record, "status")))
			return BackendServer.reply("0033", "家长已确认，不能再修改");
		JsonObject child = child(text(call.deal, "childcode"));
		JsonObject parent = child == null ? null : parentOf(child, text(call.deal, "parentcode"));
		if (parent == null)
			return BackendServer.reply("0024", "请选择宝宝家长");
		Date when = time(text(call.deal, "infotime3"));
		if (when == null || when.after(new Date()))
			return BackendServer.reply("0034", "指导时间必须小于当前时间");
		if (!text(call.deal, "audiotime").matches("\\d+") || text(call.deal, "title").isEmpty())
			return BackendServer.reply("0035", "请填写指导时长和标题");
		if (record == null) {
			record = new JsonObject();
			record.addProperty("homeresultid", "H" + (++nextId));
			record.addProperty("status", "0");
			record.addProperty("teacherid", text(call.user, "userid"));
			record.addProperty("homeinstcode", text(call.user, "homeinstcode"));
			records.add(record);
			MeArea.message(text(parent, "userid"), 3, text(record, "homeresultid"), "", "入户指导", text(call.user, "username") + "填写了入户指导记录，请确认");
		}
		record.addProperty("homeinstname", text(call.deal, "homeinstname").isEmpty() ? text(call.user, "username") : text(call.deal, "homeinstname"));
		record.addProperty("parentcode", text(parent, "parentcode"));
		record.addProperty("parentname", text(parent, "parentname"));
		for (String field : new String[] { "childcode", "childname", "picname" })
			record.addProperty(field, text(child, field));
		for (String field : new String[] { "infotime3", "title", "homeinstnum", "question", "content" })
			record.addProperty(field, text(call.deal, field));
		record.addProperty("timelong", text(call.deal, "audiotime"));
		StringBuilder pictures = new StringBuilder();
		for (String part : new String[] { "WYFF", "QZYX", "HJCS" }) {
			String old = text(record, "ctpicname").contains(part + ":") ? text(record, "ctpicname").split(part + ":")[1].split("<>")[0] : "";
			String path = call.uploads.containsKey(part) ? "http://service.example" + call.uploads.get(part) : old;
			if (!path.isEmpty())
				pictures.append(pictures.length() > 0 ? "<>" : "").append(part).append(':').append(path);
		}
		record.addProperty("ctpicname", pictures.toString());
		if (call.uploads.containsKey("qtpicname"))
			record.addProperty("qtpicname", "http://service.example" + call.uploads.get("qtpicname"));
		return BackendServer.reply("0000", "206006".equals(call.code) ? "指导记录已提交" : "指导记录已修改", record.deepCopy());
	}

	/** 206012 (flag 4, 0 → 1 confirmed) and 206013 (flag 5, 1 → 2 rated, bars 1–5): the record's parent moves it on. */
	private static synchronized JsonObject moveRecord(BackendServer.Call call, String from, String to, String flag) {
		JsonObject record = record(text(call.deal, "homeresultid"));
		if (record == null || !parentOfRecord(record, call))
			return BackendServer.reply("0032", "没有该指导记录");
		if (!flag.equals(text(call.deal, "flag")) || !from.equals(text(record, "status")))
			return BackendServer.reply("0036", "1".equals(to) ? "该指导已确认" : "该指导不能评价");
		if ("2".equals(to)) {
			for (String bar : new String[] { "service", "profcode", "ontimestat" })
				if (!text(call.deal, bar).matches("[1-5]"))
					return BackendServer.reply("0037", "请完成评分");
			for (String field : new String[] { "goodflag", "service", "profcode", "ontimestat" })
				record.addProperty(field, text(call.deal, field));
			record.addProperty("content1", text(call.deal, "content"));
			record.addProperty("infotime1", BackendServer.now());
			JsonObject evaluation = new JsonObject();
			evaluation.addProperty("content", text(call.deal, "content"));
			evaluation.addProperty("infotime", BackendServer.now());
			evaluation.addProperty("picname", text(call.user, "picname"));
			evaluation.addProperty("username", text(call.user, "username"));
			JsonArray contents = new JsonArray();
			contents.add(evaluation);
			record.add("contents", contents);
		}
		record.addProperty("status", to);
		return BackendServer.reply("0000", "1".equals(to) ? "已确认指导" : "评价成功");
	}

	/** 206014 (flag 6): the record's teacher answers the parent's rating, once. */
	private static synchronized JsonObject reply(BackendServer.Call call) {
		JsonObject record = record(text(call.deal, "homeresultid"));
		if (record == null || !teacherOf(record, call))
			return BackendServer.reply("0032", "没有该指导记录");
		if (!"2".equals(text(record, "status")) || !text(record, "content2").isEmpty() || text(call.deal, "content1").isEmpty())
			return BackendServer.reply("0038", "不能回复该评价");
		record.addProperty("content2", text(call.deal, "content1"));
		record.addProperty("infotime2", BackendServer.now());
		return BackendServer.reply("0000", "回复成功");
	}

	/** 206101: my records, status 0 in progress (written or confirmed), 1 done (rated). */
	private static JsonObject recordList(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		List<JsonObject> going = new ArrayList<JsonObject>(), done = new ArrayList<JsonObject>();
		for (JsonObject record : records)
			if (teacherOf(record, call) || parentOfRecord(record, call))
				("2".equals(text(record, "status")) ? done : going).add(record);
		return BackendServer.reply("0000", "成功", group("0", going), group("1", done));
	}

	/** 206108: one record with its parts, rating and reply, for its teacher or parent. */
	private static JsonObject recordDetail(BackendServer.Call call) {
		JsonObject record = record(text(call.deal, "homeresultid"));
		if (record == null || !(teacherOf(record, call) || parentOfRecord(record, call)))
			return BackendServer.reply("0032", "没有该指导记录");
		JsonObject detail = record.deepCopy();
		if (!detail.has("contents"))
			detail.add("contents", new JsonArray());
		return BackendServer.reply("0000", "成功", detail);
	}
}
