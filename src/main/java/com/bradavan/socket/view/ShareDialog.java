/*
 * A dialog pinned to the bottom edge at full width with two actions. Share builds a plain-text
 * send intent from a string resource, wraps it in a chooser titled by another resource, starts it
 * from the given context and then dismisses; cancel only dismisses. The window is set up in
 * onCreate before the content view is set.
 */
package com.bradavan.socket.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradavan.socket.R;

/**
 * Bottom dialog of the scale page: share hands a text to the system's share sheet, then the
 * dialog closes; cancel only closes it.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * The constructor's context, used to read the share strings and to start the chooser.
     */
    private Context context;
    private TextView mTvShare;
    private TextView mTvCancel;

    public ShareDialog(Context context) {
        super(context, R.style.no_title);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.BOTTOM);
        // Clears the decor's default padding, which would otherwise leave side gaps despite
        // MATCH_PARENT width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // A tap outside the dialog closes it, as cancel does.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.share_dialog);
        mTvShare = findViewById(R.id.mTvShare);
        mTvCancel = findViewById(R.id.mTvCancel);
        mTvShare.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvShare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_dialog_text));
                // createChooser makes the system show the app picker each time instead of using a
                // default app.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_dialog_title)));
                dismiss();
                break;
            case R.id.mTvCancel:
                dismiss();
                break;
        }
    }
}
