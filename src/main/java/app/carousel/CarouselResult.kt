package app.carousel

import app1001.common.domain.model.Asset

/** One carousel's assets, and whether the server holds more than it sent. */
data class CarouselResult(
    val list: List<Asset>,
    val hasMore: Boolean = false,
)
