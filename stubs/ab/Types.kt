/* Stand-in for the player SDK's merged resolver class under its shrunk name (ab.b_2): it keeps the parts it is built from. */
package ab

class b_2(val parts: List<Any?>) {
    constructor(kind: Int, lambda: he.k_2, provider: a9.b_2) : this(listOf(kind, lambda, provider))

    constructor(lambda: he.k_2, wrapped: Xa.B_2, resolver: b_2) : this(listOf(lambda, wrapped, resolver))
}
