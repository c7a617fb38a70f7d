// Backend stand-in, area: growth records: measurements, moments, firsts, relatives (210xxx records).
package server;

final class GrowthArea {

	static void install() {
	}
}
