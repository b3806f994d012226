/* Shrunk name that app/collect/DefaultPlayer.kt catches: media3's UnsupportedDrmException (reported as DrmUnsupported). */
package C2

typealias L_2 = androidx.media3.exoplayer.drm.UnsupportedDrmException
