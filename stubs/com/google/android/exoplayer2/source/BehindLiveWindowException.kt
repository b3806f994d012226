/*
 * Stand-in for ExoPlayer 2's BehindLiveWindowException (with the types above, of the ExoPlayer 2 that the
 * Brightcove SDK's display bundles): a live stream's position fell behind the window that it still serves.
 */
package com.google.android.exoplayer2.source

import java.io.IOException

class BehindLiveWindowException : IOException()
