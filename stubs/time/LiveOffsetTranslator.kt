// Stand-in for the Bitmovin player SDK's live offset translator: keeps the target latency it resolves to.
package time

class LiveOffsetTranslator {
    var targetLatency: Double? = null

    fun resolve(targetLatency: Double?) {
        this.targetLatency = targetLatency
    }
}
