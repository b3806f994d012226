/*
 * Packs four unrelated one-argument callbacks into one class. Each public constructor fixes a mode
 * and spreads its own arguments over the shared fields selection, source, state and sink. Mode 0
 * reacts to a focus change, mode 1 throttles a callback through a coroutine, mode 2 fills a float
 * array with per-character boxes for one paragraph, and mode 3 draws an image at an offset. Mode-2
 * instances share one array index and one y-offset ref, so they must be invoked paragraph by
 * paragraph in order.
 */
package app.ui.button

import android.text.Layout
import I0.Y0_2
import I0.s0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.UnfocusedColor

/**
 * Several one-argument callbacks sharing one class; [mode] selects the body that runs.
 */
class MultiStepLambda private constructor(
    private val mode: Int,
    private val selection: Long,
    private val source: Any?,
    private val state: Any?,
    private val sink: Any?
) : (Any?) -> Any? {

    /**
     * Mode 2: range becomes selection, boxes becomes source, arrayIndex becomes state and yOffset
     * becomes sink.
     */
    constructor(range: Long, boxes: FloatArray, arrayIndex: Ref.IntRef, yOffset: Ref.FloatRef) :
        this(2, range, boxes, arrayIndex, yOffset)

    /**
     * Mode 0: focusedColor becomes selection, keyboard becomes source, and the color and focus
     * states become state and sink.
     */
    constructor(
        keyboard: Y0_2?,
        focusedColor: Long,
        colorState: MutableState<Color>,
        focusedState: MutableState<Boolean>
    ) : this(0, focusedColor, keyboard, colorState, focusedState)

    /**
     * Mode 1: delayMillis becomes selection, the job ref becomes source, scope becomes state and
     * onValue becomes sink.
     */
    constructor(job: Ref.ObjectRef<Job?>, scope: CoroutineScope, onValue: (Any?) -> Unit, delayMillis: Long) :
        this(1, delayMillis, job, scope, onValue)

    /**
     * Mode 3 falls to the else branch, as does any mode other than 0 to 2.
     */
    constructor(bounds: o0.d_2, image: Ref.ObjectRef<*>, size: Long, colorFilter: p0.m?) :
        this(3, size, bounds, image, colorFilter)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // Focus change: hides the keyboard on focus loss and updates the color and focus states
                val focusState = arg as n0.s_2
                if (!focusState.b()) {
                    val keyboard = source as Y0_2?
                    if (keyboard != null) {
                        (keyboard as s0_2).a()
                    }
                }
                // The Long is reinterpreted as ULong because Color wraps an unsigned value.
                val color = if (focusState.b()) Color(selection.toULong()) else UnfocusedColor
                (state as MutableState<Color>).value = color
                (sink as MutableState<Boolean>).value = focusState.b()
            }
            1 -> {
                // Runs the callback only when no earlier run is still pending
                val job = source as Ref.ObjectRef<Job?>
                // Calls that arrive while element is non-null are dropped, not queued. With
                // delayMillis 300, calls at 0 ms and 100 ms run onValue once, and a call at 350 ms
                // runs it again.
                if (job.element == null) {
                    val onValue = sink as (Any?) -> Unit
                    job.element = (state as CoroutineScope).launch {
                        onValue(arg)
                        delay(selection)
                        job.element = null
                    }
                }
            }
            2 -> {
                // Writes the bounding box of each character of a paragraph into the shared array
                val info = arg as Q0.o_2
                val range = selection
                // Start is the larger of info.b and Q0.H_2.e(range). End is the smaller of info.c
                // and Q0.H_2.d(range).
                val start = if (info.b > Q0.H_2.e(range)) info.b else Q0.H_2.e(range)
                val end = if (info.c >= Q0.H_2.d(range)) Q0.H_2.d(range) else info.c
                val localRange = Xb.a_2.o(info.b(start), info.b(end))
                val arrayIndex = state as Ref.IntRef
                var arrayStart = arrayIndex.element
                val paragraph = info.a
                val startOffset = Q0.H_2.e(localRange)
                val endOffset = Q0.H_2.d(localRange)
                val textLayout = paragraph.d
                val layout = textLayout.f
                val length = layout.text.length
                // Together these checks require 0 <= startOffset < length and startOffset <
                // endOffset <= length.
                if (startOffset < 0) {
                    throw IllegalArgumentException("startOffset must be > 0")
                }
                if (startOffset >= length) {
                    throw IllegalArgumentException("startOffset must be less than text length")
                }
                if (endOffset <= startOffset) {
                    throw IllegalArgumentException("endOffset must be greater than startOffset")
                }
                if (endOffset > length) {
                    throw IllegalArgumentException("endOffset must be smaller or equal to text length")
                }
                val boxes = source as FloatArray
                // Each character needs four floats from arrayStart, so 3 characters need 12 free
                // slots.
                if (boxes.size - arrayStart < (endOffset - startOffset) * 4) {
                    throw IllegalArgumentException("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")
                }
                val firstLine = layout.getLineForOffset(startOffset)
                // endOffset is exclusive, so the last line is taken from the last included
                // character.
                val lastLine = layout.getLineForOffset(endOffset - 1)
                val positionCache = N0.i_2(textLayout)
                if (firstLine <= lastLine) {
                    var line = firstLine
                    while (true) {
                        val lineStart = layout.getLineStart(line)
                        val lineEnd = textLayout.f(line)
                        // Only characters inside both the requested offsets and this line are
                        // written.
                        var offset = max(startOffset, lineStart)
                        val limit = min(endOffset, lineEnd)
                        val top = textLayout.g(line)
                        val bottom = textLayout.e(line)
                        val ltr = layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
                        while (offset < limit) {
                            val rtl = layout.isRtlCharAt(offset)
                            val left: Float
                            val right: Float
                            // The offset and offset+1 results go to left and right for a
                            // left-to-right character and are swapped for a right-to-left one. The
                            // last argument is true when the character's direction matches the
                            // paragraph direction.
                            if (ltr && !rtl) {
                                left = positionCache.a(offset, false, false, true)
                                right = positionCache.a(offset + 1, true, true, true)
                            } else if (ltr && rtl) {
                                right = positionCache.a(offset, false, false, false)
                                left = positionCache.a(offset + 1, true, true, false)
                            } else if (!ltr && rtl) {
                                right = positionCache.a(offset, false, false, true)
                                left = positionCache.a(offset + 1, true, true, true)
                            } else {
                                left = positionCache.a(offset, false, false, false)
                                right = positionCache.a(offset + 1, true, true, false)
                            }
                            // Each box is stored as left, top, right, bottom.
                            boxes[arrayStart] = left
                            boxes[arrayStart + 1] = top
                            boxes[arrayStart + 2] = right
                            boxes[arrayStart + 3] = bottom
                            arrayStart += 4
                            offset++
                        }
                        // The loop ends only after lastLine is processed, so the last line is
                        // never skipped.
                        if (line == lastLine) {
                            break
                        }
                        line++
                    }
                }
                val rangeStart = arrayIndex.element
                // rangeEnd counts four floats per unit of Q0.H_2.c(localRange) from where this
                // call began. If c gives 5 and arrayIndex.element is 8, rangeEnd is 28.
                val rangeEnd = Q0.H_2.c(localRange) * 4 + rangeStart
                var position = arrayIndex.element
                val yOffset = sink as Ref.FloatRef
                // Shift the boxes of this paragraph down by the height of the paragraphs above it
                while (position < rangeEnd) {
                    boxes[position + 1] += yOffset.element
                    boxes[position + 3] += yOffset.element
                    position += 4
                }
                // Advancing the shared index lets the next paragraph append right after these
                // boxes.
                arrayIndex.element = rangeEnd
                // yOffset keeps a running total, so each later paragraph is shifted by the sum of
                // paragraph.b() over all earlier ones.
                yOffset.element = paragraph.b() + yOffset.element
            }
            else -> {
                // Draws the content, then the image translated to the bounds' top-left corner
                val scope = arg as r0.c_2
                scope.j0()
                val bounds = source as o0.d_2
                val image = state as Ref.ObjectRef<*>
                val size = selection
                val colorFilter = sink as p0.m?
                val transform = scope.Z().i()
                val left = bounds.a_4
                val top = bounds.b
                // The finally block calls O again with the negated offsets, so the shift is undone
                // even if the draw call throws.
                transform.O(left, top)
                try {
                    r0.f_2.I(scope, image.element as p0.G_2, 0L, size, 0L, 0.0f, colorFilter, 0, 890)
                } finally {
                    scope.Z().i().O(-left, -top)
                }
            }
        }
        // Every mode returns Unit.
        return Unit
    }
}
