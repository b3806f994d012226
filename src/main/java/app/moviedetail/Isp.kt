package app.moviedetail

/** An internet provider whose offer the movie screen lists (MovieDetailViewState.isps). */
data class Isp(val name: String)
