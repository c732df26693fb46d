/*
 * Binds the rename screen's views into a RenameActivity and routes clicks on the back text,
 * right-hand save text and clear icon to its shared onViewClicked. Each view is looked up by id,
 * failing if absent, and cast into its field. unbind nulls all five fields again.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class RenameActivity$$ViewBinder<T extends RenameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The right-hand text acts as the save action; RenameActivity relabels it and makes it visible
    // in initData.
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mEtDeviceName, "field 'mEtDeviceName'");
    target.mEtDeviceName = finder.castView(view, R.id.mEtDeviceName, "field 'mEtDeviceName'");
    // The clear icon is bound here, but its visibility is driven by RenameActivity's focus and
    // text listeners.
    view = finder.findRequiredView(source, R.id.mIvDeleteName, "field 'mIvDeleteName' and method 'onViewClicked'");
    target.mIvDeleteName = finder.castView(view, R.id.mIvDeleteName, "field 'mIvDeleteName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the five fields set in bind so the activity keeps no references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mEtDeviceName = null;
    target.mIvDeleteName = null;
  }
}
