/*
 * Wraps the Intent plumbing for moving between screens; every start goes through getIntent, so the
 * bundle is handled the same way for all of them.
 */
package com.bradavan.lib.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens and closes screens. A null Bundle adds no extras.
 */
public class ScreenSwitch {

    public static void switchActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = getIntent(context, cls, bundle);
        // A non-activity context, such as the application, has no task of its own, so the new
        // screen needs FLAG_ACTIVITY_NEW_TASK to start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as switchActivityForResult: the result comes back to activity's onActivityResult with
     * requestCode.
     */
    public static void switchActivity(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(getIntent(activity, cls, bundle), requestCode);
    }

    public static void switchActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(getIntent(activity, cls, bundle), requestCode);
    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    private static Intent getIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
