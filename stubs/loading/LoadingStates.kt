// Stand-in for the Bitmovin player SDK's check of a failed ad loading state.
package loading

import scheduling.LoadingState

fun LoadingState.isFailure(): Boolean = this == LoadingState.FAILED

class ResourceLoader(val sourceId: String, val session: store.Session, val parser: parsing.ResourceParser)

/** The SDK's loading failures: the player could not be set up; a source could not be loaded; a stream type is unsupported. */
class PlayerSetupException(val error: Any) : Exception(error.toString())

class SourceLoadException(val sourceId: String, val error: event.PlayerAction) : Exception(error.message, error.cause)

class UnsupportedStreamException(message: String? = null) : Exception(message)

/** The asset loader that app/collect/DependencyFactory.kt kind 2 hands the asset source. */
class AssetLoader
