// Stand-in for the Bitmovin player SDK's scheduled ad item (an ad break to play): its sources, position and offsets.
package aditem

class AdItem(
    val id: String,
    val sources: List<addata.InternalAdSource> = emptyList(),
    val position: String = "pre",
    val durationOverride: Double? = null,
    val seekOffset: Double? = null,
)
