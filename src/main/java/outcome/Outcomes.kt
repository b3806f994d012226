package outcome

import result.Failure

/** kotlin.Result's createFailure under its shrunk name: the failed outcome of [exception]. */
object Outcomes {
    @JvmStatic
    fun failure(exception: Throwable): Any = Failure(exception)
}
