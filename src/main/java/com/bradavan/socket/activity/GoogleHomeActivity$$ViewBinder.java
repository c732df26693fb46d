/*
 * Binds GoogleHomeActivity's back, title and image views to its fields through ButterKnife and
 * sends back clicks to onViewClicked, while unbind clears those same three fields.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class GoogleHomeActivity$$ViewBinder<T extends GoogleHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when the layout lacks the
    // id, so a renamed view id breaks binding at screen start.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // ButterKnife's debouncing listener ignores a repeat click that comes before the earlier one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mIvGoogle, "field 'mIvGoogle'");
    target.mIvGoogle = finder.castView(view, R.id.mIvGoogle, "field 'mIvGoogle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvGoogle = null;
  }
}
