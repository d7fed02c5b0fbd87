package com.prileno.daygo.onbo.activity;

import com.prileno.daygo.onbo.view.RenameDialog;

/**
 * Receives the confirmed name and writes it back to the row's model.
 */
final class AudioTPActivity$initAdapter$1$RenameClickListener$RenameCallback implements RenameDialog.OnConfirmListener {

    final AudioTPActivity$initAdapter$1$RenameClickListener owner;
    final String suffix;

    AudioTPActivity$initAdapter$1$RenameClickListener$RenameCallback(AudioTPActivity$initAdapter$1$RenameClickListener owner, String suffix) {
        this.owner = owner;
        this.suffix = suffix;
    }

    @Override
    public final void onConfirm(String rename) {
        // Adds the saved suffix back on, so "talk" typed for "rec.mp3" becomes "talk.mp3".
        owner.audio.setName(rename + suffix);
        // Uses the holder's position at confirm time, because rows may have moved since the dialog
        // opened.
        owner.adapter.setData(owner.holder.getAdapterPosition(), owner.audio);
    }

}
