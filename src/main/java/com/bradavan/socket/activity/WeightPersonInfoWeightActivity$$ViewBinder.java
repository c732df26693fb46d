/*
 * Connects the weight screen's views to its fields and its click handler. bind casts each required
 * id from source into its field and sends back and next clicks through debouncing listeners to
 * onViewClicked. Unlike the height and sex screens, the next button here is kept in a field as
 * well, so unbind clears seven fields, mBtNext among them.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class WeightPersonInfoWeightActivity$$ViewBinder<T extends com.bradavan.socket.activity.WeightPersonInfoWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, which
    // stops binding at that view.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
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
    view = finder.findRequiredView(source, R.id.mIvPosition, "field 'mIvPosition'");
    target.mIvPosition = finder.castView(view, R.id.mIvPosition, "field 'mIvPosition'");
    view = finder.findRequiredView(source, R.id.mTvWeight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.mTvWeight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.mRvWeight, "field 'mRvWeight'");
    target.mRvWeight = finder.castView(view, R.id.mRvWeight, "field 'mRvWeight'");
    // Both the field and the listener come from this one lookup.
    view = finder.findRequiredView(source, R.id.mBtNext, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = finder.castView(view, R.id.mBtNext, "field 'mBtNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; the click listeners set in bind remain on the views.
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mIvPosition = null;
    target.mTvWeight = null;
    target.mRvWeight = null;
    target.mBtNext = null;
  }
}
