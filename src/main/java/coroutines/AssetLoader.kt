/*
 * The coroutine scope that the player hands its services (EmsgMetadataSource, ScteMetadataSource).
 */
package coroutines

typealias AssetLoader = kotlinx.coroutines.CoroutineScope
