package app.content

import app1001.common.domain.model.MediaAsset

/** The asset's analytics content type (ComposeUtils.contentTypeOf) under the name that AdTagCollector reads. */
fun MediaAsset.getContentType() = assets.contentTypeOf(this)
