package com.prileno.daygo.onbo.activity;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.model.MediaModel;
import com.prileno.daygo.onbo.view.RenameDialog;

import kotlin.text.StringsKt;

/**
 * Opens the rename dialog for one row. Only the part before the extension can be edited, and the
 * suffix is kept separately.
 */
final class AudioTPActivity$initAdapter$1$RenameClickListener implements View.OnClickListener {

    final AudioTPActivity$initAdapter$1 adapter;
    final MediaModel audio;
    final BaseViewHolder holder;

    AudioTPActivity$initAdapter$1$RenameClickListener(AudioTPActivity$initAdapter$1 adapter, MediaModel audio, BaseViewHolder holder) {
        this.adapter = adapter;
        this.audio = audio;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The part before the last dot becomes the editable name and the rest the kept suffix, so
        // for "my.rec.mp3" the dialog shows "my.rec" and keeps ".mp3".
        String name = StringsKt.substringBeforeLast(this.audio.getName(), ".", this.audio.getName());
        String suffix = this.audio.getName().substring(name.length());
        RenameDialog t = new RenameDialog(AudioTPActivity.accessActivity(this.adapter.activity), name, new AudioTPActivity$initAdapter$1$RenameClickListener$RenameCallback(this, suffix));
        t.show();
    }

}
