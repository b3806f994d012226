package app.programdetails

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app1001.common.domain.model.cms.Page
import programdetail.ProgramDetailViewModel

/** The program details' view model of this destination, for a channel's window or one program of it. */
@Composable
fun Page.Companion.programDetailsViewModel(
    page: Page,
    channelId: String,
    programId: String?,
    startTime: Long,
    endTime: Long,
): ProgramDetailViewModel = viewModel { ProgramDetailViewModel(page, channelId, programId, startTime, endTime) }
