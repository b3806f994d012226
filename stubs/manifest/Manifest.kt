/* Stand-in for the Bitmovin player SDK's manifest loader (package manifest), as app/collect/PlayerComponentFactory.java hands it on. */
package manifest

class ManifestLoader
