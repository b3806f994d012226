/*
 * Stand-in for ExoPlayer 2's Format (bundled with the Brightcove player SDK; ExoPlayer 2 is not
 * served): a video rendition's size.
 */
package com.google.android.exoplayer2

class Format(val width: Int, val height: Int)
