// Backend stand-in, area: missing-child help notices (207xxx).
package server;

final class HelpArea {

	static void install() {
	}
}
