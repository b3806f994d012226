package app.util.date

import java.time.LocalDateTime

/** The backend's ISO local date-time ("2025-01-31T00:00:00"). */
fun parseDateTime(text: String): LocalDateTime = LocalDateTime.parse(text)
