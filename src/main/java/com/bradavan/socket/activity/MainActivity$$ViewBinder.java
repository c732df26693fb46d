/*
 * Connects MainActivity's layout to its fields. bind looks up each view by id, casts it into the
 * matching field of the target, and routes clicks on the three tab views to onViewClicked; unbind
 * clears the same six fields.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every view looked up here must exist.
    view = finder.findRequiredView(source, R.id.mNvHome, "field 'mNvHome'");
    target.mNvHome = finder.castView(view, R.id.mNvHome, "field 'mNvHome'");
    view = finder.findRequiredView(source, R.id.mTvDevice, "field 'mTvDevice' and method 'onViewClicked'");
    target.mTvDevice = finder.castView(view, R.id.mTvDevice, "field 'mTvDevice'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled; all three tabs share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvFind, "field 'mTvFind' and method 'onViewClicked'");
    target.mTvFind = finder.castView(view, R.id.mTvFind, "field 'mTvFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvMine, "field 'mTvMine' and method 'onViewClicked'");
    target.mTvMine = finder.castView(view, R.id.mTvMine, "field 'mTvMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mLlMain, "field 'mLlMain'");
    target.mLlMain = finder.castView(view, R.id.mLlMain, "field 'mLlMain'");
    view = finder.findRequiredView(source, R.id.mLlBottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.mLlBottom, "field 'mLlBottom'");
  }

  /**
   * MainActivity.onDestroy reaches this through ButterKnife.unbind; after it the fields are null,
   * so no code may touch these views on that activity any more.
   */
  @Override public void unbind(T target) {
    target.mNvHome = null;
    target.mTvDevice = null;
    target.mTvFind = null;
    target.mTvMine = null;
    target.mLlMain = null;
    target.mLlBottom = null;
  }
}
