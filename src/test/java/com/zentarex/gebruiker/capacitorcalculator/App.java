package com.zentarex.gebruiker.capacitorcalculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives MainActivity as a user does: starts it, opens the drawer with the toolbar toggle and
 * picks drawer items.
 */
public class App {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Lets two seconds pass. Robolectric draws no frames, and the drawer's slide and the list's
     * drag and swipe move on as they are drawn, so the window is drawn here frame by frame.
     */
    public static void idle(MainActivity activity) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 120; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    public static void openDrawer(MainActivity activity) {
        ArrayList<View> toggle = new ArrayList<>();
        activity.findViewById(R.id.toolbar).findViewsWithText(toggle,
                activity.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        idle(activity);
    }

    public static void select(MainActivity activity, int item) {
        openDrawer(activity);
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(item, 0);
        idle(activity);
    }

    public static void clickMenu(MainActivity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        idle(activity);
    }
}
