/*
 * Stand-in for the app's TV guide server: the channels and, for a chosen date, each channel's
 * programs, built from the daily schedules under the seed's "guide" key. A program whose end time
 * of day is not after its start runs past midnight into the next day.
 */
package backend

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object Guide {
    private val channels: List<JsonObject> by lazy {
        Backend.seed.getValue("guide").jsonObject.getValue("channels").jsonArray.map { it.jsonObject }
    }

    /** The channels, in the seed's order, without their schedules. */
    fun channels(): JsonArray = JsonArray(channels.map { JsonObject(it - "schedule") })

    /**
     * The channel's programs that run at some time on the date in the zone, by start time: those of
     * the date itself, the one that began the evening before and runs past midnight, and the one that
     * begins that evening and ends the next day. An unknown channel has none.
     */
    fun programs(channelId: String, date: LocalDate, zone: ZoneId): JsonArray {
        val channel = channels.firstOrNull { it.text("id") == channelId } ?: return JsonArray(emptyList())
        val dayStart = date.atStartOfDay(zone).toInstant().toEpochMilli()
        val dayEnd = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        val programs = (-1L..1L).flatMap { offset ->
            val day = date.plusDays(offset)
            channel.getValue("schedule").jsonArray.map { element ->
                val item = element.jsonObject
                val start = LocalTime.parse(item.text("start"))
                val end = LocalTime.parse(item.text("end"))
                val startTime = day.atTime(start).atZone(zone).toInstant().toEpochMilli()
                val endDay = if (end.isAfter(start)) day else day.plusDays(1)
                val endTime = endDay.atTime(end).atZone(zone).toInstant().toEpochMilli()
                JsonObject(
                    mapOf(
                        "id" to JsonPrimitive("$channelId-$day-${item.text("start")}"),
                        "title" to JsonPrimitive(item.text("title")),
                        "channelId" to JsonPrimitive(channelId),
                        "channelName" to JsonPrimitive(channel.text("title")),
                        "startTime" to JsonPrimitive(startTime),
                        "endTime" to JsonPrimitive(endTime),
                    ),
                )
            }
        }
        return JsonArray(programs.filter { it.long("startTime") < dayEnd && it.long("endTime") > dayStart }.sortedBy { it.long("startTime") })
    }

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    private fun JsonObject.long(key: String) = getValue(key).jsonPrimitive.content.toLong()
}
