/*
 * Connects the pairing screen's layout views to DeviceOnlineActivity's fields and later releases
 * them. bind looks up five required views by id and casts each into its field. It also gives the
 * back view a debounced listener that calls onViewClicked. unbind nulls the same five fields, so
 * the activity keeps no views once it is torn down.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class DeviceOnlineActivity$$ViewBinder<T extends DeviceOnlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mIvPercent, "field 'mIvPercent'");
    target.mIvPercent = finder.castView(view, R.id.mIvPercent, "field 'mIvPercent'");
    view = finder.findRequiredView(source, R.id.mTvPercent, "field 'mTvPercent'");
    target.mTvPercent = finder.castView(view, R.id.mTvPercent, "field 'mTvPercent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mIvPercent = null;
    target.mTvPercent = null;
  }
}
