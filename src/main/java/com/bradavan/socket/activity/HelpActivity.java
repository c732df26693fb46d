/*
 * Shows a help page from the app assets in the chosen language, with a back control that closes
 * the screen. Views are bound in initView, so initData can only run after it.
 */
package com.bradavan.socket.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;

import java.util.Locale;

public class HelpActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;

    @Bind(R.id.mTvTitle)
    TextView mTvTitle;

    @Bind(R.id.mWebView)
    WebView mWebView;
    private HelpActivity context;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_help_layout;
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

        mTvTitle.setText(R.string.help_word);

        // A language saved on the language screen wins, and an empty value falls back to the
        // device locale's language code.
        String language = UtilSharedPreference.getStringValue(context, "language", "");
        if (TextUtils.isEmpty(language)) {
            Locale locale = Locale.getDefault();
            language = locale.getLanguage();
        }
        // Only the exact code "zh" loads the Chinese page. With nothing saved and a device set to
        // "fr", the language is "fr", so help_en.html loads.
        if ("zh".equals(language)) {
            mWebView.loadUrl("file:///android_asset/help.html");
        } else {
            mWebView.loadUrl("file:///android_asset/help_en.html");
        }

    }

    @OnClick(R.id.mTvBack)
    public void onViewClicked() {
        ScreenSwitch.finish(context);
    }
}
