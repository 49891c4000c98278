/*
 * Tells whether the package manager knows a package: a lookup with no flags either succeeds, or
 * throws NameNotFoundException, which means false.
 */
package lib.common.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
