/*
 * Connects the views of WeightSetFragment's layout to its fields and its single click handler, and
 * clears those fields again. bind finds each id in source and casts it into its field. It attaches
 * a debouncing listener that calls onViewClicked to every view except mTvTitle. unbind is called
 * from the fragment's onDestroyView to drop the references.
 */
package com.bradavan.socket.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class WeightSetFragment$$ViewBinder<T extends com.bradavan.socket.fragment.WeightSetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id; the listener then
    // routes taps on the back button to onViewClicked.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound as a field only; it takes no clicks.
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mRlPerson, "field 'mRlPerson' and method 'onViewClicked'");
    target.mRlPerson = finder.castView(view, R.id.mRlPerson, "field 'mRlPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlTarget, "field 'mRlTarget' and method 'onViewClicked'");
    target.mRlTarget = finder.castView(view, R.id.mRlTarget, "field 'mRlTarget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlUserlist, "field 'mRlUserlist' and method 'onViewClicked'");
    target.mRlUserlist = finder.castView(view, R.id.mRlUserlist, "field 'mRlUserlist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The upgrade row's listener leads to showUpgradeDialog through onViewClicked.
    view = finder.findRequiredView(source, R.id.mRlUpgrade, "field 'mRlUpgrade' and method 'onViewClicked'");
    target.mRlUpgrade = finder.castView(view, R.id.mRlUpgrade, "field 'mRlUpgrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The device-info row is wired like the others, though onViewClicked takes no action for it.
    view = finder.findRequiredView(source, R.id.mRlDeviceInfo, "field 'mRlDeviceInfo' and method 'onViewClicked'");
    target.mRlDeviceInfo = finder.castView(view, R.id.mRlDeviceInfo, "field 'mRlDeviceInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRlPerson = null;
    target.mRlTarget = null;
    target.mRlUserlist = null;
    target.mRlUpgrade = null;
    target.mRlDeviceInfo = null;
  }
}
