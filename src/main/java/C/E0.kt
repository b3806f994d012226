package C

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app1001.common.domain.model.cms.Container
import detail.DetailState
import module.OnFetchFromContainer

/**
 * A two-argument callback over a one-argument handler (an R8 merge). Kind 5
 * (module/ContainerSectionHost.kt): a container and the offset to load from become an
 * OnFetchFromContainer for the handler. Kind 18 (ui/CtaContent.kt): the detail CTA button's trailing
 * content, a forward arrow, drawn as a composable body (composer, changed).
 */
class E0(private val handler: (Any?) -> Unit, private val kind: Int) : (Any?, Any?) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    constructor(state: DetailState, kind: Int) : this({}, kind)

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            18 -> {
                val content: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null) }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(first as Composer, 0)
            }
            else -> handler(OnFetchFromContainer(first as Container, second as Int))
        }
    }
}
