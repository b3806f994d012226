/*
 * Stand-in for kotlin-reflect's internal Name (a declaration's name), as kind 1 of
 * app/consent/ui/DetailActionLambda.kt (an R8 merge) passes it on. Nothing in the app builds that
 * kind; this only lets the merged class compile.
 */
package If

data class e_2(val identifier: String)
