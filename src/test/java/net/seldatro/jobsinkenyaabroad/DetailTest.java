/*
 * Drives the listing detail screen the way a user reaches it, by tapping a row in a list, and
 * checks what it shows and what it writes. openListing stores one listing under CaptchaOne and
 * follows the tap into the detail screen; submit fills the two inputs, clicks submit and idles the
 * main looper so that the write and any toast have happened before the asserts. id turns view
 * names into resource ids, which lets TEXTS pair each stored key with its view by name. The shared
 * setup empties every node before each test, so counts such as one entry in CaptchaWork hold.
 */
package net.seldatro.jobsinkenyaabroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DetailTest extends AppTest {

    /** Each listing key with the id of the detail view that shows it. */
    static final String[] TEXTS = {"topoffer", "top_offer", "bestoffer", "best_offer", "sponsored", "textV_sponsored",
            "title", "textView_food_name", "location", "textView_location", "price", "text_view_food_price",
            "date", "textView_date", "status", "food_status", "carmake", "textView_make", "carmodel", "textView_model",
            "yom", "textView_yom", "color", "textView_colour", "description", "textView_description",
            "contactname", "textView_sellername", "contactphonenumber", "textView_phonenumber"};

    /** Opens the detail of a listing the way a user does: a tap on its row in the home list. */
    static MainDetailActivity openListing(String... fields) {
        // Key a is the only child, so the list has one row and get(0) is this listing.
        put("CaptchaOne", "a", fields);
        MainActivity list = open(MainActivity.class);
        // rows first advances the looper 100 ms, so the row is bound before it is clicked.
        rows(list).get(0).performClick();
        return follow(list, MainDetailActivity.class);
    }

    static void submit(MainDetailActivity detail, String captcha, String phone) {
        ((EditText) detail.findViewById(R.id.captcha_text_input)).setText(captcha);
        ((EditText) detail.findViewById(R.id.phone_number_input)).setText(phone);
        detail.findViewById(R.id.submit_btn).performClick();
        // Idling runs what the click posted to the main looper, so the database and the toast can
        // be read right after.
        idle();
    }

    static int id(String name) {
        // Looks up a view id by name in the app's package; getIdentifier gives 0 for an unknown
        // name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "net.seldatro.jobsinkenyaabroad");
    }

    @Test
    public void tappedRowOpensWithItsFieldsAndEachImageInTwoViews() throws Exception {
        List<String> listing = new ArrayList<>();
        for (int i = 0; i < TEXTS.length; i += 2) {
            // Each key gets "value of" plus the name of its view, so a failed assert shows which
            // key landed in which view.
            listing.addAll(Arrays.asList(TEXTS[i], "value of " + TEXTS[i + 1]));
        }
        for (int n = 1; n <= 20; n++) {
            // Picture n is an image n pixels wide, stored under image for n = 1 and imageN
            // otherwise, so a width read back tells which key reached a view: image7 must give
            // width 7.
            listing.addAll(Arrays.asList(n == 1 ? "image" : "image" + n, image(n)));
        }
        put("CaptchaThree", "a", listing.toArray(new String[0]));
        put("CaptchaThree", "b", "title", "other");
        MainActivity3 list = open(MainActivity3.class);
        // b was written after a and the newest child shows on top, so row 1 is listing a.
        rows(list).get(1).performClick();
        MainDetailActivity detail = follow(list, MainDetailActivity.class);

        for (int i = 1; i < TEXTS.length; i += 2) {
            assertEquals("value of " + TEXTS[i], ((TextView) detail.findViewById(id(TEXTS[i]))).getText().toString());
        }
        for (int n = 1; n <= 20; n++) {
            String view = "imageView_food" + (n == 1 ? "" : n);
            // imageWidth waits up to 100 rounds for Picasso to decode the file; both views of each
            // picture must show it.
            assertEquals(view, n, imageWidth((ImageView) detail.findViewById(id(view))));
            assertEquals(view + "B", n, imageWidth((ImageView) detail.findViewById(id(view + "B"))));
        }
    }

    @Test
    public void copyPutsTheShownNumberOnTheClipboard() {
        MainDetailActivity detail = openListing("title", "Captcha", "contactphonenumber", "0700 111 222");
        detail.findViewById(R.id.linearlayout_copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the number exactly as stored, spaces included.
        assertEquals("0700 111 222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Phone Number Copied to clipboard", toast());
    }

    @Test
    public void submitWritesTheCaptchaWithPhoneAsTitleAndTheShownStatus() {
        MainDetailActivity detail = openListing("title", "Captcha", "status", "Pending");
        submit(detail, "x7Kq", "0712345678");

        Map<?, ?> work = (Map<?, ?>) read("CaptchaWork");
        // The entry's key is made by the app, so the test checks there is one and then compares
        // its only value.
        assertEquals(1, work.size());
        Map<String, Object> expected = new HashMap<>();
        expected.put("title", "0712345678");
        expected.put("captcha", "x7Kq");
        expected.put("status", "Pending");
        assertEquals(expected, work.values().iterator().next());
        // The expected message ends in a tab character.
        assertEquals("Submitted! You've earned + 4KSh\t", ((TextView) detail.findViewById(R.id.textView_msg1)).getText().toString());
    }

    @Test
    public void submissionsInOneSecondUnderAnyLocaleEachKeepTheirEntryInOrder() {
        Locale locale = Locale.getDefault();
        // The default locale is changed so the app's key text is built under a locale other than
        // the usual one; finally restores it even if the test fails.
        Locale.setDefault(Locale.FRANCE);
        try {
            MainDetailActivity detail = openListing("title", "Captcha");
            for (String captcha : Arrays.asList("first", "second")) {
                // Both submits fall within one second, so their entries must still get distinct
                // keys.
                submit(detail, captcha, "0712345678");
            }
        } finally {
            Locale.setDefault(locale);
        }
        List<Object> captchas = new ArrayList<>();
        for (Object entry : ((Map<?, ?>) read("CaptchaWork")).values()) {
            captchas.add(((Map<?, ?>) entry).get("captcha"));
        }
        // Reading the node back must give first before second, the order of the submits.
        assertEquals(Arrays.asList("first", "second"), captchas);
    }

    @Test
    public void submitWithAnEmptyFieldSaysWhichAndWritesNothing() {
        MainDetailActivity detail = openListing("title", "Captcha");
        submit(detail, "", "0712345678");
        assertEquals("Enter Text...", toast());
        // The empty captcha is reported first, and the message view stays empty, so nothing counts
        // as submitted.
        assertEquals("", ((TextView) detail.findViewById(R.id.textView_msg1)).getText().toString());
        submit(detail, "x7Kq", "");
        assertEquals("Enter Your Phone Number...", toast());
        // Null means the node has no children: neither submit with an empty field wrote anything.
        assertNull(read("CaptchaWork"));
    }

    @Test
    public void adsGoThroughTheStandInAndTheFailedInterstitialIsLogged() {
        // Opening the detail screen starts its ads; the test passes only if some log line under
        // the tag ContentValues starts with the expected text.
        openListing("title", "Captcha");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContentValues")) {
            logged |= item.msg.startsWith("No ad network here");
        }
        assertTrue(logged);
    }
}
