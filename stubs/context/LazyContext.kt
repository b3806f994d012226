/* Stand-in for kotlin-reflect's lazy Java resolver context (renamed package), as app/mapping/SwitchLambda.kt reads it. */
package context

class LazyContext(val components: Any?, val typeParameters: Lazy<Any?>)
