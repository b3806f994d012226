/*
 * Resume point for VideoPlayerViewModel.loadVideo: L$0 and L$1 keep a view model and a string
 * across a suspension, and resuming stores the result, sets label's sign bit and re-enters
 * loadVideo with a null argument.
 */
package app.player3;

public final class IpAddressFetchContinuation extends se.ContinuationImpl {
    public VideoPlayerViewModel L$0;
    public String L$1;
    public Object result;
    public int label;
    public final VideoPlayerViewModel this$0;

    public IpAddressFetchContinuation(VideoPlayerViewModel videoPlayerViewModel, se.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return VideoPlayerViewModel.loadVideo(this.this$0, null, this);
    }
}
