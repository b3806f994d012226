/*
 * Stand-in for Dagger's DoubleCheck under its shrunk name (sc.a_2), as the player graphs call it: a(provider) asks the
 * provider once, whichever of the SDK's renamed provider types it is, and keeps its value.
 */
package sc;

public final class a_2 implements e_2 {
    private final Object provider;
    private boolean asked;
    private Object value;

    private a_2(Object provider) {
        this.provider = provider;
    }

    public static e_2 a(Object provider) {
        return new a_2(provider);
    }

    @Override
    public synchronized Object get() {
        if (!asked) {
            if (provider instanceof javax.inject.Provider) value = ((javax.inject.Provider<?>) provider).get();
            else if (provider instanceof di.Provider2) value = ((di.Provider2) provider).get();
            else value = ((app.di.Provider2) provider).get();
            asked = true;
        }
        return value;
    }
}
