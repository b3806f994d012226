package Kb

/** throwOnFailure under its shrunk name: a failed resumption is rethrown. */
fun a_2.s0(result: Any?) {
    if (result is se.i_2.Failure) throw result.exception
}
