package app1001.common.domain.model.consent

/**
 * Passed through the consent UI (app/consent/ui/ConsentSheetLambda.kt:115, app/event/MainActivityState.kt:21);
 * no member is read. ConsentSheetLambda.kt:120 reads the Compose-generated `$stable` field: its
 * stability flags, 0 (stable).
 */
class ConsentUserResponse {
    companion object {
        @Suppress("ObjectPropertyName")
        val `$stable`: Int get() = 0
    }
}
