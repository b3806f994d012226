/*
 * Stand-in for a shrunk merged class (Xa.B_2): the session replay SDK's scheduler type that app/replay/ReplayContext
 * holds, and the player SDK's lambda wrapper (another lambda, by kind) that its single-dependency factory builds.
 */
package Xa

open class B_2(val inner: Any? = null, val kind: Int = 0)
