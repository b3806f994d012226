/* Stand-in for the Bitmovin player SDK's marker schedules (package schedule), as the player graphs call it. */
package schedule

open class MarkerSchedule
class CompositeMarkerSchedule(val schedules: List<MarkerSchedule>) : MarkerSchedule()
