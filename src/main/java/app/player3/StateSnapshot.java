/*
 * Pairs a PlayerViewModel with one PlayerViewState; both final fields are set once at
 * construction.
 */
package app.player3;

public final class StateSnapshot {
    public final PlayerViewModel owner;
    public final PlayerViewState state;

    public StateSnapshot(PlayerViewModel owner, PlayerViewState state) {
        this.owner = owner;
        this.state = state;
    }
}
