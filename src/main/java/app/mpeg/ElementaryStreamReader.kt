/*
 * Reads one elementary stream out of a transport or program stream: media3's reader.
 */
package app.mpeg

interface ElementaryStreamReader : androidx.media3.extractor.ts.ElementaryStreamReader
