/*
 * Function object that turns a genre into its name string.
 */
package app.moviedetail

import app1001.common.domain.model.Genre

internal object GenreNameMapper : (Genre) -> String {
    override fun invoke(item: Genre): String = item.name
}
