package net.seldatro.jobsinkenyaabroad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The payouts screen that the payouts tiles open.
 */
public class PayoutsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payouts);
    }
}
