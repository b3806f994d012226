package app.main.state

import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.cms.SpecialPagesEntries

/**
 * The main screen's state: the application status and the CMS menu that the main screen is built
 * from. The main screen is drawn only once the status is usable and the menu has loaded.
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
)
