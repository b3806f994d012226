package indicator

/** How a code cell marks itself (TabIndicatorModifier.kt): not at all, a bottom line, or an outline of the cell's shape. */
enum class IndicatorStyle { None, Line, Border }
