/*
 * The merged providers of app/player/di/AppComponent.java, named there by their input counts (package collect), are
 * app/collect's own: two inputs DependencyFactory, three ServiceFactory2, four ServiceFactory, five ComponentFactory2, and the
 * instance-bound one (over a provider and an instance) ComponentFactory. Stand-ins only for the rest: its streaming config and
 * its six-input service binding.
 */
package collect

import sc.e_2

class TwoDependencyFactory(a: di.Provider2, b: di.Provider2, kind: Int) :
    di.Provider2 by app.collect.DependencyFactory(a as e_2<*>, b as e_2<*>, kind)

class ThreeDependencyFactory(a: di.Provider2, b: di.Provider2, c: di.Provider2, kind: Int) : di.Provider2 {
    private val factory = app.collect.ServiceFactory2(a as e_2<*>, b as e_2<*>, c as e_2<*>, kind)
    override fun get(): Any? = factory.get()
}

class FourDependencyFactory(private val factory: app.collect.ServiceFactory) : di.Provider2 by factory {
    constructor(a: di.Provider2, b: di.Provider2, c: di.Provider2, d: di.Provider2, kind: Int) :
        this(app.collect.ServiceFactory(a, b, c, d, kind))
    constructor(context: di.ProviderWrapper, config: di.ProviderWrapper, store: di.Provider2, sender: di.Provider2) :
        this(app.collect.ServiceFactory(context, config, store, sender))
}

class FiveDependencyFactory(a: di.Provider2, b: di.Provider2, c: di.Provider2, d: di.Provider2, e: di.Provider2, kind: Int) : di.Provider2 {
    private val factory = app.collect.ComponentFactory2(a as e_2<*>, b as e_2<*>, c as e_2<*>, d as e_2<*>, e as e_2<*>, kind)
    override fun get(): Any? = factory.get()
}

/** The streaming config the root graph is created with. */
class StreamingConfig

class InstanceBoundFactory(dependency: di.Provider2, source: di.ProviderWrapper, kind: Int) : di.Provider2 {
    private val factory = app.collect.ComponentFactory(dependency as e_2<*>, sc.b_2.a(source.instance), kind)
    override fun get(): Any? = factory.get()
}

/** The root's six-input service binding (the cast manager slot of the player). */
class ServiceFactory(
    @JvmField val a: di.Provider2, @JvmField val b: di.Provider2, @JvmField val c: di.Provider2,
    @JvmField val d: di.Provider2, @JvmField val e: di.Provider2, @JvmField val f: di.Provider2,
) : di.Provider2 {
    override fun get(): Any? = null
}
