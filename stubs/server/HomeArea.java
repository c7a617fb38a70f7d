// Backend stand-in, area: the home tab, push and web pages.
// 402106 home list (two newest of each kind from ContentArea.contents), 207004 location log, 203104 region table
// (seed "regions" in home.json: rows changed after the client's download time, with the table's download time),
// 206106 guidance instructions (seed "instructions" by user type), and push: the payloads that JPush would deliver
// (MeArea.message adds one for each new message; nothing sends them, a test hands one to the app's receiver).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeArea {

	/** Locations the app reported (207004): userid, location, time. */
	public static final List<JsonObject> locations = new CopyOnWriteArrayList<JsonObject>();
	/** Push payloads sent: userid and extra (the Jpushdeal JSON the receiver reads). */
	public static final List<JsonObject> pushes = new CopyOnWriteArrayList<JsonObject>();

	static void install() {
		locations.clear();
		pushes.clear();
		BackendServer.handlers.put("402106", call -> homeList(call));
		BackendServer.handlers.put("207004", call -> location(call));
		BackendServer.handlers.put("203104", call -> regions(BackendServer.text(call.deal, "downloadtime")));
		BackendServer.handlers.put("206106", call -> instructions(call));
	}

	/** The user named in the request's msgHead, or null. */
	static JsonObject user(BackendServer.Call call) {
		return BackendServer.userById(BackendServer.text(call.msgHead, "userid"));
	}

	private static JsonObject homeList(BackendServer.Call call) {
		if (user(call) == null)
			return BackendServer.reply("0011", "用户不存在");
		JsonObject home = new JsonObject();
		home.add("zds", newest("100000"));
		home.add("yes", newest("200000"));
		home.add("jzs", newest("300000"));
		return BackendServer.reply("0000", "成功", home);
	}

	/** The two newest contents of a kind, as HomeHotBean rows. */
	private static JsonArray newest(String classtype) {
		List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
		for (JsonObject row : ContentArea.contents)
			if (classtype.equals(BackendServer.text(row, "classtype")))
				rows.add(row);
		rows.sort((a, b) -> BackendServer.text(b, "infotime").compareTo(BackendServer.text(a, "infotime")));
		JsonArray two = new JsonArray();
		for (JsonObject row : rows.subList(0, Math.min(2, rows.size()))) {
			JsonObject hot = row.deepCopy();
			hot.addProperty("Picpath", BackendServer.text(row, "thumb"));
			two.add(hot);
		}
		return two;
	}

	private static JsonObject location(BackendServer.Call call) {
		if (user(call) == null)
			return BackendServer.reply("0011", "用户不存在");
		JsonObject entry = new JsonObject();
		entry.addProperty("userid", BackendServer.text(call.msgHead, "userid"));
		entry.addProperty("location", BackendServer.text(call.deal, "location"));
		entry.addProperty("time", BackendServer.now());
		locations.add(entry);
		return BackendServer.reply("0000", "位置已记录");
	}

	/** Rows changed after the client's download time ("0": all), and the table's download time in msgHead. */
	private static JsonObject regions(String since) {
		JsonObject table = BackendServer.object(BackendServer.seed, "regions");
		List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
		for (JsonElement row : table.getAsJsonArray("rows"))
			if (BackendServer.text(row.getAsJsonObject(), "updated").compareTo(since) > 0)
				rows.add(row.getAsJsonObject());
		JsonObject reply = BackendServer.reply("0000", "成功", rows.toArray(new JsonObject[0]));
		BackendServer.object(BackendServer.object(reply, "ebData"), "msgHead").addProperty("downloadtime", BackendServer.text(table, "downloadtime"));
		return reply;
	}

	private static JsonObject instructions(BackendServer.Call call) {
		JsonObject page = BackendServer.object(BackendServer.object(BackendServer.seed, "instructions"), BackendServer.text(call.msgHead, "usertypecode"));
		if (page.size() == 0)
			return BackendServer.html("指导说明", "<p>没有该角色的指导说明</p>");
		return BackendServer.html(BackendServer.text(page, "title"), BackendServer.text(page, "content"));
	}
}
