package com.bradavan.socket;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start, with Robolectric as the phone: mvn -B test -Dtest=AppStart
 * The host's part only: the REST replacement is started, the app is launched through the
 * manifest's MAIN/LAUNCHER intent, the permissions are allowed as a user taps "allow", the splash's
 * two seconds pass, and the screen it opens is saved as target/start-1.png with its texts printed.
 * With -Dstart.account=... -Dstart.password=... (an account the cloud stand-in then holds), the user
 * signs in on that screen, and the app is started again: the saved sign-in opens the main screen
 * (target/start-2.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        World.startServer();
        Application phone = RuntimeEnvironment.getApplication();
        shadowOf(phone).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Activity screen = launch(phone, 1);
        String account = System.getProperty("start.account");
        if (account != null && !account.isEmpty()) {
            String password = System.getProperty("start.password");
            World.createAccount(account, password);
            ((EditText) screen.findViewById(R.id.mEtPhone)).setText(account);
            ((EditText) screen.findViewById(R.id.mEtPassword)).setText(password);
            screen.findViewById(R.id.mBtLogin).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            launch(phone, 2);
        }
    }

    private Activity launch(Application phone, int run) throws Exception {
        Intent launcher = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        File picture = new File("target/start-" + run + ".png");
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start " + run + ": " + screen.getClass().getSimpleName() + ", picture " + picture);
        printTexts(root);
        return screen;
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
