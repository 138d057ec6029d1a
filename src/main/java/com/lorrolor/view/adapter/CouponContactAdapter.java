/*
 * Lists CouponBuyModel entries as contacts with a name and a Glide-loaded avatar, with no
 * checkbox, and narrows them with a text filter. A tap on the whole row sends the shown entry to
 * the ContactsAdapterListener. When screen is 5, a tap on the inner cardview instead dismisses
 * ShareCouponActivity's dialog and writes the contact's title and id into its static fields.
 * contactList keeps every entry. The filter replaces only contactListFiltered, which starts as the
 * same list and backs every position.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.view.activity.ShareCouponActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CouponContactAdapter extends RecyclerView.Adapter<CouponContactAdapter.MyViewHolder> implements Filterable {

    private Context context;
    private List<CouponBuyModel> contactList;
    private List<CouponBuyModel> contactListFiltered;
    private ContactsAdapterListener listener;
    private int screen;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initialisers run after super(view), so itemView is already the inflated row when
         * these lookups run.
         */
        TextView contactName = itemView.findViewById(R.id.contactName);
        CircleImageView profile = itemView.findViewById(R.id.profile);
        LinearLayout cardview = itemView.findViewById(R.id.cardview);

        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // send selected contact in callback
                    listener.onContactSelected(contactListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }


    public CouponContactAdapter(Context context, List<CouponBuyModel> contactList, ContactsAdapterListener listener,int screen) {
        this.context = context;
        this.listener = listener;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
        this.screen = screen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupon_contact_dialog_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // For any other screen value no cardview handler is set here, so taps reach only the row
        // listener from MyViewHolder.
        if (screen == 5)
        {
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareCouponActivity.dialog.dismiss();
                    ShareCouponActivity.user.setText(contactListFiltered.get(position).getTitle());
                    ShareCouponActivity.id = contactListFiltered.get(position).getId();
                }
            });
        }
        final CouponBuyModel contact = contactListFiltered.get(position);
        holder.contactName.setText(contact.getTitle());

        // The model's type value is used as the avatar source for Glide; the avatar drawable shows
        // while it loads.
        Glide.with(context).load(contact.getType()).apply(new RequestOptions().placeholder(R.drawable.avatar)).into(holder.profile);

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list.
                // The shown list changes only in publishResults, on the main thread.
                List<CouponBuyModel> filteredList;
                // For an empty query this returns contactList itself, so contactListFiltered
                // becomes the same object as contactList again, and a change to one shows in the
                // other.
                if (charString.isEmpty()) {
                    filteredList = contactList;
                } else {
                    filteredList = new ArrayList<>();
                    for (CouponBuyModel row : contactList) {

                        // match on title or amount; a contact has no amount, and its missing one must
                        // not match as the text "null"
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase()) || (row.getAmount() != null && row.getAmount().contains(charSequence))) {
                            filteredList.add(row);
                        }
                    }

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the reference, rather than editing a list, leaves contactList intact.
                // notifyDataSetChanged then rebinds every row against the new subset.
                contactListFiltered = (ArrayList<CouponBuyModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Implemented by the owner to receive the entry under a tapped row.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(CouponBuyModel contact);
    }
}
