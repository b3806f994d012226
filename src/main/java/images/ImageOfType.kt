package images

import app1001.common.domain.model.Image

/** The url of the first image of [type], or null. */
fun imageOfType(images: List<Image>, type: Image.Type): String? = images.firstOrNull { it.type == type }?.url
