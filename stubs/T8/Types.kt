/* Stand-in for player SDK services under their shrunk names (T8), each built over the one dependency it is given. */
package T8

class h_2(val dependency: U9.b_2)

class i_2(val dependency: z2.a_2)
