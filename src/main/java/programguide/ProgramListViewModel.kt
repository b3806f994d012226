package programguide

/** The guide screen's view model, under the name ProgramGuideScreen uses. */
typealias ProgramListViewModel = guide.GuideViewModel
