/* Stand-in for the player SDK's value bindings (package value), as app/player/di/AppComponent2.java builds them. */
package value

/** The graphs' value binding (AppComponent2): the value of the provider it is given, by kind. */
class ValueProvider(@JvmField val provider: sc.e_2<*>, @JvmField val kind: Int) : sc.e_2<Any?> {
    override fun get(): Any? = provider.get()
}
