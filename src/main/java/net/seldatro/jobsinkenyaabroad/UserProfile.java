/*
 * Shows the children of the CaptchaWork database node as a list of rows, narrows them by title as
 * the user types in the action-bar search box, and opens MainDetailActivity with every field of a
 * tapped row. onCreate sets up the action bar and the list, then calls showData, which builds a
 * FirebaseRecyclerAdapter on the whole node. firebaseSearch builds a replacement adapter on a
 * title-prefix query each time the search text changes or is submitted. Both adapters bind rows
 * through ViewHolder.setDetails and copy the tapped row's Model fields into Intent extras. The
 * firebaseRecyclerAdapter field holds the adapter built last, and onStart and onStop start and
 * stop that one.
 */
package net.seldatro.jobsinkenyaabroad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class UserProfile extends AppCompatActivity {

    //interstitial ads object
    private InterstitialAd mInterstitialAd;

    /**
     * Reverse-order layout manager shared by both adapters; showData and firebaseSearch each
     * install it on the list before attaching their adapter.
     */
    LinearLayoutManager mLinearLayoutManager;

    FirebaseDatabase mFirebaseDatabase;
    RecyclerView mRecyclerView;

    /**
     * Set first in showData during onCreate and replaced on every search, so it is non-null by the
     * time any lifecycle callback or search uses it.
     */
    FirebaseRecyclerAdapter<Model, ViewHolder> firebaseRecyclerAdapter;
    /**
     * Points at the CaptchaWork node; the unfiltered list and every title search are built from
     * this one reference.
     */
    DatabaseReference mRef;

    /**
     * Options of the adapter built most recently, either the whole node from showData or a title
     * range from firebaseSearch.
     */
    FirebaseRecyclerOptions<Model> options;

    @Override
    protected void onStart() {
        // onCreate runs before onStart and builds the adapter in showData, so the field is already
        // set when this runs, including after a search has swapped it.
        firebaseRecyclerAdapter.startListening();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stops database updates while the activity is not visible; the next onStart resumes
        // whichever adapter the field holds at that time.
        firebaseRecyclerAdapter.stopListening();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        //add logo to actionbar
        ActionBar actionBar = getSupportActionBar();
        // The logo drawable takes the place of the activity title, which is hidden below so only
        // the logo shows in the bar.
        actionBar.setLogo(R.drawable.fanyakazitoolbarr);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        mLinearLayoutManager = new LinearLayoutManager(this); //used to load the data from bottom
        // Reverse layout draws the adapter's last item at the top: for children A, B, C in query
        // order, the list reads C, B, A from top to bottom.
        mLinearLayoutManager.setReverseLayout(true);
        mLinearLayoutManager.setStackFromEnd(true);

        //Recyclerview
        mRecyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that changes to the adapter's contents do not change the list view's
        // own size, so updates skip re-measuring it.
        mRecyclerView.setHasFixedSize(true);
        // A plain manager for now; showData swaps in mLinearLayoutManager before it attaches the
        // adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //refering to the CaptchaWork node within the firebase database
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mRef = mFirebaseDatabase.getReference().child("CaptchaWork");

        // Must run after mRecyclerView and mRef are assigned, since showData uses both.
        showData(); //updatedata
    }

    private void showData() {

        // The query is the whole node, so every child is shown in key order until a search
        // replaces this adapter.
        options = new FirebaseRecyclerOptions.Builder<Model>()
                .setQuery(mRef, Model.class)
                .build();

        // FirebaseUI converts each child snapshot into a Model of the given class and hands it to
        // onBindViewHolder together with its position.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(options) {
            @Override
            protected void onBindViewHolder(ViewHolder viewHolder, int i, final Model model) {
                // Check if variables from model class have the same name with the variables in firebase like name and message
                // if yes use them if no change at from the model class
                viewHolder.setDetails(getApplicationContext(), model.getImage(), model.getTopoffer(),model.getBestoffer(),
                        model.getSponsored(),model.getTitle(), model.getLocation(), model.getPrice(),
                        model.getDate(), model.getStatus(), model.getCarmake(), model.getCarmodel(),model.getYom(),model.getColor(),
                        model.getDescription(),model.getContactname(),model.getContactphonenumber(),
                        model.getImage2(), model.getImage3(),model.getImage4(),model.getImage5(),
                        model.getImage6(),model.getImage7(), model.getImage8(),model.getImage9(),model.getImage10(),
                        model.getImage11(),model.getImage12(), model.getImage13(),model.getImage14(),
                        model.getImage15(), model.getImage16(),model.getImage17(),model.getImage18(),model.getImage19(),model.getImage20());

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // attachToRoot is false because RecyclerView adds the row to the list itself.
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row, parent, false);
                final ViewHolder viewHolder = new ViewHolder(itemView);

                // The listener is set right after the holder is built, before it can be clicked;
                // ViewHolder calls it with the holder's adapter position.
                viewHolder.setOnClickListener(new ViewHolder.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //views at clicked position

                        String image = getItem(position).getImage();
                        // getItem returns the Model at that position in the adapter's current
                        // snapshot list, so these values belong to the row that was tapped.
                        String topoffer = getItem(position).getTopoffer();
                        String bestoffer = getItem(position).getBestoffer();
                        String sponsored = getItem(position).getSponsored();
                        String title = getItem(position).getTitle();
                        String price = getItem(position).getPrice();
                        String location = getItem(position).getLocation();
                        String date = getItem(position).getDate();
                        String status = getItem(position).getStatus();
                        String carmake = getItem(position).getCarmake();
                        String carmodel = getItem(position).getCarmodel();
                        String yom = getItem(position).getYom();
                        String color = getItem(position).getColor();
                        String description = getItem(position).getDescription();
                        String contactname = getItem(position).getContactname();
                        String contactphonenumber = getItem(position).getContactphonenumber();

                        //extra images
                        String image2 = getItem(position).getImage2();
                        String image3 = getItem(position).getImage3();
                        String image4 = getItem(position).getImage4();
                        String image5 = getItem(position).getImage5();
                        String image6 = getItem(position).getImage6();
                        String image7 = getItem(position).getImage7();
                        String image8 = getItem(position).getImage8();
                        String image9 = getItem(position).getImage9();
                        String image10 = getItem(position).getImage10();
                        String image11 = getItem(position).getImage11();
                        String image12 = getItem(position).getImage12();
                        String image13 = getItem(position).getImage13();
                        String image14 = getItem(position).getImage14();
                        String image15 = getItem(position).getImage15();
                        String image16 = getItem(position).getImage16();
                        String image17 = getItem(position).getImage17();
                        String image18 = getItem(position).getImage18();
                        String image19 = getItem(position).getImage19();
                        String image20 = getItem(position).getImage20();

                        //start the details activity
                        Intent intent = new Intent(view.getContext(), MainDetailActivity.class);

                        // Every value goes in as a String extra under a key named after its field:
                        // sixteen fields here and image2 to image20 below, 35 extras in all.
                        intent.putExtra("image", image);
                        intent.putExtra("topoffer", topoffer);
                        intent.putExtra("bestoffer", bestoffer);
                        intent.putExtra("sponsored", sponsored);
                        intent.putExtra("title", title);
                        intent.putExtra("price", price);
                        intent.putExtra("location", location);
                        intent.putExtra("date", date);
                        intent.putExtra("status", status);
                        intent.putExtra("carmake", carmake);
                        intent.putExtra("carmodel", carmodel);
                        intent.putExtra("yom", yom);
                        intent.putExtra("color", color);
                        intent.putExtra("description", description);
                        intent.putExtra("contactname", contactname);
                        intent.putExtra("contactphonenumber", contactphonenumber);

                        //other images
                        intent.putExtra("image2", image2);
                        intent.putExtra("image3", image3);
                        intent.putExtra("image4", image4);
                        intent.putExtra("image5", image5);
                        intent.putExtra("image6", image6);
                        intent.putExtra("image7", image7);
                        intent.putExtra("image8", image8);
                        intent.putExtra("image9", image9);
                        intent.putExtra("image10", image10);
                        intent.putExtra("image11", image11);
                        intent.putExtra("image12", image12);
                        intent.putExtra("image13", image13);
                        intent.putExtra("image14", image14);
                        intent.putExtra("image15", image15);
                        intent.putExtra("image16", image16);
                        intent.putExtra("image17", image17);
                        intent.putExtra("image18", image18);
                        intent.putExtra("image19", image19);
                        intent.putExtra("image20", image20);


                        //start activity
                        startActivity(intent);
                    }

                    // Long presses are consumed by ViewHolder and do nothing here.
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                return viewHolder;
            }
        };

        // Replaces the plain manager set in onCreate with the reversed one.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Starts reading the node now; rows appear as soon as the first snapshot arrives, after
        // the adapter is attached below.
        firebaseRecyclerAdapter.startListening();
        mRecyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    private void firebaseSearch(String searchText) {

        // Example: typing "Driver" gives the prefix "driver", so only titles whose stored text
        // starts with lowercase "driver" fall inside the range below.
        String query = searchText.toLowerCase(); //we shall query using lowercase

        Query firebaseSearch = mRef.orderByChild("title").startAt(query).endAt(query + "\uf8ff");
        // Same Model mapping as in showData; only the query source changes.
        options = new FirebaseRecyclerOptions.Builder<Model>()
                .setQuery(firebaseSearch, Model.class)
                .build();

        // From here on the field points at this adapter, so onStart and onStop act on it; the one
        // it replaces stops listening here.
        firebaseRecyclerAdapter.stopListening();
        // Rows are bound and clicks handled as in showData; getItem here reads from the filtered
        // snapshot list, so positions refer to search results.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(options) {
            @Override
            protected void onBindViewHolder(ViewHolder viewHolder, int i, Model model) {
                // Check if variables from model class have the same name with the variables in firebase like name and message
                // if yes use them if no change at from the model class
                viewHolder.setDetails(getApplicationContext(), model.getImage(), model.getTopoffer(), model.getBestoffer(),model.getSponsored(),
                        model.getTitle(), model.getLocation(), model.getPrice(),
                        model.getDate(), model.getStatus(), model.getCarmake(), model.getCarmodel(),model.getYom(),model.getColor(),
                        model.getDescription(),model.getContactname(),model.getContactphonenumber(),
                        model.getImage2(), model.getImage3(),model.getImage4(),model.getImage5(),
                        model.getImage6(),model.getImage7(), model.getImage8(),model.getImage9(),model.getImage10(),
                        model.getImage11(),model.getImage12(), model.getImage13(),model.getImage14(),
                        model.getImage15(), model.getImage16(),model.getImage17(),model.getImage18(),model.getImage19(),model.getImage20());

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row, parent, false);
                final ViewHolder viewHolder = new ViewHolder(itemView);

                viewHolder.setOnClickListener(new ViewHolder.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                      String image = getItem(position).getImage();
                        String topoffer = getItem(position).getTopoffer();
                        String bestoffer = getItem(position).getBestoffer();
                        String sponsored = getItem(position).getSponsored();
                        String title = getItem(position).getTitle();
                        String price = getItem(position).getPrice();
                        String location = getItem(position).getLocation();
                        String date = getItem(position).getDate();
                        String status = getItem(position).getStatus();
                        String carmake = getItem(position).getCarmake();
                        String carmodel = getItem(position).getCarmodel();
                        String yom = getItem(position).getYom();
                        String color = getItem(position).getColor();
                        String description = getItem(position).getDescription();
                        String contactname = getItem(position).getContactname();
                        String contactphonenumber = getItem(position).getContactphonenumber();

                        //extra images
                        String image2 = getItem(position).getImage2();
                        String image3 = getItem(position).getImage3();
                        String image4 = getItem(position).getImage4();
                        String image5 = getItem(position).getImage5();
                        String image6 = getItem(position).getImage6();
                        String image7 = getItem(position).getImage7();
                        String image8 = getItem(position).getImage8();
                        String image9 = getItem(position).getImage9();
                        String image10 = getItem(position).getImage10();
                        String image11 = getItem(position).getImage11();
                        String image12 = getItem(position).getImage12();
                        String image13 = getItem(position).getImage13();
                        String image14 = getItem(position).getImage14();
                        String image15 = getItem(position).getImage15();
                        String image16 = getItem(position).getImage16();
                        String image17 = getItem(position).getImage17();
                        String image18 = getItem(position).getImage18();
                        String image19 = getItem(position).getImage19();
                        String image20 = getItem(position).getImage20();

                        //start the details activity
                        Intent intent = new Intent(view.getContext(), MainDetailActivity.class);

                        intent.putExtra("image", image);
                        intent.putExtra("topoffer", topoffer);
                        intent.putExtra("bestoffer", bestoffer);
                        intent.putExtra("sponsored", sponsored);
                        intent.putExtra("title", title);
                        intent.putExtra("price", price);
                        intent.putExtra("location", location);
                        intent.putExtra("date", date);
                        intent.putExtra("status", status);
                        intent.putExtra("carmake", carmake);
                        intent.putExtra("carmodel", carmodel);
                        intent.putExtra("yom", yom);
                        intent.putExtra("color", color);
                        intent.putExtra("description", description);
                        intent.putExtra("contactname", contactname);
                        intent.putExtra("contactphonenumber", contactphonenumber);

                        //other images
                        intent.putExtra("image2", image2);
                        intent.putExtra("image3", image3);
                        intent.putExtra("image4", image4);
                        intent.putExtra("image5", image5);
                        intent.putExtra("image6", image6);
                        intent.putExtra("image7", image7);
                        intent.putExtra("image8", image8);
                        intent.putExtra("image9", image9);
                        intent.putExtra("image10", image10);
                        intent.putExtra("image11", image11);
                        intent.putExtra("image12", image12);
                        intent.putExtra("image13", image13);
                        intent.putExtra("image14", image14);
                        intent.putExtra("image15", image15);
                        intent.putExtra("image16", image16);
                        intent.putExtra("image17", image17);
                        intent.putExtra("image18", image18);
                        intent.putExtra("image19", image19);
                        intent.putExtra("image20", image20);

                        //start activity
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                return viewHolder;
            }
        };

        // Setting the adapter replaces the previous one in the list, so only this query's results
        // are shown from here on.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Starts reading the filtered query; the list fills as its first snapshot arrives.
        firebaseRecyclerAdapter.startListening();
        mRecyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    //methods for inflating the menu and searching

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource must hold an item with id searchView whose action view is a
        // SearchView, because the cast and the listener call below depend on it.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.searchView);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        // Both callbacks send the raw text to firebaseSearch, which lowercases it and rebuilds the
        // adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves SearchView free to perform its own default handling of
                // the submit as well.
                firebaseSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                firebaseSearch(newText);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the about item is handled here; it shows a short toast and reports the event as
        // consumed, and every other item goes to the superclass.
        if (id == R.id.action_about) {
            Toast.makeText(this, "Powered by Bluefield Studio", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity and opens a new MainActivity in its place.
        Intent back = new Intent(this, MainActivity.class);
        startActivity(back);
        finish();
    }
}
