package com.zentarex.gebruiker.capacitorcalculator.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zentarex.gebruiker.capacitorcalculator.R;

public class AppInformation {

    // constants
    private static final String EMPTY = "";
    private static final String SPACE = " ";

    // attributes
    private Context context;

    // ctor
    public AppInformation(Context context) {
        this.context = context;
    }


    // methods

    /**
     * Returns the name of the application
     * @return name of application
     */
    public String getName() {
        return context.getString(R.string.app_name);
    }

    /**
     * Returns the version number of the application
     * @return version number of application
     */
    public String getVersionNumber() {
        // Returned unchanged if the package lookup fails, so callers get an empty string and never
        // null.
        String version = EMPTY;

        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 requests no extra details; only versionName is read. The result reads as the
            // localized version label, a space, then versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            version = context.getString(R.string.version) + SPACE +
                    packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return version;
    }
}
