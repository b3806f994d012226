package dateformat

import app.util.format.DateFormatter

/** A backend date as the screens show it (app/player3/SubscriptionGraceContent.kt). */
fun formatDate(text: String): String = DateFormatter.format(text)
