/*
 * Binds eight views from the activity's layout into its fields and sends clicks on the back,
 * switch and down views to the activity's single onViewClicked handler. Unbind nulls the same
 * eight fields, so bind must run before the fields are used.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

/**
 * ButterKnife view binder for DeviceHomeTiyanActivity.
 */
public class DeviceHomeTiyanActivity$$ViewBinder<T extends DeviceHomeTiyanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which tells the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The title and set-time views get only a field and no click listener.
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvSetTime, "field 'mTvSetTime'");
    target.mTvSetTime = finder.castView(view, R.id.mTvSetTime, "field 'mTvSetTime'");
    view = finder.findRequiredView(source, R.id.mTvSwitch, "field 'mTvSwitch' and method 'onViewClicked'");
    target.mTvSwitch = finder.castView(view, R.id.mTvSwitch, "field 'mTvSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvDown, "field 'mTvDown' and method 'onViewClicked'");
    target.mTvDown = finder.castView(view, R.id.mTvDown, "field 'mTvDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // mIvChaZuo, mLlBg and mLlBg2 need only field assignment because the switch handler repaints
    // them.
    view = finder.findRequiredView(source, R.id.mIvChaZuo, "field 'mIvChaZuo'");
    target.mIvChaZuo = finder.castView(view, R.id.mIvChaZuo, "field 'mIvChaZuo'");
    view = finder.findRequiredView(source, R.id.mLlBg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.mLlBg, "field 'mLlBg'");
    view = finder.findRequiredView(source, R.id.mLlBg2, "field 'mLlBg2'");
    target.mLlBg2 = finder.castView(view, R.id.mLlBg2, "field 'mLlBg2'");
  }

  /**
   * Only the fields are cleared here, and the click listeners set during bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvSetTime = null;
    target.mTvSwitch = null;
    target.mTvDown = null;
    target.mIvChaZuo = null;
    target.mLlBg = null;
    target.mLlBg2 = null;
  }
}
