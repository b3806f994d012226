/* Stand-in for the player SDK's WebVTT cue settings (alignments, vertical writing), as LazyConstants serializes them. */
package vtt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VttAlign { @SerialName("start") Start, @SerialName("center") Center, @SerialName("end") End, @SerialName("left") Left, @SerialName("right") Right }

@Serializable
enum class VttLineAlign { @SerialName("start") Start, @SerialName("center") Center, @SerialName("end") End }

@Serializable
enum class VttPositionAlign { @SerialName("line-left") LineLeft, @SerialName("center") Center, @SerialName("line-right") LineRight, @SerialName("auto") Auto }

@Serializable
enum class VttVertical { @SerialName("") None, @SerialName("lr") Lr, @SerialName("rl") Rl }
