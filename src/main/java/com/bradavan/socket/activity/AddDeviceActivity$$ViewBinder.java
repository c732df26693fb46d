/*
 * Binds AddDeviceActivity's eight view fields by id and sends taps on five views to the single
 * onViewClicked(View), which tells them apart by the clicked view's id. Each listener is a
 * DebouncingOnClickListener, so a rapid second tap is dropped until the main thread re-enables
 * clicks. unbind nulls the fields but leaves the listeners on the views.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class AddDeviceActivity$$ViewBinder<T extends com.bradavan.socket.activity.AddDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, which onViewClicked switches on; passing it through is
        // what lets one method serve every clickable id here.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvWifiName, "field 'mTvWifiName'");
    target.mTvWifiName = finder.castView(view, R.id.mTvWifiName, "field 'mTvWifiName'");
    view = finder.findRequiredView(source, R.id.mIvDeleteText, "field 'mIvDeleteText' and method 'onViewClicked'");
    target.mIvDeleteText = finder.castView(view, R.id.mIvDeleteText, "field 'mIvDeleteText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mCbShowNum, "field 'mCbShowNum' and method 'onViewClicked'");
    target.mCbShowNum = finder.castView(view, R.id.mCbShowNum, "field 'mCbShowNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBtNext, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = finder.castView(view, R.id.mBtNext, "field 'mBtNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mEtPassword and mIvWifi are bound without click listeners; the activity follows the password
    // field through a TextWatcher instead.
    view = finder.findRequiredView(source, R.id.mEtPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.mEtPassword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.mIvWifi, "field 'mIvWifi'");
    target.mIvWifi = finder.castView(view, R.id.mIvWifi, "field 'mIvWifi'");
    // mTvSetWifi has no bound field, only a click handler, so nothing is assigned from this
    // lookup.
    view = finder.findRequiredView(source, R.id.mTvSetWifi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
  /**
   * Every field assigned in bind is nulled here, after which the activity must not touch them;
   * mTvSetWifi is skipped since it was never stored.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvWifiName = null;
    target.mIvDeleteText = null;
    target.mCbShowNum = null;
    target.mBtNext = null;
    target.mEtPassword = null;
    target.mIvWifi = null;
  }
}
