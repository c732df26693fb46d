/*
 * Shows a single tip image under a title, picking the image by the device language, and closes
 * when back is tapped.
 */
package com.bradavan.socket.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;

public class EchoTipActivity extends BaseActivity {
    private EchoTipActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mIvEcho)
    ImageView mIvEcho;

    @Override
    protected int getLayoutId() {
        // context is set first because initView binds through it.
        context = this;
        return R.layout.activity_echo_tip_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.use_echo_tip);
        // Tools.isZh() chooses between the two mipmaps: a Chinese locale gets img_use_echo and any
        // other locale gets img_use_echo_en.
        if (Tools.isZh()) {
            mIvEcho.setBackgroundResource(R.mipmap.img_use_echo);
        } else {
            mIvEcho.setBackgroundResource(R.mipmap.img_use_echo_en);
        }
    }

    @Override
    protected void initEvents() {

    }


    @OnClick(R.id.mTvBack)
    public void onViewClicked() {
        ScreenSwitch.finish(context);
    }
}
