/* Stand-in for a player SDK type under its shrunk name (D9), as its single-dependency factory hands it on. */
package D9

class a_2
