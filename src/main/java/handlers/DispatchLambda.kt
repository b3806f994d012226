package handlers

import guide.GuideEvent

/**
 * The guide's channel-page callback (PagerItemContent kind 2, kind 16 here): hands the guide events
 * it is given to the guide's dispatcher (app/ui/grid/CallbackDispatcher); anything else (a program
 * clicked in the page's list) is not a guide event and is left to the screen.
 */
class DispatchLambda(private val dispatcher: (Any?) -> Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = if (value is GuideEvent) dispatcher(value) else Unit
}
