// Stand-in for the Bitmovin player SDK's ad tags: a URL and its manifest type.
package adtag

enum class AdManifestType { Vast, Vmap, Unknown }

class AdTag(val url: String?, val type: AdManifestType?)
