package metadata

/** A metadata value and its kind, as a source's schedule hands it on (vr/VrCallbackAdapter.kt kind 2). */
typealias MetadataEntry = playback.metadata.emsg.ScheduledMetadata
