/*
 * Shows a bottom sheet with a wheel picker over a caller-supplied list, an optional unit label,
 * and cancel and confirm buttons. It reports the picked position and the confirm tap to an
 * OnEditDataListener. onCreate sets up the window, inflates edit_person_data, binds the views and
 * then fills the picker, in that order. setStatus sets the unit label and needs those bound views,
 * so it must be called only after onCreate has run.
 */
package com.bradavan.socket.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.socket.R;

import java.util.List;

public class EditDataDialog<T> extends Dialog{
    private int status;

    public int getStatus() {
        return status;
    }

    /**
     * Status 0 hides the unit but keeps its space (INVISIBLE), 1 shows "cm" and 2 shows "kg"; any
     * other value is stored without touching the label. mTvUnit is null until onCreate binds it.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case 0:
                mTvUnit.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvUnit.setVisibility(View.VISIBLE);
                mTvUnit.setText("cm");
                break;
            case 2:
                mTvUnit.setVisibility(View.VISIBLE);
                mTvUnit.setText("kg");
                break;
        }
    }
    @Bind(R.id.mTvCancel)
    TextView mTvCancel;
    @Bind(R.id.mTvConfirm)
    TextView mTvConfirm;
    @Bind(R.id.mWheelPicker)
    WheelPicker mWheelPicker;
    @Bind(R.id.mTvUnit)
    TextView mTvUnit;
    private List<T>list;
    private OnEditDataListener onEditDataListener;
    public EditDataDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the only constructor that sets the listener and the list; the others leave both
     * null, so the picker gets null data and no callbacks fire.
     */
    public EditDataDialog(@NonNull Context context, OnEditDataListener onEditDataListener, List<T> list) {
        super(context, R.style.no_title);
        this.onEditDataListener = onEditDataListener;
        this.list = list;
    }

    public EditDataDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public EditDataDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);//设置弹出动画
        win.setGravity(Gravity.BOTTOM);//设置对话框置底部显示
        win.getDecorView().setPadding(0,0,0,0);//设置竖直全屏显示
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        setContentView(R.layout.edit_person_data);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mWheelPicker.setVisibleItemCount(5);
        mWheelPicker.setCyclic(false);
        mWheelPicker.setItemTextSize(60);
        mWheelPicker.setItemSpace(20);
        // list is shown as given; positions reported later index into it.
        mWheelPicker.setData(list);
        mWheelPicker.setCurved(true);
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Reports the picker's current position rather than the position argument; the
                // listener maps it back to list itself.
                if (onEditDataListener != null)
                    onEditDataListener.pickerValusPosition(picker.getCurrentItemPosition());
            }
        });
    }

    @OnClick({R.id.mTvCancel, R.id.mTvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvConfirm:
                // Dismisses before calling confirm, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (onEditDataListener != null)
                    onEditDataListener.confirm();
                break;
        }
    }

    public interface OnEditDataListener {
        void confirm();
        void pickerValusPosition(int position);
    }
}
