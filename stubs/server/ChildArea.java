// Backend stand-in, area: children, guardians, linking, follows, favourites, points.
// Children live in the shared BackendServer.children (guardians with their relation); linking takes an invitation
// (GrowthArea.invitations, made by 210005 or when a verified guardian's phone is looked up); follows and favourites
// are the reading area's stores, which 402009 and 402008 add to and remove from (seed rows in childarea.json).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChildArea {

	/** Editable fields of a child (210011). */
	private static final List<String> FIELDS = Arrays.asList("childname", "childsname", "idno", "sexflag", "birthday", "nhfpccode", "regtype",
			"fetusnum", "singleflag", "stayflag");
	/** {attenid, userid, attuserid, attusertypecode}: attusertypecode 5004 an expert (seed experts), else a user. */
	public static final List<JsonObject> follows = new CopyOnWriteArrayList<JsonObject>();
	/** {collectid, contentid, classid, userid, infotime}: contents of ContentArea. */
	public static final List<JsonObject> favourites = new CopyOnWriteArrayList<JsonObject>();
	private static int nextCode;

	static void install() {
		nextCode = 1;
		follows.clear();
		favourites.clear();
		for (JsonElement row : BackendServer.seed.getAsJsonArray("follows"))
			follows.add(row.getAsJsonObject().deepCopy());
		for (JsonElement row : BackendServer.seed.getAsJsonArray("favourites"))
			favourites.add(row.getAsJsonObject().deepCopy());
		BackendServer.handlers.put("210115", call -> signedIn(call, () -> BackendServer.reply("0000", "成功",
				GrowthArea.rows(BackendServer.students(BackendServer.text(call.user, "userid"))))));
		BackendServer.handlers.put("210010", ChildArea::add);
		BackendServer.handlers.put("210111", call -> guardian(call, child -> {
			JsonObject row = child.deepCopy();
			JsonArray parents = new JsonArray();
			for (JsonElement guardian : row.remove("guardians").getAsJsonArray()) {
				JsonObject user = user(BackendServer.text(guardian.getAsJsonObject(), "userid"));
				JsonObject parent = guardian.getAsJsonObject().deepCopy();
				parent.addProperty("parentname", BackendServer.text(user, "username") + "(" + BackendServer.text(parent, "childreltname") + ")");
				parent.addProperty("mobile", BackendServer.text(user, "mobile"));
				parent.addProperty("parentcode", BackendServer.text(user, "parentcode"));
				parents.add(parent);
			}
			row.add("parentcodes", parents);
			return BackendServer.reply("0000", "成功", row);
		}));
		BackendServer.handlers.put("210011", ChildArea::alter);
		BackendServer.handlers.put("210012", call -> guardian(call, child -> {
			BackendServer.children.remove(child);
			return BackendServer.reply("0000", "删除成功");
		}));
		BackendServer.handlers.put("210014", call -> guardian(call, child -> {
			child.getAsJsonArray("guardians").remove(GrowthArea.guardian(child, BackendServer.text(call.user, "userid")));
			if (child.getAsJsonArray("guardians").size() == 0)
				BackendServer.children.remove(child);
			return BackendServer.reply("0000", "解除绑定成功");
		}));
		BackendServer.handlers.put("210112", ChildArea::linkable);
		BackendServer.handlers.put("210013", ChildArea::link);
		BackendServer.handlers.put("301101", ChildArea::followed);
		BackendServer.handlers.put("301102", call -> signedIn(call, () -> {
			JsonArray rows = new JsonArray();
			for (JsonObject favourite : favourites)
				if (BackendServer.text(favourite, "userid").equals(BackendServer.text(call.user, "userid"))
						&& ContentArea.content(BackendServer.text(favourite, "contentid")) != null) {
					JsonObject row = ContentArea.content(BackendServer.text(favourite, "contentid")).deepCopy();
					row.addProperty("infotime", BackendServer.text(favourite, "infotime"));
					rows.add(row);
				}
			return BackendServer.page(rows, BackendServer.text(call.msgHead, "perpage"), BackendServer.text(call.msgHead, "pagesize"));
		}));
	}

	interface ChildAnswer {
		JsonObject get(JsonObject child);
	}

	static JsonObject signedIn(BackendServer.Call call, GrowthArea.Answer answer) {
		return call.user == null ? BackendServer.signedOut() : answer.get();
	}

	/** Answers for the child of msgHead's (or the deal's) childcode when the user is one of its guardians. */
	static JsonObject guardian(BackendServer.Call call, ChildAnswer answer) {
		return signedIn(call, () -> {
			String childcode = BackendServer.text(call.msgHead, "childcode");
			JsonObject child = GrowthArea.child(childcode.isEmpty() || "0".equals(childcode) ? BackendServer.text(call.deal, "childcode") : childcode);
			if (GrowthArea.guardian(child, BackendServer.text(call.user, "userid")) == null)
				return BackendServer.reply("0003", "您不是这个宝宝的亲友");
			return answer.get(child);
		});
	}

	static JsonObject user(String userid) {
		JsonObject user = BackendServer.userById(userid);
		return user == null ? new JsonObject() : user;
	}

	private static String picture(BackendServer.Call call) {
		return call.uploads.containsKey("picname") ? "http://main.example" + call.uploads.get("picname") : null;
	}

	/** 210010: a new child with the user as guardian; answers its childcode and picture. */
	private static JsonObject add(BackendServer.Call call) {
		return signedIn(call, () -> {
			JsonObject deal = call.deal;
			for (String field : new String[] { "childname", "sexflag", "birthday", "childreltname" })
				if (BackendServer.text(deal, field).isEmpty())
					return BackendServer.reply("0002", "宝宝信息不完整: " + field);
			JsonObject child = new JsonObject();
			child.addProperty("childcode", "C" + BackendServer.text(call.user, "userid") + "N" + nextCode++);
			for (String field : FIELDS)
				child.addProperty(field, BackendServer.text(deal, field));
			child.addProperty("picname", picture(call) == null ? "" : picture(call));
			child.addProperty("homeinstcode", "");
			JsonObject guardian = new JsonObject();
			guardian.addProperty("userid", BackendServer.text(call.user, "userid"));
			guardian.addProperty("childrelt", BackendServer.text(deal, "childrelt"));
			guardian.addProperty("childreltname", BackendServer.text(deal, "childreltname"));
			JsonArray guardians = new JsonArray();
			guardians.add(guardian);
			child.add("guardians", guardians);
			BackendServer.children.add(child);
			JsonObject added = new JsonObject();
			added.addProperty("childcode", BackendServer.text(child, "childcode"));
			added.addProperty("picname", BackendServer.text(child, "picname"));
			return BackendServer.reply("0000", "添加成功", added);
		});
	}

	/** 210011: changes the fields the deal names (an ID number only while none is kept) and the uploaded picture. */
	private static JsonObject alter(BackendServer.Call call) {
		return guardian(call, child -> {
			for (String field : call.deal.keySet())
				if (!FIELDS.contains(field))
					return BackendServer.reply("0002", "不能修改的项目: " + field);
			if (call.deal.has("idno") && !BackendServer.text(child, "idno").isEmpty())
				return BackendServer.reply("0002", "身份证号唯一，添加后不可修改");
			for (String field : call.deal.keySet())
				child.addProperty(field, BackendServer.text(call.deal, field));
			if (picture(call) != null)
				child.addProperty("picname", picture(call));
			return BackendServer.reply("0000", "修改成功");
		});
	}

	/** 210112: the children of the guardian whose phone the user verified (301012/301013 identkind 3), each with an invitation. */
	private static JsonObject linkable(BackendServer.Call call) {
		return signedIn(call, () -> {
			String mobile = BackendServer.text(call.deal, "mobile");
			JsonObject code = BackendServer.codes.get(mobile + "/3");
			if (code == null || !code.get("verified").getAsBoolean())
				return BackendServer.reply("0004", "请先验证对方手机号");
			if (!BackendServer.users.containsKey(mobile))
				return BackendServer.reply("0003", "该手机号未注册");
			JsonArray rows = new JsonArray();
			String userid = BackendServer.text(call.user, "userid");
			for (JsonElement element : BackendServer.students(BackendServer.text(BackendServer.users.get(mobile), "userid"))) {
				JsonObject row = element.getAsJsonObject();
				if (GrowthArea.guardian(GrowthArea.child(BackendServer.text(row, "childcode")), userid) != null)
					continue;
				JsonObject invitation = null;
				for (JsonObject each : GrowthArea.invitations)
					if (BackendServer.text(each, "childcode").equals(BackendServer.text(row, "childcode"))
							&& BackendServer.text(each, "mobile").equals(BackendServer.text(call.user, "mobile")))
						invitation = each;
				if (invitation == null) {
					invitation = new JsonObject();
					invitation.addProperty("invitationinfoid", String.valueOf(9000 + nextCode++));
					invitation.addProperty("mobile", BackendServer.text(call.user, "mobile"));
					invitation.addProperty("childcode", BackendServer.text(row, "childcode"));
					invitation.addProperty("childreltname", "");
					GrowthArea.invitations.add(invitation);
				}
				row.addProperty("invitationinfoid", BackendServer.text(invitation, "invitationinfoid"));
				row.addProperty("invitationname", BackendServer.text(invitation, "childreltname"));
				rows.add(row);
			}
			return BackendServer.reply("0000", rows.size() == 0 ? "没有可以关联的宝宝" : "成功", GrowthArea.rows(rows));
		});
	}

	/** 210013: the user becomes a guardian of the invitation's child, with the relation chosen. */
	private static JsonObject link(BackendServer.Call call) {
		return signedIn(call, () -> {
			JsonObject invitation = null;
			for (JsonObject each : GrowthArea.invitations)
				if (BackendServer.text(each, "invitationinfoid").equals(BackendServer.text(call.deal, "invitationinfoid"))
						&& BackendServer.text(each, "mobile").equals(BackendServer.text(call.user, "mobile")))
					invitation = each;
			if (invitation == null)
				return BackendServer.reply("0004", "邀请不存在或已失效");
			if (BackendServer.text(call.deal, "childreltname").isEmpty())
				return BackendServer.reply("0002", "请选择与宝宝的关系");
			JsonObject child = GrowthArea.child(BackendServer.text(invitation, "childcode"));
			if (GrowthArea.guardian(child, BackendServer.text(call.user, "userid")) != null)
				return BackendServer.reply("0006", "已关联该宝宝");
			JsonObject guardian = new JsonObject();
			guardian.addProperty("userid", BackendServer.text(call.user, "userid"));
			guardian.addProperty("childrelt", BackendServer.text(call.deal, "childrelt"));
			guardian.addProperty("childreltname", BackendServer.text(call.deal, "childreltname"));
			child.getAsJsonArray("guardians").add(guardian);
			GrowthArea.invitations.remove(invitation);
			return BackendServer.reply("0000", "关联成功");
		});
	}

	/** 301101: the user's follows grouped by the followed one's type, each with how many follow them. */
	private static JsonObject followed(BackendServer.Call call) {
		return signedIn(call, () -> {
			JsonArray groups = new JsonArray();
			for (JsonObject follow : follows) {
				if (!BackendServer.text(follow, "userid").equals(BackendServer.text(call.user, "userid")))
					continue;
				String type = BackendServer.text(follow, "attusertypecode"), id = BackendServer.text(follow, "attuserid");
				JsonObject group = null;
				for (JsonElement each : groups)
					if (type.equals(BackendServer.text(each.getAsJsonObject(), "usertypecode")))
						group = each.getAsJsonObject();
				if (group == null) {
					group = new JsonObject();
					group.addProperty("usertypecode", type);
					group.addProperty("usertypename", "5004".equals(type) ? "专家" : "5002".equals(type) ? "老师" : "家长");
					group.add("info", new JsonArray());
					groups.add(group);
				}
				JsonObject row = follow.deepCopy();
				if ("5004".equals(type)) {
					for (JsonElement expert : BackendServer.seed.getAsJsonArray("experts"))
						if (id.equals(BackendServer.text(expert.getAsJsonObject(), "expertcode"))) {
							row.addProperty("username", BackendServer.text(expert.getAsJsonObject(), "expertname"));
							row.addProperty("picname", BackendServer.text(expert.getAsJsonObject(), "picname"));
						}
				} else {
					row.addProperty("username", BackendServer.text(user(id), "username"));
					row.addProperty("picname", BackendServer.text(user(id), "picname"));
				}
				int count = 0;
				for (JsonObject each : follows)
					if (id.equals(BackendServer.text(each, "attuserid")))
						count++;
				row.addProperty("userid", id);
				row.addProperty("attention", String.valueOf(count));
				group.getAsJsonArray("info").add(row);
			}
			JsonObject all = new JsonObject();
			all.add("lists", groups);
			return BackendServer.reply("0000", "成功", all);
		});
	}
}
