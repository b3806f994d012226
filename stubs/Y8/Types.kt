/* Stand-in for a player SDK type under its shrunk name (Y8), as its single-dependency factory hands it on. */
package Y8

class a_2
