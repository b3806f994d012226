/*
 * A local date-time as epoch milliseconds in the device's time zone (the guide's jump to a date).
 */
package datetime

import java.time.LocalDateTime
import java.time.ZoneId

fun LocalDateTime.toEpochMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
