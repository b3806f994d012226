/*
 * Stand-in for the Bitmovin player SDK's playback-state model under its shrunk names (M9): a_2 the
 * playback status (state.PlaybackState), b_2 the suppression kinds, h_2 where a seek came from, f_2 the playhead's state:
 * c_2 plain playback, d_2 a time shift and e_2 a seek (a the time it left, b the target, c its
 * origin, d the seek mode).
 */
package M9

import com.bitmovin.player.api.SeekMode

typealias a_2 = state.PlaybackState

enum class b_2 { TransientAudioFocusLoss, UnsuitableAudioRoute, Unknown }

enum class h_2 { Public, Internal }

interface f_2

class c_2 : f_2

class d_2(@JvmField val a: Double, @JvmField val b: Double, @JvmField val c: h_2) : f_2

class e_2(@JvmField val a: Double, @JvmField val b: Double, @JvmField val c: h_2, @JvmField val d: SeekMode) : f_2
