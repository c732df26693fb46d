/*
 * Connects a WeightShareActivity's views to its fields and its click handler. bind looks up each
 * view by id in the source, casts it into the matching target field, and gives the back and share
 * views a click listener that forwards to onViewClicked. unbind clears the same five fields, so
 * the target keeps no view references afterwards.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class WeightShareActivity$$ViewBinder<T extends com.bradavan.socket.activity.WeightShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted description if the id is absent, so a layout without
    // one of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mEtPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEtPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mBtShare, "field 'mBtShare' and method 'onViewClicked'");
    target.mBtShare = finder.castView(view, R.id.mBtShare, "field 'mBtShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRvShare, "field 'mRvShare'");
    target.mRvShare = finder.castView(view, R.id.mRvShare, "field 'mRvShare'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mBtShare = null;
    target.mRvShare = null;
  }
}
