package common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.button.MultiStepLambda
import app1001.common.domain.model.Action
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A spinner in the middle of the screen while a detail page loads. */
@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxSize().testTag("loading_indicator"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** How long a detail button ignores further presses after one runs. */
private const val ActionDelayMillis = 500L

/** A detail screen's action handler, run in [scope] at most once per press (MultiStepLambda's throttled kind). */
@Suppress("UNCHECKED_CAST")
fun multiStepLambda(scope: CoroutineScope, handler: (Action) -> Unit): MultiStepLambda =
    MultiStepLambda(Ref.ObjectRef<Job?>(), scope, handler as (Any?) -> Unit, ActionDelayMillis)
