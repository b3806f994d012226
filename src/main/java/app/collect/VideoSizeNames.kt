/*
 * media3 VideoSize's pixel aspect ratio under the name app/collect/VideoEventListener.kt reads.
 */
package app.collect

val androidx.media3.common.VideoSize.pixelRatio: Float get() = pixelWidthHeightRatio
