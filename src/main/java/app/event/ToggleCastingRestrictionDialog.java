/*
 * UI event whose single show flag decides equality, hash and text form, so every show-true
 * instance is interchangeable, as is every show-false one.
 */
package app.event;

public final class ToggleCastingRestrictionDialog implements UiEvent {

    public final boolean show;

    public ToggleCastingRestrictionDialog(boolean show) {
        super();

        this.show = show;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof returns false for null, which ends the comparison before any cast is made.
        if (!(other instanceof ToggleCastingRestrictionDialog)) return false;
        return show == ((ToggleCastingRestrictionDialog) other).show;
    }

    public int hashCode() {
        return Boolean.hashCode(this.show);
    }

    public String toString() {
        return "ToggleCastingRestrictionDialog(show=" + this.show + ")";
    }
}
