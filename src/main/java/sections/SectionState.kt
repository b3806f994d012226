package sections

/** One section's page of a container list: its items, and whether it is loading or failed. */
data class SectionState(
    val items: List<Any> = emptyList(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)
