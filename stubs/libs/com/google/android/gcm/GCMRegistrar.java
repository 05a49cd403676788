// Stand-in for the GCM client library (com.google.android.gcm), which no registry serves: push
// registration. There is no push service here: register() makes a registration id from the
// package and sender ids and hands it, as the push service would, in a REGISTRATION intent to the
// app's GCMBaseIntentService subclass declared in the manifest, whose onRegistered then gets it.
// Under Robolectric the started service is only recorded: run it with Robolectric.buildService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class GCMRegistrar {

    static final String PREFERENCES = "com.google.android.gcm";
    static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        String registrationId = "stand-in-gcm-" + UUID.nameUUIDFromBytes(
                (context.getPackageName() + Arrays.toString(senderIds)).getBytes(StandardCharsets.UTF_8));
        ServiceInfo[] services;
        try {
            services = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
            try {
                if (GCMBaseIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                    context.startService(new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
                            .setClassName(context, service.name)
                            .putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, registrationId));
                }
            } catch (ClassNotFoundException e) {
                // a service of another library
            }
        }
    }

    /** The id stored by the last registration, or "" when there is none. */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
    }

    static void setRegistrationId(Context context, String registrationId) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(PROPERTY_REG_ID, registrationId).apply();
    }
}
