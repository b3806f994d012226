package app1001.common.domain.model

/** Built from "1001assettypeexternal" (app/catalog/VideoMapper.kt:382); never read. Constants */
enum class ShowSubType {
    SERIES,
    UNKNOWN;

    companion object {
        /** app/catalog/VideoMapper.kt:382 — called as ShowSubType.getSubtype(String). */
        @JvmStatic
        fun getSubtype(value: String): ShowSubType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
