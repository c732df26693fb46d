/*
 * Connects the more-screen activity's eight annotated fields to views looked up by id, and routes
 * taps on the back label, share row and upgrade row to the activity's onViewClicked. bind must run
 * before the activity reads any of those fields. unbind sets all eight back to null but leaves the
 * click listeners on the views.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class MoreSwitchActivity$$ViewBinder<T extends MoreSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The listener is attached before the local view is reassigned below; moving it later would
    // put it on a different view. The debouncing base class ignores taps that follow the first one
    // too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    // The share and upgrade rows are wired like the back label: the field is set first, then the
    // listener is attached to the same looked-up view.
    view = finder.findRequiredView(source, R.id.mRlShare, "field 'mRlShare' and method 'onViewClicked'");
    target.mRlShare = finder.castView(view, R.id.mRlShare, "field 'mRlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvNewVersion, "field 'mTvNewVersion'");
    target.mTvNewVersion = finder.castView(view, R.id.mTvNewVersion, "field 'mTvNewVersion'");
    view = finder.findRequiredView(source, R.id.mRlUpgrade, "field 'mRlUpgrade' and method 'onViewClicked'");
    target.mRlUpgrade = finder.castView(view, R.id.mRlUpgrade, "field 'mRlUpgrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvWifiName, "field 'mTvWifiName'");
    target.mTvWifiName = finder.castView(view, R.id.mTvWifiName, "field 'mTvWifiName'");
    view = finder.findRequiredView(source, R.id.mTvMac, "field 'mTvMac'");
    target.mTvMac = finder.castView(view, R.id.mTvMac, "field 'mTvMac'");
  }

  /**
   * Only the field references are cleared; the views keep their listeners, and those still hold
   * the target.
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
