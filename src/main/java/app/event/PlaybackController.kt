package app.event

/** The view model's flow collector as MainFlowCollector and MainStateCollector name it. */
typealias PlaybackController = StateFlowCollector
