/*
 * Builds the program-details route that AppNavGraph registers as
 * "program/{channelId}?program={programId}&startTime={start}&endTime={end}" (start and end are
 * LongType arguments there).
 */
package app.navigation

object ProgramRoute {
    const val ROUTE = "program/{channelId}?program={programId}&startTime={start}&endTime={end}"

    fun createRoute(channelId: String, programId: String, start: Long, end: Long): String =
        ROUTE.replace("{channelId}", channelId)
            .replace("{programId}", programId)
            .replace("{start}", start.toString())
            .replace("{end}", end.toString())
}
