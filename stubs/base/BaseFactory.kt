/* Stand-in for the player SDK's base module factory (package base), as app/player/di/AppComponent.java calls it: keeps the provider it is handed. */
package base

class BaseFactory(@JvmField val provider: di.Provider2, @JvmField val kind: Int) : di.Provider2 {
    override fun get(): Any? = provider.get()
}
