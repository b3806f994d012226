/*
 * Shared single instance of a LoadDetailsCoroutine subclass with no members of its own.
 */
package app.flow;

import He.LoadDetailsCoroutine;

public final class DefaultEvent extends LoadDetailsCoroutine {
    public static final DefaultEvent INSTANCE = new DefaultEvent();
}
