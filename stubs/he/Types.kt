/* Stand-in for a merged lambda class of the player SDK under its shrunk name (he.k_2): its kind picks the body; none runs here. */
package he

class k_2(val kind: Int)
