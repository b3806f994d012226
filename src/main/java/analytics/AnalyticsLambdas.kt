package analytics

import app.player4.GenreNameMapper
import app1001.common.domain.model.Genre

/** The transforms analytics joins lists with: a genre becomes its name (app.player4.GenreNameMapper). */
object AnalyticsLambdas {
    @JvmField
    val genreName: (Genre) -> CharSequence = GenreNameMapper
}
