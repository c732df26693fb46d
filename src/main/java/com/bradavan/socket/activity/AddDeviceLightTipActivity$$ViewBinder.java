/*
 * Binds AddDeviceLightTipActivity's five view fields by id and forwards taps on mTvBack,
 * mRlAddDevice and mTvOnlineTip to onViewClicked(View) through debouncing listeners, so a quick
 * double tap triggers one navigation.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class AddDeviceLightTipActivity$$ViewBinder<T extends com.bradavan.socket.activity.AddDeviceLightTipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    // Each view given a listener here must have a case in the activity's switch on view id, or its
    // tap does nothing.
    view = finder.findRequiredView(source, R.id.mRlAddDevice, "field 'mRlAddDevice' and method 'onViewClicked'");
    target.mRlAddDevice = finder.castView(view, R.id.mRlAddDevice, "field 'mRlAddDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvOnlineTip, "field 'mTvOnlineTip' and method 'onViewClicked'");
    target.mTvOnlineTip = finder.castView(view, R.id.mTvOnlineTip, "field 'mTvOnlineTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mAvShan is bound without a listener; the activity gives it an adapter and starts flipping
    // only after binding.
    view = finder.findRequiredView(source, R.id.mAvShan, "field 'mAvShan'");
    target.mAvShan = finder.castView(view, R.id.mAvShan, "field 'mAvShan'");
  }
  /**
   * unbind only nulls fields; the activity stops the flipper before calling it in onDestroy.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRlAddDevice = null;
    target.mTvOnlineTip = null;
    target.mAvShan = null;
  }
}
