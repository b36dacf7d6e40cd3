/*
 * Helps the tests move from one screen to the next. started drains the shared queue of started
 * intents until one matches, to launches the matching intent as an activity, and tap clicks a
 * shown text. Waiting goes through Screen.await. Intents passed over are consumed, so a later call
 * never sees them.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.function.Predicate;

/**
 * Follows the app from one screen to the next one it starts, for the tests of the jobs behind
 * login.
 */
final class Navigate {

    /**
     * No instances; only static helpers.
     */
    private Navigate() {
    }

    /**
     * Waits until the screen starts an activity of the class, passing over the others it started
     * meanwhile (the news after login, for one), and opens it.
     */
    static Activity to(Activity from, Class<? extends Activity> activityClass) throws Exception {
        Intent found = started(from, activityClass);
        // The message names the expected activity when no matching intent came.
        assertNotNull(activityClass.getSimpleName() + " was not opened", found);
        return Screen.launch(found);
    }

    /**
     * The next intent started for an activity of the class, passing over the others; null when
     * none comes.
     */
    static Intent started(ContextWrapper from, Class<? extends Activity> activityClass) throws InterruptedException {
        return started(from, next -> next.getComponent() != null
                && next.getComponent().getClassName().equals(activityClass.getName()));
    }

    /**
     * The next intent started that matches, passing over the others; null when none comes. Every
     * context (a screen, the application) reads the one queue of started activities.
     */
    static Intent started(ContextWrapper from, Predicate<Intent> match) throws InterruptedException {
        // A one-element array, since the lambda can only write into effectively final locals; it
        // keeps the match across the retries of the await.
        Intent[] found = new Intent[1];
        Screen.await(() -> {
            // Each pass pulls intents until one matches or the queue is empty, and every
            // non-matching intent is dropped. Once found[0] is set, the loop stops, so intents
            // after the match stay queued.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = match.test(next) ? next : null;
            }
            return found[0] != null;
        });
        // null when the await gave up before any match.
        return found[0];
    }

    /**
     * Taps the shown text view that reads the text (a tab, a button, a list entry), or the nearest
     * view holding it that takes clicks.
     */
    static void tap(Activity activity, String text) {
        for (TextView view : Screen.shownTextViews(activity)) {
            if (view.getText().toString().equals(text)) {
                View target = view;
                // Climbs the parents to the first view with a click listener. At the root, whose
                // parent is not a View, the climb stops and the root is clicked even without a
                // listener.
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                // Lets the click's effects run before the caller looks at the screen.
                Screen.idle();
                return;
            }
        }
        // The message lists every shown text, so a failure shows what was there instead.
        throw new AssertionError("\"" + text + "\" is not shown: " + Screen.shownTexts(activity));
    }
}
