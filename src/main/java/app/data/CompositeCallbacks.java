/*
 * Holds a set of callback implementations behind one class, with the `type` given at construction
 * choosing the behaviour in several methods. The static `deleteSpansAroundSelection` is
 * independent of `type`: it deletes text around a collapsed cursor, counted in chars or code
 * points, and widens the range to whole `V1.w_2` spans. Among the instance methods, `F` picks a
 * loader, `p` feeds a `MediaMetadataRetriever`, `g` builds a Sentry-wrapped SQLite helper and `n`
 * writes a map entry. Type 9 rejects `b`, `endTracks` and `track` with
 * `UnsupportedOperationException`. Most other overrides do nothing or end in the empty
 * `clearState`.
 */
package app.data;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;

import io.sentry.android.sqlite.SentrySupportSQLiteOpenHelper;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class CompositeCallbacks implements fe.H_2, Ud.c_2, Y2.g_2, Y2.r_2, Xa.q, Z3.b_2, a8.c_2, ab.l_2, ae.d_2, androidx.appcompat.view.menu.x_2, androidx.customview.widget.c_2, androidx.customview.widget.d_2 {
    /**
     * Fixed at construction and read by `F` (11), `p` (17, 18) and `b`/`endTracks`/`track` (9);
     * any other value takes the default branch.
     */
    public final int type;

    /**
     * Returns false unless the selection is a collapsed cursor and both lengths are non-negative.
     * It returns true only when at least one `V1.w_2` span overlaps the computed range. A valid
     * range with no such span deletes nothing and still returns false. Example in char mode:
     * cursor 5, before 2, after 3, length 7 gives start 3 and end min(8, 7) = 7.
     */
    public static boolean deleteSpansAroundSelection(X1.b_2 batch, Editable editable, int beforeLengthInChars, int afterLengthInChars, boolean inCodePoints) {
        int start;
        int end;
        boolean deleted = false;
        if (editable == null || beforeLengthInChars < 0 || afterLengthInChars < 0 || (start = Selection.getSelectionStart(editable)) == -1 || (end = Selection.getSelectionEnd(editable)) == -1 || start != end) {
            return false;
        }
        // In code-point mode the lengths count code points, so a surrogate pair uses one unit of
        // the count but moves the index by two chars.
        if (inCodePoints) {
            int beforeLengthInCodeUnits = Math.max(beforeLengthInChars, 0);
            int afterLengthInCodeUnits = Math.max(afterLengthInChars, 0);
            // Walk backwards by code points; a broken surrogate pair makes the range invalid (-1).
            if (start >= 0 && editable.length() >= start && beforeLengthInCodeUnits >= 0) {
                boolean lowSurrogateWasFound = false;
                while (true) {
                    if (beforeLengthInCodeUnits == 0) {
                        break;
                    }
                    // Example: text "a" plus one emoji (indices 0, 1 high, 2 low), cursor 3,
                    // before 1. Index 2 is low, so the flag is set with the count still 1. Index 1
                    // is high, so the count drops to 0 and the walk stops with start 1.
                    start--;
                    if (start >= 0) {
                        char codeUnitAtPosition = editable.charAt(start);
                        if (lowSurrogateWasFound) {
                            if (!Character.isHighSurrogate(codeUnitAtPosition)) {
                                start = -1;
                                break;
                            }
                            beforeLengthInCodeUnits--;
                            lowSurrogateWasFound = false;
                        } else if (Character.isSurrogate(codeUnitAtPosition)) {
                            if (Character.isHighSurrogate(codeUnitAtPosition)) {
                                start = -1;
                                break;
                            }
                            lowSurrogateWasFound = true;
                        } else {
                            beforeLengthInCodeUnits--;
                        }
                    } else {
                        // Running past index 0 clamps start to 0 unless a low surrogate is still
                        // waiting for its high half, which invalidates the range.
                        if (lowSurrogateWasFound) {
                            start = -1;
                        } else {
                            start = 0;
                        }
                        break;
                    }
                }
            } else {
                start = -1;
            }
            // Walk forwards by code points; a broken surrogate pair makes the range invalid (-1).
            if (end >= 0 && editable.length() >= end && afterLengthInCodeUnits >= 0) {
                boolean highSurrogateWasFound = false;
                while (true) {
                    if (afterLengthInCodeUnits == 0) {
                        break;
                    } else if (end >= editable.length()) {
                        if (highSurrogateWasFound) {
                            end = -1;
                        }
                        break;
                    } else {
                        char codeUnitAtPosition2 = editable.charAt(end);
                        if (highSurrogateWasFound) {
                            if (!Character.isLowSurrogate(codeUnitAtPosition2)) {
                                end = -1;
                                break;
                            }
                            afterLengthInCodeUnits--;
                            end++;
                            highSurrogateWasFound = false;
                        } else if (Character.isSurrogate(codeUnitAtPosition2)) {
                            if (Character.isLowSurrogate(codeUnitAtPosition2)) {
                                end = -1;
                                break;
                            }
                            end++;
                            highSurrogateWasFound = true;
                        } else {
                            afterLengthInCodeUnits--;
                            end++;
                        }
                    }
                }
            } else {
                end = -1;
            }
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // Char mode only clamps to [0, length] and may split a surrogate pair.
            int oldEnd = end;
            start = Math.max(start - beforeLengthInChars, 0);
            end = Math.min(oldEnd + afterLengthInChars, editable.length());
        }
        // Only spans of type `V1.w_2` are looked at; other spans inside the range do not affect
        // the result.
        V1.w_2[] remainingSpans = editable.getSpans(start, end, V1.w_2.class);
        if (remainingSpans != null && remainingSpans.length > 0) {
            // Widen the deleted range so that no span is cut in half.
            for (V1.w_2 span : remainingSpans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // Widens to the union of the range and every overlapping span's own start and end.
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            // Clamped again because the span bounds come from the editable and are not checked
            // here.
            int deleteStart = Math.max(start, 0);
            int deleteEnd = Math.min(end, editable.length());
            batch.beginBatchEdit();
            editable.delete(deleteStart, deleteEnd);
            batch.endBatchEdit();
            deleted = true;
        }
        return deleted;
    }

    public CompositeCallbacks(int i) {
        this.type = i;
    }

    /**
     * The menu callbacks are inert: closing does nothing and `q` declines every menu by returning
     * false.
     */
    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.m menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean q(androidx.appcompat.view.menu.m menu) {
        return false;
    }

    @Override
    public void j() {
    }

    @Override
    public void l(Ua.a_2 key, Bitmap bitmap) {
    }

    @Override
    public Object h(Class type, Object response) {
        return null;
    }

    @Override
    public void f(Class type, Object response) {
    }

    private final void clearState() {
    }

    @Override
    public void m() {
    }

    /**
     * Both branches build on the registry's loader from `Xa.f_2` to `InputStream`. Type 11 wraps
     * it in `Ya.c_2`, and every other type wraps it in `Xa.y_2` with argument 1.
     */
    @Override
    public Xa.p_2 F(Xa.w_2 registry) {
        switch (this.type) {
            case 11:
                return new Ya.c_2(registry.a(Xa.f_2.class, InputStream.class));
            default:
                return new Xa.y_2(registry.a(Xa.f_2.class, InputStream.class), 1);
        }
    }

    /**
     * `data` must match `type`, or the cast throws `ClassCastException`. 17 expects an
     * `AssetFileDescriptor` and passes its descriptor, start offset and length. 18 expects a
     * `ByteBuffer` wrapped in `ab.A_2`. Anything else expects a `ParcelFileDescriptor`.
     */
    public void p(MediaMetadataRetriever receiver, Object data) {
        switch (this.type) {
            case 17:
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
                receiver.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                return;
            case 18:
                receiver.setDataSource(new ab.A_2((ByteBuffer) data));
                return;
            default:
                receiver.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
                return;
        }
    }

    /**
     * Writes value, " as ", key in that order. A null value is written as the text "null", and a
     * non-null value must be a `String`, or the cast fails.
     */
    @Override
    public void n(fe.I_2 writer, Object value) {
        Map.Entry entry = (Map.Entry) value;
        String valueStr = entry.getValue() == null ? "null" : (String) entry.getValue();
        writer.b(valueStr, false);
        writer.b(" as ", false);
        writer.b(entry.getKey(), false);
    }

    /**
     * Unpacks context (`b`), name (`c`), callback (`d`) and the flag `a` from `configuration` by
     * casts. It builds `a4.h_2` from them and returns it wrapped by
     * `SentrySupportSQLiteOpenHelper.create`, so callers get the Sentry wrapper, not the raw
     * helper.
     */
    @Override
    public Z3.c_2 g(C2.E_2 configuration) {
        String name = (String) configuration.c;
        F3.D_2 callback = (F3.D_2) configuration.d;
        Context context = (Context) configuration.b;
        boolean noBackupDirectory = configuration.a;
        a4.h_2 delegate = new a4.h_2(context, name, callback, noBackupDirectory);
        return SentrySupportSQLiteOpenHelper.create(delegate);
    }

    /**
     * Type 9 refuses every event; all other types pass it to `handleEvent`, whose body is empty.
     */
    @Override
    public void b(Y2.B_2 event) {
        switch (this.type) {
            case 9:
                throw new UnsupportedOperationException();
            default:
                handleEvent(event);
                return;
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void endTracks() {
        switch (this.type) {
            case 9:
                throw new UnsupportedOperationException();
            default:
                return;
        }
    }

    /**
     * Identity mapping: the target time equals the given time in microseconds.
     */
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return timeUs;
    }

    @Override
    public void d(Object first, Object second, Class valueClass) {
    }

    /**
     * `clear`, `e`, `i` and `c` all reduce to `clearState`, which has an empty body; their
     * switches hold only a default branch.
     */
    @Override
    public void clear() {
        clearState();
    }

    @Override
    public void e() {
        switch (this.type) {
            default:
                clearState();
                return;
        }
    }

    @Override
    public void i() {
        switch (this.type) {
            default:
                clearState();
                return;
        }
    }

    @Override
    public void c() {
        switch (this.type) {
            default:
                clearState();
                return;
        }
    }

    private final void handleEvent(Y2.B_2 event) {
    }

    /**
     * Any type but 9 returns a new `Y2.o_2` on every call, ignoring `id` and `trackType`.
     */
    @Override
    public Y2.H_2 track(int id, int trackType) {
        switch (this.type) {
            case 9:
                throw new UnsupportedOperationException();
            default:
                return new Y2.o_2();
        }
    }
}
