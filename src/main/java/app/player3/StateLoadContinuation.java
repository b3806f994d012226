/*
 * Resume point for VideoPlayerViewModel.runSafely: the resumed result goes into result, label gets
 * its sign bit, and runSafely is called again with the view model and this continuation.
 */
package app.player3;

public final class StateLoadContinuation extends se.ContinuationImpl {
    public Object result;
    public int label;
    public final VideoPlayerViewModel this$0;

    public StateLoadContinuation(VideoPlayerViewModel videoPlayerViewModel, se.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return VideoPlayerViewModel.runSafely(this.this$0, this);
    }
}
