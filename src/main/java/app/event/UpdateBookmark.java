/*
 * UI event carrying a playback progress and duration, both longs, compared field by field.
 */
package app.event;

public final class UpdateBookmark implements UiEvent {

    public final long progress;

    public final long duration;

    public UpdateBookmark(long progress, long duration) {
        super();

        this.progress = progress;
        this.duration = duration;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateBookmark)) return false;
        if (this.progress != ((UpdateBookmark) other).progress) return false;
        return duration == ((UpdateBookmark) other).duration;
    }

    public int hashCode() {
        // Example: progress 1 and duration 2 give 31 * 1 + 2 = 33, while progress 2 and duration 1
        // give 63, so swapped values hash differently.
        int result = Long.hashCode(this.progress);
        result = 31 * result + Long.hashCode(this.duration);
        return result;
    }

    public String toString() {
        return "UpdateBookmark(progress=" + this.progress + ", duration=" + this.duration + ")";
    }
}
