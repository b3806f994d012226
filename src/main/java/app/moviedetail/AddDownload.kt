/*
 * Movie-detail event value that carries the movie a download request is for.
 */
package app.moviedetail

import app1001.common.domain.model.Movie

data class AddDownload(val movie: Movie) : MovieDetailEvent
