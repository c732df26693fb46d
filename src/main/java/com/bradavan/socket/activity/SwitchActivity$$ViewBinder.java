/*
 * Binds a SwitchActivity's six views to its fields and nulls them on unbind. Four of the views get
 * a click listener: back, the right-hand text, the status image and the time text. Each listener
 * passes the clicked view to the target's single onViewClicked(View), which chooses an action by
 * the view's id. The title and status texts are only stored.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class SwitchActivity$$ViewBinder<T extends com.bradavan.socket.activity.SwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if mTvBack is missing from the layout; the description names both the field and the
    // click method it feeds.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passing p0 lets the one shared handler tell the four clickable views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    // The status image is the view whose clicks send the on/off command in SwitchActivity.
    view = finder.findRequiredView(source, R.id.mIvSwitchStatus, "field 'mIvSwitchStatus' and method 'onViewClicked'");
    target.mIvSwitchStatus = finder.castView(view, R.id.mIvSwitchStatus, "field 'mIvSwitchStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSwitchStatus, "field 'mTvSwitchStatus'");
    target.mTvSwitchStatus = finder.castView(view, R.id.mTvSwitchStatus, "field 'mTvSwitchStatus'");
    // A tap on the time text also goes through onViewClicked, which opens the timer list.
    view = finder.findRequiredView(source, R.id.mTvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = finder.castView(view, R.id.mTvTime, "field 'mTvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the six view references; the click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mIvSwitchStatus = null;
    target.mTvSwitchStatus = null;
    target.mTvTime = null;
  }
}
