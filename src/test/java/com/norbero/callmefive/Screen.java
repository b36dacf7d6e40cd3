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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts screens as Android does and reads what they show, for the tests and StartApp.
 */
final class Screen {

    /** The screens launched in the current test, and the test's application. */
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();
    private static Application launchedIn;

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
        closeEarlierTestsScreens();
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> activityClass = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        launched.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Robolectric leaves an earlier test's screens resumed, observing the app's shared state, and
     * frees their views' native drawing state: they are destroyed before this test's first screen,
     * so that they don't answer its events (a loader drawn on them fails).
     */
    private static void closeEarlierTestsScreens() {
        Application application = RuntimeEnvironment.getApplication();
        if (application != launchedIn) {
            close(launched);
            launchedIn = application;
        }
    }

    /**
     * Destroys those of the screens that are still there, as leaving them does, and forgets them.
     */
    static void close(List<ActivityController<? extends Activity>> controllers) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        controllers.clear();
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
