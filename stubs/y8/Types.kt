/* Stand-in for a player SDK type under its shrunk name (y8), as its single-dependency factory hands it on. */
package y8

class p_2
