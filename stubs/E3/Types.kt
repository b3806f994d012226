/* Stand-in for a player SDK type under its shrunk name (E3), as its single-dependency factory hands it on. */
package E3

class i_2
