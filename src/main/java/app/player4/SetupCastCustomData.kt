/*
 * Cast action carrying a Context and Brightcove auth token for setting up cast data.
 */
package app.player4

import android.content.Context

data class SetupCastCustomData(val context: Context, val brightcoveAuthToken: String) : CastAction
