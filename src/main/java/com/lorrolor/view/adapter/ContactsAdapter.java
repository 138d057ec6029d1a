/*
 * Lists CouponBuyModel entries as selectable contacts with a name, a Glide-loaded avatar and a
 * checkbox tinted with the theme colour, and narrows them with a text filter. The int screen picks
 * the behaviour. For screens 1 to 4, ticking or unticking a checkbox raises or lowers a static
 * count on the matching add or edit activity and stores the choice in the model's checked flag.
 * For screen 5 the checkbox is hidden, and tapping the card writes the contact's title and id into
 * static fields of ShareCouponActivity and dismisses its dialog. contactList holds every entry and
 * contactListFiltered the shown subset; both start as the same list, and the filter replaces only
 * the second.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.view.activity.AddEventActivity;
import com.lorrolor.view.activity.AddFootprintActivity;
import com.lorrolor.view.activity.EditEventActivity;
import com.lorrolor.view.activity.EditFoodprintActivity;
import com.lorrolor.view.activity.ShareCouponActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.MyViewHolder> implements Filterable {

    private Context context;
    private List<CouponBuyModel> contactList;
    /**
     * Positions in the holders and in onBindViewHolder index this list, not contactList, so a
     * click reports the entry that is on screen after filtering.
     */
    private List<CouponBuyModel> contactListFiltered;
    private ContactsAdapterListener listener;
    private int screen;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initialisers run after super(view) has set itemView, so these lookups find views
         * in the inflated row.
         */
        TextView contactName = itemView.findViewById(R.id.contactName);
        CheckBox checkbox = itemView.findViewById(R.id.checkbox);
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


    public ContactsAdapter(Context context, List<CouponBuyModel> contactList, ContactsAdapterListener listener,int screen) {
        this.context = context;
        this.listener = listener;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
        this.screen = screen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_add_contact_dialog_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (screen == 5)
        {
            holder.checkbox.setVisibility(View.GONE);

            // This handler sits on the inner cardview and is separate from the whole-row listener
            // registered in MyViewHolder.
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

        // The model's type value is what Glide loads as the avatar source; the avatar drawable
        // shows while it loads.
        Glide.with(context).load(contact.getType()).apply(new RequestOptions().placeholder(R.drawable.avatar)).into(holder.profile);

        // Rows are recycled, so the checkbox is set explicitly in both branches from the model's
        // flag; setting only the ticked case would let a reused row keep an old tick.
        if (contact.getChecked() == 1)
        {
            holder.checkbox.setChecked(true);
        }
        else
        {
            holder.checkbox.setChecked(false);
        }

        // The checkbox has already toggled when onClick runs, so isChecked() gives the new state.
        // A tick adds one to the screen's count and sets the flag to 1; an untick subtracts one
        // and sets it to 0. A screen value outside 1 to 4 changes only the flag.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkbox.isChecked())
                {
                    if (screen == 1)
                    {
                        AddFootprintActivity.count= AddFootprintActivity.count+1;
                    }
                    else if (screen == 2)
                    {
                        AddEventActivity.count= AddEventActivity.count+1;
                    }
                    else if (screen == 3)
                    {
                        EditFoodprintActivity.count= EditFoodprintActivity.count+1;
                    }
                    else if (screen == 4)
                    {
                        EditEventActivity.count= EditEventActivity.count+1;
                    }
                    contact.setChecked(1);
                }
                else
                {
                    if (screen == 1)
                    {
                        AddFootprintActivity.count = AddFootprintActivity.count-1;
                    }
                    else if (screen == 2)
                    {
                        AddEventActivity.count= AddEventActivity.count-1;
                    }
                    else if (screen == 3)
                    {
                        EditFoodprintActivity.count= EditFoodprintActivity.count-1;
                    }
                    else if (screen == 4)
                    {
                        EditEventActivity.count= EditEventActivity.count-1;
                    }
                    contact.setChecked(0);
                }
            }
        });
        // Resolves the theme's colorPrimary to a colour int for the tint. Below Lollipop the tint
        // goes through CompoundButtonCompat, because CheckBox.setButtonTintList exists only from
        // API 21.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            CompoundButtonCompat.setButtonTintList(holder.checkbox , ColorStateList.valueOf(typedValue.data));
        }else{
            holder.checkbox.setButtonTintList(ColorStateList.valueOf(typedValue.data));
        }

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
                // An empty query shows the full list again.
                // The shown list changes only in publishResults, on the main thread.
                List<CouponBuyModel> filteredList;
                // This branch hands back contactList itself, so after publishing,
                // contactListFiltered is again the same object as contactList.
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
