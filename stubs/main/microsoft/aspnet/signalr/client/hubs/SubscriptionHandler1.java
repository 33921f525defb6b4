// Stand-in for the SignalR Java client's SubscriptionHandler1 (the hub server can't be had), written from this project's callers.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler1<E1> {
    void run(E1 p1);
}
