/*
 * Checks the four task lists and the submissions screen from a user's side: which rows show, in
 * what order, how search narrows them, and where the about item and back lead. LISTS and NODES are
 * parallel, so index i pairs each list screen with the node it reads. search types into the
 * screen's one SearchView and asserts that the adapter it swapped out no longer listens to the
 * database, so a replaced adapter cannot keep changing the rows.
 */
package net.seldatro.jobsinkenyaabroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ListsTest extends AppTest {

    /**
     * Same order as NODES: MainActivity reads CaptchaOne, and so on up to MainActivity4 reading
     * CaptchaFour.
     */
    static final List<Class<? extends Activity>> LISTS = Arrays.asList(MainActivity.class, MainActivity2.class, MainActivity3.class, MainActivity4.class);
    static final List<String> NODES = Arrays.asList("CaptchaOne", "CaptchaTwo", "CaptchaThree", "CaptchaFour");

    /** Types the text into the search view, and checks that the adapter it replaces stops listening. */
    static void search(Activity list, String text) {
        // Idle first so the adapter captured as the one to be replaced is the one bound at
        // startup.
        idle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        FirebaseRecyclerAdapter<?, ?> replaced = (FirebaseRecyclerAdapter<?, ?>) rows.getAdapter();
        find(list.getWindow().getDecorView(), SearchView.class).get(0).setQuery(text, false);
        assertFalse(replaced.getSnapshots().isListening());
    }

    @Test
    public void eachListShowsItsNodeWithTheLastChildOnTop() throws Exception {
        for (int i = 0; i < 4; i++) {
            put(NODES.get(i), "a", "title", "First of " + i, "image", image(i + 1), "topoffer", "Top", "bestoffer", "Best",
                    "sponsored", "Sponsored", "location", "Nairobi", "price", "4 KSh", "status", "Open");
            put(NODES.get(i), "b", "title", "Second of " + i);
            Activity list = open(LISTS.get(i));
            // b is written after a and shows on top, so rows come newest first.
            assertEquals(Arrays.asList("Second of " + i, "First of " + i), rows(list, R.id.TitleTv));
            int[] ids = {R.id.top_offer, R.id.best_offer, R.id.textView_sponsored, R.id.textView_location,
                    R.id.textView_food_price, R.id.textView_status};
            String[] shown = {"Top", "Best", "Sponsored", "Nairobi", "4 KSh", "Open"};
            for (int k = 0; k < ids.length; k++) {
                // Only listing a sets these fields; the b row on top shows an empty text for each,
                // then a's value below.
                assertEquals(Arrays.asList("", shown[k]), rows(list, ids[k]));
            }
            // An image i + 1 pixels wide shows that row 1, listing a, got the picture of its own
            // list.
            assertEquals(i + 1, imageWidth((ImageView) rows(list).get(1).findViewById(R.id.rImageView)));
        }
    }

    @Test
    public void searchKeepsTheChildrenWhoseSearchValueStartsWithTheLowercasedText() {
        // Runs for indices 1 and 2, MainActivity2 and MainActivity3.
        for (int i = 1; i <= 2; i++) {
            put(NODES.get(i), "a", "title", "Toyota", "search", "toyota");
            put(NODES.get(i), "b", "title", "Tow", "search", "tow");
            put(NODES.get(i), "c", "title", "Toy car", "search", "toy car");
            Activity list = open(LISTS.get(i));
            search(list, "Toy");
            // Toy keeps toyota and toy car but not tow; the kept rows come in descending order of
            // their search values, toyota above toy car, not newest first.
            assertEquals(Arrays.asList("Toyota", "Toy car"), rows(list, R.id.TitleTv));
            search(list, "");
            // An empty query keeps every child, still in descending search order: toyota, toy car,
            // tow.
            assertEquals(Arrays.asList("Toyota", "Toy car", "Tow"), rows(list, R.id.TitleTv));
        }
    }

    @Test
    public void aboutSaysWhoMadeItThenOpensMySubmissions() {
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, MainActivity3.class)) {
            Activity list = open(type);
            shadowOf(list).clickMenuItem(R.id.action_about);
            assertEquals("Powered by Sample Studio", toast());
            // The about item shows a toast and also starts the submissions screen, which follow
            // checks is UserProfile.
            follow(list, UserProfile.class);
        }
    }

    @Test
    public void mySubmissionsListNewestFirstSearchByTitleAndOpen() {
        put("CaptchaWork", "Dec 16, 202614:40:50", "title", "0711000000", "captcha", "abc", "status", "Pending");
        // Keys here are date-and-time text; the second key sorts after the first, and the later
        // one shows on top.
        put("CaptchaWork", "Dec 16, 202614:41:07", "title", "0722000000", "captcha", "xyz", "status", "Paid");
        UserProfile submissions = open(UserProfile.class);
        assertEquals(Arrays.asList("0722000000", "0711000000"), rows(submissions, R.id.TitleTv));
        assertEquals(Arrays.asList("Paid", "Pending"), rows(submissions, R.id.textView_status));

        // On this screen search matches the title, here a phone number, by prefix: 072 keeps only
        // the second entry.
        search(submissions, "072");
        assertEquals(Arrays.asList("0722000000"), rows(submissions, R.id.TitleTv));
        rows(submissions).get(0).performClick();
        MainDetailActivity detail = follow(submissions, MainDetailActivity.class);
        // A submission opens in the same detail screen, which shows its status in food_status.
        assertEquals("Paid", ((TextView) detail.findViewById(R.id.food_status)).getText().toString());

        shadowOf(submissions).clickMenuItem(R.id.action_about);
        // This screen's about toast has different text from the task lists'.
        assertEquals("Powered by Bluefield Studio", toast());
        submissions.onBackPressed();
        // Back here starts the home list and finishes, rather than just returning to the previous
        // screen.
        follow(submissions, MainActivity.class);
        assertTrue(submissions.isFinishing());
    }
}
