/* Stand-in for kotlin-reflect's lazy Java resolver context (renamed package), as app/mapping/SwitchLambda.kt reads it. */
package context

class LazyContext(val components: Any?, val typeParameters: Lazy<Any?>)

/** The values a playlist component is created with, by slot (AppComponent2's IndexedProviders read them). */
open class ContextHolder(vararg val values: Any?) {
    fun get(index: Int): Any? = values.getOrNull(index)
}
