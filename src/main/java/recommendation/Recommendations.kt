package recommendation

import app1001.common.domain.model.Asset

/** The assets recommended for a show. */
data class Recommendations(val items: List<Asset>)
