/*
 * Shows the children of one Firebase Realtime Database node as a live RecyclerView list, with a
 * search box in the action bar and four tiles that open other screens. onCreate builds mRef from
 * node() and calls showData, which wraps the whole node in a FirebaseRecyclerAdapter. Each search
 * keystroke or submit goes through firebaseSearch, which stops that adapter and attaches a new one
 * over a prefix query on each child's "search" value. Both adapters bind rows with the same
 * ViewHolder.setDetails call, and on a tap they copy every Model field into extras for
 * MainDetailActivity. onStart and onStop start and stop whichever adapter the
 * firebaseRecyclerAdapter field holds at that moment.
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

public class MainActivity2 extends AppCompatActivity {

    FirebaseDatabase mFirebaseDatabase;
    /**
     * Set once in onCreate from node(); the full listing and every search query are built on it,
     * so changing it moves both.
     */
    DatabaseReference mRef;
    /**
     * Holds the options of the most recent adapter; showData and firebaseSearch each overwrite it
     * before building their own adapter.
     */
    FirebaseRecyclerOptions<Model> options;
    /**
     * Replaced on every search, so after a search the lifecycle methods act on the search adapter,
     * which is the one attached to the RecyclerView.
     */
    FirebaseRecyclerAdapter<Model, ViewHolder> firebaseRecyclerAdapter;
    /**
     * One reversed manager shared by showData and firebaseSearch, so the full list and the search
     * results are drawn in the same order.
     */
    LinearLayoutManager mLinearLayoutManager;

    RecyclerView mRecyclerView;

    /**
     * Clickable tiles; the moreksh tile and the text_moreksh label open the same screen.
     */
    LinearLayout morekshLnl, walletLnl, payoutsLnl, helpLnl;
    TextView text_moreksh;

    @Override
    protected void onStart() {
        // onCreate, which runs before onStart, has already created this adapter through showData,
        // so the field is set here; showData has also called startListening once on it.
        firebaseRecyclerAdapter.startListening();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stops the live query while the activity is hidden; after a search this is the search
        // adapter, not the one from showData.
        firebaseRecyclerAdapter.stopListening();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        //custom toolbar
        ActionBar toolbar = getSupportActionBar();
        // The logo is shown in place of the text title, which the last of these settings hides.
        toolbar.setLogo(R.drawable.fanyakazitoolbarr);
        toolbar.setDisplayUseLogoEnabled(true);
        toolbar.setDisplayShowHomeEnabled(true);
        toolbar.setDisplayShowTitleEnabled(false);

        // findViewById returns null for an id missing from activity_main2, and the
        // setOnClickListener calls below would then throw a NullPointerException.
        morekshLnl = findViewById(R.id.moreksh_layout);
        walletLnl = findViewById(R.id.wallet_layout);
        payoutsLnl = findViewById(R.id.payouts_layout);
        helpLnl = findViewById(R.id.help_layout);
        text_moreksh = findViewById(R.id.text_moreksh);

        // Each tile only starts its screen and leaves this activity on the back stack underneath
        // it.
        morekshLnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity2.this, MoreJobsActivity.class);
                startActivity(intent);
            }
        });

        walletLnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity2.this, WalletActivity.class);
                startActivity(intent);
            }
        });

        payoutsLnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity2.this, PayoutsActivity.class);
                startActivity(intent);
            }
        });

        helpLnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity2.this, HelpActivity.class);
                startActivity(intent);
            }
        });

        //Moreksh text onCLick listener
        text_moreksh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same target as the moreksh tile, so a tap on the label or on the tile around it
                // leads to the same place.
                Intent intent = new Intent(MainActivity2.this, MoreJobsActivity.class);
                startActivity(intent);
            }
        });

        //Firebase RecyclerView Appearance
        mLinearLayoutManager = new LinearLayoutManager(this);
        // With reverse layout the adapter's last item is laid out first, and stackFromEnd anchors
        // the list to that end, so the list reads from the query's last child back to its first.
        mLinearLayoutManager.setReverseLayout(true);
        mLinearLayoutManager.setStackFromEnd(true);

        mRecyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so live
        // inserts and removals only re-lay out the rows.
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager; it only lasts until showData swaps in mLinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // calling Database Reference
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // node() is read only here, so the reference stays fixed for the life of the activity.
        mRef = mFirebaseDatabase.getReference().child(node());

        // Must run in onCreate, because onStart calls methods on the adapter this creates.
        showData();
    }

    /** The node listed here; MainActivity and MainActivity4 name their own. */
    protected String node() {
        // Returning another value moves both the full listing and search to that child of the
        // database root.
        return "CaptchaTwo";
    }

    /**
     * Lists every child of mRef with no filter and no ordering clause, so the database's key order
     * sets the sequence before the reversed layout flips it.
     */
    private void showData() {
        //Query for All Items available
        options = new FirebaseRecyclerOptions.Builder<Model>()
                .setQuery(mRef, Model.class)
                .build();

        // FirebaseRecyclerAdapter keeps its list of snapshots in step with the query and calls
        // these two methods to create and fill rows.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(options) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, int position, final Model model) {
                // All arguments are Strings passed by position, so a swapped pair would still
                // compile and only show the wrong field; note that location comes before price
                // here, while the detail extras list price first.
                holder.setDetails(getApplicationContext(), model.getImage(), model.getTopoffer(), model.getBestoffer(), model.getSponsored(), model.getTitle(), model.getLocation(), model.getPrice(), model.getDate(), model.getStatus(), model.getCarmake(), model.getCarmodel(), model.getYom(), model.getColor(), model.getDescription(), model.getContactname(), model.getContactphonenumber(), model.getImage2(), model.getImage3(), model.getImage4(), model.getImage5(), model.getImage6(), model.getImage7(), model.getImage8(), model.getImage9(), model.getImage10(), model.getImage11(), model.getImage12(), model.getImage13(), model.getImage14(), model.getImage15(), model.getImage16(), model.getImage17(), model.getImage18(), model.getImage19(), model.getImage20());
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row itself; passing parent
                // still gives the row layout params suited to it.
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row, parent, false);

                ViewHolder viewHolder = new ViewHolder(itemView);
                //implementing listener here on viewHolder Item view click
                viewHolder.setOnClickListener(new ViewHolder.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // getItem(position) returns the Model at that position in the adapter's
                        // current snapshot list, so the position must still be inside that live
                        // list when the click arrives.
                        String mImage = getItem(position).getImage();
                        String mTopoffer = getItem(position).getTopoffer();
                        String mBestoffer = getItem(position).getBestoffer();
                        String mSponsored = getItem(position).getSponsored();
                        String mTitle = getItem(position).getTitle();
                        String mPrice = getItem(position).getPrice();
                        String mLocation = getItem(position).getLocation();
                        String mDate = getItem(position).getDate();
                        String mStatus = getItem(position).getStatus();
                        String mCarmake = getItem(position).getCarmake();
                        String mCarmodel = getItem(position).getCarmodel();
                        String mYom = getItem(position).getYom();
                        String mColor = getItem(position).getColor();
                        String mDescription = getItem(position).getDescription();
                        String mContactname = getItem(position).getContactname();
                        String mContactphonenumber = getItem(position).getContactphonenumber();
                        String mImage2 = getItem(position).getImage2();
                        String mImage3 = getItem(position).getImage3();
                        String mImage4 = getItem(position).getImage4();
                        String mImage5 = getItem(position).getImage5();
                        String mImage6 = getItem(position).getImage6();
                        String mImage7 = getItem(position).getImage7();
                        String mImage8 = getItem(position).getImage8();
                        String mImage9 = getItem(position).getImage9();
                        String mImage10 = getItem(position).getImage10();
                        String mImage11 = getItem(position).getImage11();
                        String mImage12 = getItem(position).getImage12();
                        String mImage13 = getItem(position).getImage13();
                        String mImage14 = getItem(position).getImage14();
                        String mImage15 = getItem(position).getImage15();
                        String mImage16 = getItem(position).getImage16();
                        String mImage17 = getItem(position).getImage17();
                        String mImage18 = getItem(position).getImage18();
                        String mImage19 = getItem(position).getImage19();
                        String mImage20 = getItem(position).getImage20();

                        //Intent to start new activity
                        Intent intent = new Intent(view.getContext(), MainDetailActivity.class);
                        intent.putExtra("image", mImage);
                        intent.putExtra("topoffer", mTopoffer);
                        intent.putExtra("bestoffer", mBestoffer);
                        intent.putExtra("sponsored", mSponsored);
                        intent.putExtra("title", mTitle);
                        intent.putExtra("price", mPrice);
                        intent.putExtra("location", mLocation);
                        intent.putExtra("date", mDate);
                        intent.putExtra("status", mStatus);
                        intent.putExtra("carmake", mCarmake);
                        intent.putExtra("carmodel", mCarmodel);
                        intent.putExtra("yom", mYom);
                        intent.putExtra("color", mColor);
                        intent.putExtra("description", mDescription);
                        intent.putExtra("contactname", mContactname);
                        intent.putExtra("contactphonenumber", mContactphonenumber);
                        intent.putExtra("image2", mImage2);
                        intent.putExtra("image3", mImage3);
                        intent.putExtra("image4", mImage4);
                        intent.putExtra("image5", mImage5);
                        intent.putExtra("image6", mImage6);
                        intent.putExtra("image7", mImage7);
                        intent.putExtra("image8", mImage8);
                        intent.putExtra("image9", mImage9);
                        intent.putExtra("image10", mImage10);
                        intent.putExtra("image11", mImage11);
                        intent.putExtra("image12", mImage12);
                        intent.putExtra("image13", mImage13);
                        intent.putExtra("image14", mImage14);
                        intent.putExtra("image15", mImage15);
                        intent.putExtra("image16", mImage16);
                        intent.putExtra("image17", mImage17);
                        intent.putExtra("image18", mImage18);
                        intent.putExtra("image19", mImage19);
                        intent.putExtra("image20", mImage20);
                        startActivity(intent);

                    }

                    // Long presses reach the listener but do nothing here.
                    @Override
                    public void onItemLongClick(View view, int position) {
                        //not needed
                    }
                });
                return viewHolder;
            }
        };

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Listening starts before the adapter is attached, so snapshots can arrive as soon as the
        // RecyclerView asks for rows.
        firebaseRecyclerAdapter.startListening();
        mRecyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    // Search functionality starts here
    private void firebaseSearch(String searchText) {
        // Convert query to lower case to make look for all combinations
        String query = searchText.toLowerCase();

        // Use created "search" node and create query for any related search query
        Query firebaseSearchQuery = mRef.orderByChild("search").startAt(query).endAt(query + "\uf8ff");

        // searching for specific query
        options = new FirebaseRecyclerOptions.Builder<Model>().setQuery(firebaseSearchQuery, Model.class).build();

        // the previous adapter is replaced, so it must stop listening
        if (firebaseRecyclerAdapter != null) {
            // After this, onStop acts on the new search adapter instead, so the old adapter
            // receives no further updates.
            firebaseRecyclerAdapter.stopListening();
        }

        //Frontend Code
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(options) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, int position, Model model) {
                // Same binding as the full list; only the query behind the adapter differs.
                holder.setDetails(getApplicationContext(), model.getImage(), model.getTopoffer(), model.getBestoffer(), model.getSponsored(), model.getTitle(), model.getLocation(), model.getPrice(), model.getDate(), model.getStatus(), model.getCarmake(), model.getCarmodel(), model.getYom(), model.getColor(), model.getDescription(), model.getContactname(), model.getContactphonenumber(), model.getImage2(), model.getImage3(), model.getImage4(), model.getImage5(), model.getImage6(), model.getImage7(), model.getImage8(), model.getImage9(), model.getImage10(), model.getImage11(), model.getImage12(), model.getImage13(), model.getImage14(), model.getImage15(), model.getImage16(), model.getImage17(), model.getImage18(), model.getImage19(), model.getImage20());

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row, parent, false);

                ViewHolder viewHolder = new ViewHolder(itemView);
                //implementing listener here on viewHolder Item view click
                viewHolder.setOnClickListener(new ViewHolder.ClickListener() {
                    // Same extras and keys as the full list's click handler, read from the search
                    // adapter's own item at that position.
                    @Override
                    public void onItemClick(View view, int position) {
                        String mImage = getItem(position).getImage();
                        String mTopoffer = getItem(position).getTopoffer();
                        String mBestoffer = getItem(position).getBestoffer();
                        String mSponsored = getItem(position).getSponsored();
                        String mTitle = getItem(position).getTitle();
                        String mPrice = getItem(position).getPrice();
                        String mLocation = getItem(position).getLocation();
                        String mDate = getItem(position).getDate();
                        String mStatus = getItem(position).getStatus();
                        String mCarmake = getItem(position).getCarmake();
                        String mCarmodel = getItem(position).getCarmodel();
                        String mYom = getItem(position).getYom();
                        String mColor = getItem(position).getColor();
                        String mDescription = getItem(position).getDescription();
                        String mContactname = getItem(position).getContactname();
                        String mContactphonenumber = getItem(position).getContactphonenumber();
                        String mImage2 = getItem(position).getImage2();
                        String mImage3 = getItem(position).getImage3();
                        String mImage4 = getItem(position).getImage4();
                        String mImage5 = getItem(position).getImage5();
                        String mImage6 = getItem(position).getImage6();
                        String mImage7 = getItem(position).getImage7();
                        String mImage8 = getItem(position).getImage8();
                        String mImage9 = getItem(position).getImage9();
                        String mImage10 = getItem(position).getImage10();
                        String mImage11 = getItem(position).getImage11();
                        String mImage12 = getItem(position).getImage12();
                        String mImage13 = getItem(position).getImage13();
                        String mImage14 = getItem(position).getImage14();
                        String mImage15 = getItem(position).getImage15();
                        String mImage16 = getItem(position).getImage16();
                        String mImage17 = getItem(position).getImage17();
                        String mImage18 = getItem(position).getImage18();
                        String mImage19 = getItem(position).getImage19();
                        String mImage20 = getItem(position).getImage20();
                        //Intent to start new activity
                        Intent intent = new Intent(view.getContext(), MainDetailActivity.class);
                        intent.putExtra("image", mImage);
                        intent.putExtra("topoffer", mTopoffer);
                        intent.putExtra("bestoffer", mBestoffer);
                        intent.putExtra("sponsored", mSponsored);
                        intent.putExtra("title", mTitle);
                        intent.putExtra("price", mPrice);
                        intent.putExtra("location", mLocation);
                        intent.putExtra("date", mDate);
                        intent.putExtra("status", mStatus);
                        intent.putExtra("carmake", mCarmake);
                        intent.putExtra("carmodel", mCarmodel);
                        intent.putExtra("yom", mYom);
                        intent.putExtra("color", mColor);
                        intent.putExtra("description", mDescription);
                        intent.putExtra("contactname", mContactname);
                        intent.putExtra("contactphonenumber", mContactphonenumber);
                        intent.putExtra("image2", mImage2);
                        intent.putExtra("image3", mImage3);
                        intent.putExtra("image4", mImage4);
                        intent.putExtra("image5", mImage5);
                        intent.putExtra("image6", mImage6);
                        intent.putExtra("image7", mImage7);
                        intent.putExtra("image8", mImage8);
                        intent.putExtra("image9", mImage9);
                        intent.putExtra("image10", mImage10);
                        intent.putExtra("image11", mImage11);
                        intent.putExtra("image12", mImage12);
                        intent.putExtra("image13", mImage13);
                        intent.putExtra("image14", mImage14);
                        intent.putExtra("image15", mImage15);
                        intent.putExtra("image16", mImage16);
                        intent.putExtra("image17", mImage17);
                        intent.putExtra("image18", mImage18);
                        intent.putExtra("image19", mImage19);
                        intent.putExtra("image20", mImage20);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        //not needed
                    }
                });
                return viewHolder;
            }
        };

        // Reapplies the shared reversed manager so search hits keep the same on-screen order as
        // the full list.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The new adapter starts listening before setAdapter replaces the previous one in the
        // RecyclerView.
        firebaseRecyclerAdapter.startListening();
        mRecyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    // Creating actionbar menu with search option
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The inflated menu must contain the searchView and action_about items that the code below
        // and onOptionsItemSelected look up.
        getMenuInflater().inflate(R.menu.menu, menu);

        // getting search view of our menu
        MenuItem searchViewItem = menu.findItem(R.id.searchView);
        // The action view must be an android.widget.SearchView, the class imported here, or this
        // cast throws ClassCastException; a menu item with no action view gives null, and the next
        // line then fails.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                firebaseSearch(query);
                // Returning false lets SearchView carry out its default submit handling after the
                // search has run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                firebaseSearch(newText);
                return false;
            }
        });


        // Activity's default returns true, so the inflated menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only action_about is handled here; any other id falls through to super.
        if (id == R.id.action_about) {
            // Shows the toast, then opens UserProfile; returning true marks the selection as
            // consumed.
            Toast.makeText(this, "Powered by Sample Studio", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, UserProfile.class));
            return true;

        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * Back finishes this activity and starts a new SplashScreen, which leads home again, so the
     * stack does not grow on each press.
     */
    @Override
    public void onBackPressed() {
        // Go back to the splash screen
        startActivity(new Intent(this, SplashScreen.class));
        finish();

    }

}
