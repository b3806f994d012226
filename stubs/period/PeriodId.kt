/* Stand-in for the Bitmovin player SDK's manifest period id. */
package period

data class PeriodId(val id: String?)
