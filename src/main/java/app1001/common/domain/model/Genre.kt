package app1001.common.domain.model

data class Genre(
    val id: String?,
    val name: String,
)
