/*
 * Lambdas that map a genre to its name when genre lists are joined.
 */
package app.subscription

import app1001.common.domain.model.Genre

internal object GenreNameSelector {
    val GENRE_NAME = { item: Genre -> item.name }
    val GENRE_NAME_ALT = { item: Genre -> item.name }
}
