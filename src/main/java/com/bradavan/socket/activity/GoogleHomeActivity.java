/*
 * Shows a title and an image picked by language, plus a back control that closes the screen.
 * getLayoutId must run before initView, because binding uses the context it stores. initView must
 * run before initData, which writes into the bound views.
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

public class GoogleHomeActivity extends BaseActivity {


    @Bind(R.id.mTvBack)
    TextView mTvBack;

    @Bind(R.id.mTvTitle)
    TextView mTvTitle;

    @Bind(R.id.mIvGoogle)
    ImageView mIvGoogle;

    /**
     * Holds this activity once getLayoutId has run, and is null before that.
     */
    private GoogleHomeActivity context;


    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_google_home_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.use_googlehome_tip);
        // A Chinese setting picks the Chinese image, and every other language falls to the English
        // one.
        if (Tools.isZh()) {
            mIvGoogle.setBackgroundResource(R.mipmap.googlehome);
        } else {
            mIvGoogle.setBackgroundResource(R.mipmap.googlehome_en);
        }

    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @OnClick(R.id.mTvBack)
    public void onViewClicked() {
        ScreenSwitch.finish(context);
    }
}
