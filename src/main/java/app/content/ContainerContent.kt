package app.content

import app1001.common.domain.model.Asset

/** A loaded container's items and whether it has more to see. */
data class ContainerContent(val items: List<Asset>, val hasSeeAll: Boolean)
