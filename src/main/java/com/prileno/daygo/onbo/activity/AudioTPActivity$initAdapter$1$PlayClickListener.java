package com.prileno.daygo.onbo.activity;

import android.view.View;

import com.melrivel.pickmedialib.model.MediaModel;

/**
 * Handles the cast icon for one row and passes along the model that was bound to it.
 */
final class AudioTPActivity$initAdapter$1$PlayClickListener implements View.OnClickListener {

    final AudioTPActivity$initAdapter$1 adapter;
    final MediaModel audio;

    AudioTPActivity$initAdapter$1$PlayClickListener(AudioTPActivity$initAdapter$1 adapter, MediaModel audio) {
        this.adapter = adapter;
        this.audio = audio;
    }

    @Override
    public final void onClick(View it) {
        // Goes through the static accessor because startTpActivity is private to AudioTPActivity.
        AudioTPActivity.accessStartTpActivity(adapter.activity, audio);
    }

}
