/* Stand-in for the Bitmovin player SDK's listener registries (package listener), as the player graphs call it. */
package listener

class AnalyticsListenerRegistry
class ExoPlayerListenerRegistry
open class RenderEventListener

/** The graphs' listener factory (AppComponent2): it keeps the providers it is given. */
class ListenerFactory(vararg val providers: sc.e_2<*>) : sc.e_2<Any?> {
    override fun get(): Any? = providers.map { it.get() }
}
