// Stand-in for the SignalR Java client's SignalRFuture (the hub server can't be had), written from this project's callers.
package microsoft.aspnet.signalr.client;

import java.util.concurrent.ExecutionException;

/** An operation that has already completed with its result. */
public class SignalRFuture<V> {
    private final V result;

    public SignalRFuture(V result) {
        this.result = result;
    }

    public V get() throws InterruptedException, ExecutionException {
        return result;
    }
}
