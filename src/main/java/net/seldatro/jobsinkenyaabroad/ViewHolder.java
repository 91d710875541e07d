/*
 * Holds the views of one list row, fills them from a listing's fields and forwards taps and long
 * presses to a ClickListener together with the row's adapter position. The constructor finds the
 * views and installs both handlers. The handlers call mClickListener directly, so the adapter must
 * call setOnClickListener before the row can be tapped. setDetails runs on each bind and shows the
 * first image through Picasso and seven text fields.
 */
package net.seldatro.jobsinkenyaabroad;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled once in the constructor; setDetails finds the same view ids again through mView and
     * does not read these fields.
     */
    public ImageView image;
    public TextView topoffer;
    public TextView bestoffer;
    public TextView sponsored;
    public TextView title;
    public TextView price;
    public TextView location;
    public TextView status;

    /**
     * The row's root view, kept so setDetails can find the child views on each bind.
     */
    public View mView;
    /**
     * Null until setOnClickListener is called.
     */
    private ClickListener mClickListener;


    //public interface for click listener
    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    //pass the itemView here
    public ViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.rImageView);
        topoffer = itemView.findViewById(R.id.top_offer);
        bestoffer = itemView.findViewById(R.id.best_offer);
        sponsored = itemView.findViewById(R.id.textView_sponsored);
        title = itemView.findViewById(R.id.TitleTv);
        price = itemView.findViewById(R.id.textView_food_price);
        location = itemView.findViewById(R.id.textView_location);

        status = itemView.findViewById(R.id.textView_status);

        mView = itemView;

        //Click item
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position in the adapter now, which can differ
                // from the position it was bound at if items have moved since.
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        });
        //long press item
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mClickListener.onItemLongClick(v, getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
    }

    //binds the row data to the views; only the listed fields are shown in the row
    public void setDetails(     Context ctx, String image, String topoffer, String bestoffer, String sponsored,String title,
                                String location,String price, String date,String status, String carmake,
                                String carmodel,String yom, String color, String description, String contactname,  String contactphonenumber,
                                String image2,String image3, String image4,String image5, String image6,String image7,String image8,
                                String image9,String image10, String image11,String image12, String image13,String image14,
                                String image15,String image16, String image17,String image18, String image19,String image20) {

        //views
        ImageView imageIv = mView.findViewById(R.id.rImageView);
        TextView topOfferTv = mView.findViewById (R.id.top_offer );
        TextView bestOfferTv = mView.findViewById (R.id.best_offer );
        TextView sponsoredTv = mView.findViewById ( R.id.textView_sponsored );
        TextView titleTv = mView.findViewById ( R.id.TitleTv );
        TextView locationTv = mView.findViewById ( R.id.textView_location );
        TextView priceTv = mView.findViewById ( R.id.textView_food_price );
        TextView statusTv = mView.findViewById ( R.id.textView_status );

        //set data to views
        Picasso.get().load ( image ).into ( imageIv );
        topOfferTv.setText (topoffer);
        bestOfferTv.setText(bestoffer);
        sponsoredTv.setText (sponsored );
        titleTv.setText ( title );
        priceTv.setText ( price );
        locationTv.setText ( location );
        statusTv.setText ( status );


    }

    public void setOnClickListener(ClickListener clickListener) {
        // Replaces any earlier listener; UserProfile sets it once per holder in
        // onCreateViewHolder.
        mClickListener = clickListener;
    }
}
