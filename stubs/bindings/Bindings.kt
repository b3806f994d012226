/* Stand-in for the player SDK's binding module (package bindings), as app/player/di/AppComponent.java calls it. */
package bindings

object BindingDefaults : di.Provider2 {
    override fun get(): Any? = null
}

/** A binding over one provider: keeps the provider it is handed. */
class SingleDependencyFactory(@JvmField val provider: di.Provider2, @JvmField val kind: Int) : di.Provider2 {
    override fun get(): Any? = provider.get()
}
