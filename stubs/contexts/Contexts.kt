/* Stand-in for the Bitmovin player SDK's context parts (package contexts), as the player graphs call it. */
package contexts

/** The VR orientation store under the name app/collect/ServiceFactory2.kt kind 7 reads it by. */
typealias ContextStore = orientation.ContextStore
