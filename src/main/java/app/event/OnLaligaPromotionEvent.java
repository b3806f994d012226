/*
 * UI event carrying one flag, isClose. Two instances are equal exactly when their flags match, and
 * hashCode and toString follow that single field.
 */
package app.event;

public final class OnLaligaPromotionEvent implements UiEvent {

    public final boolean isClose;

    public OnLaligaPromotionEvent(boolean isClose) {
        super();

        this.isClose = isClose;
    }

    /**
     * The type test also rejects null, so equals(null) returns false rather than throwing.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLaligaPromotionEvent)) return false;
        return isClose == ((OnLaligaPromotionEvent) other).isClose;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isClose);
    }

    public String toString() {
        return "OnLaligaPromotionEvent(isClose=" + this.isClose + ")";
    }
}
