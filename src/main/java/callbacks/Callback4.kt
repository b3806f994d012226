package callbacks

/** The four-argument callbacks that compiled code implements (app1001/ui/channel/PagerItemContent.kt: scope, index, composer, flags). */
typealias Callback4 = (Any?, Any?, Any?, Any?) -> Any?
