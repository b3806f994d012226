package sc

/**
 * javax.inject.Provider under its shrunk name (an interface, so that the Java providers can name it); the SDK's
 * renamed provider types (inject.Provider2, app.inject.Factory, di.Provider2, app.di.Provider2) are one type under
 * it, so a graph hands any provider to any merged factory.
 */
interface e_2<T> : javax.inject.Provider<T>, inject.Provider2<T>, app.inject.Factory<T>, di.Provider2, app.di.Provider2

/** Dagger's Preconditions under its shrunk name. */
object d_2 {
    @JvmStatic
    fun <T> b(value: T): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

/** Dagger's InstanceFactory under its shrunk name: a(instance) wraps an instance, kept in a. */
class b_2<T>(@JvmField val a: T) : app.inject.ProviderWrapper<T>(a), e_2<T> {
    override fun get(): T = a

    companion object {
        @JvmStatic
        fun <T> a(instance: T): b_2<T> = b_2(instance)
    }
}

