/*
 * Shows one listing passed in through intent extras and lets the viewer submit a captcha answer
 * with a phone number to the Firebase Realtime Database. onCreate wires the views, starts a banner
 * ad and an interstitial that is shown as soon as it loads, copies fifteen text extras into text
 * views and loads twenty image URLs into two rows of image views. A copy row puts the displayed
 * contact number on the clipboard. The submit button runs SubmitCaptcha, which checks both inputs
 * and passes them with the status text to SaveCaptchaWork, which writes one new entry under
 * CaptchaWork after a single read of the database root.
 */
package net.seldatro.jobsinkenyaabroad;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class MainDetailActivity extends AppCompatActivity {

    //variables

    TextView mTopOfferTv, mBestOfferTv, mSponsoredTv, mTitleTv, mLocationTv, mPriceTv, mDateTv, mStatusTv,
            mCarMakeTv, mCarModelTv, mYomTv, mColorTv, mDescriptionTv, mContactNameTv, mContactPhoneNumberTv;

    /**
     * Two rows of twenty image views; index n of both rows, for example mImageIv5 and bImageIv5,
     * is filled from the same extra, image5, so each URL is requested for two views.
     */
    ImageView mImageIv, mImageIv2, mImageIv3, mImageIv4, mImageIv5, mImageIv6, mImageIv7, mImageIv8, mImageIv9, mImageIv10,
            mImageIv11, mImageIv12, mImageIv13, mImageIv14, mImageIv15, mImageIv16, mImageIv17, mImageIv18, mImageIv19, mImageIv20,
            bImageIv, bImageIv2, bImageIv3, bImageIv4, bImageIv5, bImageIv6, bImageIv7, bImageIv8, bImageIv9, bImageIv10,
            bImageIv11, bImageIv12, bImageIv13, bImageIv14, bImageIv15, bImageIv16, bImageIv17, bImageIv18, bImageIv19, bImageIv20;

    private AdView mAdView;

    /**
     * Its click handler is the only route into SubmitCaptcha and from there into the database
     * write.
     */
    private Button SubmitButton;
    private EditText InputCaptchaCode, InputPhoneNumber;
    /**
     * Built in onCreate and dismissed only when a database write reports failure.
     */
    private ProgressDialog loadingBar;
    /**
     * Overwritten on every save; they serve only to build the entry key in SaveCaptchaWork.
     */
    private String saveCurrentDate, saveCurrentTime;
    TextView InputStatus;
    /**
     * Receives the submitted message once both inputs pass the checks in SubmitCaptcha.
     */
    TextView textView_msg1;

    /**
     * Tapping this row copies whatever the contact phone view shows at that moment.
     */
    LinearLayout copyBTN;
    private ClipboardManager myClipboard;
    /**
     * Holds the clip built by the most recent tap; each tap replaces it.
     */
    private ClipData myClip;
    /**
     * Set by the load callback in onCreate, cleared when loading fails, and read by
     * showInterstitial.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, since those look up views in
        // this content.
        setContentView(R.layout.activity_main_detail);

        textView_msg1 = findViewById(R.id.textView_msg1);

        SubmitButton = findViewById(R.id.submit_btn);
        InputCaptchaCode = findViewById(R.id.captcha_text_input);
        InputPhoneNumber = findViewById(R.id.phone_number_input);

        loadingBar = new ProgressDialog(this);

        SubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitCaptcha();
            }
        });

        // The listener is empty and the ad loads below are requested straight after this call
        // rather than from inside it, so they do not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        // One request object serves both the banner load here and the interstitial load that
        // follows.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //interstitial ad
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                        // The ad is shown the moment it arrives, rather than at a chosen point in
                        // the screen's flow.
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("ContentValues", loadAdError.toString());
                        // With no ad stored, this path never reaches showInterstitial, so nothing
                        // is shown and the screen works as usual.
                        mInterstitialAd = null;
                    }
                });

        //ids
        mTopOfferTv = findViewById(R.id.top_offer);
        mBestOfferTv = findViewById(R.id.best_offer);
        mSponsoredTv = findViewById(R.id.textV_sponsored);
        mTitleTv = findViewById(R.id.textView_food_name);
        mLocationTv = findViewById(R.id.textView_location);
        mPriceTv = findViewById(R.id.text_view_food_price);
        mDateTv = findViewById(R.id.textView_date);
        mStatusTv = findViewById(R.id.food_status);
        mCarMakeTv = findViewById(R.id.textView_make);
        mCarModelTv = findViewById(R.id.textView_model);
        mYomTv = findViewById(R.id.textView_yom);
        mColorTv = findViewById(R.id.textView_colour);
        mDescriptionTv = findViewById(R.id.textView_description);
        mContactNameTv = findViewById(R.id.textView_sellername);
        mContactPhoneNumberTv = findViewById(R.id.textView_phonenumber);
        // A view id missing from activity_main_detail gives null here, and the setText or Picasso
        // call that uses that view further down would then fail.
        mImageIv = findViewById(R.id.imageView_food);
        mImageIv2 = findViewById(R.id.imageView_food2);
        mImageIv3 = findViewById(R.id.imageView_food3);
        mImageIv4 = findViewById(R.id.imageView_food4);
        mImageIv5 = findViewById(R.id.imageView_food5);
        mImageIv6 = findViewById(R.id.imageView_food6);
        mImageIv7 = findViewById(R.id.imageView_food7);
        mImageIv8 = findViewById(R.id.imageView_food8);
        mImageIv9 = findViewById(R.id.imageView_food9);
        mImageIv10 = findViewById(R.id.imageView_food10);
        mImageIv11 = findViewById(R.id.imageView_food11);
        mImageIv12 = findViewById(R.id.imageView_food12);
        mImageIv13 = findViewById(R.id.imageView_food13);
        mImageIv14 = findViewById(R.id.imageView_food14);
        mImageIv15 = findViewById(R.id.imageView_food15);
        mImageIv16 = findViewById(R.id.imageView_food16);
        mImageIv17 = findViewById(R.id.imageView_food17);
        mImageIv18 = findViewById(R.id.imageView_food18);
        mImageIv19 = findViewById(R.id.imageView_food19);
        mImageIv20 = findViewById(R.id.imageView_food20);
        bImageIv = findViewById(R.id.imageView_foodB);
        bImageIv2 = findViewById(R.id.imageView_food2B);
        bImageIv3 = findViewById(R.id.imageView_food3B);
        bImageIv4 = findViewById(R.id.imageView_food4B);
        bImageIv5 = findViewById(R.id.imageView_food5B);
        bImageIv6 = findViewById(R.id.imageView_food6B);
        bImageIv7 = findViewById(R.id.imageView_food7B);
        bImageIv8 = findViewById(R.id.imageView_food8B);
        bImageIv9 = findViewById(R.id.imageView_food9B);
        bImageIv10 = findViewById(R.id.imageView_food10B);
        bImageIv11 = findViewById(R.id.imageView_food11B);
        bImageIv12 = findViewById(R.id.imageView_food12B);
        bImageIv13 = findViewById(R.id.imageView_food13B);
        bImageIv14 = findViewById(R.id.imageView_food14B);
        bImageIv15 = findViewById(R.id.imageView_food15B);
        bImageIv16 = findViewById(R.id.imageView_food16B);
        bImageIv17 = findViewById(R.id.imageView_food17B);
        bImageIv18 = findViewById(R.id.imageView_food18B);
        bImageIv19 = findViewById(R.id.imageView_food19B);
        bImageIv20 = findViewById(R.id.imageView_food20B);


        //get data from intent
        String uTopOffer = getIntent().getStringExtra("topoffer");
        // Extras are looked up by exact string key; a key that was not put into the intent, or is
        // spelled differently, reads as null.
        String uBestOffer = getIntent().getStringExtra("bestoffer");
        String uSponsored = getIntent().getStringExtra("sponsored");
        String uTitle = getIntent().getStringExtra("title");
        String uLocation = getIntent().getStringExtra("location");
        String uPrice = getIntent().getStringExtra("price");
        String uDate = getIntent().getStringExtra("date");
        String uStatus = getIntent().getStringExtra("status");
        String uCarMake = getIntent().getStringExtra("carmake");
        String uCarModel = getIntent().getStringExtra("carmodel");
        String uYom = getIntent().getStringExtra("yom");
        String uColor = getIntent().getStringExtra("color");
        String uDescription = getIntent().getStringExtra("description");
        String uContactName = getIntent().getStringExtra("contactname");
        String uContactPhoneNumber = getIntent().getStringExtra("contactphonenumber");
        String uImage = getIntent().getStringExtra("image");
        String uImage2 = getIntent().getStringExtra("image2");
        String uImage3 = getIntent().getStringExtra("image3");
        String uImage4 = getIntent().getStringExtra("image4");
        String uImage5 = getIntent().getStringExtra("image5");
        String uImage6 = getIntent().getStringExtra("image6");
        String uImage7 = getIntent().getStringExtra("image7");
        String uImage8 = getIntent().getStringExtra("image8");
        String uImage9 = getIntent().getStringExtra("image9");
        String uImage10 = getIntent().getStringExtra("image10");
        String uImage11 = getIntent().getStringExtra("image11");
        String uImage12 = getIntent().getStringExtra("image12");
        String uImage13 = getIntent().getStringExtra("image13");
        String uImage14 = getIntent().getStringExtra("image14");
        String uImage15 = getIntent().getStringExtra("image15");
        String uImage16 = getIntent().getStringExtra("image16");
        String uImage17 = getIntent().getStringExtra("image17");
        String uImage18 = getIntent().getStringExtra("image18");
        String uImage19 = getIntent().getStringExtra("image19");
        String uImage20 = getIntent().getStringExtra("image20");

        //set data
        mTopOfferTv.setText(uTopOffer);
        // setText turns a null extra into empty text, so a listing without, say, a best offer
        // shows a blank view rather than failing.
        mBestOfferTv.setText(uBestOffer);
        mSponsoredTv.setText(uSponsored);
        mTitleTv.setText(uTitle);
        mLocationTv.setText(uLocation);
        mPriceTv.setText(uPrice);
        mDateTv.setText(uDate);
        mStatusTv.setText(uStatus);
        mCarMakeTv.setText(uCarMake);
        mCarModelTv.setText(uCarModel);
        mYomTv.setText(uYom);
        mColorTv.setText(uColor);
        mDescriptionTv.setText(uDescription);
        mContactNameTv.setText(uContactName);
        mContactPhoneNumberTv.setText(uContactPhoneNumber);
        // Picasso makes no request for a null path, so a listing with eight images leaves views 9
        // to 20 of both rows without a loaded picture.
        Picasso.get().load(uImage).into(mImageIv);
        Picasso.get().load(uImage2).into(mImageIv2);
        Picasso.get().load(uImage3).into(mImageIv3);
        Picasso.get().load(uImage4).into(mImageIv4);
        Picasso.get().load(uImage5).into(mImageIv5);
        Picasso.get().load(uImage6).into(mImageIv6);
        Picasso.get().load(uImage7).into(mImageIv7);
        Picasso.get().load(uImage8).into(mImageIv8);
        Picasso.get().load(uImage9).into(mImageIv9);
        Picasso.get().load(uImage10).into(mImageIv10);
        Picasso.get().load(uImage11).into(mImageIv11);
        Picasso.get().load(uImage12).into(mImageIv12);
        Picasso.get().load(uImage13).into(mImageIv13);
        Picasso.get().load(uImage14).into(mImageIv14);
        Picasso.get().load(uImage15).into(mImageIv15);
        Picasso.get().load(uImage16).into(mImageIv16);
        Picasso.get().load(uImage17).into(mImageIv17);
        Picasso.get().load(uImage18).into(mImageIv18);
        Picasso.get().load(uImage19).into(mImageIv19);
        Picasso.get().load(uImage20).into(mImageIv20);
        // the same images again into the second set of views
        Picasso.get().load(uImage).into(bImageIv);
        Picasso.get().load(uImage2).into(bImageIv2);
        Picasso.get().load(uImage3).into(bImageIv3);
        Picasso.get().load(uImage4).into(bImageIv4);
        Picasso.get().load(uImage5).into(bImageIv5);
        Picasso.get().load(uImage6).into(bImageIv6);
        Picasso.get().load(uImage7).into(bImageIv7);
        Picasso.get().load(uImage8).into(bImageIv8);
        Picasso.get().load(uImage9).into(bImageIv9);
        Picasso.get().load(uImage10).into(bImageIv10);
        Picasso.get().load(uImage11).into(bImageIv11);
        Picasso.get().load(uImage12).into(bImageIv12);
        Picasso.get().load(uImage13).into(bImageIv13);
        Picasso.get().load(uImage14).into(bImageIv14);
        Picasso.get().load(uImage15).into(bImageIv15);
        Picasso.get().load(uImage16).into(bImageIv16);
        Picasso.get().load(uImage17).into(bImageIv17);
        Picasso.get().load(uImage18).into(bImageIv18);
        Picasso.get().load(uImage19).into(bImageIv19);
        Picasso.get().load(uImage20).into(bImageIv20);


        // copy feature
        copyBTN = findViewById(R.id.linearlayout_copy_button);
        // Fetched once here and reused by every tap of the copy row.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        copyBTN.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Read at tap time, so it copies the number set from the contactphonenumber extra,
                // or empty text when that extra was absent.
                String text = mContactPhoneNumberTv.getText().toString();

                // The first argument is only a label for the clip; the copied content is the
                // number alone.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                // The application context is enough for a toast and does not tie it to this
                // activity's window.
                Toast.makeText(getApplicationContext(), "Phone Number Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requires non-empty captcha then phone, checked in that order, so only the first missing
     * field is reported and the submitted message shows only once both are given. The status text
     * currently on screen is passed along as the third value.
     */
    private void SubmitCaptcha()
    {
        String captcha = InputCaptchaCode.getText().toString();
        String phone = InputPhoneNumber.getText().toString();
        String status = mStatusTv.getText().toString();

        if (TextUtils.isEmpty(captcha))
        {
            Toast.makeText(this, "Enter Text...", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(phone))
        {
            Toast.makeText(this, "Enter Your Phone Number...", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The message is set before the save starts and stays on screen whatever the write's
            // outcome, because SaveCaptchaWork reacts only to failure.
            textView_msg1.setText("Submitted! You've earned + 4KSh\t");
            SaveCaptchaWork(captcha, phone, status);
        }
    }

    /**
     * Stores the phone number, captcha text and listing status as a new child of CaptchaWork; a
     * successful write shows nothing, while a failed write or a cancelled read shows a network
     * toast.
     */
    private void SaveCaptchaWork(final String captcha, final String phone, final String status)
    {
        // Both the read and the write go through this root reference; push() on it below only
        // generates a new key on the client and writes nothing at that location.
        final DatabaseReference RootRef = FirebaseDatabase.getInstance().getReference();

        // key for the new entry, built from the current date and time
        Calendar calendar = Calendar.getInstance();

        // Both formats use the default time zone, and the date English month abbreviations, which
        // hold no dot. The key is date followed directly by time with no separator, shaped
        // "MMM dd, yyyyHH:mm:ss", then a pushed key that keeps it unique within the second.
        SimpleDateFormat currentDate = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        saveCurrentDate = currentDate.format(calendar.getTime());

        // Unlike the date format, this one takes the default locale, and it uses 24-hour hours, so
        // an afternoon submission reads 14:03:09 rather than 02:03:09.
        SimpleDateFormat currentTime = new SimpleDateFormat("HH:mm:ss");
        saveCurrentTime = currentTime.format(calendar.getTime());

        // Each submission builds its own key, so each callback writes to its own entry.
        final String captchaWorkKey = saveCurrentDate + saveCurrentTime + RootRef.push().getKey();

        // The write happens only after this one-time read of the root returns; if the read is
        // cancelled, nothing is written and the network error is shown.
        RootRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // A fresh map on each callback holds just the three fields, and updateChildren
                // writes only these keys under the new entry.
                HashMap<String, Object> userdatamap = new HashMap<>();
                // The phone number is stored under the title key, not under a key named phone.
                userdatamap.put("title", phone);
                userdatamap.put("captcha", captcha);

                // Status is the listing's status text as it stood on screen when submit was
                // pressed.
                userdatamap.put("status", status);

                // child() rejects keys containing '.', '#', '$', '[' or ']', so the key must stay
                // free of those characters.
                RootRef.child("CaptchaWork").child(captchaWorkKey).updateChildren(userdatamap)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // Success needs no handling here since the submitted message is
                                // already shown; failure dismisses the progress dialog and shows a
                                // toast.
                                if (!task.isSuccessful())
                                {
                                    loadingBar.dismiss();
                                    Toast.makeText(MainDetailActivity.this, "Network Error: Please try again...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read ends the attempt without writing, and the user has to press
                // submit again to retry.
                Toast.makeText(MainDetailActivity.this, "Network Error: Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the interstitial over this activity when one is held and only logs otherwise; the load
     * callback calls it right after storing the ad.
     */
    private void showInterstitial(){
        // Show the ad if it's ready.
        if (mInterstitialAd != null){
            mInterstitialAd.show(MainDetailActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

}
