/*
 * Reflectively finds Throwable's public addSuppressed(Throwable) method, or null if none matches.
 */
package app.suppressed

internal object SuppressedReflect {
    val addSuppressedMethod = Throwable::class.java.methods
        .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 &&
                it.parameterTypes[0] == Throwable::class.java }
}
