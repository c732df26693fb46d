/*
 * Acts only on code 400006, which ServiceToast shows as unused_token: it clears the stored user
 * information, if any, and opens LoginActivity. Every other code returns at once.
 */
package com.bradavan.socket.utils;

import android.content.Context;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.activity.LoginActivity;

public class LogoutApp {
    public static void logout(int code, Context context){
        if (code != 400006) return;
        if(BaseActivity.userInformation!=null){
            BaseActivity.userInformation.clean();
        }
        ScreenSwitch.switchActivity(context, LoginActivity.class,null);
    }
}
