// Stand-in for the app's backend server (version B protocol, http://main.example/mobile/<module>.do?<code>),
// reached as an HTTP proxy: start() sets http(s).proxyHost/proxyPort so the app's own URLs reach it.
// Replies are computed from the request and the in-memory store; staff-entered content comes from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

	public static final String SEED = "stubs/server/seed.json";
	private static final long RESEND_SECONDS = 60;
	private static final long CODE_VALID_MILLIS = 10 * 60 * 1000;

	/** The seed file's content (versions, seed users ...); tests may change it while the server runs. */
	public static JsonObject seed;
	/** Registered users by mobile: userid, mobile, loginname, passwd, roles[], parentcode, homeinstcode, token ... */
	public static final Map<String, JsonObject> users = new ConcurrentHashMap<String, JsonObject>();
	/** Children (seed "children"): HomeStudentbean's fields plus guardians [{userid, childrelt, childreltname}]. */
	public static final List<JsonObject> children = new CopyOnWriteArrayList<JsonObject>();
	/** SMS codes by "mobile/identkind": identcode, sent (ms), verified. */
	public static final Map<String, JsonObject> codes = new ConcurrentHashMap<String, JsonObject>();
	/** Every token a login gave, to its user: a screen may still send one that a newer login of the same user replaced. */
	public static final Map<String, JsonObject> tokens = new ConcurrentHashMap<String, JsonObject>();
	/** Login log entries (301010): the deal as sent plus userid and time. */
	public static final List<JsonObject> logs = new CopyOnWriteArrayList<JsonObject>();
	/** Every request as received: method, uri (absolute, as sent to a proxy), ebData (parsed), form (true when ebData came as a body form field). */
	public static final List<JsonObject> requests = new CopyOnWriteArrayList<JsonObject>();

	/** Files the app uploaded (multipart parts with a filename), by the path they are served at. */
	public static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** The areas' answers, by code ("402107") or by "file.do?code" for a code that is a name. */
	public static final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();

	/** One request as an area's handler sees it. */
	public static class Call {
		public String code;
		public JsonObject ebData, head, msgHead, deal;
		public JsonArray deals;
		/** The user whose token the head carries, or null. */
		public JsonObject user;
		/** The multipart files of this request: field name to the path it is now served at. */
		public Map<String, String> uploads = new java.util.LinkedHashMap<String, String>();
	}

	public interface Handler {
		JsonObject answer(Call call);
	}

	private static final SecureRandom random = new SecureRandom();
	private static HttpServer server;
	private static int nextUserId;

	/** Starts on a free port, loads the seed and points the JVM's http/https proxy at this server. */
	public static synchronized int start() throws IOException {
		stop();
		seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
		for (java.io.File more : new java.io.File(SEED).getParentFile().listFiles())
			if (more.getName().endsWith(".json") && !more.getPath().equals(Paths.get(SEED).toFile().getPath()))
				for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(new String(Files.readAllBytes(more.toPath()), StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
					seed.add(entry.getKey(), entry.getValue());
		users.clear();
		files.clear();
		children.clear();
		for (JsonElement child : seed.getAsJsonArray("children"))
			children.add(child.getAsJsonObject().deepCopy());
		handlers.clear();
		Areas.install();
		codes.clear();
		tokens.clear();
		logs.clear();
		requests.clear();
		nextUserId = 1000;
		for (JsonElement user : seed.getAsJsonArray("users")) {
			JsonObject copy = user.getAsJsonObject().deepCopy();
			users.put(copy.get("mobile").getAsString(), copy);
			nextUserId = Math.max(nextUserId, copy.get("userid").getAsInt());
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", BackendServer::handle);
		server.start();
		String port = String.valueOf(server.getAddress().getPort());
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", port);
		}
		System.setProperty("https.proxyPort", String.valueOf(CircleArea.tunnel(server.getAddress().getPort())));// CONNECT and TLS end there
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server == null)
			return;
		server.stop(0);
		server = null;
		for (String scheme : new String[] { "http", "https" }) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
	}

	/** Requests being answered now (a test waits for none before it ends). */
	public static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

	private static void handle(HttpExchange exchange) throws IOException {
		busy.incrementAndGet();
		try {
			answer(exchange);
		} finally {
			busy.decrementAndGet();
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		byte[] answer;
		int status = 200;
		boolean html = false;
		if (files.containsKey(path)) {
			answer = files.get(path);
		} else if (path == null || !path.endsWith(".do") || query == null) {
			status = 404;
			answer = ("no such page: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
		} else {
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] body = readAll(exchange.getRequestBody());
			Map<String, String> uploads = new java.util.LinkedHashMap<String, String>();
			String ebData = type != null && type.startsWith("multipart/") ? multipart(body, type.substring(type.indexOf("boundary=") + 9), uploads)
					: formValue(new String(body, StandardCharsets.UTF_8), "ebData");
			JsonObject request = new JsonObject();
			request.addProperty("method", exchange.getRequestMethod());
			request.addProperty("uri", exchange.getRequestURI().toString());
			request.addProperty("form", ebData != null);
			requests.add(request);
			if (ebData == null)
				ebData = formValue(query, "ebData");
			JsonObject reply;
			try {
				request.add("ebData", ebData == null ? new JsonObject() : JsonParser.parseString(ebData).getAsJsonObject());
				String file = path.substring(path.lastIndexOf('/') + 1);
				reply = answer(file, query.split("&")[0], request.getAsJsonObject("ebData"), uploads);
			} catch (RuntimeException e) {
				reply = reply("9998", "请求格式错误: " + e.getMessage());
			}
			html = reply.has("html");
			answer = (html ? text(reply, "html") : reply.toString()).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", html ? "text/html;charset=UTF-8" : status == 200 ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static JsonObject answer(String file, String code, JsonObject request, Map<String, String> uploads) {
		JsonObject head = object(request, "head");
		JsonObject msgHead = object(request, "msgHead");
		JsonArray deals = request.has("deal") && request.get("deal").isJsonArray() ? request.getAsJsonArray("deal") : new JsonArray();
		JsonObject deal = deals.size() > 0 && deals.get(0).isJsonObject() ? deals.get(0).getAsJsonObject() : new JsonObject();
		Handler handler = handlers.containsKey(file + "?" + code) ? handlers.get(file + "?" + code) : handlers.get(code);
		if (handler != null) {
			Call call = new Call();
			call.code = code;
			call.ebData = request;
			call.head = head;
			call.msgHead = msgHead;
			call.deals = deals;
			call.deal = deal;
			call.user = user(text(head, "token"));
			call.uploads = uploads;
			return handler.answer(call);
		}
		switch (code) {
		case "Encryption":
			return encryption();
		case "203102":
			return versionCheck(text(head, "ver"), text(deal, "APPType"));
		case "301010":
			return log(msgHead, deal);
		case "301012":
			return sendCode(text(deal, "mobile"), text(deal, "identkind"));
		case "301013":
			return checkCode(text(deal, "mobile"), text(deal, "identkind"), text(deal, "identcode"));
		case "301002":
			return register(deal);
		case "301001":
			return login(text(deal, "loginname"), text(deal, "passwd"), text(deal, "usertypecode"));
		case "301006":
			return resetPassword(text(deal, "mobile"), text(deal, "passwd"));
		case "208102":
			return user(text(head, "token")) != null ? page(seed.getAsJsonArray("experts"), text(msgHead, "perpage"), text(msgHead, "pagesize"))
					: signedOut();
		default:
			return reply("9999", "不支持的请求: " + code);
		}
	}

	/** Fresh key material for the client's local encoding (ebaby_a/b/encoding/encodeChars). */
	private static JsonObject encryption() {
		List<Character> chars = new ArrayList<Character>();
		for (char c : "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray())
			chars.add(c);
		Collections.shuffle(chars, random);
		StringBuilder encodeChars = new StringBuilder();
		for (char c : chars)
			encodeChars.append(c);
		JsonObject keys = new JsonObject();
		keys.addProperty("a", hex(16));
		keys.addProperty("b", hex(16));
		keys.addProperty("encoding", "UTF-8");
		keys.addProperty("encodeChars", encodeChars.toString());
		return reply("0000", "成功", keys);
	}

	/** Compares the version the app sends in its head with the seed's version for its app type. */
	private static JsonObject versionCheck(String appVersion, String appType) {
		JsonObject latest = object(object(seed, "versions"), appType);
		if (latest.size() == 0)
			return reply("0001", "不支持的终端类型");
		if (!newer(text(latest, "version"), appVersion))
			return reply("0000", "已是最新版本");
		JsonObject version = new JsonObject();
		version.addProperty("version", text(latest, "version"));
		version.addProperty("isneed", newer(text(latest, "minversion"), appVersion) ? "1" : "0");
		version.addProperty("message", text(latest, "message"));
		version.addProperty("url", text(latest, "url"));
		return reply("0000", "发现新版本", version);
	}

	private static JsonObject log(JsonObject msgHead, JsonObject deal) {
		JsonObject entry = deal.deepCopy();
		entry.addProperty("userid", text(msgHead, "userid"));
		entry.addProperty("time", now());
		logs.add(entry);
		return reply("0000", "日志已记录");
	}

	/** One code per phone and kind; asking again within the wait gives the same code and the seconds left. */
	private static JsonObject sendCode(String mobile, String kind) {
		if (!mobile.matches("1\\d{10}"))
			return reply("0001", "请输入正确的手机号码");
		if ("0".equals(kind) && users.containsKey(mobile))
			return reply("0002", "该手机号已注册");
		if ("1".equals(kind) && !users.containsKey(mobile))
			return reply("0003", "该手机号未注册");
		long now = System.currentTimeMillis();
		JsonObject code = codes.get(mobile + "/" + kind);
		long waited = code == null ? RESEND_SECONDS : (now - code.get("sent").getAsLong()) / 1000;
		if (waited >= RESEND_SECONDS) {
			code = new JsonObject();
			code.addProperty("identcode", String.format("%06d", random.nextInt(1000000)));
			code.addProperty("sent", now);
			code.addProperty("verified", false);
			codes.put(mobile + "/" + kind, code);
			waited = 0;
		}
		JsonObject sent = new JsonObject();
		sent.addProperty("identcode", text(code, "identcode"));
		sent.addProperty("sendtime", String.valueOf(RESEND_SECONDS - waited));
		return reply("0000", "验证码已发送", sent);
	}

	private static JsonObject checkCode(String mobile, String kind, String identcode) {
		JsonObject code = codes.get(mobile + "/" + kind);
		if (code == null || !text(code, "identcode").equals(identcode))
			return reply("0004", "验证码错误");
		if (System.currentTimeMillis() - code.get("sent").getAsLong() > CODE_VALID_MILLIS)
			return reply("0005", "验证码已过期");
		code.addProperty("verified", true);
		return reply("0000", "验证成功");
	}

	private static synchronized JsonObject register(JsonObject deal) {
		String mobile = text(deal, "mobile");
		if (users.containsKey(mobile))
			return reply("0002", "该手机号已注册");
		JsonObject code = codes.get(mobile + "/" + text(deal, "identkind"));
		if (code == null || !text(code, "identcode").equals(text(deal, "identcode")))
			return reply("0004", "验证码错误");
		if (text(deal, "passwd").isEmpty())
			return reply("0006", "请输入密码");
		String userid = String.valueOf(++nextUserId);
		JsonObject user = new JsonObject();
		user.addProperty("userid", userid);
		user.addProperty("mobile", mobile);
		user.addProperty("loginname", mobile);
		user.addProperty("passwd", text(deal, "passwd"));
		user.addProperty("usersource", text(deal, "usersource"));
		JsonArray roles = new JsonArray();
		roles.add(text(deal, "usertypecode").isEmpty() ? "5003" : text(deal, "usertypecode"));
		user.add("roles", roles);
		user.addProperty("parentcode", "P" + userid);
		user.addProperty("homeinstcode", "");
		user.addProperty("nhfpccode", "");
		user.addProperty("username", "");
		user.addProperty("nickname", "");
		user.add("students", new JsonArray());
		users.put(mobile, user);
		codes.remove(mobile + "/" + text(deal, "identkind"));
		JsonObject created = new JsonObject();
		created.addProperty("userid", userid);
		return reply("0000", "注册成功", created);
	}

	/**
	 * A user with several roles who names none gets role "1" (choose a role); otherwise the login of the
	 * named or only role, with a new token.
	 */
	private static JsonObject login(String loginname, String passwd, String usertypecode) {
		JsonObject user = null;
		for (JsonObject candidate : users.values())
			if (loginname.equals(text(candidate, "mobile")) || loginname.equals(text(candidate, "loginname")))
				user = candidate;
		if (user == null || passwd.isEmpty() || !passwd.equalsIgnoreCase(text(user, "passwd")))
			return reply("0007", "用户名或密码错误");
		JsonArray roles = user.getAsJsonArray("roles");
		String role = usertypecode.isEmpty() && roles.size() == 1 ? roles.get(0).getAsString() : usertypecode;
		JsonObject bean = new JsonObject();
		if (role.isEmpty()) {
			bean.addProperty("userid", text(user, "userid"));
			bean.addProperty("mobile", text(user, "mobile"));
			bean.addProperty("loginname", text(user, "loginname"));
			bean.addProperty("role", "1");
			return reply("0000", "请选择角色", bean);
		}
		if (!roles.contains(new JsonPrimitive(role)))
			return reply("0008", "该账号没有此角色");
		user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
		tokens.put(text(user, "token"), user);
		bean = user.deepCopy();
		bean.remove("roles");
		bean.addProperty("usertypecode", role);
		bean.addProperty("role", roles.size() > 1 ? "1" : "0");
		bean.add("pics", seed.has("pics") ? seed.get("pics").deepCopy() : new JsonArray());
		if (!bean.has("indexinfo"))
			bean.addProperty("indexinfo", "");// the home tab's hint for the child: none yet
		bean.add("students", students(text(user, "userid")));
		if ("5003".equals(role))
			bean.addProperty("homeinstcode", "");
		else
			bean.addProperty("parentcode", "");
		return reply("0000", "登录成功", bean);
	}

	private static JsonObject resetPassword(String mobile, String passwd) {
		JsonObject user = users.get(mobile);
		if (user == null)
			return reply("0003", "该手机号未注册");
		JsonObject code = codes.get(mobile + "/1");
		if (code == null || !code.get("verified").getAsBoolean())
			return reply("0009", "请先验证手机号");
		if (passwd.isEmpty())
			return reply("0006", "请输入密码");
		user.addProperty("passwd", passwd);
		codes.remove(mobile + "/1");
		return reply("0000", "密码重置成功");
	}

	// ---------------------------------------------------------------- helpers

	/** The children the user is a guardian of, each with the user's relation to it (HomeStudentbean rows). */
	public static JsonArray students(String userid) {
		JsonArray students = new JsonArray();
		for (JsonObject child : children)
			for (JsonElement guardian : child.getAsJsonArray("guardians"))
				if (userid.equals(text(guardian.getAsJsonObject(), "userid"))) {
					JsonObject student = child.deepCopy();
					student.remove("guardians");
					student.addProperty("childrelt", text(guardian.getAsJsonObject(), "childrelt"));
					student.addProperty("childreltname", text(guardian.getAsJsonObject(), "childreltname"));
					students.add(student);
				}
		return students;
	}

	/** The user a login gave this token to, or null. */
	public static JsonObject user(String token) {
		return tokens.get(token);
	}

	/** The user with this userid, or null. */
	public static JsonObject userById(String userid) {
		for (JsonObject user : users.values())
			if (!userid.isEmpty() && userid.equals(text(user, "userid")))
				return user;
		return null;
	}

	/** The refusal of a request whose token no login gave (or a password change ended). */
	public static JsonObject signedOut() {
		return reply("0010", "登录已失效，请重新登录");
	}

	/** The server's time as the app's records carry it. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Page perpage (from 1) of pagesize rows; a page past the end is empty. */
	public static JsonObject page(JsonArray all, String perpage, String pagesize) {
		long page, size;
		try {
			page = Long.parseLong(perpage);
			size = Long.parseLong(pagesize);
		} catch (NumberFormatException e) {
			page = size = 0;
		}
		if (page < 1 || size < 1)
			return reply("0001", "分页参数错误");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (long i = (page - 1) * size; all != null && i < Math.min(all.size(), page * size); i++)
			rows.add(all.get((int) i).getAsJsonObject());
		return reply("0000", "成功", rows.toArray(new JsonObject[0]));
	}

	/** A web page instead of the envelope (for an address the app loads in a web view). */
	public static JsonObject html(String title, String body) {
		JsonObject page = new JsonObject();
		page.addProperty("html", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body>" + body + "</body></html>");
		return page;
	}

	/** {"ebData":{"msgHead":{rspcode,rspmsg,listnum},"deal":[rows]}} */
	public static JsonObject reply(String code, String message, JsonObject... rows) {
		JsonObject msgHead = new JsonObject();
		msgHead.addProperty("rspcode", code);
		msgHead.addProperty("rspmsg", message);
		msgHead.addProperty("listnum", rows.length);
		JsonArray deal = new JsonArray();
		for (JsonObject row : rows)
			deal.add(row);
		JsonObject ebData = new JsonObject();
		ebData.add("msgHead", msgHead);
		ebData.add("deal", deal);
		JsonObject reply = new JsonObject();
		reply.add("ebData", ebData);
		return reply;
	}

	/** a newer than b, compared number by number ("2.10" > "2.9", "2.0.1" > "2.0"). */
	static boolean newer(String a, String b) {
		if (a.isEmpty() || b.isEmpty())
			return false;
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.min(x.length, y.length); i++) {
			int diff = Integer.parseInt(x[i].trim()) - Integer.parseInt(y[i].trim());
			if (diff != 0)
				return diff > 0;
		}
		return x.length > y.length;
	}

	public static JsonObject object(JsonObject parent, String name) {
		JsonElement value = parent == null ? null : parent.get(name);
		return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
	}

	public static String text(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static String hex(int bytes) {
		byte[] data = new byte[bytes];
		random.nextBytes(data);
		StringBuilder text = new StringBuilder();
		for (byte b : data)
			text.append(String.format("%02x", b));
		return text.toString();
	}

	/** Keeps each file part under /runreso/upload/ and returns the ebData field's value (null if none). */
	private static String multipart(byte[] body, String boundary, Map<String, String> uploads) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		String ebData = null;
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary.replace("\"", "")))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
				continue;
			String headers = part.substring(0, split);
			String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			java.util.regex.Matcher filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			if (!name.find())
				continue;
			if (filename.find()) {
				String served = "/runreso/upload/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "-" + filename.group(1).replaceAll(".*[/\\\\]", "");
				files.put(served, content.getBytes(StandardCharsets.ISO_8859_1));
				uploads.merge(name.group(1), served, (first, more) -> first + "|" + more);// several files under one name: "a|b"
			} else if ("ebData".equals(name.group(1)))
				ebData = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		}
		return ebData;
	}

	private static String formValue(String form, String name) {
		for (String pair : form.split("&"))
			if (pair.startsWith(name + "=")) {
				try {
					return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] bytes = new byte[4096];
		for (int n; (n = in.read(bytes)) > 0; )
			buffer.write(bytes, 0, n);
		return buffer.toByteArray();
	}
}
