// Stand-in for Crashlytics (com.crashlytics.android; not served here; crash reporting is not
// rebuilt): the kit handed to Fabric.with. Crashes are left to the platform's own handling.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
