package me

/**
 * kotlin.Result under its shrunk name, as Java code reads it (app/event/StateFlowCollector.java):
 * the boxed outcome sits in field a, either the value or a Failure, and the static a(outcome) is
 * exceptionOrNull. Java can't see a typealias to kotlin.Result, whose field is Kotlin-internal, so
 * whoever emits a result to such a reader boxes it here.
 */
class n_2(@JvmField val a: Any?) {
    /** A failed outcome: the exception that the computation ended with. */
    class Failure(@JvmField val exception: Throwable)

    companion object {
        /** The exception of a failed outcome, null for a value. */
        @JvmStatic
        fun a(outcome: Any?): Throwable? = (outcome as? Failure)?.exception
    }
}
