/*
 * Coroutine body that fetches a plain-text reply from the ipify lookup service and writes it into
 * a copy of the view model's current PlayerViewState. The bytes are decoded with the charset from
 * Rf.a_2.a, passed through Rf.n_2.Q0 and toString, and the copy is installed with compare-and-set.
 * Any throwable from the read or the update reaches the caller unchanged.
 */
package app.player3;

import java.net.URL;
import java.nio.charset.Charset;

import kotlin.jvm.functions.Function2;

import serializers.StreamUtils;

public final class IpAddressFetchAction extends se.SuspendLambda implements Function2 {
    public final VideoPlayerViewModel this$0;

    public IpAddressFetchAction(VideoPlayerViewModel videoPlayerViewModel, qe.Continuation continuation) {
        super(2, continuation);
        this.this$0 = videoPlayerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IpAddressFetchAction) create((Tf.CoroutineScope) obj, (qe.Continuation) obj2)).invokeSuspend(me.Unit.INSTANCE);
    }

    @Override
    public final qe.Continuation create(Object obj, qe.Continuation continuation) {
        // Only the view model is carried over; the scope argument is not kept.
        return new IpAddressFetchAction(this.this$0, continuation);
    }

    // Looks up the device's public IP address and stores it in the UI state.
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            re.CoroutineSingletons coroutineSingletons = re.CoroutineSingletons.COROUTINE_SUSPENDED;
            Kb.a_2.throwOnFailure(obj);
            // Constructing a URL only parses it; no connection is made until readBytes runs.
            URL url = new URL("https://api.ipify.org?format=text");
            Wf.MutableStateFlow mutableStateFlow = this.this$0.uiState;
            Object value;
            Charset charset;
            byte[] bytes;
            // The read sits inside the loop, so every failed compare-and-set fetches again before
            // the next copy is built from the newer state.
            do {
                value = mutableStateFlow.getValue();
                charset = Rf.a_2.a;
                bytes = StreamUtils.readBytes(url);
            } while (!mutableStateFlow.compareAndSet(value, PlayerViewState.copy$default((PlayerViewState) value, 0, 0, 0, false, false, null, 0L, 0, 0, null, null, null, 0, null, null, 0, null, null, null, false, null, false, false, 0, false, false, false, false, false, false, false, false, 0.0, 0, 0, 0, null, null, null, null, null, false, null, null, null, false, false, Rf.n_2.Q0(new String(bytes, charset)).toString(), null, null, false, false, null, null, 0.0, 0.0, null, 0.0f, -1, 1073217535)));
            return me.Unit.INSTANCE;
        } catch (Throwable th) {
            // Nothing is wrapped here: the same throwable is thrown on, including checked
            // exceptions from the network read.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
