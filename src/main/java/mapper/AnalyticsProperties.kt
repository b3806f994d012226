package mapper

import app1001.common.domain.model.MediaAsset
import app1001.ui.compose.ComposeUtils

/** The asset's analytics properties (ComposeUtils.toAnalyticsProperties), a missing value as empty text. */
fun MediaAsset.toAnalyticsProperties(): Map<String, String> =
    ComposeUtils.toAnalyticsProperties(this).mapValues { it.value ?: "" }
