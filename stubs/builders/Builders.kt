/* Stand-in for the Bitmovin player SDK's the player graphs' scope types (package builders), as the player graphs call it. */
package builders

class SubcomponentBuilder(kind: Int, parent: Any?, owner: Any?) : builder.ComponentBuilder(kind, parent, owner)
