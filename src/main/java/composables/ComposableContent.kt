package composables

/** A composable with three arguments, as compiled code calls it with the composer and flags (PagerItemContent's program row). */
typealias ComposableContent = (Any?, Any?, Any?, Any?, Any?) -> Any?
