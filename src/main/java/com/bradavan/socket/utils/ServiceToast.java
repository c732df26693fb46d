/*
 * Turns a server result code into a localized message and shows it as a toast with MyToast. It
 * uses the application context, so it can be called without an Activity. The switch only picks a
 * string resource; codes it does not list leave text null and show nothing.
 */
package com.bradavan.socket.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bradavan.lib.application.App;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.socket.R;

public class ServiceToast {

    public static void toast(int code) {
        String text = null;
        Context context = App.getInstance();
        // For example, toast(400007) shows new_psw_same, toast(404) shows net_error, and
        // toast(200) matches no case and shows nothing.
        switch (code) {
            case 404:
                text = context.getString(R.string.net_error);
                break;
            case 400001:
                text = context.getString(R.string.data_error);
                break;
            // 400002 and 400003 both map to the same sign_error message.
            case 400002:
                text = context.getString(R.string.sign_error);
                break;
            case 400003:
                text = context.getString(R.string.sign_error);
                break;
            case 400004:
                text = context.getString(R.string.send_msg_fail);
                break;
            case 400005:
                text = context.getString(R.string.code_error);
                break;
            // This is the same code that LogoutApp.logout reacts to by clearing user information
            // and opening the login screen.
            case 400006:
                text = context.getString(R.string.unused_token);
                break;
            case 400007:
                text = context.getString(R.string.new_psw_same);
                break;
            case 400008:
                text = context.getString(R.string.user_error);
                break;
            case 400009:
                text = context.getString(R.string.old_psw_error);
                break;
            case 400010:
                text = context.getString(R.string.psw_error);
                break;
            case 400011:
                text = context.getString(R.string.no_data);
                break;
            case 400012:
                text = context.getString(R.string.user_exist);
                break;
            case 400013:
                text = context.getString(R.string.no_permiss);
                break;
            case 400014:
                text = context.getString(R.string.unused_product_id);
                break;
            case 400015:
                text = context.getString(R.string.sign_in);
                break;
            case 400016:
                text = context.getString(R.string.device_binded);
                break;
                case 400017:
                text = context.getString(R.string.exist);
                break;
                case 400018:
                text = context.getString(R.string.control_fail);
                break;
        }
        // Guards the unmatched case, where text stays null.
        if(!TextUtils.isEmpty(text)){
            MyToast.show(context, text);
        }
    }
}
