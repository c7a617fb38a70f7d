// Backend stand-in, area: experts: videos, questions and follow-ups (208xxx).
package server;

final class ExpertArea {

	static void install() {
	}
}
