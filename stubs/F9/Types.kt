/* Stand-in for a player SDK service under its shrunk name (F9), built over the one dependency it is given. */
package F9

class a_2(val dependency: D9.a_2)
