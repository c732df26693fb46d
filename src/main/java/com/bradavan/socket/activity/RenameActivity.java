/*
 * Edits the name of one device whose id and current name arrive as intent extras. A focus listener
 * and a text watcher show the clear icon only while the field holds text. Save trims and checks
 * the name, then calls DeviceManager.renameDevice. On errcode 0 it posts a ChangeNameBean tagged
 * "change_name_succ" and closes; a failure code is shown through ServiceToast.
 */
package com.bradavan.socket.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.BaseResult;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.HandlerUtil;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.bean.ChangeNameBean;
import com.bradavan.socket.utils.ServiceToast;

import org.simple.eventbus.EventBus;

public class RenameActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mEtDeviceName)
    EditText mEtDeviceName;
    @Bind(R.id.mIvDeleteName)
    ImageView mIvDeleteName;
    private String nameStr = "";
    private RenameActivity context;
    /**
     * Device id from the extras; it is sent with the rename request and carried in the success
     * event.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_rename_layout;
    }

    @Override
    protected void initEvents() {
        // The icon appears on focus gain only if the trimmed text is non-empty, and it is hidden
        // on focus loss even when text remains.
        mEtDeviceName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String name = mEtDeviceName.getText().toString().trim();
                    if (name.length() > 0) {
                        mIvDeleteName.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvDeleteName.setVisibility(View.INVISIBLE);
                }
            }
        });
        //实时监听编辑框文字变化
        mEtDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher tests untrimmed length, so "  " shows the icon here, although the
                // focus check and rename() would treat it as empty.
                nameStr = s.toString();
                if (nameStr.length() > 0) {
                    mIvDeleteName.setVisibility(View.VISIBLE);
                } else {
                    mIvDeleteName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.change_devicename);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.save);
        mTvRight.setTextColor(getResources().getColor(R.color.home_font_sel));
        // Expects the caller to supply data_id and device_name as extras.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("data_id");
        String name = bundle.getString("device_name");
        // Setting the text fires any attached TextWatcher, which updates nameStr and the icon to
        // match the initial name.
        mEtDeviceName.setText(name);
    }

    @OnClick({R.id.mTvBack, R.id.mTvRight, R.id.mIvDeleteName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mIvDeleteName:
                mEtDeviceName.setText("");
                break;
            case R.id.mTvRight:
                rename();
                break;
        }
    }

    //重命名设备
    private void rename() {
        // Validation works on the trimmed text: an empty name shows input_name, a Tools.length
        // above 20 shows name_long, and exactly 20 is accepted.
        final String name = mEtDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToast.show(context, R.string.input_name);
        } else if (Tools.length(name) > 20) {
            MyToast.show(context, R.string.name_long);
        } else {
            // Both callbacks post to the UI thread before touching views or toasts.
            DeviceManager.renameDevice(id, name, new DTIOperateCallback<BaseResult>() {
                @Override
                public void onSuccess(final BaseResult result, int code) {
                    HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                        @Override
                        public void handlerResult() {
                            // A non-zero errcode shows nothing and keeps the screen open for
                            // another try.
                            if (result.getErrcode() == 0) {
                                MyToast.show(context, R.string.change_succ);
                                ChangeNameBean bean = new ChangeNameBean(name, id);
                                // Subscribers to "change_name_succ" receive the new name and the
                                // device id before this screen finishes.
                                EventBus.getDefault().post(bean, "change_name_succ");
                                ScreenSwitch.finish(context);
                            }
                        }
                    });
                }

                @Override
                public void onFail(final Object o, final int code, final String msg) {
                    HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                        @Override
                        public void handlerResult() {
                            // The failure message is chosen by ServiceToast from the code.
                            ServiceToast.toast(code);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }
}
