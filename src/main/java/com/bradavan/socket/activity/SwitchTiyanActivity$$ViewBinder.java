/*
 * Binds a SwitchTiyanActivity's six views to its fields and nulls them on unbind. Back, the status
 * image and the time text get listeners that pass the clicked view to onViewClicked(View). The
 * right-hand text is only stored, so tapping it does nothing here, unlike in SwitchActivity.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class SwitchTiyanActivity$$ViewBinder<T extends com.bradavan.socket.activity.SwitchTiyanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if mTvBack is missing; the same layout as SwitchActivity supplies it.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // No click listener is attached, so this text never reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mIvSwitchStatus, "field 'mIvSwitchStatus' and method 'onViewClicked'");
    target.mIvSwitchStatus = finder.castView(view, R.id.mIvSwitchStatus, "field 'mIvSwitchStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSwitchStatus, "field 'mTvSwitchStatus'");
    target.mTvSwitchStatus = finder.castView(view, R.id.mTvSwitchStatus, "field 'mTvSwitchStatus'");
    // Clicks on the time text do reach onViewClicked, but that method has no case for this id.
    view = finder.findRequiredView(source, R.id.mTvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = finder.castView(view, R.id.mTvTime, "field 'mTvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same six fields bind set.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mIvSwitchStatus = null;
    target.mTvSwitchStatus = null;
    target.mTvTime = null;
  }
}
