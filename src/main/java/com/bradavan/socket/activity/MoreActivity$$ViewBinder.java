/*
 * Connects MoreActivity's layout to its eight view fields. bind finds each view by id, casts it
 * into the target's field and hooks the back, share and upgrade views to the one onViewClicked
 * handler, which tells them apart by id; unbind sets all eight fields back to null.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error naming the quoted field if the id is not in the
    // layout, so every one of these views must exist, including mRlShare, which initData may hide
    // but does not remove.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // Clicks pass through a debouncing listener, which ignores a repeat click that lands before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mRlShare, "field 'mRlShare' and method 'onViewClicked'");
    target.mRlShare = finder.castView(view, R.id.mRlShare, "field 'mRlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvNewVersion, "field 'mTvNewVersion'");
    target.mTvNewVersion = finder.castView(view, R.id.mTvNewVersion, "field 'mTvNewVersion'");
    view = finder.findRequiredView(source, R.id.mRlUpgrade, "field 'mRlUpgrade' and method 'onViewClicked'");
    target.mRlUpgrade = finder.castView(view, R.id.mRlUpgrade, "field 'mRlUpgrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvWifiName, "field 'mTvWifiName'");
    target.mTvWifiName = finder.castView(view, R.id.mTvWifiName, "field 'mTvWifiName'");
    view = finder.findRequiredView(source, R.id.mTvMac, "field 'mTvMac'");
    target.mTvMac = finder.castView(view, R.id.mTvMac, "field 'mTvMac'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlShare = null;
    target.mTvNewVersion = null;
    target.mRlUpgrade = null;
    target.mTvWifiName = null;
    target.mTvMac = null;
  }
}
