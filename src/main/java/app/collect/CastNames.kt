/*
 * The names app/collect/CastPlaybackAdapter.kt gives to classes held under others: its tasks are
 * CastPlaybackRunnable and CastSeekRunnable, its source provider is SourceProvider, its sources
 * are PlaybackSources and its config service is the SDK's.
 */
package app.collect

typealias PlaybackTask = CastPlaybackRunnable

typealias SeekTask = CastSeekRunnable

typealias PlaybackService = SourceProvider

/** DependencyFactory kind 1's service handle: the SourceRegistry that ServiceFactory kind 2 builds. */
typealias ServiceHandle = SourceRegistry

typealias PlaybackSource = source.PlaybackSource

typealias ConfigService = source.ConfigService

/** The playlist the cast queue starts from: the configured options, no sources of its own. */
val PlayerSettings.playlistConfig get() = playlist.PlaylistConfig(emptyList(), playlistOptions)

/** What ServiceFactory2 kind 15 polls: no targets configured. */
val PlayerSettings.settings get() = source.ServiceSettings()
