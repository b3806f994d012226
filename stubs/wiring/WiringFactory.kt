/* Stand-in for the player SDK's wiring module factory (package wiring), as app/player/di/AppComponent.java calls it: kind 2 the cast session holder, others keep the first provider's value. */
package wiring

class WiringFactory(@JvmField val a: di.Provider2, @JvmField val b: di.Provider2, @JvmField val c: di.Provider2, @JvmField val kind: Int) : di.Provider2 {
    override fun get(): Any? = if (kind == 2) cast.CastSessionHolder() else a.get()
}
