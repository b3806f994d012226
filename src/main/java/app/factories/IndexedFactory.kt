package app.factories

/** The graph's factory of kind [kind] that needs no provider. */
class IndexedFactory(val kind: Int)
