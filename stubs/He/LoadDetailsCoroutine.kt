/* Stand-in for the player SDK's base event type under its shrunk name (He.LoadDetailsCoroutine). */
package He

open class LoadDetailsCoroutine
