/*
 * Drives the app's launch under Robolectric: the splash screen is created, the main looper is
 * advanced three seconds, and the activity the splash started is then built from its intent and
 * checked for four visible views. Between steps, the dump pair prints each screen's view tree to
 * standard output, one line per view.
 */
package com.selrorex.effect.photo.dbisfu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrorex.effect.photo.dbisfu.caepdactivity.MainActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.WelcomeActivitycaepd;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's start as its users see it, with Robolectric as host: splash, then main after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void splashOpensMainScreenAfterThreeSeconds() {
        Activity splash = Robolectric.setupActivity(WelcomeActivitycaepd.class);
        dump("splash", splash);
        // Runs every main-looper task due within three seconds, and the splash's hand-off must be
        // among them; if it fires later, getNextStartedActivity below returns null.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        Activity main = Robolectric.buildActivity(MainActivitycaepd.class, next).setup().visible().get();
        dump("main", main);
        for (int id : new int[] {R.id.iv_camera, R.id.iv_gallery, R.id.iv_creation, R.id.privacyPolicy}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    private static void dump(String screen, Activity activity) {
        System.out.println("== " + screen + ": " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
    }

    private static void dump(View view, String indent) {
        // A view without an id prints no name, and one with R.id.iv_camera prints " #iv_camera"
        // after its class name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a direct child of the decor view is indented
                // four.
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
