/* Stand-in for the Bitmovin player SDK's manifest loader (package manifest), as app/collect/PlayerComponentFactory.java hands it on. */
package manifest

class ManifestLoader

/** The manifest source that app/collect/DependencyFactory.kt kind 9 hands the ad references (theirs). */
typealias ManifestSource = adevents.ManifestSource
