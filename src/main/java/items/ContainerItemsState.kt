package items

import app1001.common.domain.model.cms.Container

/**
 * One container's items as loaded so far: [offset] is where the next page starts, [hasMore] whether
 * the server holds more, [isLoadingMore] a page past the first is on its way.
 */
data class ContainerItemsState(
    val container: Container,
    val template: Container.Template,
    val items: List<Any?> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val offset: Int = 0,
    val hasMore: Boolean = false,
    val pageSize: Int = 0,
    val isLoadingMore: Boolean = false,
) {
    /**
     * The shrunk build's default-mask call `ContainerItemsState(container, template, 0, 508)`:
     * every parameter after the template keeps its default.
     */
    constructor(container: Container, template: Container.Template, @Suppress("UNUSED_PARAMETER") unused: Int, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(container, template)

    companion object {
        /**
         * The shrunk build's copy$default: a set bit i of [mask] keeps parameter i (0 container,
         * 1 template, 2 items, 3 isLoading, 4 isError, 5 offset, 6 hasMore, 7 pageSize) as it is.
         */
        @JvmStatic
        fun copyWith(
            state: ContainerItemsState,
            items: List<Any?>,
            isLoading: Boolean,
            isError: Boolean,
            offset: Int,
            hasMore: Boolean,
            pageSize: Int,
            mask: Int,
        ): ContainerItemsState = state.copy(
            items = if (mask and 4 != 0) state.items else items,
            isLoading = if (mask and 8 != 0) state.isLoading else isLoading,
            isError = if (mask and 0x10 != 0) state.isError else isError,
            offset = if (mask and 0x20 != 0) state.offset else offset,
            hasMore = if (mask and 0x40 != 0) state.hasMore else hasMore,
            pageSize = if (mask and 0x80 != 0) state.pageSize else pageSize,
        )
    }
}
