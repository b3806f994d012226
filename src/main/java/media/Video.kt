package media

// The catalog's video record is the Brightcove player SDK's Video.
typealias Video = com.brightcove.player.model.Video
