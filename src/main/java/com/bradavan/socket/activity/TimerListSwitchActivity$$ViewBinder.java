/*
 * Wires the views of TimerListSwitchActivity for ButterKnife. bind looks up each required view by
 * its id in source and casts it into the matching field of target. It also gives the back and
 * right views a debouncing click listener that forwards the clicked view to onViewClicked. unbind
 * clears the same five fields, so the activity must not touch them afterwards.
 */
package com.bradavan.socket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class TimerListSwitchActivity$$ViewBinder<T extends com.bradavan.socket.activity.TimerListSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all five views.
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
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRvTimer, "field 'mRvTimer'");
    target.mRvTimer = finder.castView(view, R.id.mRvTimer, "field 'mRvTimer'");
    view = finder.findRequiredView(source, R.id.mTvNoTime, "field 'mTvNoTime'");
    target.mTvNoTime = finder.castView(view, R.id.mTvNoTime, "field 'mTvNoTime'");
  }

  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRvTimer = null;
    target.mTvNoTime = null;
  }
}
