/*
 * Lets the user pick Chinese or English, saves the choice and applies it to the app resources.
 * initData starts from the saved or device language and marks that option. Taps on an option
 * update the language field through changeChecked, and save persists that field. After saving, the
 * "status" extra picks login or main as the next screen.
 */
package com.bradavan.socket.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.view.SelectTextView;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;

    @Bind(R.id.mTvTitle)
    TextView mTvTitle;

    @Bind(R.id.mTvEn)
    SelectTextView mTvEn;

    @Bind(R.id.mTvCh)
    SelectTextView mTvCh;

    private LanguageActivity context;
    /**
     * Starts as "zh" but is always replaced in initData, then kept at "zh" or "en" by
     * changeChecked.
     */
    private String language = "zh";
    /**
     * Next screen after saving: 0 opens LoginActivity, 1 opens MainActivity, and any other value
     * opens nothing.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_language_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.language_select);
        // The starting intent must carry extras, since getExtras is dereferenced. A missing
        // "status" key reads as 0, so saving then leads to login.
        status = getIntent().getExtras().getInt("status");
        language = UtilSharedPreference.getStringValue(context, "language", "");
        if (TextUtils.isEmpty(language)) {
            Locale locale = Locale.getDefault();
            language = locale.getLanguage();
        }
        // Any code other than "zh" marks English. A device in "fr" therefore shows English checked
        // and stores "en" on save, never "fr".
        if (language.equals("zh")) {
            changeChecked(0);
        } else {
            changeChecked(1);
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @OnClick({R.id.mTvBack, R.id.mTvCh, R.id.mTvEn, R.id.mBtSave})
    public void onViewClicked(View view) {
        // Options only change the pending choice. Nothing is written until save is tapped.
        switch (view.getId()) {
            case R.id.mTvCh:
                changeChecked(0);
                break;
            case R.id.mTvEn:
                changeChecked(1);
                break;
            case R.id.mBtSave:
                changeLanguage();
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }

    private void changeLanguage() {
        // The preference is written first, so HelpActivity and LoadActivity read the new choice
        // even though only this screen's resources are updated here.
        UtilSharedPreference.saveString(context, "language", language);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // "zh" maps to Locale.CHINESE, and the only other value here, "en", maps to Locale.US.
        config.locale = language.equals("zh") ? Locale.CHINESE : Locale.US;
        resources.updateConfiguration(config, dm);
        if (status == 0) {
            ScreenSwitch.switchActivity(context, LoginActivity.class, null);
        } else if (status == 1) {
            ScreenSwitch.switchActivity(context, MainActivity.class, null);
        }

    }

    /**
     * Keeps the two options exclusive; it does not change the navigation status.
     */
    private void changeChecked(int choice) {
        // A choice other than 0 or 1 leaves both the field and the checkmarks unchanged.
        switch (choice) {
            case 0:
                language = "zh";
                mTvCh.setChecked(true);
                mTvEn.setChecked(false);
                break;
            case 1:
                language = "en";
                mTvCh.setChecked(false);
                mTvEn.setChecked(true);
                break;
        }
    }
}
