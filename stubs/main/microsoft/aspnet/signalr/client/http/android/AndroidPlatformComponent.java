// Stand-in for the SignalR Java client's AndroidPlatformComponent (the hub server can't be had), written from this project's callers.
package microsoft.aspnet.signalr.client.http.android;

public class AndroidPlatformComponent {
}
