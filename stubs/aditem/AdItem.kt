// Stand-in for the Bitmovin player SDK's scheduled ad item (an ad break to play).
package aditem

class AdItem(val id: String)
