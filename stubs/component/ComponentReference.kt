/* Stand-in for the player SDK's reference to a built component: keeps the component. */
package component

class ComponentReference(val component: Any?)
