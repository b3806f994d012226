package app.programdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app1001.common.domain.model.cms.Page
import mobile.app.Hilt_Mobile1001Application
import programdetail.ProgramDetailViewModel

/** The program details' view model of this destination, for a channel's window or one program of it. */
@Composable
fun Page.Companion.programDetailsViewModel(
    page: Page,
    channelId: String,
    programId: String?,
    startTime: Long,
    endTime: Long,
): ProgramDetailViewModel {
    val app = LocalContext.current.applicationContext as Hilt_Mobile1001Application
    return viewModel {
        ProgramDetailViewModel(
            page, channelId, programId, startTime, endTime,
            app.subscriptionRepositoryBinding, app.assetRepositoryBinding.middlewareDataSource,
        )
    }
}
