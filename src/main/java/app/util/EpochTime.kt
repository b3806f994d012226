package app.util

import java.time.LocalDateTime
import java.time.ZoneOffset

/** The date-time, read as UTC, in epoch milliseconds. */
fun LocalDateTime.toEpochTime(): Long = toInstant(ZoneOffset.UTC).toEpochMilli()
