/*
 * Registration contract for listeners of any type.
 */
package app.playback;

public interface Listener {
    void remove(Object listener);

    void add(Object listener);
}
