// Backend stand-in, area: me: profile, messages, settings, password, notices, about, feedback (301xxx, 203xxx).
package server;

final class MeArea {

	static void install() {
	}
}
