/* Stand-in for the player SDK's thumbnail track: the url of its tiles' description, an id and a default flag. */
package com.bitmovin.player.api.media.thumbnail

class ThumbnailTrack(val url: String?, val id: String?, val isDefault: Boolean?)
