/*
 * Checks the wallet form: submit fills the email and phone inputs, clicks submit and idles so that
 * the write has happened before the node is read back. Empty fields are checked one at a time,
 * each with its own toast.
 */
package net.seldatro.jobsinkenyaabroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class WalletTest extends AppTest {

    static void submit(WalletActivity wallet, String email, String phone) {
        ((EditText) wallet.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) wallet.findViewById(R.id.editTextMpesaNumber)).setText(phone);
        wallet.findViewById(R.id.submit_btn).performClick();
        idle();
    }

    @Test
    public void submitShowsTheMessageAndStoresTheWalletUnderItsPhone() {
        WalletActivity wallet = open(WalletActivity.class);
        submit(wallet, "amina@example.com", "0712345678");

        // The message joins the email and the phone with tab characters.
        assertEquals("You will receive your balance shortly via\tamina@example.com or\t0712345678",
                ((TextView) wallet.findViewById(R.id.textView_msg2)).getText().toString());
        Map<String, Object> expected = new HashMap<>();
        expected.put("phone", "0712345678");
        expected.put("email", "amina@example.com");
        // The entry is stored under the phone number as its key.
        assertEquals(expected, read("CaptchaWallet/0712345678"));

        submit(wallet, "amina@example.com", "0723.456/789");
        expected.put("phone", "0723.456/789");
        // The dots and the slash are removed from the key, since the database does not allow them
        // in keys, while the stored phone field keeps the text as typed.
        assertEquals(expected, read("CaptchaWallet/0723456789"));
    }

    @Test
    public void submitWithAnEmptyFieldSaysWhichAndWritesNothing() {
        WalletActivity wallet = open(WalletActivity.class);
        submit(wallet, "", "0712345678");
        assertEquals("Enter Email Address...", toast());
        assertEquals("", ((TextView) wallet.findViewById(R.id.textView_msg2)).getText().toString());
        submit(wallet, "amina@example.com", "");
        assertEquals("Enter Your Phone Number...", toast());
        // Null means neither submit with an empty field wrote a wallet entry.
        assertNull(read("CaptchaWallet"));
    }
}
