/* Stand-in for the Bitmovin player SDK's context parts (package contexts), as the player graphs call it. */
package contexts

/** The context store that app/collect/DependencyFactory.kt kind 3 builds, under the name ServiceFactory2 kind 7 reads it by. */
typealias ContextStore = store.ContextStore
