/*
 * Connects AddDeviceWeightTipActivity's annotated fields to the views in its layout. Clicks on the
 * back, add-device and online-tip views are sent to the activity's single onViewClicked method.
 * bind finds each id in the source, casts the view into its field and attaches the listeners;
 * unbind clears every field again.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class AddDeviceWeightTipActivity$$ViewBinder<T extends com.bradavan.socket.activity.AddDeviceWeightTipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes this description if the id is missing, so
    // all five ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The debouncing listener filters rapid repeated taps before it hands the view to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mRlAddDevice, "field 'mRlAddDevice' and method 'onViewClicked'");
    target.mRlAddDevice = finder.castView(view, R.id.mRlAddDevice, "field 'mRlAddDevice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvOnlineTip, "field 'mTvOnlineTip' and method 'onViewClicked'");
    target.mTvOnlineTip = finder.castView(view, R.id.mTvOnlineTip, "field 'mTvOnlineTip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mAvShan, "field 'mAvShan'");
    target.mAvShan = finder.castView(view, R.id.mAvShan, "field 'mAvShan'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset; the listeners stay on the views.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRlAddDevice = null;
    target.mTvOnlineTip = null;
    target.mAvShan = null;
  }
}
