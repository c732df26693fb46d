/*
 * Shared state and startup order for screens: the static UserInformation and RollerSkatesService
 * are built once when the class loads and are shared by every subclass.
 */
package com.bradavan.lib.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bradavan.lib.rotrofit.RollerSkatesService;
import com.bradavan.lib.rotrofit.ServiceGenerator;

/**
 * Base of every screen: onCreate sets the layout from getLayoutId(), then runs initView(),
 * initData() and initEvents() in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    public static UserInformation userInformation = new UserInformation();

    public static RollerSkatesService rollerSkatesService = ServiceGenerator.createService(RollerSkatesService.class);

    /**
     * Each subclass gets its own simple class name here, e.g. "CropActivity".
     */
    protected String Tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The layout must be set before initView, which finds views in it; initData then fills
        // those views and initEvents wires their listeners.
        initView();
        initData();
        initEvents();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvents();
}
