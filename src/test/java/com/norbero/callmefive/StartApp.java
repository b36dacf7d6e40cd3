package com.norbero.callmefive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start for a person to watch (README, "Start"); not a test, so surefire runs it only
 * when asked with -Dtest=StartApp. Robolectric has already created the Application the manifest
 * names and run its onCreate; this opens the launcher activity, prints what each screen shows
 * and draws it into target/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        startStandIns();

        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        Activity onBoarding = Screen.launch(Screen.launcherIntent());
        print(onBoarding, "page 1");
        draw(onBoarding, "start-screen.png");

        // Pages through the onboarding; the start button shows on the last page.
        ViewPager pager = onBoarding.findViewById(R.id.onBoardViewPager);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            Screen.idle();
            print(onBoarding, "page " + (page + 1));
        }
        onBoarding.findViewById(R.id.btnStart).performClick();

        Activity login = Screen.launch(shadowOf(onBoarding).getNextStartedActivity());
        print(login, null);
        draw(login, "login-screen.png");
    }

    /**
     * The servers and devices the app talks to start here, before the screens that use them: the
     * cloud stand-in (stubs/cloud) on port 443, with one account to log in with. The app start
     * itself contacts it only once someone logs in.
     */
    private void startStandIns() throws Exception {
        CloudLogin.startCloud();
        System.out.println("Cloud stand-in: https://cloud.example (port 443), account "
                + CloudLogin.EMAIL + " / " + CloudLogin.PASSWORD);
    }

    private static void print(Activity activity, String part) {
        System.out.println();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + (part != null ? " (" + part + ")" : ""));
        for (TextView view : Screen.shownTextViews(activity)) {
            String text = view.getText().toString().trim();
            if (view instanceof CompoundButton) {
                System.out.println("  [switch] " + (((CompoundButton) view).isChecked() ? "on" : "off"));
            } else if (view instanceof EditText) {
                System.out.println("  [field]  " + (view.getHint() != null ? view.getHint() + ": " : "") + text);
            } else if (view instanceof Button) {
                System.out.println("  [button] " + text + (view.isEnabled() ? "" : " (disabled)"));
            } else if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }

    private static void draw(Activity activity, String fileName) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
