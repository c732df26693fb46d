/*
 * Shows a full-width, centred upgrade prompt that displays the app's version name. When its
 * upgrade button is tapped, it starts DownloadService with the given URL. show checks the context
 * first, styles the dialog window, inflates upgrade_app_dialog and wires its two buttons;
 * goToDownload holds the service start, so the click handler only passes the context and URL
 * along.
 */
package com.bradavan.socket.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;

public class UpdateDialog {

    public static void show(final Context context, final String url) {
        // A dialog needs a live Activity window; an application context or a finishing Activity
        // makes show return without showing anything.
        if (!isContextValid(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.no_title);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.upgrade_app_dialog, null);
        ImageView mIvCancel = view.findViewById(R.id.mIvCancel);
        TextView mTvUpgrade = view.findViewById(R.id.mTvUpgrade);
        TextView mTvVersion = view.findViewById(R.id.mTvVersion);
        mTvVersion.setText(Tools.getVersionName(context));
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        mTvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it stays open while the download service is
                // started.
                goToDownload(context,url);
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

    private static boolean isContextValid(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private static void goToDownload(Context context,String downloadUrl){
        Intent intent=new Intent(context.getApplicationContext(),DownloadService.class);
        // The URL travels under the extra key "apkURL"; a null url is still put and sent.
        intent.putExtra("apkURL",downloadUrl);
        context.startService(intent);
    }
}
