/* Stand-in for the player SDK's value holder: keeps one value. */
package holder

class ValueHolder(val value: Any?)
