/* Stand-in for a player SDK type under its shrunk name (z2), as its single-dependency factory hands it on. */
package z2

class a_2
