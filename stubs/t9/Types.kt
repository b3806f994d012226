/* Stand-in for player SDK services under their shrunk names (t9), built with nothing. */
package t9

class a_2

class b_2
