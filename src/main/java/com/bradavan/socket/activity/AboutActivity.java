/*
 * Shows a fixed About page: after binding views it sets the title and loads a bundled HTML asset
 * into the WebView, and the back label closes the screen through ScreenSwitch.
 */
package com.bradavan.socket.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;

/**
 * @ClassName:AboutActivity
 * @Description: PackageName : com.bradavan.socket.activity
 * Description: 关于我们
 */
public class AboutActivity extends BaseActivity {


    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mWebView)
    WebView mWebView;
    private AboutActivity context;

    @Override
    protected int getLayoutId() {
        // context is set here and used by ButterKnife.bind in initView, so this method must be
        // called before initView or binding would receive null.
        context = this;
        return R.layout.activity_about_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);

    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.about_us);
        mWebView.loadUrl("file:///android_asset/about.html");
    }

    @OnClick(R.id.mTvBack)
    public void onViewClicked() {
        ScreenSwitch.finish(context);
    }


}
