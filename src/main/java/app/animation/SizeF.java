/*
 * Mutable width and height pair whose text form is the width, an x, then the height.
 */
package app.animation;

public final class SizeF {
    public float height;
    public float width;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
