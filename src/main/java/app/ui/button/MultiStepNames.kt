@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.button

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.android.TextLayout

// MultiStepLambda's shrunk members of the Compose classes its modes take.

/** Focus: b() is isFocused; the keyboard's a() hides it. */
internal fun FocusState.b() = isFocused
internal fun SoftwareKeyboardController.a() = hide()

/** A paragraph's place in the text: a its paragraph, b and c its start and end, b(index) the index inside it. */
internal val ParagraphInfo.a: Paragraph get() = paragraph
internal val ParagraphInfo.b: Int get() = startIndex
internal val ParagraphInfo.c: Int get() = endIndex
internal fun ParagraphInfo.b(index: Int) = with(this) { index.toLocalIndex() }

/** The paragraph's height. */
internal fun Paragraph.b(): Float = height

/** The Android paragraph's text layout (its private field, which the compiled code read inline). */
internal val Paragraph.d: TextLayout
    get() = AndroidParagraph::class.java.getDeclaredField("layout").apply { isAccessible = true }.get(this) as TextLayout

/** The text layout's Android layout (f), and a line's end (f), top (g) and bottom (e). */
internal val TextLayout.f: android.text.Layout get() = this.layout
internal fun TextLayout.f(line: Int) = getLineEnd(line)
internal fun TextLayout.g(line: Int) = getLineTop(line)
internal fun TextLayout.e(line: Int) = getLineBottom(line)

/** Drawing: j0 draws the content, Z() is the draw context, its i() the transform, whose O translates. */
internal fun ContentDrawScope.j0() = drawContent()
internal fun ContentDrawScope.Z(): DrawContext = drawContext
internal fun DrawContext.i(): DrawTransform = transform
internal fun DrawTransform.O(left: Float, top: Float) = translate(left, top)

/** A rectangle's left (a_4) and top (b). */
internal val Rect.a_4: Float get() = left
internal val Rect.b: Float get() = top
