// Stand-in for Mob's SDK entry point (com.mob.MobSDK), which no registry here serves: init records
// the application context for the Mob services used later (the SMS verification stand-in in
// cn.smssdk may read it through getContext()).
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    private static Context sContext;

    public static void init(Context context, String appKey, String appSecret) {
        sContext = context.getApplicationContext();
        Log.i("MobSDK", "init with app key " + appKey);
    }

    public static Context getContext() {
        return sContext;
    }
}
