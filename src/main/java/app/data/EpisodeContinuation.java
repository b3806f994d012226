/*
 * Suspension state for `ListScope.processEpisodes`. The `episode`, `episodes` and `iterator`
 * fields hold loop progress between suspensions. Unlike the sibling continuations, `invokeSuspend`
 * returns the result of `processEpisodes` unwrapped.
 */
package app.data;

import app1001.common.domain.model.Episode;

import java.util.Iterator;

public final class EpisodeContinuation extends se.c_2 {
    public Episode episode;
    public Iterable episodes;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ListScope owner2;
    public ListScope owner;

    public EpisodeContinuation(ListScope listScope, se.c_2 continuation) {
        super(continuation);
        this.owner2 = listScope;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return ListScope.processEpisodes(this.owner2, null, this);
    }
}
