@file:OptIn(ExperimentalMaterial3Api::class)

package app.consent.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.event.AppViewModel
import app.event.OnCloseConsentBottomSheet
import app1001.common.domain.model.consent.ConsentUserResponse
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mobile.app.R

/**
 * The consent sheet over the app while the activity's state asks for it (showConsentUserDialog).
 * It follows only the sheet's two fields, in its own scope, so other changes of the state recompose
 * nothing here.
 */
@Composable
fun ConsentSheetOverlay(viewModel: AppViewModel) {
    val sheet = remember(viewModel) {
        viewModel.uiState.map { it.showConsentUserDialog to it.userConsentStatus }.distinctUntilChanged()
    }.collectAsState(false to null).value
    if (sheet.first) ConsentBottomSheet(viewModel, sheet.second)
}

/**
 * The consent bottom sheet that the activity's state asks for (showConsentUserDialog): its option
 * accepts and its dismiss declines, each closing the sheet through OnCloseConsentBottomSheet.
 */
@Composable
fun ConsentBottomSheet(viewModel: AppViewModel, response: ConsentUserResponse?) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val onClose: (Any?) -> Unit = { decline -> viewModel.onEvent(OnCloseConsentBottomSheet(decline as Boolean)) }
    val onSelectOption: (Any?) -> Unit = { viewModel.onEvent(OnCloseConsentBottomSheet(false)) }
    ConsentDialogLambda(
        onClose, onSelectOption, sheetState, scope, response ?: ConsentUserResponse(),
        stringResource(R.string.consent_sheet_title), stringResource(R.string.consent_sheet_subtitle),
    ).invoke(currentComposer, 0)
}
