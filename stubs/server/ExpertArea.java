// Backend stand-in, area: experts: videos, questions and follow-ups (208xxx).
// The experts (seed "experts"), their videos ("videos"), articles ("expertarticles": expertcode -> contentids) and the
// rule that closes a talk ("questionrules": hours, num) come from experts.json; questions are kept with their thread
// (useranswers: the question itself first, then follow-ups and answers), seeded from "questions".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.BackendServer.reply;
import static server.BackendServer.text;

public final class ExpertArea {

	public static final List<JsonObject> questions = new CopyOnWriteArrayList<JsonObject>();
	private static int nextId;

	static void install() {
		questions.clear();
		nextId = 0;
		for (JsonElement row : BackendServer.seed.getAsJsonArray("questions")) {
			questions.add(row.getAsJsonObject().deepCopy());
			nextId++;
		}
		// Experts are users of type 5004 that parents follow (402009, attuserid = expertcode).
		for (JsonElement row : BackendServer.seed.getAsJsonArray("experts")) {
			JsonObject expert = new JsonObject();
			expert.addProperty("userid", text(row.getAsJsonObject(), "expertcode"));
			expert.addProperty("username", text(row.getAsJsonObject(), "expertname"));
			expert.addProperty("picname", text(row.getAsJsonObject(), "picname"));
			expert.add("roles", new JsonArray());
			expert.getAsJsonArray("roles").add("5004");
			BackendServer.users.put("expert/" + text(expert, "userid"), expert);
		}
		on("208008", call -> BackendServer.page(BackendServer.seed.getAsJsonArray("videos"), text(call.msgHead, "perpage"), text(call.msgHead, "pagesize")));
		on("208100", ExpertArea::video);
		on("208104", ExpertArea::expert);
		on("208103", ExpertArea::articles);
		on("208106", ExpertArea::questionList);
		on("208107", ExpertArea::question);
		on("208002", ExpertArea::ask);
		on("208004", ExpertArea::followUp);
		on("208005", ExpertArea::decide);
	}

	/** Every code here answers only a signed-in user. */
	static void on(String code, BackendServer.Handler handler) {
		BackendServer.handlers.put(code, call -> call.user == null ? BackendServer.signedOut() : handler.answer(call));
	}

	static JsonObject expert(String expertcode) {
		for (JsonElement row : BackendServer.seed.getAsJsonArray("experts"))
			if (expertcode.equals(text(row.getAsJsonObject(), "expertcode")))
				return row.getAsJsonObject();
		return null;
	}

	static JsonObject find(String userquestionid) {
		for (JsonObject question : questions)
			if (userquestionid.equals(text(question, "userquestionid")))
				return question;
		return null;
	}

	private static JsonObject video(BackendServer.Call call) {
		for (JsonElement row : BackendServer.seed.getAsJsonArray("videos"))
			if (text(call.deal, "expertliveid").equals(text(row.getAsJsonObject(), "expertliveid")))
				return reply("0000", "成功", row.getAsJsonObject());
		return reply("0001", "该视频不存在");
	}

	private static JsonArray articleIds(String expertcode) {
		JsonObject all = BackendServer.object(BackendServer.seed, "expertarticles");
		return all.has(expertcode) ? all.getAsJsonArray(expertcode) : new JsonArray();
	}

	/** The expert with his counts and the caller's follow (attenid, empty when he does not follow). */
	private static JsonObject expert(BackendServer.Call call) {
		JsonObject seed = expert(text(call.deal, "expertcode"));
		if (seed == null)
			return reply("0001", "该专家不存在");
		JsonObject expert = seed.deepCopy();
		int asked = 0;
		for (JsonObject question : questions)
			if (text(question, "expertcode").equals(text(seed, "expertcode")))
				asked++;
		expert.addProperty("connum", String.valueOf(articleIds(text(seed, "expertcode")).size()));
		expert.addProperty("questionnum", String.valueOf(asked));
		int fans = 0;
		expert.addProperty("attenid", "");
		for (JsonObject follow : ReadingArea.follows)
			if (text(follow, "attuserid").equals(text(seed, "expertcode"))) {
				fans++;
				if (text(follow, "userid").equals(text(call.user, "userid")))
					expert.addProperty("attenid", text(follow, "attenid"));
			}
		expert.addProperty("fansnum", String.valueOf(fans));
		return reply("0000", "成功", expert);
	}

	private static JsonObject articles(BackendServer.Call call) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement id : articleIds(text(call.deal, "expertcode")))
			if (ContentArea.content(id.getAsString()) != null)
				rows.add(ContentArea.content(id.getAsString()));
		return reply("0000", "成功", rows.toArray(new JsonObject[0]));
	}

	/** With an expertcode: that expert's questions; without: the caller's own. Newest first. */
	private static JsonObject questionList(BackendServer.Call call) {
		String expertcode = text(call.deal, "expertcode");
		JsonArray rows = new JsonArray();
		for (int i = questions.size() - 1; i >= 0; i--) {
			JsonObject question = questions.get(i);
			if (expertcode.isEmpty() ? text(question, "userid").equals(text(call.user, "userid")) : expertcode.equals(text(question, "expertcode"))) {
				JsonObject row = question.deepCopy();
				row.remove("useranswers");
				rows.add(row);
			}
		}
		return BackendServer.page(rows, text(call.msgHead, "perpage"), text(call.msgHead, "pagesize"));
	}

	/** The question with its thread; isopen "1" once the talk is closed (num exchanges or hours past). */
	private static JsonObject question(BackendServer.Call call) {
		JsonObject question = find(text(call.deal, "userquestionid"));
		if (question == null)
			return reply("0001", "该问题不存在");
		JsonObject row = question.deepCopy();
		JsonObject rules = BackendServer.object(BackendServer.seed, "questionrules");
		row.addProperty("hours", text(rules, "hours"));
		row.addProperty("num", text(rules, "num"));
		row.addProperty("isopen", closed(question) ? "1" : "0");
		return reply("0000", "成功", row);
	}

	private static boolean closed(JsonObject question) {
		JsonObject rules = BackendServer.object(BackendServer.seed, "questionrules");
		long asked;
		try {
			asked = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(question, "sendtime")).getTime();
		} catch (ParseException e) {
			asked = 0;
		}
		return question.getAsJsonArray("useranswers").size() - 1 >= Integer.parseInt(text(rules, "num"))
				|| System.currentTimeMillis() - asked >= Long.parseLong(text(rules, "hours")) * 3600000L;
	}

	/** One message of a thread from the caller (status "0"), with the files he sent. */
	private static JsonObject message(BackendServer.Call call, JsonObject question) {
		JsonObject answer = new JsonObject();
		answer.addProperty("useranswerid", question.get("userquestionid").getAsString() + "-" + question.getAsJsonArray("useranswers").size());
		answer.addProperty("userquestionid", text(question, "userquestionid"));
		answer.addProperty("userid", text(call.user, "userid"));
		answer.addProperty("username", text(call.user, "username"));
		answer.addProperty("picname", text(call.user, "picname"));
		answer.addProperty("expertcode", text(question, "expertcode"));
		answer.addProperty("expertname", text(question, "expertname"));
		answer.addProperty("status", "0");
		answer.addProperty("content", text(call.deal, "content"));
		answer.addProperty("msgpic", files(call, "msgpic"));
		answer.addProperty("audio", files(call, "audio"));
		answer.addProperty("audiotime", text(call.deal, "audiotime"));
		answer.addProperty("infotime", BackendServer.now());
		question.getAsJsonArray("useranswers").add(answer);
		return answer;
	}

	private static String files(BackendServer.Call call, String field) {
		StringBuilder paths = new StringBuilder();
		if (call.uploads.containsKey(field))
			for (String path : call.uploads.get(field).split("\\|"))
				paths.append(paths.length() > 0 ? "|" : "").append("http://main.example").append(path);
		return paths.toString();
	}

	private static synchronized JsonObject ask(BackendServer.Call call) {
		JsonObject expert = expert(text(call.deal, "expertcode"));
		if (expert == null)
			return reply("0001", "该专家不存在");
		if (text(call.deal, "title").isEmpty() || text(call.deal, "content").isEmpty())
			return reply("0002", "请填写问题描述和问题补充");
		JsonObject question = new JsonObject();
		question.addProperty("id", ++nextId);
		question.addProperty("userquestionid", "Q" + (1000 + nextId));
		question.addProperty("userid", text(call.user, "userid"));
		question.addProperty("username", text(call.user, "username"));
		for (String field : new String[] { "expertcode", "expertname", "experttypecode", "experttypename", "picname" })
			question.addProperty(field, text(expert, field));
		question.addProperty("title", text(call.deal, "title"));
		question.addProperty("content", text(call.deal, "content"));
		question.addProperty("msgpic", files(call, "msgpic"));
		question.addProperty("tags", "");
		question.addProperty("status", "1");
		question.addProperty("sendtime", BackendServer.now());
		question.add("useranswers", new JsonArray());
		message(call, question);
		questions.add(question);
		JsonObject created = new JsonObject();
		created.addProperty("userquestionid", text(question, "userquestionid"));
		return reply("0000", "提问成功", created);
	}

	/** The asker's own question, or the refusal to show. */
	private static JsonObject own(BackendServer.Call call, JsonObject question) {
		if (question == null)
			return reply("0001", "该问题不存在");
		if (!text(question, "userid").equals(text(call.user, "userid")))
			return reply("0003", "只能操作自己的问题");
		return null;
	}

	private static synchronized JsonObject followUp(BackendServer.Call call) {
		JsonObject question = find(text(call.deal, "userquestionid"));
		JsonObject refused = own(call, question);
		if (refused != null)
			return refused;
		if (closed(question) || !"1".equals(text(question, "status")))
			return reply("0004", "谈话已关闭");
		if (text(call.deal, "content").isEmpty() && call.uploads.isEmpty())
			return reply("0002", "请输入内容");
		return reply("0000", "发送成功", message(call, question));
	}

	/** The screen sends (flag 3) status "0" solved or "2" not solved; the question keeps it as its readers read it: "2" solved, "0" not. */
	private static synchronized JsonObject decide(BackendServer.Call call) {
		JsonObject question = find(text(call.deal, "userquestionid"));
		JsonObject refused = own(call, question);
		if (refused != null)
			return refused;
		question.addProperty("status", "0".equals(text(call.deal, "status")) ? "2" : "0");
		return reply("0000", "提交成功");
	}
}
