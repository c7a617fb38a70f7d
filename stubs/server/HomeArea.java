// Backend stand-in, area: the home tab, push and web pages (issue: main screen).
package server;

final class HomeArea {

	static void install() {
	}
}
