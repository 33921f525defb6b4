// Stand-in for the SignalR Java client's Platform (the hub server can't be had), written from this project's callers.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

public class Platform {
    private static AndroidPlatformComponent component;

    /** Keeps the platform component; the stand-in opens no connection with it. */
    public static void loadPlatformComponent(AndroidPlatformComponent platformComponent) {
        component = platformComponent;
    }
}
