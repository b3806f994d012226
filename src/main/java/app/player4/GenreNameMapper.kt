/*
 * Maps a Genre to its name wherever a (Genre) -> String function is expected.
 */
package app.player4

import app1001.common.domain.model.Genre

object GenreNameMapper : (Genre) -> String {
    override fun invoke(genre: Genre): String {
        return genre.name
    }
}
