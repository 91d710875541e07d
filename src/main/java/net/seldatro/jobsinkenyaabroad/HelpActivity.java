package net.seldatro.jobsinkenyaabroad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The help screen that the help tiles open.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
