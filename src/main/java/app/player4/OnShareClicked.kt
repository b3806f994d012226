/*
 * Cast action emitted for a share click, carrying a Context.
 */
package app.player4

import android.content.Context

data class OnShareClicked(val context: Context) : CastAction
