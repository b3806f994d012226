/* Stand-in for a player SDK service under its shrunk name (P9), built over the one dependency it is given. */
package P9

class j_2(val dependency: z8.e_2)
