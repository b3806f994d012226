package app1001.common.domain.model.cms

/**
 * Six constants: app/di/ActivityActionHandler.kt:57-59 treats ordinal 5 as ACTIVE.
 * Names at ordinals 2-4 are unknown
 */
enum class ApplicationStatus {
    NO_OP,
    ERROR,
    GEO_BLOCKED,
    VPN_DETECTED,
    UPDATE_REQUIRED,
    ACTIVE,
}
