/*
 * Stateless UI event with a shared INSTANCE. Equality is by type, so any LogMainScreenEvent equals
 * INSTANCE, and hashCode returns one fixed value for all of them.
 */
package app.event;

public final class LogMainScreenEvent implements UiEvent {
    public static final app.event.LogMainScreenEvent INSTANCE = new app.event.LogMainScreenEvent();

    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (this != other) {
            if (other instanceof app.event.LogMainScreenEvent) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return -1122667013;
    }

    public String toString() {
        return "LogMainScreenEvent";
    }
}
