/*
 * Stand-in for Compose foundation's internal text-field keyboard handler that kind 2 of
 * app/consent/ui/DetailActionLambda.kt (an R8 merge) asks whether it handled the IME action (b).
 * Nothing in the app builds that kind; this only lets the merged class compile.
 */
package K

class d0_2(private val handler: () -> Boolean) {
    fun b(): Boolean = handler()
}
