/*
 * A per-source metadata service that stops its work on dispose.
 */
package lifecycle

interface MetadataSource {
    fun dispose()
}
