// Stand-in for the SignalR Java client's HubProxy, written from this project's callers: the hub server
// can't be had, so handlers registered with on(...) are kept until removeSubscription(...), and a
// test hands them a hub message with deliver(...), as the server would push it.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HubProxy {
    /** A kept handler: takes the message's JSON arguments. */
    private interface Subscription {
        void receive(JsonElement[] args);
    }

    private final Gson gson = new Gson();
    private final Map<String, List<Subscription>> subscriptions = new HashMap<>();

    HubProxy() {
    }

    public <E1> void on(String eventName, final SubscriptionHandler1<E1> handler, final Class<E1> type1) {
        subscribe(eventName, new Subscription() {
            @Override
            public void receive(JsonElement[] args) {
                handler.run(gson.fromJson(args[0], type1));
            }
        });
    }

    public <E1, E2> void on(String eventName, final SubscriptionHandler2<E1, E2> handler,
                            final Class<E1> type1, final Class<E2> type2) {
        subscribe(eventName, new Subscription() {
            @Override
            public void receive(JsonElement[] args) {
                handler.run(gson.fromJson(args[0], type1), gson.fromJson(args[1], type2));
            }
        });
    }

    /** Drops every handler registered for the event on this hub. */
    public void removeSubscription(String eventName) {
        synchronized (subscriptions) {
            subscriptions.remove(eventName);
        }
    }

    /**
     * Hands a hub message (event name and its JSON arguments) to every handler registered for that
     * event on this hub, each argument converted to the type given in on(...); returns how many ran.
     */
    public int deliver(String eventName, JsonElement... args) {
        List<Subscription> handlers;
        synchronized (subscriptions) {
            List<Subscription> kept = subscriptions.get(eventName);
            handlers = kept == null ? new ArrayList<Subscription>() : new ArrayList<>(kept);
        }
        for (Subscription s : handlers) {
            s.receive(args);
        }
        return handlers.size();
    }

    private void subscribe(String eventName, Subscription subscription) {
        synchronized (subscriptions) {
            if (!subscriptions.containsKey(eventName)) {
                subscriptions.put(eventName, new ArrayList<Subscription>());
            }
            subscriptions.get(eventName).add(subscription);
        }
    }
}
