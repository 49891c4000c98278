package lib.common.base.util;

import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.javascript.App;

public class MarketUtils {

    /** Opens the store page of the package; throws ActivityNotFoundException when no store answers. */
    public static void openMarket(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }
}
