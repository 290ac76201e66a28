// Stand-in for Fabric (io.fabric.sdk.android; not served here; crash reporting is not rebuilt):
// with() notes in the log which kits the app starts; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "kit " + kit.getClass().getSimpleName() + " started for "
                    + context.getPackageName());
        }
    }
}
