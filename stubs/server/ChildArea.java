// Backend stand-in, area: children, guardians, linking, follows, favourites, points.
package server;

final class ChildArea {

	static void install() {
	}
}
