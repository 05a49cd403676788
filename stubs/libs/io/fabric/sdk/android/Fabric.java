// Stand-in for the Fabric SDK (io.fabric.sdk.android), which no registry serves: starts the kits.
// The stand-in kits report nothing, so there is nothing to start.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
