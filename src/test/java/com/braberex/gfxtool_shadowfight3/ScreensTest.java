/*
 * Robolectric tests of the app's two settings screens. Each test builds a screen, clicks a button
 * and pumps the main looper so posted work runs. It then checks the dialogs shown and the activity
 * started next. Online tests rely on the default network state, while offline tests clear the
 * active network first. assertOpened holds the window and button checks, and loadWithBack ends the
 * loading dialog early so later checks need not wait for it.
 */
package com.braberex.gfxtool_shadowfight3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    /**
     * Compared whole, so any change to the wording or its line breaks fails both offline tests.
     */
    private static final String CONNECTIVITY = "There might be some problem with your Internet.\nPlease check your connectivity.\nSettings might not get applied.\nGet connected to Internet and Restart App.";

    @Test
    public void startOpensTheLauncherFullScreenWithShareAndAdvanced()
    {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving an implicit launcher intent within this package checks that the manifest makes
        // Setting1Activity the launcher, not just that the class opens.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(Setting1Activity.class.getName(), launcher.activityInfo.name);
        assertOpened(Setting1Activity.class, R.id.share1, "Share", R.id.advanced, "Advanced");
    }

    @Test
    public void secondScreenOpensTheSameWayWithShareAndRun()
    {
        assertOpened(Setting2Activity.class, R.id.share2, "Share", R.id.run, "Run");
    }

    @Test
    public void shareOnEitherScreenOffersTheStoreLink()
    {
        // Both screens are built before either is clicked; instanceof then picks the share id that
        // screen uses.
        for (Activity screen : new Activity[] {open(Setting1Activity.class), open(Setting2Activity.class)})
        {
            int share = screen instanceof Setting1Activity ? R.id.share1 : R.id.share2;
            screen.findViewById(share).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // screen's chooser.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            // The chooser wraps the actual send intent in EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("https://play.google.com/store/apps/details?id=com.braberex.gfxtool_shadowfight3", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void advancedOnlineOpensTheSecondScreenAfterFiveSeconds() throws InterruptedException
    {
        Setting1Activity screen = open(Setting1Activity.class);
        screen.findViewById(R.id.advanced).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        // ProgressDialog extends AlertDialog, so this cast for its title holds once the line above
        // passes.
        assertEquals("Loading", shadowOf((AlertDialog) loading).getTitle().toString());
        // This is real time, not looper time: after four seconds the dialog must still show, so
        // the worker holds it for more than four seconds.
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isShowing());
        // Then up to four more seconds, pumping the main looper every 50 ms so the worker's result
        // can run; the dialog must close within about eight seconds in all.
        long deadline = System.currentTimeMillis() + 4000;
        while (loading.isShowing() && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        assertStarted(screen, Setting2Activity.class);
    }

    @Test
    public void advancedOfflineShowsTheNoticeWhoseOkayOpensTheSecondScreen()
    {
        Setting1Activity screen = open(Setting1Activity.class);
        // Clearing the active network makes the screen see no connection.
        goOffline();
        screen.findViewById(R.id.advanced).performClick();
        AlertDialog notice = loadWithBack();
        assertEquals(CONNECTIVITY, shadowOf(notice).getMessage().toString());
        // On this notice OKAY also opens the second screen, unlike the notices after Run.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        assertStarted(screen, Setting2Activity.class);
    }

    @Test
    public void runOnlineShowsSettingsLoaded()
    {
        Setting2Activity screen = open(Setting2Activity.class);
        screen.findViewById(R.id.run).performClick();
        assertNoticeStaysUntilOkay(screen, "Settings Loaded", "You can now run game");
    }

    @Test
    public void runOfflineShowsTheConnectivityNotice()
    {
        Setting2Activity screen = open(Setting2Activity.class);
        goOffline();
        screen.findViewById(R.id.run).performClick();
        // Expects an empty title. The helper's String.valueOf would turn an absent title into
        // "null", so this checks that the title is set to "".
        assertNoticeStaysUntilOkay(screen, "", CONNECTIVITY);
    }

    private static <T extends Activity> T open(Class<T> screen)
    {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // buttons can report isShown.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void assertOpened(Class<? extends Activity> type, int first, String firstText, int second, String secondText)
    {
        // Cleared first, so the check below proves that this screen itself passed the appId string
        // to init.
        StartAppSDK.appId = null;
        Activity screen = open(type);
        assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masks the window flags, so other set flags don't matter.
        assertEquals(fullScreen, screen.getWindow().getAttributes().flags & fullScreen);
        assertEquals(screen.getString(R.string.appId), StartAppSDK.appId);
        for (Object[] button : new Object[][] {{first, firstText}, {second, secondText}})
        {
            Button view = screen.findViewById((Integer) button[0]);
            assertTrue(view.isShown());
            assertEquals(button[1], view.getText().toString());
        }
    }

    private static void goOffline()
    {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network info is what ConnectivityManager gives with no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void assertStarted(Activity screen, Class<? extends Activity> next)
    {
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // Back cancels the loading dialog before its 5 s worker ends; then the notice shows
    private static AlertDialog loadWithBack()
    {
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        loading.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog could still return the loading dialog, itself an AlertDialog, so
        // the notice must be a different one.
        assertTrue(notice != loading && notice.isShowing());
        return notice;
    }

    private static void assertNoticeStaysUntilOkay(Setting2Activity screen, String title, String message)
    {
        AlertDialog notice = loadWithBack();
        assertEquals(title, String.valueOf(shadowOf(notice).getTitle()));
        assertEquals(message, shadowOf(notice).getMessage().toString());
        // Back must leave the notice open, so only OKAY closes it.
        notice.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notice.isShowing());
        assertEquals("OKAY", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        // Unlike the Advanced notice, OKAY here starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
