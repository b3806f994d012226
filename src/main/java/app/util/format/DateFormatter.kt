package app.util.format

import app.util.date.parseDateTime
import java.time.format.DateTimeFormatter

/** Dates as the subscription screens show them ("31/01/2025"); text that is no date stays as it is. */
object DateFormatter {
    private val pattern = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    fun format(text: String): String = runCatching { parseDateTime(text).format(pattern) }.getOrDefault(text)
}
