// Backend stand-in, area: me: profile, messages, settings, password, notices, about, feedback (301xxx, 203xxx).
// Messages: one store for every user (other areas add to it with message()); 301104 lists the user's unread
// messages, newest first, paged; 301106 marks the message with the given misid read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MeArea {

	/** Every message: misid, userid, msgtype, dataid, classid, msgtypename, msgct, infotime, read. */
	public static final List<JsonObject> messages = new CopyOnWriteArrayList<JsonObject>();

	static void install() {
		messages.clear();
		BackendServer.handlers.put("301104", call -> unread(call));
		BackendServer.handlers.put("301106", call -> markRead(call));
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
		message.addProperty("infotime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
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
}
