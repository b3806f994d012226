package app.ui.grid

/** The detail screen's event sender under its shrunk name: a function of the event. */
typealias D_2 = (Any?) -> Any?
