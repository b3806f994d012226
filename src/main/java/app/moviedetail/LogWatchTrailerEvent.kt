/*
 * Movie-detail event value that carries the movie whose trailer watch is logged.
 */
package app.moviedetail

import app1001.common.domain.model.Movie

data class LogWatchTrailerEvent(val movie: Movie) : MovieDetailEvent
