/*
 * Builds the find tab's view from its layout, hides the back button, sets a white title, and opens
 * ExperienceActivity when the experience card is tapped.
 */
package com.bradavan.socket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavan.lib.base.BaseFragment;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.ExperienceActivity;

/**
 * MainActivity's "find" tab (page 1). Its card opens ExperienceActivity, the list of devices to try.
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {
    TextView mTvBack;
    TextView mTvTitle;
    RelativeLayout mRlExperience;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        View view = View.inflate(getActivity(), R.layout.fragment_find_layout, null);
        mTvBack = view.findViewById(R.id.mTvBack);
        mTvTitle = view.findViewById(R.id.mTvTitle);
        mRlExperience = view.findViewById(R.id.mRlExperience);
        // A tab page has nothing to go back to.
        mTvBack.setVisibility(View.INVISIBLE);
        mTvTitle.setText(R.string.find_title);
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mRlExperience.setOnClickListener(this);
        return view;
    }

    /**
     * Only the experience card has this listener, so only its id is handled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRlExperience:
                // Passes no bundle to the new screen.
                ScreenSwitch.switchActivity(getActivity(), ExperienceActivity.class, null);
                break;
        }
    }
}
