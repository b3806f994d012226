/* The player SDK's cast session task (cast.SubtitleTask) is its cast handler: whether a cast session is active. */
package cast

typealias SubtitleTask = CastHandler
