/*
 * Stand-in for kotlin-reflect's internal descriptor source that kind 1 of
 * app/consent/ui/DetailActionLambda.kt (an R8 merge) asks for a name's descriptor. Nothing in the
 * app builds that kind; this only lets the merged class compile.
 */
package Gf

fun interface b_2 {
    fun g(name: If.e_2?): Any?
}
