// Backend stand-in, area: categories, content lists, circles and search (issue: tabs).
// Keeps the seed's categories ("classes", GuidanceBookTypeBean rows) and contents ("contents", CircleDetailBean rows:
// guidance books 100000, encyclopedia articles 200000, circle posts 300000), which the other areas read and add to.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class ContentArea {

	static final List<JsonObject> classes = new CopyOnWriteArrayList<JsonObject>();
	static final List<JsonObject> contents = new CopyOnWriteArrayList<JsonObject>();

	static void install() {
		classes.clear();
		contents.clear();
		for (JsonElement row : BackendServer.seed.getAsJsonArray("classes"))
			classes.add(row.getAsJsonObject().deepCopy());
		for (JsonElement row : BackendServer.seed.getAsJsonArray("contents"))
			contents.add(row.getAsJsonObject().deepCopy());
	}

	/** The content with this id, or null. */
	static JsonObject content(String contentid) {
		for (JsonObject row : contents)
			if (contentid.equals(BackendServer.text(row, "contentid")))
				return row;
		return null;
	}
}
