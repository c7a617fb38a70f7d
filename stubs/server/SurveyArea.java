// Backend stand-in, area: surveys: lists, questions, answers (205xxx).
// The surveys (questions and options) come from the seed's "surveys"; the answers, per user, start from
// "surveyanswers" and grow with each 205004.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SurveyArea {

	/** Answers kept: questionid, userid, testtime, rows (the deal rows as sent). */
	public static final List<JsonObject> answers = new CopyOnWriteArrayList<JsonObject>();

	static void install() {
		answers.clear();
		for (JsonElement row : BackendServer.seed.getAsJsonArray("surveyanswers"))
			answers.add(row.getAsJsonObject().deepCopy());
		BackendServer.handlers.put("205101", SurveyArea::surveys);
		BackendServer.handlers.put("205103", SurveyArea::answered);
		BackendServer.handlers.put("205102", SurveyArea::details);
		BackendServer.handlers.put("205004", SurveyArea::submit);
		BackendServer.handlers.put("205104", SurveyArea::parents);
	}

	/** Parents (5003): the surveys they have not answered yet; others: every survey with its number of answers. */
	private static JsonObject surveys(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		boolean parent = "5003".equals(BackendServer.text(call.msgHead, "usertypecode"));
		JsonArray rows = new JsonArray();
		for (JsonElement element : BackendServer.seed.getAsJsonArray("surveys")) {
			JsonObject survey = element.getAsJsonObject();
			String id = BackendServer.text(survey, "questionid");
			if (parent && answer(id, BackendServer.text(call.user, "userid")) != null)
				continue;
			JsonObject row = new JsonObject();
			for (String name : new String[] { "questionid", "questionname", "isdtime", "invdate" })
				row.addProperty(name, BackendServer.text(survey, name));
			row.addProperty("invalidday", String.valueOf(daysLeft(survey)));
			int count = 0;
			for (JsonObject answer : answers)
				if (id.equals(BackendServer.text(answer, "questionid")))
					count++;
			row.addProperty("partakenum", String.valueOf(count));
			rows.add(row);
		}
		return BackendServer.page(rows, BackendServer.text(call.msgHead, "perpage"), BackendServer.text(call.msgHead, "pagesize"));
	}

	/** The surveys the user has answered, latest first. */
	private static JsonObject answered(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		JsonArray rows = new JsonArray();
		for (JsonObject answer : answers)
			if (BackendServer.text(call.user, "userid").equals(BackendServer.text(answer, "userid"))) {
				JsonObject row = new JsonObject();
				row.addProperty("questionname", BackendServer.text(survey(BackendServer.text(answer, "questionid")), "questionname"));
				row.addProperty("testtime", BackendServer.text(answer, "testtime"));
				rows.add(row);
			}
		JsonArray latestFirst = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--)
			latestFirst.add(rows.get(i));
		return BackendServer.page(latestFirst, BackendServer.text(call.msgHead, "perpage"), BackendServer.text(call.msgHead, "pagesize"));
	}

	/** One survey with its questions (SurveyStartTopicBean). */
	private static JsonObject details(BackendServer.Call call) {
		JsonObject survey = survey(BackendServer.text(call.deal, "questionid"));
		if (survey.size() == 0)
			return BackendServer.reply("0001", "问卷不存在");
		JsonObject topic = survey.deepCopy();
		topic.addProperty("num", String.valueOf(survey.getAsJsonArray("testregs").size()));
		return BackendServer.reply("0000", "成功", topic);
	}

	/** Keeps the answers (one deal row per chosen option or text) once every question has one. */
	private static JsonObject submit(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		String id = BackendServer.text(call.msgHead, "questionid");
		JsonObject survey = survey(id);
		if (survey.size() == 0)
			return BackendServer.reply("0001", "问卷不存在");
		if (daysLeft(survey) < 0)
			return BackendServer.reply("0002", "问卷已过期");
		if (answer(id, BackendServer.text(call.user, "userid")) != null)
			return BackendServer.reply("0003", "您已提交过该问卷");
		for (JsonElement question : survey.getAsJsonArray("testregs")) {
			boolean answered = false;
			for (JsonElement row : call.deals)
				answered |= BackendServer.text(question.getAsJsonObject(), "testid").equals(BackendServer.text(row.getAsJsonObject(), "testid"));
			if (!answered)
				return BackendServer.reply("0004", "第" + BackendServer.text(question.getAsJsonObject(), "id") + "题未作答");
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("questionid", id);
		answer.addProperty("userid", BackendServer.text(call.user, "userid"));
		answer.addProperty("testtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		answer.add("rows", call.deals.deepCopy());
		answers.add(answer);
		return BackendServer.reply("0000", "提交成功");
	}

	/** The parents who answered a survey (SurveyParentListBean). */
	private static JsonObject parents(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
		for (JsonObject answer : answers) {
			JsonObject user = BackendServer.userById(BackendServer.text(answer, "userid"));
			if (user != null && BackendServer.text(call.deal, "questionid").equals(BackendServer.text(answer, "questionid"))) {
				JsonObject row = new JsonObject();
				row.addProperty("parentname", BackendServer.text(user, "username"));
				row.addProperty("mobile", BackendServer.text(user, "mobile"));
				row.addProperty("picname", BackendServer.text(user, "picname"));
				row.addProperty("sexflag", BackendServer.text(user, "sexflag"));
				rows.add(row);
			}
		}
		return BackendServer.reply("0000", "成功", rows.toArray(new JsonObject[0]));
	}

	/** The user's answer to the survey, or null. */
	public static JsonObject answer(String questionid, String userid) {
		for (JsonObject answer : answers)
			if (questionid.equals(BackendServer.text(answer, "questionid")) && userid.equals(BackendServer.text(answer, "userid")))
				return answer;
		return null;
	}

	private static JsonObject survey(String questionid) {
		for (JsonElement survey : BackendServer.seed.getAsJsonArray("surveys"))
			if (questionid.equals(BackendServer.text(survey.getAsJsonObject(), "questionid")))
				return survey.getAsJsonObject();
		return new JsonObject();
	}

	/** Days from today to the survey's end date (negative once it has passed). */
	private static long daysLeft(JsonObject survey) {
		try {
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			long end = day.parse(BackendServer.text(survey, "invdate")).getTime();
			return Math.round((end - day.parse(day.format(new Date())).getTime()) / 86400000.0);
		} catch (ParseException e) {
			return 0;
		}
	}
}
