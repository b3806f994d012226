/*
 * Stand-in for kotlin-reflect's internal lazy lookup that kind 1 of app/consent/ui/DetailActionLambda.kt
 * (an R8 merge) runs: a scope (L_2) asked for the classifier that a descriptor gives for a name.
 * Nothing in the app builds that kind; this only lets the merged class compile.
 */
package Ff

class L_2(private val classifiers: Map<Any?, Any?> = emptyMap()) {
    fun find(descriptor: Any?, name: Any?): Any? = classifiers[descriptor to name]
}

object d_2 {
    @JvmStatic
    fun m(scope: L_2?, descriptor: Any?, name: Any?): Any? = scope?.find(descriptor, name)
}
