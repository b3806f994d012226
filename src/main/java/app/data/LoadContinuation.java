/*
 * Suspension state for `ContentTokenProvider.load`. `invokeSuspend` records the outcome and sets
 * the top bit of `label`, then re-enters `load` with itself. It wraps any non-suspended value in
 * `me.n_2`.
 */
package app.data;

public final class LoadContinuation extends se.c_2 {
    public Object result;
    public int label;
    public final ContentTokenProvider owner;

    public LoadContinuation(ContentTokenProvider contentTokenProvider, se.c_2 continuation) {
        super(continuation);
        this.owner = contentTokenProvider;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.load(null, null, this);
        return value == re.a_2.COROUTINE_SUSPENDED ? value : new me.n_2(value);
    }
}
