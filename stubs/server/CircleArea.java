// Backend stand-in, area: circles' posts, replies, my posts, writing a post, games (issue: circles).
package server;

final class CircleArea {

	static void install() {
	}
}
