package metadata

import app1001.common.domain.model.Show

// The show header's lines, each empty when the show lacks the field.

/** The show's genres. */
fun showSubtitle(show: Show): String = show.genres.joinToString(", ") { it.name }

/** The year the show was published. */
fun showPrimaryInfo(show: Show): String = show.publishDateRaw.take(4)

/** The show's parental ratings. */
fun showSecondaryInfo(show: Show): String = show.parentalRatings.joinToString(", ") { it.rating }

/** The show's cast. */
fun showTertiaryInfo(show: Show): String = show.casts.joinToString(", ")

/** The show's directors and producers. */
fun showFooterInfo(show: Show): String = (show.directors + show.producers).joinToString(", ")
