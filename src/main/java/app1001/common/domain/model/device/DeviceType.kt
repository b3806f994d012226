package app1001.common.domain.model.device

enum class DeviceType {
    Mobile,
    Tv;

    companion object {
        /**
         * Reads a device type by its name, ignoring case; any other value is a phone.
         */
        @JvmStatic
        fun fromString(value: String?): DeviceType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Mobile
    }
}
