package app.data

/**
 * The user's content settings that the catalog mapping needs.
 */
interface StreamUrlLoader {
    suspend fun isFamilySafeModeEnabled(): Result<Boolean>
}
