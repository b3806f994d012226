/*
 * Movie-detail event value that carries the media asset whose download is paused.
 */
package app.moviedetail

import app1001.common.domain.model.MediaAsset

data class PauseDownload(val asset: MediaAsset) : MovieDetailEvent
