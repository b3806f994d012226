/*
 * Where the playback time comes from (CastTimeSource: the cast receiver): the current time and the
 * live offset (seconds); dispose stops listening.
 */
package playback

interface ProcessorFunction {
    val currentTime: Double

    val liveOffset: Double

    fun dispose()
}
