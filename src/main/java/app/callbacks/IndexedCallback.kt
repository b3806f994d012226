package app.callbacks

/** The callback of kind [kind] that the middleware data source is built with. */
class IndexedCallback(val kind: Int)
