/* Stand-in for the Bitmovin player SDK's the player graphs' scope types (package n6), as the player graphs call it. */
package n6

class ComponentScope(kind: Int, parent: Any?, owner: Any?) : builder.ComponentBuilder(kind, parent, owner)
