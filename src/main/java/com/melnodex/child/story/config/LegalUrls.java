/*
 * Returns the policy and agreement URLs stored as string resources, resolved through the given
 * context.
 */
package com.melnodex.child.story.config;

import android.content.Context;

import com.melnodex.child.story.R;

public class LegalUrls {

    public static String getPolicyUrl(Context context) {
        return context.getString(R.string.policy_url);
    }

    public static String getAgreementUrl(Context context) {
        return context.getString(R.string.agreement_url);
    }
}
