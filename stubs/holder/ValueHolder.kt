/* Stand-in for the player SDK's value holder: keeps one value. */
package holder

class ValueHolder(val value: Any?)

/** What a child graph is created from (ComponentFactory.create): the values by slot that AppComponent2 reads. */
class ContextHolder(vararg values: Any?) : context.ContextHolder(*values)
