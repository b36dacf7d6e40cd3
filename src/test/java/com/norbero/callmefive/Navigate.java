package com.norbero.callmefive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.activities.MyPlacesActivity;
import com.norbero.callmefive.activities.UsersActivity;
import android.widget.TextView;

import java.util.function.Predicate;

/**
 * Follows the app from one screen to the next one it starts, for the tests of the jobs behind
 * login.
 */
final class Navigate {

    private Navigate() {
    }

    /**
     * Waits until the screen starts an activity of the class, passing over the others it started
     * meanwhile (the news after login, for one), and opens it.
     */
    static Activity to(Activity from, Class<? extends Activity> activityClass) throws Exception {
        Intent found = started(from, next -> next.getComponent() != null
                && next.getComponent().getClassName().equals(activityClass.getName()));
        assertNotNull(activityClass.getSimpleName() + " was not opened", found);
        return Screen.launch(found);
    }

    /**
     * The next intent the screen started that matches, passing over the others; null when none
     * comes.
     */
    static Intent started(Activity from, Predicate<Intent> match) throws InterruptedException {
        Intent[] found = new Intent[1];
        Screen.await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = match.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Taps the shown text view (a tab, a box title's own view or a button) that reads the text.
     */
    static void tap(Activity activity, String text) {
        for (TextView view : Screen.shownTextViews(activity)) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
                Screen.idle();
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is not shown: " + Screen.shownTexts(activity));
    }

    /**
     * From the home page through the side menu and My places to the first place's page.
     */
    static Activity toFirstPlace(Activity home) throws Exception {
        home.findViewById(R.id.imgHamburger).performClick();
        Screen.idle();
        home.findViewById(R.id.layoutMenuPlaces).performClick();
        Activity places = to(home, MyPlacesActivity.class);
        RecyclerView list = places.findViewById(R.id.placeRecycler);
        assertTrue(Screen.await(() -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.layoutBoxContainer).performClick();
        return to(places, UsersActivity.class);
    }
}
