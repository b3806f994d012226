/* Stand-in for a player SDK type under its shrunk name (w9), as its single-dependency factory hands it on. */
package w9

class F_2
