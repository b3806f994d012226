/* Stand-in for a player SDK type under its shrunk name (z8), as its single-dependency factory hands it on. */
package z8

class e_2
