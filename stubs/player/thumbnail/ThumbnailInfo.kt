// Stand-in for the Bitmovin player SDK's thumbnail as its Player2 interface returns it.
package player.thumbnail

typealias ThumbnailInfo = preview.Thumbnail
