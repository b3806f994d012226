package C

import app1001.common.domain.model.cms.Container
import module.OnFetchFromContainer

/**
 * A two-argument callback over a one-argument handler (an R8 merge). Kind 5
 * (module/ContainerSectionHost.kt): a container and the offset to load from become an
 * OnFetchFromContainer for the handler.
 */
class E0(private val handler: (Any?) -> Unit, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            else -> handler(OnFetchFromContainer(first as Container, second as Int))
        }
    }
}
