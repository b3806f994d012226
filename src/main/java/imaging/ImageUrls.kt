package imaging

import app1001.common.domain.model.Image

/** The url of the first image of the type, or null when there is none. */
fun List<Image>.urlOf(type: Image.Type): String? = firstOrNull { it.type == type }?.url
