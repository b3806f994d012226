/*
 * UI event holding show and backToContentDetails. Equality needs both flags to match, and hashCode
 * mixes them in declaration order.
 */
package app.event;

public final class ToggleLoginDialog implements UiEvent {

    public final boolean show;

    public final boolean backToContentDetails;

    public ToggleLoginDialog(boolean show, boolean backToContentDetails) {
        super();

        this.show = show;
        this.backToContentDetails = backToContentDetails;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleLoginDialog)) return false;
        // show is compared first, so a mismatch there returns before backToContentDetails is read.
        if (this.show != ((ToggleLoginDialog) other).show) return false;
        return backToContentDetails == ((ToggleLoginDialog) other).backToContentDetails;
    }

    public int hashCode() {
        // Example: show true and backToContentDetails false give 31 * 1231 + 1237 = 39398, while
        // the swapped flags give 31 * 1237 + 1231 = 39578, so order matters.
        int result = Boolean.hashCode(this.show);
        result = 31 * result + Boolean.hashCode(this.backToContentDetails);
        return result;
    }

    public String toString() {
        return "ToggleLoginDialog(show=" + this.show + ", backToContentDetails=" +
                this.backToContentDetails + ")";
    }
}
