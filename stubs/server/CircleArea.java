// Backend stand-in, area: circles' posts, replies, my posts, writing a post, games.
// Answers 402003 (a member writes a post in a circle: flag 0, classid, title, content; its "thumb" files kept),
// adding it to ContentArea.contents so the circle lists it. The app sends 402003 to its one https URL: tunnel()
// is the end of https.proxyPort, answering CONNECT, ending TLS with the certificate that the build makes
// (javax.net.ssl.keyStore) and handing the plain HTTP inside to the stand-in's port.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import static server.BackendServer.reply;
import static server.BackendServer.text;

final class CircleArea {

	private static ServerSocket tunnel;
	private static int nextPost;

	static void install() {
		nextPost = 100;
		try {
			if (tunnel != null)
				tunnel.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		BackendServer.handlers.put("402003", CircleArea::post);
	}

	private static synchronized JsonObject post(BackendServer.Call call) {
		if (call.user == null)
			return BackendServer.signedOut();
		String classid = text(call.deal, "classid");
		JsonObject circle = null;
		for (JsonObject row : ContentArea.classes)
			if (classid.equals(text(row, "classid")) && "300000".equals(text(row, "classtype")))
				circle = row;
		if (circle == null)
			return reply("0011", "圈子不存在");
		boolean member = false;
		for (JsonObject row : ContentArea.members)
			member |= classid.equals(text(row, "classid")) && text(call.user, "userid").equals(text(row, "userid"));
		if (!member)
			return reply("0014", "请先加入圈子");
		if (text(call.deal, "title").isEmpty())
			return reply("0015", "请输入标题");
		JsonObject post = new JsonObject();
		post.addProperty("id", ++nextPost);
		post.addProperty("classtype", "300000");
		post.addProperty("classid", classid);
		post.addProperty("classname", text(circle, "classname"));
		post.addProperty("contentid", "T" + nextPost);
		post.addProperty("userid", text(call.user, "userid"));
		post.addProperty("username", text(call.user, "username"));
		post.addProperty("infotime", BackendServer.now());
		post.addProperty("title", text(call.deal, "title"));
		post.addProperty("content", text(call.deal, "content"));
		String thumb = call.uploads.containsKey("thumb") ? "http://main.example" + call.uploads.get("thumb").replace("|", "|http://main.example") : "";
		post.addProperty("thumb", thumb);
		post.addProperty("picthumb", thumb);
		post.addProperty("essenceflag", "0");
		for (String count : new String[] { "browsenum", "praisenum", "stepnum", "commentnum", "picpraisenum" })
			post.addProperty(count, "0");
		ContentArea.contents.add(post);
		JsonObject sent = new JsonObject();
		sent.addProperty("contentid", text(post, "contentid"));
		return reply("0000", "发布成功", sent);
	}

	/** Opens the https proxy end in front of the stand-in's port; returns its port. */
	static synchronized int tunnel(int backendPort) throws IOException {
		ServerSocket listening = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		tunnel = listening;
		daemon(() -> {
			while (!listening.isClosed())
				try {
					Socket client = listening.accept();
					daemon(() -> relay(client, backendPort));
				} catch (IOException closed) {
					return;
				}
		});
		return listening.getLocalPort();
	}

	private static void relay(Socket client, int backendPort) {
		try (Socket plain = client; Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
			InputStream in = plain.getInputStream();
			for (int last4 = 0, b = 0; last4 != 0x0d0a0d0a; last4 = last4 << 8 | b)// the CONNECT request, to its blank line
				if ((b = in.read()) < 0)
					return;
			plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(plain, null, plain.getPort(), false);
			tls.setUseClientMode(false);
			daemon(() -> pipe(tls, backend));
			pipe(backend, tls);
		} catch (IOException e) {
			// the client or the stand-in closed the connection
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] bytes = new byte[8192];
			for (int n; (n = in.read(bytes)) > 0; out.flush())
				out.write(bytes, 0, n);
		} catch (IOException e) {
			// closed
		}
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run);
		thread.setDaemon(true);
		thread.start();
	}
}
