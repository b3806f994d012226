/* Stand-in for a player SDK service under its shrunk name (R8), built over the one dependency it is given. */
package R8

class g_2(val dependency: A9.X_2)
