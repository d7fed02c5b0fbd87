package com.prileno.daygo.onbo.activity;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Handles the delete icon for one row.
 */
final class AudioTPActivity$initAdapter$1$DeleteClickListener implements View.OnClickListener {

    final AudioTPActivity$initAdapter$1 adapter;
    final BaseViewHolder holder;

    AudioTPActivity$initAdapter$1$DeleteClickListener(AudioTPActivity$initAdapter$1 adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // Reads the position when the click happens rather than at bind time, because rows shift
        // whenever a recording is placed at position 0.
        adapter.removeAt(holder.getAdapterPosition());
    }

}
