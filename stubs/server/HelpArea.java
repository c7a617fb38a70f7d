// Backend stand-in, area: missing-child help notices (207xxx).
// Notices (seed "notices" in help.json) with their messages and replies; a notice is published with the child's
// picture (picname) and a photo (picname1), closed by its owner, and then leaves every list. 207103 answers the
// child's latest measurement from the growth records (GrowthArea.records).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.BackendServer.reply;
import static server.BackendServer.text;

/**
 * Keeps the missing-child notices in memory and answers six request codes that install() registers
 * through ExpertArea.on; install must run first, and it rebuilds the list from deep copies of the
 * seed's notices. One counter, nextId, numbers both notices ("F" plus 1000 plus id) and messages
 * ("M" plus 1000 plus id), and install adds one to it for each seeded notice and one for each of
 * that notice's messages. The notice, close and message handlers find their notice through open(),
 * which matches only unclosed notices, and lists skips closed ones as well. publish, close and
 * message are synchronized because they change the shared list and counter.
 */
public final class HelpArea {

	public static final List<JsonObject> notices = new CopyOnWriteArrayList<JsonObject>();
	private static int nextId;

	static void install() {
		notices.clear();
		nextId = 0;
		for (JsonElement row : BackendServer.seed.getAsJsonArray("notices")) {
			notices.add(row.getAsJsonObject().deepCopy());
			nextId += 1 + row.getAsJsonObject().getAsJsonArray("messageinfos").size();
		}
		ExpertArea.on("207100", HelpArea::lists);
		ExpertArea.on("207102", HelpArea::notice);
		ExpertArea.on("207103", HelpArea::measurement);
		ExpertArea.on("207001", HelpArea::publish);
		ExpertArea.on("207002", HelpArea::close);
		ExpertArea.on("207003", HelpArea::message);
	}

	private static JsonObject open(String fchildreleaseid) {
		for (JsonObject notice : notices)
			if (fchildreleaseid.equals(text(notice, "fchildreleaseid")) && !notice.get("closed").getAsBoolean())
				return notice;
		return null;
	}

	/** my: the caller's open notices, all: everyone's (with a keyword: those that name it); newest first. */
	private static JsonObject lists(BackendServer.Call call) {
		String keyword = text(call.deal, "keyword");
		JsonArray my = new JsonArray(), all = new JsonArray();
		for (int i = notices.size() - 1; i >= 0; i--) {
			JsonObject notice = notices.get(i);
			if (notice.get("closed").getAsBoolean() || !(text(notice, "childname") + text(notice, "memo") + text(notice, "address")).contains(keyword))
				continue;
			JsonObject row = notice.deepCopy();
			row.remove("messageinfos");
			all.add(row);
			if (text(notice, "userid").equals(text(call.user, "userid")))
				my.add(row);
		}
		JsonObject lists = new JsonObject();
		lists.add("my", my);
		lists.add("all", all);
		return reply("0000", "成功", lists);
	}

	private static JsonObject notice(BackendServer.Call call) {
		JsonObject notice = open(text(call.deal, "fchildreleaseid"));
		return notice == null ? reply("0001", "该信息已关闭") : reply("0000", "成功", notice);
	}

	/** The chosen child's latest height and weight (growth measurements, mdlflag 1). */
	private static JsonObject measurement(BackendServer.Call call) {
		String childcode = text(call.msgHead, "childcode");
		boolean guardian = false;
		for (JsonElement student : BackendServer.students(text(call.user, "userid")))
			guardian |= childcode.equals(text(student.getAsJsonObject(), "childcode"));
		if (!guardian)
			return reply("0002", "不是您的宝宝");
		JsonObject latest = null;
		for (JsonObject record : GrowthArea.records)
			if (childcode.equals(text(record, "childcode")) && "1".equals(text(record, "mdlflag"))
					&& (latest == null || text(record, "infotime").compareTo(text(latest, "infotime")) > 0))
				latest = record;
		if (latest == null)
			return reply("0003", "还没有宝宝的身高体重记录");
		JsonObject measured = new JsonObject();
		measured.addProperty("height", text(latest, "height"));
		measured.addProperty("weight", text(latest, "weight"));
		return reply("0000", "成功", measured);
	}

	private static String ages(String birthday) {
		long months;
		try {
			months = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime()) / (30L * 24 * 60 * 60 * 1000);
		} catch (ParseException e) {
			return "";
		}
		return months / 12 > 0 ? months / 12 + "岁" + months % 12 + "个月" : months + "个月";
	}

	private static synchronized JsonObject publish(BackendServer.Call call) {
		for (String field : new String[] { "childname", "sexflag", "height", "weight", "address", "memo" })
			if (text(call.deal, field).isEmpty())
				return reply("0002", "请填写完整的寻孩信息");
		if (!call.uploads.containsKey("picname1"))
			return reply("0003", "请上传描述图片");
		JsonObject notice = call.deal.deepCopy();
		notice.addProperty("id", ++nextId);
		notice.addProperty("fchildreleaseid", "F" + (1000 + nextId));
		notice.addProperty("userid", text(call.user, "userid"));
		notice.addProperty("psexflag", text(call.user, "sexflag"));
		String birthday = "";
		for (JsonElement student : BackendServer.students(text(call.user, "userid")))
			if (text(student.getAsJsonObject(), "childcode").equals(text(call.msgHead, "childcode")))
				birthday = text(student.getAsJsonObject(), "birthday");
		notice.addProperty("ages", ages(birthday));
		notice.addProperty("picname", call.uploads.containsKey("picname") ? "http://main.example" + call.uploads.get("picname") : "");
		notice.addProperty("picname1", "http://main.example" + call.uploads.get("picname1"));
		notice.addProperty("infotime", BackendServer.now());
		notice.addProperty("closed", false);
		notice.add("messageinfos", new JsonArray());
		notices.add(notice);
		return reply("0000", "发布成功");
	}

	private static synchronized JsonObject close(BackendServer.Call call) {
		JsonObject notice = open(text(call.deal, "fchildreleaseid"));
		if (notice == null)
			return reply("0001", "该信息已关闭");
		if (!text(notice, "userid").equals(text(call.user, "userid")))
			return reply("0004", "只能关闭自己发布的信息");
		notice.addProperty("closed", true);
		return reply("0000", "信息已关闭");
	}

	/** No messageid: a new message; with it: a reply to that message, or with no text the message's removal. */
	private static synchronized JsonObject message(BackendServer.Call call) {
		JsonObject notice = open(text(call.deal, "fchildreleaseid"));
		if (notice == null)
			return reply("0001", "该信息已关闭");
		JsonArray messages = notice.getAsJsonArray("messageinfos");
		String messageid = text(call.deal, "messageid"), text = text(call.deal, "message");
		JsonObject target = null;
		for (JsonElement row : messages)
			if (text(row.getAsJsonObject(), "messageid").equals(messageid))
				target = row.getAsJsonObject();
		if (!messageid.isEmpty() && target == null)
			return reply("0005", "该留言已删除");
		if (messageid.isEmpty() && text.isEmpty())
			return reply("0006", "请填写留言");
		if (text.isEmpty()) {
			if (!text(target, "userid").equals(text(call.user, "userid")) && !text(notice, "userid").equals(text(call.user, "userid")))
				return reply("0007", "只能删除自己的留言");
			messages.remove(target);
			return reply("0000", "删除成功");
		}
		if (target != null) {
			JsonObject item = new JsonObject();
			item.addProperty("username", text(call.user, "username"));
			item.addProperty("message", text);
			target.getAsJsonArray("messageinfos").add(item);
			return reply("0000", "回复成功");
		}
		JsonObject row = new JsonObject();
		row.addProperty("messageid", "M" + (1000 + ++nextId));
		row.addProperty("fchildreleaseid", text(notice, "fchildreleaseid"));
		row.addProperty("userid", text(call.user, "userid"));
		row.addProperty("username", text(call.user, "username"));
		row.addProperty("picname", text(call.user, "picname"));
		row.addProperty("address", "");
		row.addProperty("message", text);
		row.addProperty("infotime", BackendServer.now());
		row.add("messageinfos", new JsonArray());
		messages.add(row);
		if (!text(notice, "userid").equals(text(call.user, "userid")))
			MeArea.message(text(notice, "userid"), 4, text(notice, "fchildreleaseid"), "", "儿童求助", text(call.user, "username") + "给你的寻孩信息留言了");
		return reply("0000", "留言成功");
	}
}
