/*
 * Drives Redeem under Robolectric, with a local JSON file in place of the remote database,
 * checking the coin display, links, withdrawal minimums, the drawer and the bottom bar. Before
 * each test, database writes the file and names it in a system property; open then stores coins
 * and an email in the HotCash preferences and starts the manifest's launcher activity, cast to
 * Redeem. The helpers tap views or menu items and then idle the main looper, so posted work has
 * run before any assertion. Started activities are read from the shadow's queue one at a time, in
 * the order they were started.
 */
package com.briroza.hotcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    /**
     * Each test gets a fresh folder, so a file written by one test never reaches another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    private Redeem redeem;

    @Before
    public void database() throws Exception {
        File file = folder.newFile("database.json");
        Files.write(file.toPath(), ("{\"telegram_link\":\"https://t.test/tg\",\"work_video_link\":\"https://v.test/work\","
                + "\"privacy_link\":\"https://p.test/privacy\"}").getBytes());
        // The stub database reads this property only when its posted read runs, so a test may
        // point it at another file before calling open.
        System.setProperty("firebase.database.file", file.getPath());
    }

    /** Stores the coins and email, then starts the launcher activity that the manifest names. */
    private void open(int point) throws Exception {
        // commit writes at once, so the values are in place before setup runs Redeem's create and
        // resume.
        prefs().edit().putInt("point", point).putString("email", "user@mail.test").commit();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast in the next line fails with ClassCastException unless the launcher activity is
        // Redeem.
        controller = Robolectric.buildActivity(
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup();
        redeem = (Redeem) controller.get();
        // Runs callbacks posted during setup, such as the database read, which the stub posts for
        // the current uptime.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("HotCash", Context.MODE_PRIVATE);
    }

    /** Stores new coins and has Redeem read them again, as it does on resuming. */
    private void storeCoins(int point) {
        prefs().edit().putInt("point", point).commit();
        // Pausing and then resuming lets Redeem pick up the new point value without building a new
        // activity.
        controller.pause().resume();
    }

    private void tap(int id) {
        redeem.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a method, enters the account ("" for none) and submits it. */
    private void redeemBy(int id, String account) {
        tap(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText enteraccount = dialog.findViewById(R.id.enteraccount);
        assertNotNull("the account dialog is shown", enteraccount);
        enteraccount.setText(account);
        dialog.findViewById(R.id.submitid).performClick();
        // The dialog closes on submit even when the account is empty.
        assertFalse(dialog.isShowing());
    }

    private void assertStarted(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive checks walk through
        // started activities in order.
        assertEquals(screen.getName(), shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertViewed(String link) {
        Intent view = shadowOf(redeem).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    private DrawerLayout settleDrawer() {
        DrawerLayout drawer = redeem.findViewById(R.id.drawer);
        // Fifty rounds of 20 ms give one second of looper time, with computeScroll stepping the
        // drawer's slide on each round.
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return drawer;
    }

    private void select(int item) {
        NavigationView nav = redeem.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item as a tap would, so the navigation listener gets
        // it.
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithStoredCoinsAndEmailSpinnerAndAd() throws Exception {
        open(12345);
        // Right after open, the latest dialog is the progress HUD; the stub HUD is a plain Dialog,
        // so ShadowDialog tracks it.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertEquals("12345", ((TextView) redeem.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("user@mail.test", ((TextView) redeem.findViewById(R.id.emailtextid)).getText().toString());
        assertTrue(hud.isShowing());
        ArrayList<View> label = new ArrayList<>();
        hud.getWindow().getDecorView().findViewsWithText(label, "Please wait", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, label.size());
        // Two seconds of looper time must dismiss the HUD; the ad stub reports loaded and
        // displayed at once, so the log line is already there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(hud.isShowing());
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));
    }

    @Test
    public void linksFromTheDatabaseOpen() throws Exception {
        open(0);
        // The about-us button opens the same link as the Telegram menu item.
        tap(R.id.aboutus);
        assertViewed("https://t.test/tg");
        select(R.id.telegram);
        assertViewed("https://t.test/tg");
        select(R.id.youtube);
        assertViewed("https://v.test/work");
        select(R.id.privacy);
        assertViewed("https://p.test/privacy");
    }

    @Test
    public void unreadableDatabaseLeavesTheScreenOpen() throws Exception {
        // With no such file, the stub calls onCancelled, so telegram_link stays null and taps open
        // nothing.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "none.json").getPath());
        open(0);
        assertNull(redeem.telegram_link);
        tap(R.id.aboutus);
        select(R.id.youtube);
        assertNull("no link, nothing opens", shadowOf(redeem).getNextStartedActivity());
        assertFalse(redeem.isFinishing());
        File empty = folder.newFile("empty.json");
        Files.write(empty.toPath(), "{}".getBytes());
        System.setProperty("firebase.database.file", empty.getPath());
        // "{}" parses, but child of a missing key wraps null, so the privacy link is null too.
        open(0);
        tap(R.id.aboutus);
        select(R.id.privacy);
        assertNull("a missing key opens nothing", shadowOf(redeem).getNextStartedActivity());
    }

    @Test
    public void redeemsTenThousandCoins() throws Exception {
        open(9999);
        tap(R.id.llpaypal);
        // 9999 is one below the 10000 minimum, so only a toast appears.
        assertEquals("Minimum Coin for withdraw is 10000 ", ShadowToast.getTextOfLatestToast());
        storeCoins(12000);
        redeemBy(R.id.llpubg, "");
        // An empty account gives a toast and leaves all 12000 coins.
        assertEquals("Please Enter your account  Where you want to receive money..", ShadowToast.getTextOfLatestToast());
        assertEquals(12000, prefs().getInt("point", 0));
        int[] methods = {R.id.llpaypal, R.id.llbkash, R.id.llpaytm, R.id.llgcash, R.id.lljazzcash, R.id.llpubg, R.id.llfreefire};
        for (int method : methods) {
            // Each method starts at exactly 10000 and must leave 0, so every one costs 10000.
            storeCoins(10000);
            redeemBy(method, "account-1");
            assertEquals(0, prefs().getInt("point", -1));
            assertEquals("Success! Please Wait some moment", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void redeemsTwentyFiveThousandCoinsByGiftCard() throws Exception {
        open(24999);
        tap(R.id.llgooglegiftcard);
        assertEquals("Minimum Coin for withdraw is 25000 ", ShadowToast.getTextOfLatestToast());
        for (int card : new int[] {R.id.llgooglegiftcard, R.id.llamazongiftcard}) {
            storeCoins(30000);
            redeemBy(card, "gift@mail.test");
            // Gift cards cost 25000: 30000 - 25000 leaves 5000.
            assertEquals(5000, prefs().getInt("point", -1));
        }
    }

    @Test
    public void drawerItems() throws Exception {
        open(0);
        tap(R.id.menu);
        assertTrue(settleDrawer().isDrawerOpen(GravityCompat.START));
        // The result depends on checkvpn on the host, so both outcomes pass: Spinner or MathQuiz
        // starts, or a Warning alert shows.
        boolean vpn = redeem.checkvpn();
        for (int offer : new int[] {R.id.spinid, R.id.mathid}) {
            select(offer);
            if (vpn) {
                assertStarted(offer == R.id.spinid ? Spinner.class : MathQuiz.class);
            } else {
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                assertEquals("Warning...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            }
        }
        // Selecting an offer closes the drawer.
        assertFalse(settleDrawer().isDrawerOpen(GravityCompat.START));
        select(R.id.rating);
        assertViewed("https://play.google.com/store/apps/details?id=com.briroza.hotcash");
        // Rating opens the store page but keeps Redeem alive, unlike the refer item below, which
        // finishes it.
        assertFalse(redeem.isFinishing());
        select(R.id.refderid);
        assertStarted(Invite.class);
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void bottomBarAndBack() throws Exception {
        open(0);
        tap(R.id.home);
        assertStarted(MainActivity.class);
        assertTrue(redeem.isFinishing());
        // A new launch is needed because the previous Redeem is finishing.
        open(0);
        // Back goes to MainActivity rather than simply closing, and finishes Redeem.
        redeem.onBackPressed();
        assertStarted(MainActivity.class);
        assertTrue(redeem.isFinishing());
        open(0);
        tap(R.id.invite);
        assertStarted(Invite.class);
    }
}
