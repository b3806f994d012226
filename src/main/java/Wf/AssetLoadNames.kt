/* kotlinx.coroutines.flow's Flow under the shrunk name that premium/ui/AssetLoadCoroutine.kt uses. */
package Wf

typealias Z_2<T> = kotlinx.coroutines.flow.Flow<T>
