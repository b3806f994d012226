/* Stand-in for the player SDK's merged lambda class under its shrunk name (Xa.B_2), wrapping another by kind; the
   session replay SDK's scheduler type under the same name, that app/replay/ReplayContext holds. */
package Xa

open class B_2(val inner: Any? = null, val kind: Int = 0)
