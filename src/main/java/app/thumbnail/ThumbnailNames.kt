/*
 * The shrunk name ThumbnailTileParser reads on a DASH descriptor: its scheme id URI.
 */
package app.thumbnail

import androidx.media3.exoplayer.dash.manifest.Descriptor

internal val Descriptor.scheme: String get() = schemeIdUri
