/*
 * Offers four cards, each opening its own activity: the first card opens MainActivity and the
 * second to fourth open MainActivity2 to MainActivity4. Each click starts the target on top
 * without finishing this screen, so Back returns here.
 */
package net.seldatro.jobsinkenyaabroad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class MoreJobsActivity extends AppCompatActivity {

    /**
     * Each card is bound once in onCreate and serves only as a click target.
     */
    CardView cardview_task1, cardview_task2, cardview_task3, cardview_task4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_jobs);

        // These ids must exist in activity_more_jobs, or the setOnClickListener calls below fail
        // on a null view.
        cardview_task1 = findViewById(R.id.cardview_task1);
        cardview_task2 = findViewById(R.id.cardview_task2);
        cardview_task3 = findViewById(R.id.cardview_task3);
        cardview_task4 = findViewById(R.id.cardview_task4);

        cardview_task1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreJobsActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        cardview_task2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreJobsActivity.this, MainActivity2.class);
                startActivity(intent);
            }
        });

        cardview_task3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreJobsActivity.this, MainActivity3.class);
                startActivity(intent);
            }
        });

        cardview_task4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreJobsActivity.this, MainActivity4.class);
                startActivity(intent);
            }
        });
    }
}
