package net.seldatro.jobsinkenyaabroad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * What every job's test shares: the host's part, the database and a user's view of the screens.
 * The screen is tall because Robolectric's text is tall: a row takes 300 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTest {

    @Before
    public void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Map<String, Object> empty = new HashMap<>();
        for (String node : Arrays.asList("CaptchaOne", "CaptchaTwo", "CaptchaThree", "CaptchaFour", "CaptchaWork", "CaptchaWallet")) {
            empty.put(node, null);
        }
        root().updateChildren(empty);
    }

    static DatabaseReference root() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /** Writes a listing with the given keys and values under node/key. */
    static void put(String node, String key, String... fields) {
        Map<String, Object> listing = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            listing.put(fields[i], fields[i + 1]);
        }
        Map<String, Object> update = new HashMap<>();
        update.put(key, listing);
        root().child(node).updateChildren(update);
    }

    /** The value at a path, read the way the app reads it. */
    static Object read(String path) {
        final Object[] value = new Object[1];
        root().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Opens the screen that the given one has just started, after checking which it is. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The rows of a list as shown, top first. */
    static List<View> rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(list.getChildAt(i));
        }
        shown.sort(Comparator.comparingInt(View::getTop));
        return shown;
    }

    /** The rows of a list as shown, top first, each by the given text view. */
    static List<String> rows(Activity activity, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Waits for Picasso to put a bitmap into the view, and gives its width. */
    static int imageWidth(ImageView image) throws InterruptedException {
        for (int wait = 0; wait < 100 && !(image.getDrawable() instanceof BitmapDrawable); wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    /** An image file n pixels wide, as a file URI that Picasso loads. */
    static String image(int n) throws IOException {
        File image = File.createTempFile("image", ".png");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(n, 1, BufferedImage.TYPE_INT_RGB), "png", image);
        return image.toURI().toString();
    }

    /** The text of the latest toast. */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every view of the given type on the screen. */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
