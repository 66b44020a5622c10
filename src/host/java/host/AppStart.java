/*
 * Drives the app like a phone from the command line by running one Robolectric test from a plain
 * main method. main hands its arguments to Phone.start through a system property. Phone.start
 * builds the login activity, can type credentials and click, then builds whatever activity that
 * starts. After each step, show saves the window as a PNG and printTexts lists its visible texts,
 * while idle pumps the main looper between steps.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start on this machine: Robolectric plays the phone. It starts the launcher,
 * LoginActivity, through the manifest's AppApplication, and with an account and a password as
 * arguments types them and logs in. Each screen it reaches is written as a PNG under target/
 * and its visible texts are printed.
 */
public class AppStart {
    public static void main(String[] args) {
        // Robolectric loads this class again in its own class loader: the arguments go by property.
        System.setProperty("start.args", String.join("\n", args));
        // JUnitCore runs Phone, whose RunWith annotation hands it to the Robolectric runner;
        // failures are collected rather than thrown.
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the single test passed, so scripts can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Phone {
        @Test
        public void start() throws Exception {
            Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            idle(500);
            show(activity, "login");
            // The split uses the same newline the arguments were joined with. With no arguments
            // the property is empty, the split yields one empty string, and the run stops after
            // the login screen.
            String[] args = System.getProperty("start.args", "").split("\n");
            if (args.length < 2) return;

            ((EditText) activity.findViewById(R.id.edittext_account)).setText(args[0]);
            ((EditText) activity.findViewById(R.id.edittext_password)).setText(args[1]);
            activity.findViewById(R.id.edittext_ok).performClick();
            Intent next = null;
            // Polls for up to 15 s, pumping the looper in 100 ms steps, until the login screen
            // starts another activity; a failed login leaves next null.
            for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
                idle(100);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                show(activity, "login-after");
                return;
            }
            // Builds the class named by the intent and passes the intent itself, so its extras
            // reach the new activity as if the system had started it.
            Activity home = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle(3000);
            show(home, "home");
        }
    }

    static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            // Sleeping between idles lets work on other threads post results back to the main
            // looper, which the next idle then runs.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly the bitmap size makes the drawn window fill the
        // 720×1280 PNG.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "start-" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        printTexts(root);
        // The latest toast is kept for the whole run, so one shown on the login screen prints
        // again on later screens.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // An empty edit text prints its hint instead, so unfilled fields still show what they
            // are for.
            CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
