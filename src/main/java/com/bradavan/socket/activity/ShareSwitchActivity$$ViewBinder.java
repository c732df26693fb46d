/*
 * Finds each view of the share-members screen by id in source, casts it and stores it on the
 * target activity. It also sets click listeners that send taps on the back text and the add-member
 * text to onViewClicked. bind must run before the activity reads these fields, and unbind sets the
 * six stored fields back to null.
 */
package com.bradavan.socket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class ShareSwitchActivity$$ViewBinder<T extends com.bradavan.socket.activity.ShareSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a missing id fails, and the string names the field and method involved.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The debouncing listener drops a repeat tap that arrives while one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvManager, "field 'mTvManager'");
    target.mTvManager = finder.castView(view, R.id.mTvManager, "field 'mTvManager'");
    view = finder.findRequiredView(source, R.id.mRvShare, "field 'mRvShare'");
    target.mRvShare = finder.castView(view, R.id.mRvShare, "field 'mRvShare'");
    view = finder.findRequiredView(source, R.id.mTvTip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.mTvTip, "field 'mTvTip'");
    // mTvAddMember gets only a click listener and is not stored on the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.mTvAddMember, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields; the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mTvManager = null;
    target.mRvShare = null;
    target.mTvTip = null;
  }
}
