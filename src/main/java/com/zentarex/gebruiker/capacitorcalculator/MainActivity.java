/*
 * Hosts a navigation drawer that swaps the calculator, favorites and info fragments into one
 * content frame, and shows a banner ad and interstitial ads unless the stored "AdFree" flag is
 * true. A drawer selection does not replace the fragment at once: setFragmentToSet records a
 * pending fragment in fragmentToSet and closes the drawer, and the drawer-closed callback commits
 * it and clears the field. The share, rate and ad-free items start other actions and set no
 * pending fragment. A purchase result from GooglePlayPurchase sets the flag and hides the ad
 * views.
 */
package com.zentarex.gebruiker.capacitorcalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.zentarex.gebruiker.capacitorcalculator.fragments.CalculatorFragment;
import com.zentarex.gebruiker.capacitorcalculator.fragments.InfoFragment;
import com.zentarex.gebruiker.capacitorcalculator.fragments.favorites_fragment.FavoritesFragment;
import com.zentarex.gebruiker.capacitorcalculator.utility.AppInformation;
import com.zentarex.gebruiker.capacitorcalculator.utility.GooglePlayPurchase;
import com.zentarex.gebruiker.capacitorcalculator.utility.IGooglePlayPurchase;
import com.zentarex.gebruiker.capacitorcalculator.utility.PlayStore;
import com.zentarex.gebruiker.capacitorcalculator.utility.Prefs;
import com.zentarex.gebruiker.capacitorcalculator.utility.Share;
import com.zentarex.gebruiker.capacitorcalculator.utility.rating.Rating;

public class MainActivity
    extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener, IGooglePlayPurchase {

    private FragmentManager fragmentManager;
    /**
     * Pending fragment waiting for the drawer to close; null means the next drawer close has
     * nothing to commit.
     */
    private Fragment fragmentToSet = null;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private Prefs prefs;
    private GooglePlayPurchase googlePlayPurchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created before the ad and navigation setup below, because each of those calls isAdFree,
        // which reads through prefs.
        prefs = new Prefs(getApplicationContext());

        // Initialize the mobile ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        initializeAdView();
        initializeInterstitialAd();

        googlePlayPurchase =
                new GooglePlayPurchase(this, getString(R.string.product_id));
        // Lets boughtProduct and productAlreadyOwned be called back here, so a purchase can hide
        // the ads.
        googlePlayPurchase.addListener(this);

        // The toolbar must be set before initializeDrawerLayout passes it to the toggle, and
        // navigationView must be found before initializeTextViewVersion reads its header.
        initializeToolbar();
        initializeDrawerLayout();
        initializeNavigationView();
        initializeTextViewVersion();

        // set the fragments
        fragmentManager = getSupportFragmentManager();
        // No drawer close happens on start, so the calculator is committed directly and the
        // pending field is cleared; otherwise the first drawer close would replace it again and
        // could show an interstitial.
        setFragmentToSet(R.id.nav_calculator);
        setFragment();
        fragmentToSet = null;

        // create rate dialog box
        Rating rating = new Rating();
        rating.opened(this);
        rating.rate(this);
    }

    private void initializeInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext());

        // The InterstitialAd object is created in both cases, but it gets an ad unit and a loaded
        // ad only when ads are allowed.
        if (!isAdFree()) {
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads a new ad after each close, so one can be ready for the next switch to
                    // the calculator.
                    AdRequest adRequestInt = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequestInt);
                }
            });

            AdRequest adRequestInt = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestInt);
        }
    }

    private void initializeAdView() {
        adView = findViewById(R.id.adView);

        if (isAdFree()) {
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    private void initializeToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void initializeDrawerLayout() {
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);

        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) { }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) { }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // The pending fragment is committed only here, once the drawer has fully closed;
                // an interstitial is shown only when the target is the calculator and ads are
                // allowed.
                if (fragmentToSet != null) {
                    if (!isAdFree() && fragmentToSet instanceof CalculatorFragment) {
                        interstitialAd.show();
                    }
                    setFragment();
                    fragmentToSet = null;
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) { }
        });
    }

    private void initializeNavigationView() {
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Hides the purchase entry when the flag is already stored; boughtProduct and
        // productAlreadyOwned hide it at runtime.
        if (isAdFree()) {
            navigationView.getMenu().findItem(R.id.nav_ad_free).setVisible(false);
        }
    }

    private void initializeTextViewVersion() {
        AppInformation appInformation = new AppInformation(getApplicationContext());
        TextView textViewVersion =
                navigationView.getHeaderView(0).findViewById(R.id.text_view_version);
        textViewVersion.setText(appInformation.getVersionNumber());
    }

    /**
     * Only the calculator, favorites and info items set a title and a pending fragment; the other
     * items start an action and leave both unchanged, and an unknown id only closes the drawer.
     */
    private void setFragmentToSet(int id) {
        if (id == R.id.nav_calculator) {
            setTitle(getString(R.string.calculator));
            fragmentToSet = new CalculatorFragment();
        } else if (id == R.id.nav_favorites) {
            setTitle(getString(R.string.favorites));
            fragmentToSet = new FavoritesFragment();
        } else if (id == R.id.nav_share) {
            new Share(this).start();
        } else if (id == R.id.nav_rate) {
            new PlayStore(getApplicationContext()).open();
        } else if (id == R.id.nav_ad_free) {
            googlePlayPurchase.openGooglePlay();
        } else if (id == R.id.nav_info) {
            setTitle(getString(R.string.info));
            fragmentToSet = new InfoFragment();
        }

        closeNavigationDrawer();
    }

    /**
     * Uses whatever fragmentToSet holds, so callers set it first, as onCreate does, or check it
     * for null, as the drawer-closed callback does.
     */
    private void setFragment() {
        fragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragmentToSet)
                .commit();
    }

    private void closeNavigationDrawer() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Defaults to false, so ads show until a purchase stores true under "AdFree".
     */
    private boolean isAdFree() {
        return prefs.getBoolPreferences(
                "AdFree",
                false);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Back closes an open drawer first; only with the drawer shut does it leave, and
        // finishAffinity then also finishes the activities below this one in the task.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finishAffinity();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        setFragmentToSet(item.getItemId());
        closeNavigationDrawer();

        return true;
    }

    /**
     * Stores the flag and hides the banner and the purchase item; the loaded interstitial stays,
     * but the isAdFree check in the drawer-closed callback keeps it from showing.
     */
    @Override
    public void boughtProduct() {
        prefs.setBoolPreferences("AdFree", true);
        adView.setVisibility(View.GONE);
        navigationView.getMenu().findItem(R.id.nav_ad_free).setVisible(false);
    }

    @Override
    public void productAlreadyOwned() {
        prefs.setBoolPreferences("AdFree", true);
        adView.setVisibility(View.GONE);
        navigationView.getMenu().findItem(R.id.nav_ad_free).setVisible(false);
    }
}
