package net.seldatro.jobsinkenyaabroad;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

/**
 * Collects an email address and a phone number and stores them under CaptchaWallet. The bottom
 * layouts switch to the other screens.
 */
public class WalletActivity extends AppCompatActivity {

    private Button SubmitButton;
    LinearLayout morekshLnl, homeLnl, helpLnl, payoutsLnl;

    private EditText InputEmail, InputPhoneNumber;
    private ProgressDialog loadingBar;
    TextView textView_msg1,textView_msg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        textView_msg1 = findViewById(R.id.textView_msg1);
        textView_msg2 = findViewById(R.id.textView_msg2 );

        morekshLnl = findViewById(R.id.moreksh_layout);
        homeLnl = findViewById(R.id.home_layout);
        payoutsLnl = findViewById(R.id.payouts_layout);
        helpLnl = findViewById(R.id.help_layout);

        morekshLnl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(WalletActivity.this, MoreJobsActivity.class);

                startActivity(intent);

            }
        });

        homeLnl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(WalletActivity.this, MainActivity.class);

                startActivity(intent);

            }
        });

        payoutsLnl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(WalletActivity.this, PayoutsActivity.class);

                startActivity(intent);

            }
        });

        helpLnl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(WalletActivity.this, HelpActivity.class);

                startActivity(intent);
            }
        });
        SubmitButton = findViewById(R.id.submit_btn);
        InputEmail = findViewById(R.id.editTextEmail);
        InputPhoneNumber = findViewById(R.id.editTextMpesaNumber);
        loadingBar = new ProgressDialog(this);
        SubmitButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                SubmitWallet();
            }
        });
    }

    /**
     * Checks the email first, then the phone number, and shows one toast for the first empty
     * field. Nothing is written and no message shown unless both are non-empty. Neither value is
     * checked for format.
     */
    private void SubmitWallet() {
        String Email = InputEmail.getText().toString();
        String PhoneNumber = InputPhoneNumber.getText().toString();

        if (TextUtils.isEmpty(Email)) {
            Toast.makeText(this, "Enter Email Address...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(PhoneNumber)) {
            Toast.makeText(this, "Enter Your Phone Number...", Toast.LENGTH_SHORT).show();
        }
        else {
            // The '\t' puts a tab before each value in the message.
            textView_msg1.setText("");
            textView_msg2.setText (  "You will receive your balance shortly via\t" +Email +" or\t"+ PhoneNumber);
            SaveWallet(Email, PhoneNumber);
        }
    }

    /**
     * The single-value listener runs once, and the write is made inside its callback. If the read
     * is cancelled, no write happens and the network error is shown.
     */
    private void SaveWallet(final String Email, final String PhoneNumber) {

        final DatabaseReference RootRef = FirebaseDatabase.getInstance().getReference();

        RootRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // updateChildren merges these two keys into the node. Other children already under
                // that phone number stay, and a second submit with the same number overwrites the
                // stored email. The phone number becomes a path key without its '.', '#', '$', '[',
                // ']' and '/', which a key must not contain.
                HashMap<String, Object> userdataMap = new HashMap<>();
                userdataMap.put("phone", PhoneNumber);
                userdataMap.put("email", Email);

                //store the wallet details under CaptchaWallet/<phone number>
                RootRef.child ( "CaptchaWallet" ).child ( PhoneNumber.replaceAll ( "[.#$\\[\\]/]", "" ) ).updateChildren ( userdataMap )
                        .addOnCompleteListener(new OnCompleteListener<Void>() {


                            @Override
                            public void onComplete(Task<Void> task) {
                                // Only a failed write gives feedback. On success nothing further
                                // is shown.
                                if (!task.isSuccessful()) {
                                    loadingBar.dismiss();
                                    Toast.makeText(WalletActivity.this, "Network Error: Please try again...", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(WalletActivity.this, "Network Error: Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
