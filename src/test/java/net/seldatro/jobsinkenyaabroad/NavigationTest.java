/*
 * Follows each screen-to-screen hop a user can make: the launcher, the tiles, the more-jobs cards
 * and back. tap clicks a view and passes the started intent to follow, which asserts the target
 * class and builds that screen; the returned activity lets a chain of taps go on from there. texts
 * gathers every text view under a screen's content, so a heading check also proves there is no
 * other text view.
 */
package net.seldatro.jobsinkenyaabroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationTest extends AppTest {

    static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        return follow(from, expected);
    }

    @Test
    public void launcherShowsTheSplashThenOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launch intent must name SplashScreen.
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        idle();
        // Idling runs only the work already due, so before the delay has passed nothing has been
        // started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the clock two seconds reaches the posted delay, which starts the home list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void moreJobsOpensFromListsAndWalletAndItsCardsOpenTheFourLists() {
        tap(open(MainActivity3.class), R.id.text_moreksh, MoreJobsActivity.class);
        // The more-jobs screen opens from text_moreksh on a task list and from moreksh_layout on
        // the wallet; its cards task1 to task4 open MainActivity to MainActivity4.
        MoreJobsActivity more = tap(open(WalletActivity.class), R.id.moreksh_layout, MoreJobsActivity.class);
        tap(more, R.id.cardview_task1, MainActivity.class);
        tap(more, R.id.cardview_task2, MainActivity2.class);
        tap(more, R.id.cardview_task3, MainActivity3.class);
        tap(more, R.id.cardview_task4, MainActivity4.class);
    }

    @Test
    public void tilesOpenTheirScreens() {
        for (Activity list : Arrays.asList(open(MainActivity.class), open(MainActivity3.class))) {
            // The same list is tapped four times; each tap records a new started intent, which
            // follow takes in turn.
            tap(list, R.id.moreksh_layout, MoreJobsActivity.class);
            tap(list, R.id.wallet_layout, WalletActivity.class);
            tap(list, R.id.payouts_layout, PayoutsActivity.class);
            tap(list, R.id.help_layout, HelpActivity.class);
        }
        WalletActivity wallet = open(WalletActivity.class);
        // The wallet's home tile opens MainActivity.
        tap(wallet, R.id.home_layout, MainActivity.class);
        tap(wallet, R.id.payouts_layout, PayoutsActivity.class);
        tap(wallet, R.id.help_layout, HelpActivity.class);
    }

    @Test
    public void payoutsAndHelpShowTheirHeadings() {
        // Each screen must hold exactly one text view under its content, showing its heading.
        assertEquals(Arrays.asList("Payouts"), texts(open(PayoutsActivity.class)));
        assertEquals(Arrays.asList("Help"), texts(open(HelpActivity.class)));
    }

    static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(screen.findViewById(android.R.id.content), TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    @Test
    public void backFromEachListOpensTheSplash() {
        for (Class<? extends Activity> list : Arrays.asList(MainActivity.class, MainActivity2.class, MainActivity3.class, MainActivity4.class)) {
            Activity screen = open(list);
            screen.onBackPressed();
            // Back on any of the four lists starts the splash and finishes the list, so the user
            // goes through the splash delay to reach home again.
            follow(screen, SplashScreen.class);
            assertTrue(screen.isFinishing());
        }
    }
}
