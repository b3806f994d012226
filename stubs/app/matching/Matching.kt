// Stand-in for the Bitmovin player SDK's player matching: an option's key matches the player it names.
package app.matching

fun Any?.matches(player: Any?): Boolean = this == player
