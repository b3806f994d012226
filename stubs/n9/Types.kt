/* Stand-in for a player SDK type under its shrunk name (n9), as its single-dependency factory hands it on. */
package n9

class a_2
