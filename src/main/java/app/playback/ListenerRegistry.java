/*
 * Holds listeners in an `ArrayList` guarded by `lock`. `add` and `remove` lock for each change, so
 * duplicates are allowed and `remove` drops one match. `dispatchAll` passes the list through
 * `ne.n_2.a1` while locked. It then runs `block` for each element after releasing the lock, so
 * `block` runs without the lock held.
 */
package app.playback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListenerRegistry implements Listener {
    public final ArrayList listeners = new ArrayList();
    public final Object lock = new Object();

    public final void dispatchAll(final kotlin.jvm.functions.Function1 block) {
        List snapshot;
        synchronized (this.lock) {
            snapshot = ne.n_2.a1(this.listeners);
        }
        Iterator iterator = snapshot.iterator();
        while (iterator.hasNext()) {
            block.invoke(iterator.next());
        }
    }

    @Override
    public void remove(Object listener) {
        synchronized (this.lock) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public void add(Object listener) {
        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }
}
