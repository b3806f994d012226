/* Stand-in for a merged lambda class of the player SDK under its shrunk name (Xa.B_2), wrapping another by kind. */
package Xa

class B_2(val inner: Any?, val kind: Int)
