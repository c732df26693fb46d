/*
 * Connects the views of WeightPersonInfoActivity's layout to its fields and its click handler.
 * bind looks up each required id in source and casts it into the matching field. For the back text
 * and the three rows, it also sends clicks through a debouncing listener to onViewClicked. unbind
 * clears those five fields, so a field read before bind or after unbind is null.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class WeightPersonInfoActivity$$ViewBinder<T extends com.bradavan.socket.activity.WeightPersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so a
    // layout without any one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself after a click,
    // so a quick double tap on a row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mRlSex, "field 'mRlSex' and method 'onViewClicked'");
    target.mRlSex = finder.castView(view, R.id.mRlSex, "field 'mRlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlHeight, "field 'mRlHeight' and method 'onViewClicked'");
    target.mRlHeight = finder.castView(view, R.id.mRlHeight, "field 'mRlHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlWeight, "field 'mRlWeight' and method 'onViewClicked'");
    target.mRlWeight = finder.castView(view, R.id.mRlWeight, "field 'mRlWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRlSex = null;
    target.mRlHeight = null;
    target.mRlWeight = null;
  }
}
