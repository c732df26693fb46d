/*
 * Inflates the shop tab's layout, sets its title, and finishes the host activity when back is
 * tapped; it keeps no other state.
 */
package com.bradavan.socket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavan.lib.base.BaseFragment;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;

/**
 * WeightActivity's shop tab (page 0), a plain page. Back closes the scale screen, as on the
 * other two tabs.
 */
public class ShopFragment extends BaseFragment implements View.OnClickListener {
    TextView mTvBack;
    TextView mTvTitle;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        View view = View.inflate(getActivity(), R.layout.fragment_shop_layout, null);
        mTvBack = view.findViewById(R.id.mTvBack);
        mTvTitle = view.findViewById(R.id.mTvTitle);
        mTvTitle.setText(R.string.shop_title);
        mTvBack.setOnClickListener(this);
        return view;
    }

    /**
     * Only the back view has this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                // getActivity() is the host, so back closes the whole tabbed screen, not just this
                // page.
                ScreenSwitch.finish(getActivity());
                break;
        }
    }
}
