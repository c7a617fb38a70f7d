// Backend stand-in, area: reading and discussing contents: details, comments, likes, collections, follows, reports (issue: reading).
package server;

final class ReadingArea {

	static void install() {
	}
}
