/*
 * Shows a live, scrolling list of records read from the "CaptchaThree" node of Firebase Realtime
 * Database, and opens a detail screen when a row is tapped, passing every field of that record as
 * intent extras. onCreate wires four tiles and a text link to other screens, then showData binds
 * an adapter to the whole node. Typing in the action-bar search box calls firebaseSearch, which
 * replaces that adapter with one bound to a prefix query on each child's "search" value. The
 * adapter field is shared state: onStart and onStop start and stop whichever adapter is current,
 * so onCreate must build it before onStart runs.
 */
package net.seldatro.jobsinkenyaabroad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class MainActivity3 extends AppCompatActivity{

    RecyclerView mRecyclerView;

    FirebaseDatabase mFirebaseDatabase;
    DatabaseReference mRef;
    /**
     * Query binding for the current adapter; rebuilt by showData and again on every search.
     */
    FirebaseRecyclerOptions<Model> options;
    /**
     * Null until showData runs inside onCreate; onStart and onStop dereference it without a check.
     */
    FirebaseRecyclerAdapter<Model, ViewHolder> firebaseRecyclerAdapter; //adapter for the views


    /**
     * One reversed manager, shared by the unfiltered list and by every search result list.
     */
    LinearLayoutManager mLinearLayoutManager;//layout manager for the design


    /**
     * Four clickable tiles, each opening a different screen.
     */
    LinearLayout morekshLnl;
    LinearLayout walletLnl;
    LinearLayout payoutsLnl;
    LinearLayout helpLnl;



    /**
     * Text link that opens the same screen as the first tile.
     */
    TextView text_moreksh;


    @Override
    protected void onStart() {
        // onCreate always finishes before onStart, so the adapter exists here; after a stop, this
        // resumes the listening that onStop ended.
        firebaseRecyclerAdapter.startListening(); //starts listening when activity starts
        super.onStart();
    }

    @Override
    protected void onStop() {
        // While stopped, the adapter receives no database updates, so the list does not change
        // until onStart runs again.
        firebaseRecyclerAdapter.stopListening(); //stops listening when the activity stops
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        //start custom action bar code
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so these calls need a
        // theme that provides one.
        actionBar.setLogo(R.drawable.fanyakazitoolbarr);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // With the title hidden, the logo is the only thing shown in the bar.
        actionBar.setDisplayShowTitleEnabled(false);
        //end custom action bar code

        morekshLnl = findViewById(R.id.moreksh_layout);
        walletLnl = findViewById(R.id.wallet_layout);
        payoutsLnl = findViewById(R.id.payouts_layout);
        helpLnl = findViewById(R.id.help_layout);


        text_moreksh = findViewById(R.id.text_moreksh);




        // Each tap starts a new instance of the target screen on top of this one.
        morekshLnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity3.this, MoreJobsActivity.class);
                startActivity(intent);
            }
        });

        walletLnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity3.this, WalletActivity.class);
                startActivity(intent);
            }
        });


        payoutsLnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity3.this, PayoutsActivity.class);
                startActivity(intent);
            }
        });

        helpLnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity3.this, HelpActivity.class);
                startActivity(intent);
            }
        });







//view more text
        text_moreksh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This link and the first tile lead to the same screen.
                Intent intent = new Intent(MainActivity3.this, MoreJobsActivity.class);
                startActivity(intent);
            }
        });




        mLinearLayoutManager = new LinearLayoutManager(this); //initialize the layout manager
        mLinearLayoutManager.setReverseLayout(true); //reverses the data from the DB table So that the last are the first
        // Together with reverse layout, position 0 is drawn at the bottom and the list opens at
        // its end; children A, B, C in query order appear as C, B, A from top to bottom.
        mLinearLayoutManager.setStackFromEnd(true);

        mRecyclerView = findViewById(R.id.recyclerView); //recyclerview from the design
        // Lets RecyclerView skip measuring itself again when items change. This only holds while
        // item changes never alter the RecyclerView's own size.
        mRecyclerView.setHasFixedSize(true);
        // This plain manager lasts only until showData swaps in the reversed one. Without that
        // swap, rows would show in query order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // The unfiltered list and every search query are built from this one reference.
        mRef = mFirebaseDatabase.getReference().child("CaptchaThree");

        // Must run here, before onStart, because onStart calls methods on the adapter this
        // creates.
        showData();

    }

    /**
     * Binds the adapter to the whole node with no ordering set, so Firebase returns the children
     * in key order.
     */
    private void showData() {

        options = new FirebaseRecyclerOptions.Builder<Model>()
                .setQuery(mRef, Model.class)
                .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(options) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, int i, Model model) {

                // Arguments are matched by position only. Here location comes before price, which
                // differs from the extras order below, so swapping them would show each value in
                // the other's field.
                holder.setDetails(getApplicationContext(), model.getImage(), model.getTopoffer(), model.getBestoffer(), model.getSponsored(), model.getTitle(), model.getLocation(), model.getPrice(), model.getDate(), model.getStatus(), model.getCarmake(), model.getCarmodel(), model.getYom(), model.getColor(), model.getDescription(), model.getContactname(), model.getContactphonenumber(), model.getImage2(), model.getImage3(), model.getImage4(), model.getImage5(), model.getImage6(), model.getImage7(), model.getImage8(), model.getImage9(), model.getImage10(), model.getImage11(), model.getImage12(), model.getImage13(), model.getImage14(), model.getImage15(), model.getImage16(), model.getImage17(), model.getImage18(), model.getImage19(), model.getImage20());

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is passed only so the row's layout params are resolved.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row, viewGroup, false);

                ViewHolder viewHolder = new ViewHolder(itemView);

                // The listener is set once per holder, not on every bind, so it looks up the item
                // by the position it receives at click time rather than keeping a Model.
                viewHolder.setOnClickListener(new ViewHolder.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //views
                        String mImage = getItem(position).getImage();
                        // Every field is read from the item at the clicked position in the
                        // adapter's current data.
                        String mTopoffer = getItem(position).getTopoffer();
                        String mBestoffer = getItem(position).getBestoffer();
                        String mSponsored = getItem(position).getSponsored();
                        String mTitle = getItem(position).getTitle();
                        String mprice = getItem(position).getPrice();
                        String mlocation = getItem(position).getLocation();
                        String mdate = getItem(position).getDate();
                        String mstatus = getItem(position).getStatus();
                        String mcarmake = getItem(position).getCarmake();
                        String mcarmodel = getItem(position).getCarmodel();
                        String myom = getItem(position).getYom();
                        String mcolor = getItem(position).getColor();
                        String mdescription = getItem(position).getDescription();
                        String mcontactname = getItem(position).getContactname();
                        String mcontactphonenumber = getItem(position).getContactphonenumber();
                        String mimage2 = getItem(position).getImage2();
                        String mimage3 = getItem(position).getImage3();
                        String mimage4 = getItem(position).getImage4();
                        String mimage5 = getItem(position).getImage5();
                        String mimage6 = getItem(position).getImage6();
                        String mimage7 = getItem(position).getImage7();
                        String mimage8 = getItem(position).getImage8();
                        String mimage9 = getItem(position).getImage9();
                        String mimage10 = getItem(position).getImage10();
                        String mimage11 = getItem(position).getImage11();
                        String mimage12 = getItem(position).getImage12();
                        String mimage13 = getItem(position).getImage13();
                        String mimage14 = getItem(position).getImage14();
                        String mimage15 = getItem(position).getImage15();
                        String mimage16 = getItem(position).getImage16();
                        String mimage17 = getItem(position).getImage17();
                        String mimage18 = getItem(position).getImage18();
                        String mimage19 = getItem(position).getImage19();
                        String mimage20 = getItem(position).getImage20();

                        //Intent to next activity
                        Intent intent = new Intent(view.getContext(), MainDetailActivity.class);

                        //put the image url and the description data
                        intent.putExtra("image",mImage);
                        // 35 extras in all: 16 named fields plus image2 through image20. Each key
                        // string must match the key the receiving activity reads, or that value
                        // arrives as null.
                        intent.putExtra("topoffer",mTopoffer);
                        intent.putExtra("bestoffer",mBestoffer);
                        intent.putExtra("sponsored",mSponsored);
                        intent.putExtra("title",mTitle);
                        intent.putExtra("price",mprice);
                        intent.putExtra("location",mlocation);
                        intent.putExtra("date",mdate);
                        intent.putExtra("status",mstatus);
                        intent.putExtra("carmake",mcarmake);
                        intent.putExtra("carmodel",mcarmodel);
                        intent.putExtra("yom",myom);
                        intent.putExtra("color",mcolor);
                        intent.putExtra("description",mdescription);
                        intent.putExtra("contactname",mcontactname);
                        intent.putExtra("contactphonenumber",mcontactphonenumber);
                        intent.putExtra("image2",mimage2);
                        intent.putExtra("image3",mimage3);
                        intent.putExtra("image4",mimage4);
                        intent.putExtra("image5",mimage5);
                        intent.putExtra("image6",mimage6);
                        intent.putExtra("image7",mimage7);
                        intent.putExtra("image8",mimage8);
                        intent.putExtra("image9",mimage9);
                        intent.putExtra("image10",mimage10);
                        intent.putExtra("image11",mimage11);
                        intent.putExtra("image12",mimage12);
                        intent.putExtra("image13",mimage13);
                        intent.putExtra("image14",mimage14);
                        intent.putExtra("image15",mimage15);
                        intent.putExtra("image16",mimage16);
                        intent.putExtra("image17",mimage17);
                        intent.putExtra("image18",mimage18);
                        intent.putExtra("image19",mimage19);
                        intent.putExtra("image20",mimage20);

                        //start the activity
                        startActivity(intent);
                    }

                    // A long press has no action.
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                return viewHolder;
            }
        };

        // Replaces the plain manager set in onCreate with the reversed one.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Listening starts here, so data begins loading before onStart runs; onStart then calls
        // startListening again on the same adapter.
        firebaseRecyclerAdapter.startListening();
        // The adapter is attached only after the layout manager is set.
        mRecyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * Runs a case-lowered prefix search on each child's "search" value and swaps the result into
     * the list.
     */
    private void firebaseSearch(String searchText) {
        // For example, "Nai" becomes "nai". The stored values are compared exactly as saved, so
        // only lowercase stored text can match.
        String query = searchText.toLowerCase();
        final Query firebaseSearchQuery = mRef.orderByChild("search").startAt(query).endAt(query+"\uf8ff");
        //the below code is used to call the search
        options = new FirebaseRecyclerOptions.Builder<Model>()
                .setQuery(firebaseSearchQuery, Model.class)
                .build();

        // This field is reassigned on every search, so onStart and onStop act on whichever adapter
        // was built last; the one it replaces stops listening here.
        firebaseRecyclerAdapter.stopListening();
        // Repeats showData's binding and click handling line for line; only the query differs, so
        // a change in one must be copied to the other.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(options) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, int i, Model model) {

                holder.setDetails(getApplicationContext(), model.getImage(), model.getTopoffer(), model.getBestoffer(), model.getSponsored(), model.getTitle(), model.getLocation(), model.getPrice(), model.getDate(), model.getStatus(), model.getCarmake(), model.getCarmodel(), model.getYom(), model.getColor(), model.getDescription(), model.getContactname(), model.getContactphonenumber(), model.getImage2(), model.getImage3(), model.getImage4(), model.getImage5(), model.getImage6(), model.getImage7(), model.getImage8(), model.getImage9(), model.getImage10(), model.getImage11(), model.getImage12(), model.getImage13(), model.getImage14(), model.getImage15(), model.getImage16(), model.getImage17(), model.getImage18(), model.getImage19(), model.getImage20());

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row, viewGroup, false);

                ViewHolder viewHolder = new ViewHolder(itemView);

                viewHolder.setOnClickListener(new ViewHolder.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //views
                        String mImage = getItem(position).getImage();
                        // Same field reads as in showData, taken from the search adapter's item at
                        // the clicked position.
                        String mTopoffer = getItem(position).getTopoffer();
                        String mBestoffer = getItem(position).getBestoffer();
                        String mSponsored = getItem(position).getSponsored();
                        String mTitle = getItem(position).getTitle();
                        String mprice = getItem(position).getPrice();
                        String mlocation = getItem(position).getLocation();
                        String mdate = getItem(position).getDate();
                        String mstatus = getItem(position).getStatus();
                        String mcarmake = getItem(position).getCarmake();
                        String mcarmodel = getItem(position).getCarmodel();
                        String myom = getItem(position).getYom();
                        String mcolor = getItem(position).getColor();
                        String mdescription = getItem(position).getDescription();
                        String mcontactname = getItem(position).getContactname();
                        String mcontactphonenumber = getItem(position).getContactphonenumber();
                        String mimage2 = getItem(position).getImage2();
                        String mimage3 = getItem(position).getImage3();
                        String mimage4 = getItem(position).getImage4();
                        String mimage5 = getItem(position).getImage5();
                        String mimage6 = getItem(position).getImage6();
                        String mimage7 = getItem(position).getImage7();
                        String mimage8 = getItem(position).getImage8();
                        String mimage9 = getItem(position).getImage9();
                        String mimage10 = getItem(position).getImage10();
                        String mimage11 = getItem(position).getImage11();
                        String mimage12 = getItem(position).getImage12();
                        String mimage13 = getItem(position).getImage13();
                        String mimage14 = getItem(position).getImage14();
                        String mimage15 = getItem(position).getImage15();
                        String mimage16 = getItem(position).getImage16();
                        String mimage17 = getItem(position).getImage17();
                        String mimage18 = getItem(position).getImage18();
                        String mimage19 = getItem(position).getImage19();
                        String mimage20 = getItem(position).getImage20();

                        //Intent to next activity
                        Intent intent = new Intent(view.getContext(), MainDetailActivity.class);

                        //put the image url and the description data
                        intent.putExtra("image",mImage);
                        // Same 35 keys as in showData, so the detail screen gets the same data
                        // whether or not the row came from a search.
                        intent.putExtra("topoffer",mTopoffer);
                        intent.putExtra("bestoffer",mBestoffer);
                        intent.putExtra("sponsored",mSponsored);
                        intent.putExtra("title",mTitle);
                        intent.putExtra("price",mprice);
                        intent.putExtra("location",mlocation);
                        intent.putExtra("date",mdate);
                        intent.putExtra("status",mstatus);
                        intent.putExtra("carmake",mcarmake);
                        intent.putExtra("carmodel",mcarmodel);
                        intent.putExtra("yom",myom);
                        intent.putExtra("color",mcolor);
                        intent.putExtra("description",mdescription);
                        intent.putExtra("contactname",mcontactname);
                        intent.putExtra("contactphonenumber",mcontactphonenumber);
                        intent.putExtra("image2",mimage2);
                        intent.putExtra("image3",mimage3);
                        intent.putExtra("image4",mimage4);
                        intent.putExtra("image5",mimage5);
                        intent.putExtra("image6",mimage6);
                        intent.putExtra("image7",mimage7);
                        intent.putExtra("image8",mimage8);
                        intent.putExtra("image9",mimage9);
                        intent.putExtra("image10",mimage10);
                        intent.putExtra("image11",mimage11);
                        intent.putExtra("image12",mimage12);
                        intent.putExtra("image13",mimage13);
                        intent.putExtra("image14",mimage14);
                        intent.putExtra("image15",mimage15);
                        intent.putExtra("image16",mimage16);
                        intent.putExtra("image17",mimage17);
                        intent.putExtra("image18",mimage18);
                        intent.putExtra("image19",mimage19);
                        intent.putExtra("image20",mimage20);

                        //start the activity
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                return viewHolder;
            }
        };

        // Sets the same shared reversed manager again, so search results keep the
        // last-child-on-top order.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The new adapter must be listening, or the list stays empty; the stop above ensures only
        // one query is active at a time.
        firebaseRecyclerAdapter.startListening();
        // Setting a new adapter drops the rows of the old one and rebuilds the list from the new
        // query.
        mRecyclerView.setAdapter(firebaseRecyclerAdapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource must contain both the searchView and action_about ids used here.
        getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem item = menu.findItem(R.id.searchView);
        // The cast requires the item's action view to be android.widget.SearchView. Any other
        // class throws ClassCastException here.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Both callbacks search, so results follow every keystroke as well as an explicit submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A submit repeats the search that the last text change already ran for the same
                // text.
                firebaseSearch(s);//this is the method which fetches the request
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each character typed builds a new query and adapter. Clearing the box searches
                // with an empty prefix rather than calling showData again.
                firebaseSearch(s);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The about item shows a short toast, opens the profile screen, and returns true to mark
        // the event as handled.
        if(item.getItemId() == R.id.action_about ){
            Toast.makeText(this, "Powered by Sample Studio", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(MainActivity3.this, UserProfile.class));
            return true;
        }
        // All other items, the search item included, fall through to the default handling.
        return super.onOptionsItemSelected(item);


    }

    /**
     * Back finishes this activity and starts a new SplashScreen in its place.
     */
    @Override
    public void onBackPressed() {
        //back goes to the splash screen
        startActivity(new Intent( this, SplashScreen.class));
        // Finishing here removes this activity, so it does not stay on the back stack below the
        // new splash screen.
        finish();
    }
}
