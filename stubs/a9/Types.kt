/* Stand-in for the player SDK's VAST macro provider under its shrunk name (a9.b_2), built over the one dependency it is given. */
package a9

class b_2(val dependency: Y8.a_2)
