/*
 * Builds the see-all route for a container's "see all" tile. AppNavGraph registers it under
 * SeeAllDestination.route (browse package, not in the build yet), which should read ROUTE. The
 * fifth argument's meaning is not recoverable from the code: its only caller passes false; it is
 * carried as the "flag" query argument.
 */
package app.navigation

import android.net.Uri
import app.content.ViewAllSource
import app.content.ViewAllType

object ViewAllRoute {
    const val ROUTE = "see-all?title={title}&action={action}&source={source}&type={type}&flag={flag}"

    fun createRoute(
        title: String,
        action: String,
        source: ViewAllSource,
        type: ViewAllType,
        flag: Boolean,
    ): String =
        ROUTE.replace("{title}", Uri.encode(title))
            .replace("{action}", Uri.encode(action))
            .replace("{source}", source.name)
            .replace("{type}", type.name)
            .replace("{flag}", flag.toString())
}
