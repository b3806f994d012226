/*
 * Immutable holder that ties a numeric id to a PlayerProvider parent and a GameProvider owner.
 */
package app.player.di;

public final class ComponentSlot {
    public final int id;
    public final PlayerProvider parent;
    public final GameProvider owner;

    public ComponentSlot(PlayerProvider parent, GameProvider owner, int id) {
        this.id = id;
        this.parent = parent;
        this.owner = owner;
    }
}
