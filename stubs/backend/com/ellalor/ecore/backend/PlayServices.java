// Stand-in for Google Play services, the part of the device (the host) that firebase-iid asks for
// the device's registration token; for the tests and the start command under Robolectric, not part
// of the app. Nothing is canned and no Google host is contacted.
//
// install() gives this Robolectric device the package com.google.android.gms as firebase-iid 20.1.5
// checks it: a version code (the one play-services-basement was built for, so firebase-iid binds
// its service), the permission com.google.android.c2dm.permission.SEND granted to it, and a
// service answering com.google.android.c2dm.intent.REGISTER. firebase-iid binds that service and
// sends each token request as a Message (arg1: its id, data: {"data": the request}); the stand-in
// replies to it with {"data": {"registration_id": <appid>:<sender>-<n>}}, a token made from the
// request's instance id and sender id and a counter of the tokens issued.
package com.ellalor.ecore.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public final class PlayServices {
    public static final String PACKAGE = "com.google.android.gms";
    private static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";
    private static final AtomicInteger issued = new AtomicInteger();

    private PlayServices() {}

    /** Puts the package and its REGISTER service on this test's device. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = PACKAGE;
        gms.setLongVersionCode(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        gms.requestedPermissions = new String[] {"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(gms);
        ComponentName service = new ComponentName(PACKAGE, PlayServices.class.getName());
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter(REGISTER));
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), PlayServices::answer));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(REGISTER).setPackage(PACKAGE), service, messenger.getBinder());
    }

    /** Answers a token request with a registration token made from it. */
    private static boolean answer(Message request) {
        Bundle asked = request.getData().getBundle("data");
        Bundle token = new Bundle();
        token.putString("registration_id",
                asked.getString("appid") + ":" + asked.getString("sender") + "-" + issued.incrementAndGet());
        Message reply = Message.obtain();
        reply.arg1 = request.arg1;
        reply.getData().putBundle("data", token);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
