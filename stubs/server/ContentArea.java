// Backend stand-in, area: categories, content lists, circles and search.
// Keeps the seed's categories ("classes", GuidanceBookTypeBean rows) and contents ("contents", CircleDetailBean rows:
// guidance books 100000, encyclopedia articles 200000, circle posts 300000), which the other areas read and add to.
// Answers 402101 (a classtype's top categories, each with its subclasses), 402102 (a class's contents, newest first,
// paged; keyword search; type 2 one user's, type 3 featured), 402105 (the user's circles and the others) and
// 402006 (join flag 0 / leave flag 2 a circle); membership is kept ("circlemembers" in circle.json seeds it).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.BackendServer.reply;
import static server.BackendServer.text;

final class ContentArea {

	static final List<JsonObject> classes = new CopyOnWriteArrayList<JsonObject>();
	static final List<JsonObject> contents = new CopyOnWriteArrayList<JsonObject>();
	/** Circle memberships: userclassid, userid, classid. */
	static final List<JsonObject> members = new CopyOnWriteArrayList<JsonObject>();
	private static int nextMember;

	static void install() {
		classes.clear();
		contents.clear();
		members.clear();
		for (JsonElement row : BackendServer.seed.getAsJsonArray("classes"))
			classes.add(row.getAsJsonObject().deepCopy());
		for (JsonElement row : BackendServer.seed.getAsJsonArray("contents"))
			contents.add(row.getAsJsonObject().deepCopy());
		for (JsonElement row : BackendServer.seed.getAsJsonArray("contentclasses"))
			classes.add(row.getAsJsonObject().deepCopy());
		for (JsonElement row : BackendServer.seed.getAsJsonArray("contentrows"))
			contents.add(row.getAsJsonObject().deepCopy());
		nextMember = 0;
		for (JsonElement row : BackendServer.seed.getAsJsonArray("circlemembers"))
			join(text(row.getAsJsonObject(), "userid"), text(row.getAsJsonObject(), "classid"));
		BackendServer.handlers.put("402101", call -> reply("0000", "成功", categories(text(call.deal, "classtype")).toArray(new JsonObject[0])));
		BackendServer.handlers.put("402102", ContentArea::list);
		BackendServer.handlers.put("402105", ContentArea::circles);
		BackendServer.handlers.put("402006", ContentArea::joinOrLeave);
	}

	/** The content with this id, or null. */
	static JsonObject content(String contentid) {
		for (JsonObject row : contents)
			if (contentid.equals(BackendServer.text(row, "contentid")))
				return row;
		return null;
	}

	/** The classtype's top categories (no highclassid), each with its subclasses. */
	private static List<JsonObject> categories(String classtype) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : classes)
			if (classtype.equals(text(row, "classtype")) && text(row, "highclassid").isEmpty()) {
				JsonObject copy = row.deepCopy();
				JsonArray subclass = new JsonArray();
				for (JsonObject sub : classes)
					if (text(row, "classid").equals(text(sub, "highclassid")))
						subclass.add(sub.deepCopy());
				copy.add("subclass", subclass);
				rows.add(copy);
			}
		return rows;
	}

	private static JsonObject list(BackendServer.Call call) {
		String classid = text(call.deal, "classid"), keyword = text(call.deal, "keyword"), type = text(call.deal, "type");
		String userid = text(call.deal, "userid").isEmpty() && call.user != null ? text(call.user, "userid") : text(call.deal, "userid");
		if ("2".equals(type) && userid.isEmpty())
			return BackendServer.signedOut();
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : contents) {
			JsonObject of = category(text(row, "classid"));
			if (text(call.deal, "classtype").equals(text(row, "classtype"))
					&& (classid.isEmpty() || classid.equals(text(row, "classid")) || of != null && classid.equals(text(of, "highclassid")))
					&& (keyword.isEmpty() || text(row, "title").contains(keyword) || text(row, "content").contains(keyword))
					&& (!"2".equals(type) || userid.equals(text(row, "userid")))
					&& (!"3".equals(type) || "1".equals(text(row, "essenceflag"))))
				rows.add(row);
		}
		rows.sort(Comparator.comparing((JsonObject row) -> text(row, "infotime")).reversed());
		JsonArray all = new JsonArray();
		rows.forEach(all::add);
		String pagesize = text(call.msgHead, "pagesize");
		return "0".equals(pagesize) ? reply("0000", "成功", rows.toArray(new JsonObject[0])) : BackendServer.page(all, text(call.msgHead, "perpage"), pagesize);
	}

	private static JsonObject category(String classid) {
		for (JsonObject row : classes)
			if (classid.equals(text(row, "classid")))
				return row;
		return null;
	}

	private static JsonObject membership(String userid, String classid) {
		for (JsonObject row : members)
			if (userid.equals(text(row, "userid")) && classid.equals(text(row, "classid")))
				return row;
		return null;
	}

	private static JsonObject join(String userid, String classid) {
		JsonObject row = new JsonObject();
		row.addProperty("userclassid", "UC" + (++nextMember));
		row.addProperty("userid", userid);
		row.addProperty("classid", classid);
		members.add(row);
		return row;
	}

	/** {my: the circles the user joined (with userclassid), recommend: the others, pics}. */
	private static JsonObject circles(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonArray my = new JsonArray(), recommend = new JsonArray();
		for (JsonObject circle : categories("300000")) {
			JsonObject bean = new JsonObject();
			for (String name : new String[] { "classid", "classname", "classtype", "classtypename", "picpath" })
				bean.addProperty(name, text(circle, name));
			int num = 0, postnum = 0;
			for (JsonObject row : members)
				num += text(circle, "classid").equals(text(row, "classid")) ? 1 : 0;
			for (JsonObject row : contents)
				postnum += text(circle, "classid").equals(text(row, "classid")) ? 1 : 0;
			bean.addProperty("num", String.valueOf(num));
			bean.addProperty("postnum", String.valueOf(postnum));
			JsonObject mine = membership(text(call.user, "userid"), text(circle, "classid"));
			bean.addProperty("userclassid", mine == null ? "" : text(mine, "userclassid"));
			(mine == null ? recommend : my).add(bean);
		}
		JsonObject beans = new JsonObject();
		beans.add("my", my);
		beans.add("recommend", recommend);
		beans.add("pics", BackendServer.seed.has("pics") ? BackendServer.seed.get("pics").deepCopy() : new JsonArray());
		return reply("0000", "成功", beans);
	}

	/** flag 0 joins the circle, flag 2 leaves it. */
	private static synchronized JsonObject joinOrLeave(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		String userid = text(call.user, "userid"), classid = text(call.deal, "classid");
		JsonObject circle = category(classid);
		if (circle == null || !"300000".equals(text(circle, "classtype")))
			return reply("0011", "圈子不存在");
		JsonObject mine = membership(userid, classid);
		if ("0".equals(text(call.deal, "flag"))) {
			if (mine != null)
				return reply("0012", "已加入该圈子");
			return reply("0000", "加入成功", join(userid, classid));
		}
		if ("2".equals(text(call.deal, "flag"))) {
			if (mine == null)
				return reply("0013", "尚未加入该圈子");
			members.remove(mine);
			return reply("0000", "已退出圈子");
		}
		return reply("0001", "不支持的操作");
	}
}
