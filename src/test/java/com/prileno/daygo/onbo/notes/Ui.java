/*
 * Helpers for the notes tests to build screens from intents, return to a screen, read and tap
 * RecyclerView rows and answer dialogs. Every helper that acts on the UI idles the main looper
 * afterwards so posted work, such as a started activity or a reloaded list, is done before the
 * caller checks it. find walks a view tree depth first to locate a dialog's text field or its
 * action button.
 */
package com.prileno.daygo.onbo.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prileno.daygo.onbo.Screens;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives these screens: opening one, coming back to it, dialogs and list rows. */
final class Ui {
    static Intent intent(Class<?> cls) {
        // Intents target the application context, since tests build screens outside any running
        // activity.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static ActivityController<Activity> open(Intent intent) throws Exception {
        // The class comes from the intent's explicit component; an intent without one would throw
        // here.
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume before the looper is idled.
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Comes back to a screen from the one it opened. */
    static Activity back(ActivityController<Activity> controller) {
        // Runs the lifecycle steps a screen goes through when the user returns to it, so work done
        // on restart or resume, such as reloading a list, takes place.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The list's texts once the next frame has laid out its rows. */
    static String rows(RecyclerView list) {
        // Advancing 50 ms lets the next frame lay out the rows before their texts are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return Screens.texts(list);
    }

    static View row(RecyclerView list, int position) {
        // Rows are laid out first; a position with no laid-out row makes
        // findViewHolderForAdapterPosition return null and this line throw.
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the latest dialog's field (text not null), then clicks its action. */
    static void dialog(String text, String action) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With text null nothing is typed; otherwise the first EditText found depth first gets the
        // text.
        if (text != null) ((EditText) find(root, null)).setText(text);
        find(root, action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A null text matches any EditText; otherwise a TextView, buttons included, matches when
        // its text equals the given text exactly.
        if (text == null ? view instanceof EditText
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // The instanceof check in the loop condition ends the walk at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
