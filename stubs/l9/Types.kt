/* Stand-in for a player SDK service under its shrunk name (l9), built over the one dependency it is given. */
package l9

class d_2(val dependency: W8.s_2)
