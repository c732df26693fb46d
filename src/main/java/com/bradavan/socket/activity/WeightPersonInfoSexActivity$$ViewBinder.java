/*
 * Connects the sex screen's views to its fields and its click handler. bind casts the back text,
 * the title, both checkboxes and the title row into fields, and sends back and next clicks through
 * debouncing listeners to onViewClicked. The next button has no field, so unbind clears five
 * fields.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class WeightPersonInfoSexActivity$$ViewBinder<T extends com.bradavan.socket.activity.WeightPersonInfoSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  
    View view;
    // findRequiredView fails with the quoted description when the id is missing, which ends
    // binding at that view.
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
    view = finder.findRequiredView(source, R.id.mCbMale, "field 'mCbMale'");
    target.mCbMale = finder.castView(view, R.id.mCbMale, "field 'mCbMale'");
    view = finder.findRequiredView(source, R.id.mCbFemale, "field 'mCbFemale'");
    target.mCbFemale = finder.castView(view, R.id.mCbFemale, "field 'mCbFemale'");
    view = finder.findRequiredView(source, R.id.mRlTitle, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.mRlTitle, "field 'mRlTitle'");
    // Looked up only to attach the listener; there is no field for the next button.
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
    // The listeners stay attached to the views after unbind.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mCbMale = null;
    target.mCbFemale = null;
    target.mRlTitle = null;
  }
}
