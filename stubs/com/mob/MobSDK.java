// Stand-in for Mob's SDK entry point (com.mob.MobSDK), which no registry here serves: the Mob
// service used later (the SMS verification stand-in in cn.smssdk) needs no set-up, so init only
// logs the key it was given.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
        Log.i("MobSDK", "init with app key " + appKey);
    }
}
