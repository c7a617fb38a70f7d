package server;

/** Installs every area's handlers into BackendServer.handlers (called by start()). */
final class Areas {

	static void install() {
		HomeArea.install();
		ContentArea.install();
		ReadingArea.install();
		CircleArea.install();
		GuidanceArea.install();
		ExpertArea.install();
		HelpArea.install();
		GrowthArea.install();
		SurveyArea.install();
		MeArea.install();
		ChildArea.install();
		VersionAArea.install();
	}
}
