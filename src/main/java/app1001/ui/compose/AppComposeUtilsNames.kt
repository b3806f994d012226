/*
 * Members that ComposeUtils' app helpers call in another form than the model gives them: an
 * asset's duration (an Int of milliseconds) converted to seconds, Movie's isLive flag read through
 * its getter's name, and an asset's nullable provider tested for blankness (null counts as blank).
 */
package app1001.ui.compose

import app1001.common.domain.model.Movie
import java.util.concurrent.TimeUnit

internal fun TimeUnit.toSeconds(duration: Int): Long = toSeconds(duration.toLong())

internal fun Movie.isLive(): Boolean = isLive

internal fun String?.isBlank(): Boolean = isNullOrBlank()
