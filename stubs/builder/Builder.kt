/* Stand-in for the Bitmovin player SDK's the player graphs' scope types (package builder), as the player graphs call it. */
package builder

/**
 * What a graph's scope() hands its child graphs: a kind, the module or parent graph, and the graph itself. The graphs'
 * ScopeKey, ScopeHolder, SubcomponentBuilder and ComponentScope are its kinds (6, 5, 7, 4; GameComponent's own is 8).
 */
open class ComponentBuilder(@JvmField val kind: Int, @JvmField val module: Any?, @JvmField val owner: Any?)
