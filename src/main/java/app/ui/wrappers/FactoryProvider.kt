package app.ui.wrappers

import app.moviedetail.MovieDetailAssistedFactory

/** The activity component's entry point for the detail screens' assisted factories (PageScreen's movie kind). */
internal interface FactoryProvider {
    fun movieDetailAssistedFactory(): MovieDetailAssistedFactory
}
