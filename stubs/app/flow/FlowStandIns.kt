/* Stand-in for the player SDK's content-observer markers and the resume helper that app/flow's frames name. */
package app.flow

import kotlin.coroutines.Continuation

interface ImaMainContentObserver

interface MarkerType

object ResumeHelper {
    /** Resumes nothing: nothing in the app suspends on it. */
    @JvmStatic
    fun resume(value: Any?, continuation: Continuation<Any?>): Any? = Unit
}
