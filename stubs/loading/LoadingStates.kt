// Stand-in for the Bitmovin player SDK's check of a failed ad loading state.
package loading

import scheduling.LoadingState

fun LoadingState.isFailure(): Boolean = this == LoadingState.FAILED

class ResourceLoader(val sourceId: String, val session: store.Session, val parser: parsing.ResourceParser)

/** The asset loader that app/collect/DependencyFactory.kt kind 2 hands the asset source. */
class AssetLoader
