/* Stand-in for the Bitmovin player SDK's audio selection (the selected audio track). */
package audio

import com.bitmovin.player.api.media.audio.AudioTrack

class AudioSelection(val track: AudioTrack?)
