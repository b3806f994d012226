package app1001.common.domain.model.subscription

/** app/event/SwitchMaps.java:29-35 (ordinal table; other constants may exist). */
enum class EligibilityStatus {
    ELIGIBLE,
    NOT_ELIGIBLE,
}
