// Stand-in for the SignalR Java client's SubscriptionHandler2 (the hub server can't be had), written from this project's callers.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler2<E1, E2> {
    void run(E1 p1, E2 p2);
}
