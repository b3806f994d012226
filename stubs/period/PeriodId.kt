/* Stand-in for the Bitmovin player SDK's manifest period id. */
package period

data class PeriodId(val id: String?)

/** The SDK's translator of the active period, which DefaultPlayer disposes. */
class ActivePeriodTranslator : f8.a_2 {
    override fun dispose() {}
}
