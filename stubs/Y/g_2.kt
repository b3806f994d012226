/* Stand-in for a shrunk pair class of the player SDK (Y.g_2): keeps its two parts. */
package Y

class g_2(val first: Any?, val second: Any?)
