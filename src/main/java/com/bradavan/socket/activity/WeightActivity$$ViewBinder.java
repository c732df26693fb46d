/*
 * Binds WeightActivity's pager and three bottom tabs through ButterKnife. Each tab's click goes to
 * onViewClicked, and unbind clears the four fields.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class WeightActivity$$ViewBinder<T extends com.bradavan.socket.activity.WeightActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing, so the layout must
   * contain all four ids. mNvHome is looked up only as a field and gets no click handler.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mNvHome, "field 'mNvHome'");
    target.mNvHome = finder.castView(view, R.id.mNvHome, "field 'mNvHome'");
    view = finder.findRequiredView(source, R.id.mTvShop, "field 'mTvShop' and method 'onViewClicked'");
    target.mTvShop = finder.castView(view, R.id.mTvShop, "field 'mTvShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvHome, "field 'mTvHome' and method 'onViewClicked'");
    target.mTvHome = finder.castView(view, R.id.mTvHome, "field 'mTvHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSet, "field 'mTvSet' and method 'onViewClicked'");
    target.mTvSet = finder.castView(view, R.id.mTvSet, "field 'mTvSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners attached in bind stay on the views. Only the field references are cleared, so
   * nothing here may touch the views themselves.
   */
  @Override public void unbind(T target) {
    target.mNvHome = null;
    target.mTvShop = null;
    target.mTvHome = null;
    target.mTvSet = null;
  }
}
