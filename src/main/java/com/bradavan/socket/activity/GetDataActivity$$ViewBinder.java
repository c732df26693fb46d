/*
 * Connects GetDataActivity's six fields to their views in source: each id is looked up, cast and
 * assigned on target. mTvBack and mTvRight also get a click listener that forwards to
 * onViewClicked. unbind sets the same six fields back to null.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class GetDataActivity$$ViewBinder<T extends GetDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The debouncing listener drops a click arriving right after another and passes the clicked
    // view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    // mRvData, mSRefresh and mLlEdit are only assigned; they take no listener here.
    view = finder.findRequiredView(source, R.id.mRvData, "field 'mRvData'");
    target.mRvData = finder.castView(view, R.id.mRvData, "field 'mRvData'");
    view = finder.findRequiredView(source, R.id.mSRefresh, "field 'mSRefresh'");
    target.mSRefresh = finder.castView(view, R.id.mSRefresh, "field 'mSRefresh'");
    view = finder.findRequiredView(source, R.id.mLlEdit, "field 'mLlEdit'");
    target.mLlEdit = finder.castView(view, R.id.mLlEdit, "field 'mLlEdit'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mRvData = null;
    target.mSRefresh = null;
    target.mLlEdit = null;
  }
}
