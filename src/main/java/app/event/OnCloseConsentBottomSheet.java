/*
 * UI event holding one isDecline flag. Two events are equal exactly when the flags match, and
 * hashCode and toString use only that flag.
 */
package app.event;

public final class OnCloseConsentBottomSheet implements UiEvent {
    public final boolean isDecline;

    public OnCloseConsentBottomSheet(boolean isDecline) {
        super();

        this.isDecline = isDecline;
    }

    public boolean equals(Object other) {
        // The same object returns true at once. Otherwise the other object must be this type,
        // which also rejects null, and then only isDecline is compared.
        if (this != other) {
            if (other instanceof app.event.OnCloseConsentBottomSheet) {
                app.event.OnCloseConsentBottomSheet sheet = (app.event.OnCloseConsentBottomSheet)other;
                if (this.isDecline == sheet.isDecline) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Gives 1231 when isDecline is true and 1237 when it is false, which agrees with equals.
        return Boolean.hashCode(this.isDecline);
    }

    public String toString() {
        return "OnCloseConsentBottomSheet(isDecline=" + this.isDecline + ")";
    }
}
