// Backend stand-in, area: home guidance: records, appointments, confirmations, ratings (206xxx).
package server;

final class GuidanceArea {

	static void install() {
	}
}
