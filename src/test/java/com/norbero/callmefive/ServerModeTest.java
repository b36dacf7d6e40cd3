package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.PersistentDataRepository;
import com.norbero.callmesdk.CallMeSdk;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The hidden server switch of the login screen: a long press on the title, then a code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServerModeTest {

    private final CallMeApplication app = (CallMeApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    @Test
    public void thePreProductionCodeSendsTheNextStartToThePreProductionCloud() throws Exception {
        Activity login = CloudLogin.openLogin();

        // The title held for the ten seconds the gesture asks (a real-time timer) opens the code popup.
        View title = login.findViewById(R.id.txtPageTitle);
        long down = SystemClock.uptimeMillis();
        title.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        String codeTitle = app.getString(R.string.Secret_Code_Title);
        for (int i = 0; i < 150 && !Screen.shownTexts(login).contains(codeTitle); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        title.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        Screen.idle();
        assertTrue(Screen.shownTexts(login).contains(codeTitle));

        ((EditText) login.findViewById(R.id.inputTextField)).setText("24111092");
        login.findViewById(R.id.btnConfirmTI).performClick();
        Screen.idle();
        assertTrue(Screen.shownTexts(login).contains(app.getString(R.string.Secret_Code_Preproduction)));
        login.findViewById(R.id.btnConfirm2B).performClick();
        Screen.idle();
        assertTrue(Screen.shownTexts(login).contains(app.getString(R.string.Secret_Code_Final_Success)));

        // The next start: the login screen names the server, and the SDK built for it logs in there.
        SharedPreferences stored = app.getSharedPreferences(app.getString(R.string.shared_preferences), Context.MODE_PRIVATE);
        assertEquals(PersistentDataRepository.SERVER_MODE_PRE_PRODUCTION, new PersistentDataRepository(stored).getServerMode());
        restartSdk();
        Activity next = CloudLogin.openLogin();
        assertTrue(((TextView) next.findViewById(R.id.txtPageSubtitle)).getText().toString().endsWith("(pre-production)"));
        CloudLogin.signIn(next, CloudLogin.EMAIL, CloudLogin.PASSWORD, false);
        assertTrue(Screen.await(() -> cloud.getLastRequest("/tool/index.php") != null));
        assertEquals("cloud-preprod.example", cloud.getLastRequest("/tool/index.php").getHost());
    }

    /**
     * What a new process does: no SDK yet, then the application's start builds it from the
     * server mode (CallMeRepository holds the value it stored).
     */
    private void restartSdk() throws Exception {
        for (Field field : new Field[] {CallMeSdk.class.getDeclaredField("callMeSdkInstance"),
                CallMeSdkAdapter.class.getDeclaredField("sdk")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        CallMeSdkAdapter.initialize(app);
    }
}
