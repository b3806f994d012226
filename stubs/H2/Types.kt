/* Stand-in for the player SDK's VAST macro component under its shrunk name (H2.l_2): it keeps the parts it is built from. */
package H2

class l_2(
    val wrapped: Xa.B_2,
    val resolver: ab.b_2,
    val common: he.k_2,
    val adapter: Ya.a_2,
    val pair: Y.g_2,
    val shared: he.k_2,
)
