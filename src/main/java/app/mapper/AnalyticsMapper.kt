package app.mapper

import app1001.common.domain.model.MediaAsset
import mapper.toAnalyticsProperties

/** An asset's analytics properties (ComposeUtils.toAnalyticsProperties) under the name the Brightcove player reads them by. */
fun MediaAsset.toAnalyticsMap(): Map<String, String> = toAnalyticsProperties()
