package app1001.common.domain.model

data class Category(
    override val id: String = "",
    override val title: String = "",
    val type: Type = Type.DEFAULT,
) : Asset() {
    /** Only `.name` is read; constants unknown */
    enum class Type { DEFAULT }
}
