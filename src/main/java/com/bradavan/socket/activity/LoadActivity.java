/*
 * Acts as the start screen. It applies the saved language, sets up the Mob SDK, then asks for
 * location and camera permissions. Once all are granted, it waits 2000 ms, opens the main or login
 * screen by login status, and finishes. handler and subscription are created in initData and
 * released in onDestroy, so onDestroy expects initData to have run.
 */
package com.bradavan.socket.activity;

import android.Manifest;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.mob.MobSDK;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;

public class LoadActivity extends BaseActivity {

    private LoadActivity context;
    private Handler handler;


    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_load_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");



    }

    @Override
    protected void initEvents() {
    }

    private RxPermissions rxPermissions;

    private Subscription subscription;

    @Override
    protected void initData() {
        // The locale is applied before the next screen starts, so that screen loads its strings in
        // the saved or device language.
        initLanguage();
        handler = new Handler();
        rxPermissions = new RxPermissions(context);
        // Once the permissions are granted, open the main or login screen after a short delay
        subscription = rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // On a refusal nothing is scheduled, and the screen stays open.
                        if (granted) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A true login status leads to MainActivity, and false leads
                                    // to LoginActivity.
                                    boolean isLogin = userInformation.getUserLoginStatus();
                                    Class<?> nextActivity = isLogin ? MainActivity.class :
                                            LoginActivity.class;
                                    ScreenSwitch.switchActivity(context, nextActivity, null);
                                    // Finishing removes this screen from the back stack, so back
                                    // from the next screen does not return here.
                                    ScreenSwitch.finish(context);
                                }
                            }, 2000);
                        }
                    }
                });
    }

    private void initLanguage() {
        String language = UtilSharedPreference.getStringValue(context, "language", "");
        // Same fallback as the other screens: an empty saved value means the device locale's
        // language code is used.
        if (language.equals("")) {
            Locale locale = Locale.getDefault();
            language = locale.getLanguage();
        }
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // "zh" becomes Locale.CHINESE. Any other code, such as "de" from the device, becomes
        // Locale.US.
        config.locale = language.equals("zh") ? Locale.CHINESE : Locale.US;
        resources.updateConfiguration(config, dm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early cancels the permission answer and the delayed switch.
        subscription.unsubscribe();
        // A null token removes every pending runnable and message on this handler, not just one.
        handler.removeCallbacksAndMessages(null);
    }
}
