/*
 * Binds DeviceFragment's seven view fields to their ids in the inflated layout, and routes clicks
 * on the two add-device views to onViewClicked. DeviceFragment calls bind through ButterKnife.bind
 * in onCreateView. unbind sets every field back to null, and the fragment's asynchronous callbacks
 * check for that null.
 */
package com.bradavan.socket.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class DeviceFragment$$ViewBinder<T extends com.bradavan.socket.fragment.DeviceFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout has no view with this id. The quoted text names
        // what needed the view in the error message.
        view = finder.findRequiredView(source, R.id.mTvAddDevice, "field 'mTvAddDevice' and method " +
                "'onViewClicked'");
        target.mTvAddDevice = finder.castView(view, R.id.mTvAddDevice, "field 'mTvAddDevice'");
        // The debouncing listener drops further clicks that come before the current one is
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mRvDevice, "field 'mRvDevice'");
        target.mRvDevice = finder.castView(view, R.id.mRvDevice, "field 'mRvDevice'");
        view = finder.findRequiredView(source, R.id.mSRLDevice, "field 'mSRLDevice'");
        target.mSRLDevice = finder.castView(view, R.id.mSRLDevice, "field 'mSRLDevice'");
        view = finder.findRequiredView(source, R.id.mRlNoDevice, "field 'mRlNoDevice'");
        target.mRlNoDevice = finder.castView(view, R.id.mRlNoDevice, "field 'mRlNoDevice'");
        view = finder.findRequiredView(source, R.id.mRlAddDevice, "field 'mRlAddDevice' and method " +
                "'onViewClicked'");
        target.mRlAddDevice = finder.castView(view, R.id.mRlAddDevice, "field 'mRlAddDevice'");
        // This is the same debounced routing as for mTvAddDevice. Both ids reach onViewClicked,
        // which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mLlDeviceNum, "field 'mLlDeviceNum'");
        target.mLlDeviceNum = finder.castView(view, R.id.mLlDeviceNum, "field 'mLlDeviceNum'");
        view = finder.findRequiredView(source, R.id.mTvDeviceNum, "field 'mTvDeviceNum'");
        target.mTvDeviceNum = finder.castView(view, R.id.mTvDeviceNum, "field 'mTvDeviceNum'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields lets late server callbacks in DeviceFragment detect, through
        // mSRLDevice or mRlNoDevice being null, that the view is gone.
        target.mTvAddDevice = null;
        target.mRvDevice = null;
        target.mSRLDevice = null;
        target.mRlNoDevice = null;
        target.mRlAddDevice = null;
        target.mLlDeviceNum = null;
        target.mTvDeviceNum = null;
    }
}
