/* Stand-in for a player SDK service under its shrunk name (J9), built over the one dependency it is given. */
package J9

class a_2(val dependency: E3.i_2)
