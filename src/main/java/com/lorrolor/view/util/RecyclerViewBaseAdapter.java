package com.lorrolor.view.util;

import android.support.v7.widget.RecyclerView;
import android.view.animation.AnimationUtils;

import com.lorrolor.R;

/**
 * Base of list adapters whose rows slide in from the bottom as they are bound.
 */
public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(),
                R.anim.item_animation_from_bottom));
    }
}
