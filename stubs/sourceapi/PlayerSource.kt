// The Bitmovin player SDK's public source type: the first commit's source.PlayerSource (src/main/java/source/PlayerSource.kt).
package sourceapi

typealias PlayerSource = source.PlayerSource
