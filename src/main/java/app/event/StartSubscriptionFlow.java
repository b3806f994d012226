/*
 * UI event carrying only isVoucherFlow, compared by value: equality, hashing and the printed form
 * all depend on that flag alone.
 */
package app.event;

public final class StartSubscriptionFlow implements UiEvent {

    public final boolean isVoucherFlow;

    public StartSubscriptionFlow(boolean isVoucherFlow) {
        super();

        this.isVoucherFlow = isVoucherFlow;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StartSubscriptionFlow)) return false;
        return isVoucherFlow == ((StartSubscriptionFlow) other).isVoucherFlow;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible events always
     * hash apart.
     */
    public int hashCode() {
        return Boolean.hashCode(this.isVoucherFlow);
    }

    public String toString() {
        return "StartSubscriptionFlow(isVoucherFlow=" + this.isVoucherFlow + ")";
    }
}
