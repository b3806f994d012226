/* Stand-in for Dagger's switching provider of a component: a binding of it, picked by id (it keeps the component). */
package app.player.di;

import sc.e_2;

public final class SwitchingProvider implements e_2 {
    public final Object component;
    public final int id;

    public SwitchingProvider(Object component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        return component;
    }
}
