/*
 * Carries a container and an item offset as a ContainerAction, compared by value.
 */
package module

import app1001.common.domain.model.cms.Container

data class OnFetchFromContainer(
    val container: Container,
    val offset: Int,
) : ContainerAction
