// Backend stand-in, area: reading and discussing contents: details, comments, likes, collections, follows, reports.
// Reads the shared contents (ContentArea.contents) and keeps, per user, what the reading screens send:
// reviews (comments, replies carry rplreviewid), praises, collects (the favourites), follows, reports and deleted posts.
// Flags as the app reads them: iscollect "0" = collected, "1" = not; isgz "1" = not followed; praiseid only when praised.
// 402008 types: 1 praise, 2 or 4 take the praise back, 6 collect, 8 uncollect (the favourites list's delete sends 8).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class ReadingArea {

	/** Comments and replies: reviewid, contentid, classid, userid, username, picname, infotime, content, rplreviewid ("" = on the content). */
	static final List<JsonObject> reviews = new CopyOnWriteArrayList<JsonObject>();
	/** praiseid, contentid, userid. */
	static final List<JsonObject> praises = new CopyOnWriteArrayList<JsonObject>();
	/** The favourites (ChildArea's, which 301102 lists): contentid, classid, userid, infotime. */
	static final List<JsonObject> collects = ChildArea.favourites;
	/** ChildArea's follows (301101 lists them): attenid, userid (who follows), attuserid, attusertypecode. */
	static final List<JsonObject> follows = ChildArea.follows;
	/** rpttype, classid, contentid, reviewid ("0" = the post itself), userid. */
	static final List<JsonObject> reports = new CopyOnWriteArrayList<JsonObject>();
	/** Contents taken off ContentArea.contents by 402004, with deletedby. */
	static final List<JsonObject> deleted = new CopyOnWriteArrayList<JsonObject>();
	private static int nextId;

	static void install() {
		for (List<JsonObject> store : new List[] { reviews, praises, reports, deleted })
			store.clear();
		nextId = 0;
		if (BackendServer.seed.has("reviews"))
			for (JsonElement row : BackendServer.seed.getAsJsonArray("reviews"))
				reviews.add(row.getAsJsonObject().deepCopy());
		for (JsonObject content : ContentArea.contents)
			count(content);
		BackendServer.handlers.put("402107", ReadingArea::detail);
		BackendServer.handlers.put("402007", ReadingArea::comment);
		BackendServer.handlers.put("402008", ReadingArea::praiseOrCollect);
		BackendServer.handlers.put("402009", ReadingArea::follow);
		BackendServer.handlers.put("402010", ReadingArea::deleteComment);
		BackendServer.handlers.put("402011", ReadingArea::report);
		BackendServer.handlers.put("402004", ReadingArea::deletePosts);
		BackendServer.handlers.put("402108", ReadingArea::comments);
	}

	private static final JsonObject GONE = BackendServer.reply("0011", "该内容已被删除");

	/** The content with its author, counts, the caller's praise/collect/follow and a page of its comments (pagesize 0: all). */
	private static JsonObject detail(BackendServer.Call call) {
		JsonObject content = ContentArea.content(BackendServer.text(call.deal, "contentid"));
		if (content == null) {// found nothing: no deal at all, which the detail screens read as "deleted"
			JsonObject reply = BackendServer.reply("0000", "该内容已被删除");
			reply.getAsJsonObject("ebData").remove("deal");
			return reply;
		}
		String me = call.user == null ? "" : BackendServer.text(call.user, "userid");
		JsonObject row = content.deepCopy();
		JsonObject author = BackendServer.userById(BackendServer.text(content, "userid"));
		row.addProperty("picname", author == null ? "" : BackendServer.text(author, "picname"));
		row.addProperty("usertypecode", author == null ? "" : author.getAsJsonArray("roles").get(0).getAsString());
		row.addProperty("ismoderator", moderates(BackendServer.text(content, "userid"), BackendServer.text(content, "classid")) ? "1" : "0");
		StringBuilder praisers = new StringBuilder();
		for (JsonObject praise : mine(praises, "", content))
			if (!picname(BackendServer.text(praise, "userid")).isEmpty())
				praisers.append(praisers.length() > 0 ? "|" : "").append(picname(BackendServer.text(praise, "userid")));
		row.addProperty("picpraisenum", praisers.toString());
		JsonObject praise = first(mine(praises, me, content));
		if (praise != null)
			row.addProperty("praiseid", BackendServer.text(praise, "praiseid"));
		row.addProperty("iscollect", mine(collects, me, content).isEmpty() ? "1" : "0");
		JsonObject follow = null;
		for (JsonObject f : follows)
			if (me.equals(BackendServer.text(f, "userid")) && BackendServer.text(content, "userid").equals(BackendServer.text(f, "attuserid")))
				follow = f;
		row.addProperty("isgz", follow == null ? "1" : "0");
		row.addProperty("attenid", follow == null ? "" : BackendServer.text(follow, "attenid"));
		JsonArray comments = new JsonArray();
		for (JsonObject review : reviews)
			if (BackendServer.text(review, "contentid").equals(BackendServer.text(content, "contentid")) && BackendServer.text(review, "rplreviewid").isEmpty())
				comments.add(withReplies(review));
		row.add("reviews", page(comments, BackendServer.text(call.msgHead, "perpage"), BackendServer.text(call.msgHead, "pagesize")));
		return BackendServer.reply("0000", "成功", row);
	}

	/** 402108: the comments on one content, or with type 1 those on the caller's posts in the circle classid; paged as 402107. */
	private static JsonObject comments(BackendServer.Call call) {
		String contentid = BackendServer.text(call.deal, "contentid");
		if (call.user == null && contentid.isEmpty())
			return BackendServer.signedOut();
		if (!contentid.isEmpty() && ContentArea.content(contentid) == null)
			return GONE;
		JsonArray rows = new JsonArray();
		for (JsonObject review : reviews) {
			JsonObject content = ContentArea.content(BackendServer.text(review, "contentid"));
			if (content == null || !BackendServer.text(review, "rplreviewid").isEmpty())
				continue;
			if (contentid.isEmpty() ? BackendServer.text(call.deal, "classid").equals(BackendServer.text(content, "classid"))
					&& BackendServer.text(call.user, "userid").equals(BackendServer.text(content, "userid")) : contentid.equals(BackendServer.text(content, "contentid"))) {
				JsonObject row = withReplies(review);
				row.addProperty("classname", BackendServer.text(content, "classname"));
				rows.add(row);
			}
		}
		JsonArray page = page(rows, BackendServer.text(call.msgHead, "perpage"), BackendServer.text(call.msgHead, "pagesize"));
		JsonObject[] found = new JsonObject[page.size()];
		for (int i = 0; i < found.length; i++)
			found[i] = page.get(i).getAsJsonObject();
		return BackendServer.reply("0000", "成功", found);
	}

	/** 402007: a comment on the content, or with rplreviewid a reply to that comment. */
	private static JsonObject comment(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonObject content = ContentArea.content(BackendServer.text(call.deal, "contentid"));
		if (content == null)
			return GONE;
		if (BackendServer.text(call.deal, "content").trim().isEmpty())
			return BackendServer.reply("0012", "请输入内容");
		String answered = BackendServer.text(call.deal, "rplreviewid");
		JsonObject parent = review(answered);
		if (!answered.isEmpty() && parent == null)
			return BackendServer.reply("0013", "该评论已被删除");
		JsonObject review = new JsonObject();
		review.addProperty("reviewid", "R" + (++nextId));
		review.addProperty("contentid", BackendServer.text(content, "contentid"));
		review.addProperty("classid", BackendServer.text(content, "classid"));
		review.addProperty("userid", BackendServer.text(call.user, "userid"));
		review.addProperty("username", name(call.user));
		review.addProperty("picname", BackendServer.text(call.user, "picname"));
		review.addProperty("infotime", BackendServer.now());
		review.addProperty("content", BackendServer.text(call.deal, "content"));
		// a reply to a reply joins the thread of the comment it answers
		review.addProperty("rplreviewid", parent == null ? "" : BackendServer.text(parent, "rplreviewid").isEmpty() ? answered : BackendServer.text(parent, "rplreviewid"));
		reviews.add(review);
		count(content);
		if ("300000".equals(BackendServer.text(content, "classtype")) && !BackendServer.text(content, "userid").equals(BackendServer.text(call.user, "userid")))
			MeArea.message(BackendServer.text(content, "userid"), 1, BackendServer.text(content, "contentid"), BackendServer.text(content, "classid"), "帖子回复",
					name(call.user) + (parent == null ? "评论了你的帖子：" : "回复了你的帖子：") + BackendServer.text(content, "title"));
		return BackendServer.reply("0000", parent == null ? "评论成功" : "回复成功");
	}

	/** 402008: type 1 praise, 2/4 take it back, 6 collect, 8 uncollect. */
	private static JsonObject praiseOrCollect(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonObject content = ContentArea.content(BackendServer.text(call.deal, "contentid"));
		if (content == null)
			return GONE;
		String me = BackendServer.text(call.user, "userid");
		String type = BackendServer.text(call.deal, "type");
		List<JsonObject> store = "1".equals(type) || "2".equals(type) || "4".equals(type) ? praises : "6".equals(type) || "8".equals(type) ? collects : null;
		if (store == null)
			return BackendServer.reply("0014", "不支持的操作类型");
		List<JsonObject> had = mine(store, me, content);
		if ("1".equals(type) || "6".equals(type)) {
			if (!had.isEmpty())
				return BackendServer.reply("0015", "1".equals(type) ? "已经赞过了" : "已经收藏过了");
			JsonObject row = new JsonObject();
			row.addProperty(store == praises ? "praiseid" : "collectid", (store == praises ? "P" : "S") + (++nextId));
			row.addProperty("contentid", BackendServer.text(content, "contentid"));
			row.addProperty("classid", BackendServer.text(content, "classid"));
			row.addProperty("userid", me);
			row.addProperty("infotime", BackendServer.now());
			store.add(row);
		} else if (had.isEmpty()) {
			return BackendServer.reply("0016", store == praises ? "还没有赞过" : "还没有收藏");
		} else {
			store.removeAll(had);
		}
		count(content);
		return BackendServer.reply("0000", store == praises ? ("1".equals(type) ? "点赞成功" : "已取消赞") : ("6".equals(type) ? "收藏成功" : "已取消收藏"));
	}

	/** 402009: follow the author attuserid, or with attenid end that follow. */
	private static JsonObject follow(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		String me = BackendServer.text(call.user, "userid");
		String attenid = BackendServer.text(call.deal, "attenid");
		if (!attenid.isEmpty()) {
			for (JsonObject f : follows)
				if (attenid.equals(BackendServer.text(f, "attenid")) && me.equals(BackendServer.text(f, "userid"))) {
					follows.remove(f);
					return BackendServer.reply("0000", "已取消关注");
				}
			return BackendServer.reply("0016", "还没有关注");
		}
		String other = BackendServer.text(call.deal, "attuserid");
		if (BackendServer.userById(other) == null)
			return BackendServer.reply("0017", "该用户不存在");
		if (other.equals(me))
			return BackendServer.reply("0017", "不能关注自己");
		for (JsonObject f : follows)
			if (me.equals(BackendServer.text(f, "userid")) && other.equals(BackendServer.text(f, "attuserid")))
				return BackendServer.reply("0015", "已经关注过了");
		JsonObject f = new JsonObject();
		f.addProperty("attenid", "A" + (++nextId));
		f.addProperty("userid", me);
		f.addProperty("attuserid", other);
		f.addProperty("attusertypecode", BackendServer.text(call.deal, "attusertypecode"));
		f.addProperty("infotime", BackendServer.now());
		follows.add(f);
		return BackendServer.reply("0000", "关注成功");
	}

	/** 402010: the caller's own comment or reply reviewid (a comment goes with its replies). */
	private static JsonObject deleteComment(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonObject review = review(BackendServer.text(call.deal, "reviewid"));
		if (review == null)
			return BackendServer.reply("0013", "该评论已被删除");
		if (!BackendServer.text(call.user, "userid").equals(BackendServer.text(review, "userid")))
			return BackendServer.reply("0018", "只能删除自己的评论");
		for (JsonObject r : reviews)
			if (r == review || BackendServer.text(review, "reviewid").equals(BackendServer.text(r, "rplreviewid")))
				reviews.remove(r);
		JsonObject content = ContentArea.content(BackendServer.text(review, "contentid"));
		if (content != null)
			count(content);
		return BackendServer.reply("0000", "删除成功");
	}

	/** 402011: the reporter comes in msgHead.userid (the popup sends no token). */
	private static JsonObject report(BackendServer.Call call) {
		JsonObject reporter = BackendServer.userById(BackendServer.text(call.msgHead, "userid"));
		if (reporter == null)
			return BackendServer.signedOut();
		if (ContentArea.content(BackendServer.text(call.deal, "contentid")) == null)
			return GONE;
		JsonObject row = new JsonObject();
		for (String field : new String[] { "rpttype", "classid", "contentid", "reviewid" })
			row.addProperty(field, BackendServer.text(call.deal, field));
		row.addProperty("userid", BackendServer.text(reporter, "userid"));
		for (JsonObject r : reports)
			if (r.equals(row))
				return BackendServer.reply("0015", "您已举报过");
		reports.add(row.deepCopy());
		return BackendServer.reply("0000", "举报成功");
	}

	/** 402004: deal rows {flag 2, contentid, classid}; each must be the caller's post or in a circle the caller moderates. */
	private static JsonObject deletePosts(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		String me = BackendServer.text(call.user, "userid");
		List<JsonObject> posts = new ArrayList<JsonObject>();
		for (JsonElement deal : call.deals) {
			JsonObject post = ContentArea.content(BackendServer.text(deal.getAsJsonObject(), "contentid"));
			if (post == null)
				return GONE;
			if (!me.equals(BackendServer.text(post, "userid")) && !moderates(me, BackendServer.text(post, "classid")))
				return BackendServer.reply("0019", "只能删除自己的帖子");
			posts.add(post);
		}
		if (posts.isEmpty())
			return BackendServer.reply("0020", "请选择要删除的帖子");
		for (JsonObject post : posts) {
			ContentArea.contents.remove(post);
			JsonObject gone = post.deepCopy();
			gone.addProperty("deletedby", me);
			deleted.add(gone);
			for (List<JsonObject> store : new List[] { reviews, praises, collects })
				store.removeAll(mine(store, "", post));
		}
		return BackendServer.reply("0000", "删除成功");
	}

	// ---------------------------------------------------------------- helpers

	/** The rows of the store on this content, those of userid only unless userid is "". */
	private static List<JsonObject> mine(List<JsonObject> store, String userid, JsonObject content) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : store)
			if (BackendServer.text(content, "contentid").equals(BackendServer.text(row, "contentid"))
					&& (userid.isEmpty() || userid.equals(BackendServer.text(row, "userid"))))
				rows.add(row);
		return rows;
	}

	private static JsonObject first(List<JsonObject> rows) {
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Keeps the content's counts (shown by the lists) in step with the stores. */
	private static void count(JsonObject content) {
		int comments = 0;
		for (JsonObject review : mine(reviews, "", content))
			if (BackendServer.text(review, "rplreviewid").isEmpty())
				comments++;
		content.addProperty("commentnum", String.valueOf(comments));
		content.addProperty("praisenum", String.valueOf(mine(praises, "", content).size()));
	}

	/** A comment with its replies as the app reads them: rplreviews, a JSON array text. */
	private static JsonObject withReplies(JsonObject review) {
		JsonObject row = review.deepCopy();
		JsonArray replies = new JsonArray();
		for (JsonObject reply : reviews)
			if (BackendServer.text(review, "reviewid").equals(BackendServer.text(reply, "rplreviewid")))
				replies.add(reply);
		row.addProperty("rplreviews", replies.toString());
		return row;
	}

	private static JsonArray page(JsonArray all, String perpage, String pagesize) {
		int page = perpage.matches("\\d+") ? Math.max(1, Integer.parseInt(perpage)) : 1;
		int size = pagesize.matches("\\d+") ? Integer.parseInt(pagesize) : 0;
		JsonArray rows = new JsonArray();
		for (int i = size > 0 ? (page - 1) * size : page > 1 ? all.size() : 0; i < all.size() && (size <= 0 || i < page * size); i++)
			rows.add(all.get(i));
		return rows;
	}

	private static JsonObject review(String reviewid) {
		for (JsonObject review : reviews)
			if (!reviewid.isEmpty() && reviewid.equals(BackendServer.text(review, "reviewid")))
				return review;
		return null;
	}

	/** The class row's "moderators" (user ids) name the user. */
	private static boolean moderates(String userid, String classid) {
		for (JsonObject row : ContentArea.classes)
			if (classid.equals(BackendServer.text(row, "classid")) && row.has("moderators"))
				for (JsonElement moderator : row.getAsJsonArray("moderators"))
					if (userid.equals(moderator.getAsString()))
						return true;
		return false;
	}

	private static String picname(String userid) {
		JsonObject user = BackendServer.userById(userid);
		return user == null ? "" : BackendServer.text(user, "picname");
	}

	private static String name(JsonObject user) {
		return BackendServer.text(user, "username").isEmpty() ? BackendServer.text(user, "mobile") : BackendServer.text(user, "username");
	}

}
