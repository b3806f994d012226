/*
 * Holds one SecondTickProvider, created when the class loads and shared by all callers.
 */
package app.collect;

import ui.SecondTickProvider;

public abstract class SharedProviderHolder {
    public static final SecondTickProvider provider = new SecondTickProvider(SecondTickFlowKt.secondTickFlow());
}
