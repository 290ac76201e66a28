/*
 * Checks that Robolectric boots the manifest's Application class, then follows the package's
 * launch intent to the splash screen and checks that it stays open after setup.
 */
package com.talvetro.nsmiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as Android starts it: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnTheLauncherActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher's component is loaded by class name, and asSubclass throws a
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        assertEquals(Splash_Activity.class, activity.getClass());
        // If the splash screen finished during setup, it would have left at once instead of
        // showing.
        assertTrue(!activity.isFinishing());
    }
}
