/*
 * A strictly positive pixel size: construction rejects zero and negatives. Two instances are equal
 * exactly when their `px` match, the hash is `px` itself, and `toString` prints just the number.
 */
package app.dimension;

public final class PixelSize extends rb.c_2 {
    public final int px;

    public PixelSize(int i) {
        this.px = i;
        // Checked after the assignment, but the throw means no instance with px <= 0 is ever
        // returned.
        if (i <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PixelSize && this.px == ((PixelSize) obj).px) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
