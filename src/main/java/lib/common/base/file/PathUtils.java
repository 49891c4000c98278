/*
 * Joins paths by File rules: join("a", "b") gives "a/b" on Android.
 */
package lib.common.base.file;

import java.io.File;

public class PathUtils {

    public static String join(String parent, String child) {
        return new File(parent, child).getPath();
    }
}
