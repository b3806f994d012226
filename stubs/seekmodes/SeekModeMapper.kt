// Stand-in for the Bitmovin player SDK's mapping of a seek mode to the player's seek parameters (none are known here).
package seekmodes

object SeekModeMapper {
    fun toSeekParameters(@Suppress("UNUSED_PARAMETER") seekMode: Any): Any? = null
}
