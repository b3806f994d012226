/* Stand-in for the player SDK's provider of one slot of a playlist component's context holder (AppComponent2). */
package provider;

public final class IndexedProvider implements sc.e_2 {
    public final context.ContextHolder holder;
    public final int index;

    public IndexedProvider(context.ContextHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public Object get() {
        return holder.get(index);
    }
}
