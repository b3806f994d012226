/*
 * media3's VideoSize under the name app/collect/VideoEventListener.kt imports.
 */
package video

typealias VideoDimensions = androidx.media3.common.VideoSize
