/* Stand-in for a player SDK type under its shrunk name (u9), as its single-dependency factory hands it on. */
package u9

class a_2
