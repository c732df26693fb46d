/*
 * Connects the height screen's views to its fields and its click handler. bind casts each required
 * id from source into its field and routes the back text's clicks through a debouncing listener to
 * onViewClicked. The next button gets only a listener and no field, so unbind clears seven fields
 * and never touches it.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class WeightPersonInfoHeightActivity$$ViewBinder<T extends com.bradavan.socket.activity.WeightPersonInfoHeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  
    View view;
    // findRequiredView fails with the quoted description if the id is absent, which stops binding
    // at the first missing view.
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
    view = finder.findRequiredView(source, R.id.mTvHeight, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.mTvHeight, "field 'mTvHeight'");
    view = finder.findRequiredView(source, R.id.mSvHeight, "field 'mSvHeight'");
    target.mSvHeight = finder.castView(view, R.id.mSvHeight, "field 'mSvHeight'");
    view = finder.findRequiredView(source, R.id.mLlRuler, "field 'mLlRuler'");
    target.mLlRuler = finder.castView(view, R.id.mLlRuler, "field 'mLlRuler'");
    // The button is looked up only to attach the listener; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.mBtNext, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners on the back text and the next button stay
    // attached.
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mIvPosition = null;
    target.mTvHeight = null;
    target.mSvHeight = null;
    target.mLlRuler = null;
  }
}
