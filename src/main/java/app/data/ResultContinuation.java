/*
 * Suspension state for `ContentTokenProvider.fetch`. `invokeSuspend` stores the outcome and sets
 * the top bit of `label`, then re-enters `fetch` with nulls and itself. A non-suspended value is
 * wrapped in `me.n_2`.
 */
package app.data;

public final class ResultContinuation extends se.c_2 {
    public Object result;
    public int label;
    public final ContentTokenProvider owner;

    public ResultContinuation(ContentTokenProvider contentTokenProvider, se.c_2 continuation) {
        super(continuation);
        this.owner = contentTokenProvider;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.fetch(null, null, null, null, null, this);
        return value == re.a_2.COROUTINE_SUSPENDED ? value : new me.n_2(value);
    }
}
