// Stand-in for the Bitmovin player SDK's holder of the metadata that a source's tracker met (an EMSG or SCTE message).
package com.bitmovin.player.metadata

class MetadataHolder(val currentMetadata: Any)
