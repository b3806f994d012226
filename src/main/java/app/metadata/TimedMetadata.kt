/*
 * Metadata found in the stream at a time: media3's.
 */
package app.metadata

typealias TimedMetadata = androidx.media3.common.Metadata
