// Backend stand-in, area: surveys: lists, questions, answers (205xxx).
package server;

final class SurveyArea {

	static void install() {
	}
}
