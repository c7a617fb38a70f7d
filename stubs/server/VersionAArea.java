// Backend stand-in, area: version A's protocol and URLs (userManager.do, common.do, filing.do, questionnaire.do).
package server;

final class VersionAArea {

	static void install() {
	}
}
