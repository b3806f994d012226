package qe;

import kotlin.coroutines.Continuation;

/** Continuation under the name that the compiled suspend frames give their completion. */
public interface Resumable extends Continuation<Object> {
}
