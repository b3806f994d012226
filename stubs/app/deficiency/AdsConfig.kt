// Stand-in for the Bitmovin player SDK's deficiency factory as PlayerComponents holds it.
package app.deficiency

class AdsConfig
