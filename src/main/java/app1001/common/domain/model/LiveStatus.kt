package app1001.common.domain.model

/** Compared by identity (`===`) at app/moviedetail/MovieDetailViewModel.kt:154,170,186: an enum fits. */
enum class LiveStatus {
    /** Not a live asset. Never named in the repo, but valueFor needs a third answer */
    NOT_LIVE,
    LIVE_DISABLE,
    LIVE_ACTIVE;

    companion object {
        /** app/catalog/VideoMapper.kt:214,288,343,394,476,536: ("is_live" custom field, isLiveAssetType). */
        fun valueFor(isLive: String?, isLiveAssetType: Boolean): LiveStatus = when {
            !isLiveAssetType -> NOT_LIVE
            "yes".equals(isLive, ignoreCase = true) || "true".equals(isLive, ignoreCase = true) -> LIVE_ACTIVE
            else -> LIVE_DISABLE
        }
    }
}
