package app.main

import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.cms.SpecialPagesEntries

/**
 * The main screen's state: the application status and the CMS menu that the main screen is built
 * from. The main screen is drawn only once the status is usable and the menu has loaded.
 * localeCode is the language that the app's preferences hold.
 */
data class PlayerState(
    val localeCode: String = "",
    val applicationStatus: ApplicationStatus = ApplicationStatus.NO_OP,
    val entriesCMS: Any? = null,
    val validResponse: List<Any> = emptyList(),
    val nextContent: Any? = null,
    val nonDrawerOptionRoute: String? = null,
    val specialPagesEntries: SpecialPagesEntries? = null,
    val isAppOnResumed: Boolean = false,
    val showDialog: Boolean = false,
    val showSplash: Boolean = false,
    val timestamp: Long = 0L,
) {
    companion object {
        /**
         * The copy that Java callers make (app/event/StateFlowCollector.java): one value per
         * position of the original state, then a mask in which bit i set keeps the current value of
         * position i, as Kotlin's copy$default does. The positions whose fields this state does not
         * hold (9, 10, 12, 13, 15 and 16) are taken and ignored.
         */
        @JvmStatic
        fun copy(
            state: PlayerState,
            localeCode: String?,
            applicationStatus: ApplicationStatus?,
            entriesCMS: Any?,
            validResponse: List<Any>?,
            nextContent: Any?,
            nonDrawerOptionRoute: String?,
            specialPagesEntries: SpecialPagesEntries?,
            isAppOnResumed: Boolean,
            showDialog: Boolean,
            @Suppress("UNUSED_PARAMETER") position9: Any?,
            @Suppress("UNUSED_PARAMETER") position10: Any?,
            showSplash: Boolean,
            @Suppress("UNUSED_PARAMETER") position12: Any?,
            @Suppress("UNUSED_PARAMETER") position13: Boolean,
            timestamp: Long,
            @Suppress("UNUSED_PARAMETER") position15: Any?,
            @Suppress("UNUSED_PARAMETER") position16: Any?,
            mask: Int,
        ): PlayerState {
            fun keep(position: Int) = mask and (1 shl position) != 0
            return PlayerState(
                localeCode = if (keep(0)) state.localeCode else localeCode!!,
                applicationStatus = if (keep(1)) state.applicationStatus else applicationStatus!!,
                entriesCMS = if (keep(2)) state.entriesCMS else entriesCMS,
                validResponse = if (keep(3)) state.validResponse else validResponse!!,
                nextContent = if (keep(4)) state.nextContent else nextContent,
                nonDrawerOptionRoute = if (keep(5)) state.nonDrawerOptionRoute else nonDrawerOptionRoute,
                specialPagesEntries = if (keep(6)) state.specialPagesEntries else specialPagesEntries,
                isAppOnResumed = if (keep(7)) state.isAppOnResumed else isAppOnResumed,
                showDialog = if (keep(8)) state.showDialog else showDialog,
                showSplash = if (keep(11)) state.showSplash else showSplash,
                timestamp = if (keep(14)) state.timestamp else timestamp,
            )
        }
    }
}
