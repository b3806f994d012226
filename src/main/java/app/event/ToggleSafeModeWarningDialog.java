/*
 * UI event with no state: equality is by type alone, and hashCode and toString are fixed, matching
 * a show flag that is always false.
 */
package app.event;

public final class ToggleSafeModeWarningDialog implements UiEvent {

    public ToggleSafeModeWarningDialog(){
        super();
    }

    // show is always false, so every instance equals every other
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleSafeModeWarningDialog)) return false;
        return true;
    }

    /**
     * Boolean.hashCode(false) is 1237 for every instance, which agrees with equals.
     */
    public int hashCode() {
        return Boolean.hashCode(false);
    }

    public String toString() {
        return "ToggleSafeModeWarningDialog(show=false)";
    }
}
