/*
 * Connects DeviceHomeActivity's layout views to its fields and sends their clicks to one handler.
 * bind looks up each id through the Finder as a required view and casts it into the matching
 * field. For the five clickable views (back, right, set-time, switch and down) it also attaches a
 * listener that passes the clicked view to onViewClicked. unbind clears the eleven fields that
 * bind filled, so it belongs after bind on the same target.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class DeviceHomeActivity$$ViewBinder<T extends DeviceHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder searches source for each id. The description strings name the field and method, and
   * they appear in the error raised when a required view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // finished dispatching, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, countdown text, plug image, both backgrounds and the status label are bound
    // without listeners.
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvSetTime, "field 'mTvSetTime' and method 'onViewClicked'");
    target.mTvSetTime = finder.castView(view, R.id.mTvSetTime, "field 'mTvSetTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSwitch, "field 'mTvSwitch' and method 'onViewClicked'");
    target.mTvSwitch = finder.castView(view, R.id.mTvSwitch, "field 'mTvSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvDown, "field 'mTvDown' and method 'onViewClicked'");
    target.mTvDown = finder.castView(view, R.id.mTvDown, "field 'mTvDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvDownTime, "field 'mTvDownTime'");
    target.mTvDownTime = finder.castView(view, R.id.mTvDownTime, "field 'mTvDownTime'");
    view = finder.findRequiredView(source, R.id.mIvChaZuo, "field 'mIvChaZuo'");
    target.mIvChaZuo = finder.castView(view, R.id.mIvChaZuo, "field 'mIvChaZuo'");
    view = finder.findRequiredView(source, R.id.mLlBg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.mLlBg, "field 'mLlBg'");
    view = finder.findRequiredView(source, R.id.mLlBg2, "field 'mLlBg2'");
    target.mLlBg2 = finder.castView(view, R.id.mLlBg2, "field 'mLlBg2'");
    view = finder.findRequiredView(source, R.id.mTvDeviceSwitch, "field 'mTvDeviceSwitch'");
    target.mTvDeviceSwitch = finder.castView(view, R.id.mTvDeviceSwitch, "field 'mTvDeviceSwitch'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mTvSetTime = null;
    target.mTvSwitch = null;
    target.mTvDown = null;
    target.mTvDownTime = null;
    target.mIvChaZuo = null;
    target.mLlBg = null;
    target.mLlBg2 = null;
    target.mTvDeviceSwitch = null;
  }
}
