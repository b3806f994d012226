/* Stand-in for a player SDK service under its shrunk name (E8), built over the one dependency it is given. */
package E8

class j_2(val dependency: n9.a_2)
