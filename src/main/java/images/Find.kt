package images

import app1001.common.domain.model.Image

/** The first image of the type, or null. */
fun List<Image>.find(type: Image.Type): Image? = firstOrNull { it.type == type }
