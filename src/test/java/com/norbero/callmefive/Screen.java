package com.norbero.callmefive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbero.callmefive.components.LoaderManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts screens as Android does and reads what they show, for the tests and StartApp.
 */
final class Screen {

    private Screen() {
    }

    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Resolves the intent through the PackageManager (the manifest), then creates, starts and
     * resumes that activity with it and lets it lay out.
     */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> activityClass = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main looper, frames included, for a short while.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Polls (idling the main looper) for at most fifteen seconds until the condition holds; a loaded
     * machine may need that long for the stand-ins' answers.
     */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        return await(condition, 15);
    }

    /**
     * Polls like await for at least the given seconds of real time, for the SDK's SIP timeouts,
     * which run on real time.
     */
    static boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets a loader requested last (LoaderManager waits LOADER_SHOW_DELAY of real time) show
     * within this test, not over the next one's screens.
     */
    static void settleLoader() throws InterruptedException {
        Thread.sleep(LoaderManager.LOADER_SHOW_DELAY + 100);
        idle();
    }

    /**
     * The text views (buttons and fields included) that are shown and at least partly on screen.
     */
    static List<TextView> shownTextViews(Activity activity) {
        List<TextView> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        return shown;
    }

    static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shownTextViews(activity)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> shown) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            shown.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), shown);
            }
        }
    }
}
