/*
 * Provides a dialog and a subscription composable, a scroll-offset helper, a path-data parser and
 * a mapper from playback exceptions to LoadState values. Path building runs from createPath into
 * parsePathData, which splits the string at command letters and reads each segment's numbers,
 * trimming them with copyFloats, and only then hands the node array to i_2.b. The other functions
 * are independent and share no state.
 */
package app.player4

import android.graphics.Path
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app1001.common.domain.model.subscription.Subscription
import castbutton.ContentDialogBody
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.HttpDataSource
import subscription.SubscriptionBody
import v1.i_2

/**
 * When visible is false nothing is composed, so hiding the dialog removes it from composition; the
 * same onDismiss serves the dialog's dismiss request and the body.
 */
@Composable
fun ContentDialog(visible: Boolean, contentProvider: String, onDismiss: () -> Unit) {
    if (!visible) {
        return
    }
    Dialog(onDismissRequest = onDismiss) {
        ContentDialogBody(contentProvider, onDismiss)
    }
}

@Composable
fun SubscriptionContent(subscription: Subscription) {
    Surface(Modifier) {
        SubscriptionBody(subscription)
    }
}

/**
 * Returns an offset relative to start, and reversed changes which test runs first. Examples: value
 * 15, start 10, end 30, not reversed gives 15 - 10 = 5; value 5 with that range gives 5, since it
 * is below start but under the span of 20; reversed with value 25 gives 15, since 25 is not under
 * the span but is at least start.
 */
fun computeScrollOffset(value: Int, start: Int, end: Int, reversed: Boolean): Int {
    if (start < end) {
        return if (!reversed) {
            if (start <= value) {
                value - start
            } else {
                if (end - start > value) {
                    value
                } else {
                    0
                }
            }
        } else if (end - start > value) {
            value
        } else if (start <= value) {
            value - start
        } else {
            end - start
        }

    } else if (reversed) {
        return 0
    }
    return end - start
}

/**
 * Returns a new array of exactly newLength, copying the first min(newLength, source.size) values
 * and leaving any extra slots at 0.0f; a negative newLength throws IllegalArgumentException.
 */
fun copyFloats(newLength: Int, source: FloatArray): FloatArray {
    if (newLength < 0) {
        throw IllegalArgumentException()
    } else if (source.size < 0) {
        throw ArrayIndexOutOfBoundsException()
    } else {
        val min: Int = Math.min(newLength, source.size)
        val copy = FloatArray(newLength)
        java.lang.System.arraycopy(source, 0, copy, 0, min)
        return copy
    }
}

/**
 * Produces one node per command letter, holding that character and the numbers after it; e.g.
 * "M10,20L30-5" gives M with 10 and 20, and L with 30 and -5. Segments are trimmed, empty ones
 * skipped, and an empty input returns an empty array.
 */
fun parsePathData(pathData: String): Array<i_2> {
    val nodes = ArrayList<i_2>()
    var start = 0
    var end = 1
    while (end < pathData.length) {
        // A segment runs up to the next command letter; 'e'/'E' belong to exponents.
        while (end < pathData.length) {
            val ch = pathData[end]
            // Each product is at most zero only when ch lies in A..Z or a..z, so any ASCII letter
            // except e and E ends the segment.
            if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                break
            }
            end++
        }
        val segment = pathData.substring(start, end).trim { it <= ' ' }
        if (segment.isNotEmpty()) {
            // Close commands z and Z always get an empty value array, whatever else the segment
            // holds.
            val values = if (segment[0] != 'z' && segment[0] != 'Z') {
                try {
                    // Every number takes at least one character, so segment.length bounds the
                    // count; copyFloats later trims to the numbers actually read.
                    val results = FloatArray(segment.length)
                    val length = segment.length
                    var count = 0
                    var position = 1
                    while (position < length) {
                        var afterExponent = false
                        var seenDot = false
                        var separatorFound = false
                        var nextStartsHere = false
                        var index = position
                        // Commas and spaces end a number and are consumed, while a splitting minus
                        // or a second dot ends it but is kept for the next number.
                        while (index < segment.length) {
                            val charAt = segment[index]
                            if (charAt != ' ') {
                                if (charAt != 'E' && charAt != 'e') {
                                    when (charAt) {
                                        ',' -> {
                                            afterExponent = false
                                            separatorFound = true
                                        }

                                        '-' -> {
                                            // A minus sign that is not an exponent sign starts the next number.
                                            if (index != position && !afterExponent) {
                                                separatorFound = true
                                                nextStartsHere = true
                                            }
                                            afterExponent = false
                                        }

                                        '.' -> {
                                            if (!seenDot) {
                                                seenDot = true
                                            } else {
                                                // A second dot starts the next number.
                                                separatorFound = true
                                                nextStartsHere = true
                                            }
                                            afterExponent = false
                                        }

                                        else -> afterExponent = false
                                    }
                                } else {
                                    afterExponent = true
                                }
                            } else {
                                afterExponent = false
                                separatorFound = true
                            }
                            if (separatorFound) {
                                break
                            }
                            index++
                        }
                        // Back-to-back separators such as ", " leave an empty range, which is
                        // skipped rather than parsed.
                        if (position < index) {
                            results[count] = java.lang.Float.parseFloat(segment.substring(position, index))
                            count++
                        }
                        // In "0.5.5" the second scan starts at the second dot and reads .5.
                        position = if (nextStartsHere) index else index + 1
                    }
                    copyFloats(count, results)
                } catch (e: NumberFormatException) {
                    throw RuntimeException("error in parsing \"$segment\"", e)
                }
            } else {
                FloatArray(0)
            }
            nodes.add(i_2(segment[0], values))
        }
        // The next segment starts at the letter that stopped the scan, and end moves past it so
        // that letter is not itself taken as a boundary.
        start = end
        end++
    }
    // A trailing lone command letter such as a closing z never reaches the loop body, so it is
    // added here with no values; a one-character input like "z" also ends up here.
    if (end - start == 1 && start < pathData.length) {
        nodes.add(i_2(pathData[start], FloatArray(0)))
    }
    return nodes.toTypedArray()
}

/**
 * Errors from parsePathData are thrown before the try and pass through unchanged; only failures in
 * i_2.b are rewrapped with the whole input string.
 */
fun createPath(str: String): Path {
    val path = Path()
    val nodes = parsePathData(str)
    try {
        i_2.b(nodes, path)
        return path
    } catch (e: RuntimeException) {
        throw RuntimeException("Error in parsing $str", e)
    }
}

fun copyPathSegments(segments: Array<i_2>): Array<i_2> {
    return Array(segments.size) { index -> i_2(segments[index]) }
}

/**
 * HTTP data-source failures give PlaybackStateCasting only when casting is active and playback is
 * ready, otherwise CastCommand. The live-window test checks the cause, not the exception itself,
 * and only for non-HTTP errors; anything else gives PlaybackStateReady when ready and CastCommand
 * when not.
 */
fun classifyError(exception: Exception, castingActive: Boolean, playbackReady: Boolean): LoadState {
    if (exception is HttpDataSource.HttpDataSourceException) {
        return if (castingActive && playbackReady) {
            PlaybackStateCasting
        } else {
            CastCommand
        }
    } else if (exception.cause is BehindLiveWindowException) {
        return SeekToLive
    } else {
        return if (playbackReady) {
            PlaybackStateReady
        } else {
            CastCommand
        }
    }
}
