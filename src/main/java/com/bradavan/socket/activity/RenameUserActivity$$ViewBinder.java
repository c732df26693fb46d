/*
 * Looks up the five views of the rename screen in the given source by resource id and stores each
 * in the matching field of the target activity. It also routes clicks on the back, save and
 * clear-name views to the target's onViewClicked. bind must run before any of those fields are
 * read, and unbind clears them again.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class RenameUserActivity$$ViewBinder<T extends com.bradavan.socket.activity.RenameUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is missing, so a
    // layout lacking any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The listener goes on the view just found, before the shared view variable is reused for the
    // next lookup.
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
    // The title and the edit field are only stored; clicks on them are not routed anywhere.
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mEtDeviceName, "field 'mEtDeviceName'");
    target.mEtDeviceName = finder.castView(view, R.id.mEtDeviceName, "field 'mEtDeviceName'");
    view = finder.findRequiredView(source, R.id.mIvDeleteName, "field 'mIvDeleteName' and method 'onViewClicked'");
    target.mIvDeleteName = finder.castView(view, R.id.mIvDeleteName, "field 'mIvDeleteName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mEtDeviceName = null;
    target.mIvDeleteName = null;
  }
}
