/* Stand-in for a player SDK type under its shrunk name (U9), as its single-dependency factory hands it on. */
package U9

class b_2
