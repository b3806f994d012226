package sc

/** javax.inject.Provider under its shrunk name (an interface, so that the Java providers can name it). */
interface e_2<T> : javax.inject.Provider<T>

/** Dagger's Preconditions under its shrunk name. */
object d_2 {
    @JvmStatic
    fun <T> b(value: T): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

/** Dagger's InstanceFactory under its shrunk name: a(instance) wraps an instance, kept in a. */
class b_2<T>(@JvmField val a: T) : e_2<T> {
    override fun get(): T = a

    companion object {
        @JvmStatic
        fun <T> a(instance: T): b_2<T> = b_2(instance)
    }
}
