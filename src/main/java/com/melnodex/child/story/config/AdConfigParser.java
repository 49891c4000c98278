package com.melnodex.child.story.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.cocos2dx.javascript.App;

/** The ad configuration of a package: its AD_ID meta-data. */
public class AdConfigParser {
    private final String mAdId;

    private AdConfigParser(String adId) {
        mAdId = adId;
    }

    public static AdConfigParser parse(String packageName) {
        try {
            ApplicationInfo info = App.getContext().getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // A numeric value in the manifest comes back as an Integer.
            Object adId = info.metaData == null ? null : info.metaData.get("AD_ID");
            return new AdConfigParser(adId == null ? null : adId.toString());
        } catch (PackageManager.NameNotFoundException e) {
            return new AdConfigParser(null);
        }
    }

    public String getAdId() {
        return mAdId;
    }
}
