package dispatch

import app.ui.button.MultiStepLambda
import app1001.common.domain.model.Action
import kotlinx.coroutines.CoroutineScope

/** common.multiStepLambda under the name the program details call it by. */
fun createMultiStepLambda(scope: CoroutineScope, handler: (Action) -> Unit): MultiStepLambda = common.multiStepLambda(scope, handler)
