package com.bradavan.lib.tools;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradavan.socket.R;

/**
 * The "please wait" popup shown while a request runs.
 */
public class WindowUtils {

    /**
     * Shows a progress and the text in the middle of the anchor's window.
     */
    public static PopupWindow showLoadPopopWindow(Activity activity, View anchor, String text) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lib_load_popup_layout, null);
        TextView mTvLoad = view.findViewById(R.id.mTvLibLoad);
        mTvLoad.setText(text);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    public static void closePW(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
