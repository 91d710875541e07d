/*
 * One Runnable is posted with a delay to a Handler on the main looper; when it runs it starts
 * MainActivity and then finishes this screen, so the hand-off needs no input from the user.
 */
package net.seldatro.jobsinkenyaabroad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: shows the logo for a moment, then opens the home screen and finishes.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds: at 2000 the home list opens two seconds after onCreate.
     */
    private static final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // Finishing takes this instance off the back stack, so back from the home list
                // does not return to it.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
