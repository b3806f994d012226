/*
 * Immutable view state for a containers screen: two loading flags fixed to false and three content
 * flags, with all five compared and hashed. DEFAULT is built with mask 31, which has bits 4, 8 and
 * 16 set, so all three passed flags are replaced with false and every field of DEFAULT is false.
 */
package app.event;

public final class ContainersViewState {

    // Bits 4, 8 and 16 of defaultsMask reset the matching flag to false; the loading flags always start false
    public ContainersViewState(int defaultsMask, boolean shouldAddTopPadding, boolean isError,
                               boolean hasNoContent) {
        super();

        this.isLoading = false;
        this.isRefreshing = false;
        // Example: mask 4 with shouldAddTopPadding true yields false, while mask 8 with the same
        // argument keeps it true and instead forces isError to false. Bits 1 and 2 change nothing
        // in this constructor.
        this.shouldAddTopPadding = (defaultsMask & 4) != 0 ? false : shouldAddTopPadding;
        this.isError = (defaultsMask & 8) != 0 ? false : isError;
        this.hasNoContent = (defaultsMask & 16) != 0 ? false : hasNoContent;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContainersViewState)) return false;
        ContainersViewState state = (ContainersViewState) other;
        if (isLoading != state.isLoading) return false;
        if (isRefreshing != state.isRefreshing) return false;
        if (shouldAddTopPadding != state.shouldAddTopPadding) return false;
        if (isError != state.isError) return false;
        return hasNoContent == state.hasNoContent;
    }

    public int hashCode() {
        // Fields are mixed in declaration order with multiplier 31, so two states with the same
        // flags in different positions hash apart.
        int result = Boolean.hashCode(this.isLoading);
        result = 31 * result + Boolean.hashCode(this.isRefreshing);
        result = 31 * result + Boolean.hashCode(this.shouldAddTopPadding);
        result = 31 * result + Boolean.hashCode(this.isError);
        result = 31 * result + Boolean.hashCode(this.hasNoContent);
        return result;
    }

    public String toString() {
        return "ContainersViewState(isLoading=" + this.isLoading + ", isRefreshing=" + this.isRefreshing +
                ", shouldAddTopPadding=" + this.shouldAddTopPadding + ", isError=" + this.isError +
                ", hasNoContent=" + this.hasNoContent + ")";
    }

    public final boolean isLoading;
    public final boolean isRefreshing;
    public final boolean shouldAddTopPadding;
    public final boolean isError;
    public final boolean hasNoContent;
    /**
     * One shared instance; every field is final, so sharing it cannot spread changes between
     * users.
     */
    public static final ContainersViewState DEFAULT =
            new ContainersViewState(31, false, false, false);

}
