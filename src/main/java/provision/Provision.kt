package provision

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Dagger's provider type, under the name the graph gives it. */
typealias InstanceProvider<T> = Provider<T>

/** Dagger's single-instance wrapper: the first get() builds, later ones return that object. */
object Memoized {
    @JvmStatic
    fun of(provider: Provider<*>): Provider<*> = DoubleCheck.provider(provider)
}

/** Dagger's check that a binding's method did not return null. */
object Checks {
    @JvmStatic
    fun <T> requireProvided(value: T): T = sc.d_2.b(value)
}
