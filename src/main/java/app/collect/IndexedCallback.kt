/*
 * The callback of kind [kind] that the ad controller reports ad outcomes to until the ad module
 * gives it another (app/ads/bitmovin/AdEventController.kt: kind 5); it keeps the outcomes.
 */
package app.collect

class IndexedCallback(val kind: Int) : (Any?) -> Any {
    val received = mutableListOf<Any?>()

    override fun invoke(value: Any?): Any {
        received += value
        return Unit
    }
}
