// Stand-in for the Bitmovin player SDK's public source type.
package sourceapi

interface PlayerSource
