package com.zentarex.gebruiker.capacitorcalculator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zentarex.gebruiker.capacitorcalculator.fragments.CalculatorFragment;
import com.zentarex.gebruiker.capacitorcalculator.fragments.InfoFragment;
import com.zentarex.gebruiker.capacitorcalculator.fragments.favorites_fragment.FavoritesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private TextView text(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the fragment held in content_frame; callers test it with instanceof, so no fragment
     * at all fails the assertion instead of throwing.
     */
    private Object shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void startShowsTheCalculatorAndTheVersion() {
        MainActivity activity = App.start();

        assertEquals("Calculator", activity.getSupportActionBar().getTitle());
        assertTrue(shownFragment(activity) instanceof CalculatorFragment);
        // No key is pressed yet, so the empty code gives "INVALID" as capacitance.
        assertEquals("INVALID", text(activity, R.id.text_view_capacitance).getText().toString());
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        TextView version = navigationView.getHeaderView(0).findViewById(R.id.text_view_version);
        assertEquals("Version 1.0", version.getText().toString());
    }

    @Test
    public void drawerSwitchesScreensAfterClosingAndBackClosesItFirst() {
        MainActivity activity = App.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // App.select opens the drawer, picks the item and lets frames run, so the drawer has fully
        // closed before it is checked.
        App.select(activity, R.id.nav_favorites);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shownFragment(activity) instanceof FavoritesFragment);
        assertEquals("Favorites", activity.getSupportActionBar().getTitle());

        App.select(activity, R.id.nav_calculator);
        assertTrue(shownFragment(activity) instanceof CalculatorFragment);
        assertEquals("Calculator", activity.getSupportActionBar().getTitle());

        App.openDrawer(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer; App.idle lets the closing slide finish
        // before isDrawerOpen is read.
        activity.onBackPressed();
        App.idle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoShowsVersionCopyrightAndASquareImage() {
        MainActivity activity = App.start();
        App.select(activity, R.id.nav_info);

        assertTrue(shownFragment(activity) instanceof InfoFragment);
        assertEquals("Info", activity.getSupportActionBar().getTitle());
        assertEquals("Version 1.0", text(activity, R.id.text_view_version).getText().toString());
        // The end year comes from the calendar at test time, so the expected text follows the
        // current year.
        assertEquals("© 2020 - " + Calendar.getInstance().get(Calendar.YEAR),
                text(activity, R.id.text_view_copyright).getText().toString());
        ImageView image = activity.findViewById(R.id.image_view_information);
        // A width above zero proves the image was laid out; equal width and height prove it is
        // square.
        assertTrue(image.getWidth() > 0);
        assertEquals(image.getWidth(), image.getHeight());
    }

    @Test
    public void shareStartsAChooserWithTheStorePage() {
        MainActivity activity = App.start();
        App.select(activity, R.id.nav_share);

        // Share starts the chooser from the activity, so the intent is read from the activity's
        // shadow; the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Capacitor Calculator"));
        // Passing the text as the message prints the whole share text on failure; it must end with
        // the web page and this package's id.
        assertTrue(text, text.endsWith("details?id=com.zentarex.gebruiker.capacitorcalculator"));
    }

    @Test
    public void rateOpensTheStorePageInANewTask() {
        MainActivity activity = App.start();
        App.select(activity, R.id.nav_rate);

        // PlayStore starts the page from the application context, so the intent is read from the
        // application's shadow, not the activity's.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.zentarex.gebruiker.capacitorcalculator",
                intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppIsThere() {
        MainActivity activity = App.start();
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        App.select(activity, R.id.nav_rate);
        // Matching data URIs proves the web page, not the store page, was started.
        assertEquals(web.getData(), shadowOf(activity.getApplication()).getNextStartedActivity().getData());
    }
}
