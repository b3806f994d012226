package source

/**
 * A source that the player SDK loads and plays.
 */
interface PlayerSource
