/* Stand-in for the player SDK's VAST macro service under its shrunk name (ha.h_2): it keeps the parts it is built from. */
package ha

class h_2(
    val outer: he.k_2,
    val common: he.k_2,
    val resolver: ab.b_2,
    val pair: Y.g_2,
    val component: H2.l_2,
    val shared: he.k_2,
)
