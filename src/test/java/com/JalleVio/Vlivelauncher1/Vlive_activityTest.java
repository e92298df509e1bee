/*
 * Robolectric tests that run Vlive_activity's startup under a chosen network operator name and, in
 * one case, an extra installed package. Each test then checks whether the activity finishes, which
 * intents it queued and what toast it showed.
 */
package com.JalleVio.Vlivelauncher1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Vlive_activityTest {

    private ShadowActivity start(String operator, boolean finishing) {
        // The operator name must be set before the activity is built, because setup() runs the
        // lifecycle callbacks that read it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setNetworkOperatorName(operator);
        Vlive_activity activity = Robolectric.buildActivity(Vlive_activity.class).setup().get();
        assertEquals(finishing, activity.isFinishing());
        return shadowOf(activity);
    }

    private static Intent assertNextStarted(ShadowActivity activity, String action, String data) {
        // Each call takes the next queued intent. If none is left, the call returns null and the
        // following line throws, failing the test.
        Intent intent = activity.getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        return intent;
    }

    @Test
    public void subscriberOpensSite() {
        ShadowActivity activity = start("Vodacom SA", true);
        assertNotNull(activity.getContentView());
        assertNextStarted(activity, Intent.ACTION_VIEW, "http://live.vodafone.com");
        // Exactly one activity may be started for a plain subscriber.
        assertNull(activity.getNextStartedActivity());
    }

    @Test
    public void oldLauncherIsRemovedFirst() {
        PackageInfo old = new PackageInfo();
        old.packageName = "com.JalleVio.Vlivelauncher";
        // With this package present, the activity asks to delete it first and stays open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(old);
        ShadowActivity activity = start("Vodacom SA", false);
        Intent prompt = assertNextStarted(activity, Intent.ACTION_DELETE, "package:com.JalleVio.Vlivelauncher");
        // Even a cancelled uninstall result must still lead on to the site.
        activity.receiveResult(prompt, Activity.RESULT_CANCELED, null);
        assertNextStarted(activity, Intent.ACTION_VIEW, "http://live.vodafone.com");
    }

    @Test
    public void othersAreRefused() {
        // An empty operator name counts as refused, so the activity finishes without starting
        // anything.
        ShadowActivity activity = start("", true);
        assertEquals("Launcher is only available to Vodacom Customers", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getNextStartedActivity());
    }
}
