/* Stand-in for a player SDK type under its shrunk name (h8), as its single-dependency factory hands it on. */
package h8

class a_2
