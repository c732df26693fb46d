/*
 * Connects DeviceWeightFragment to its inflated layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. For the back, share, new-data
 * and statistics texts and for the BMI and target rows, it also installs a click listener that
 * forwards to the target's single onViewClicked, which tells the views apart by id. unbind later
 * nulls the stored fields, so the fields are usable only between a bind and the matching unbind on
 * the same target.
 */
package com.bradavan.socket.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class DeviceWeightFragment$$ViewBinder<T extends com.bradavan.socket.fragment.DeviceWeightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be set before the next
    // findRequiredView call replaces the view.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error, so a layout missing any of these ids stops binding at the first
    // one missing.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, so a layout that puts a
    // different widget kind under this id fails here rather than at first use.
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // DebouncingOnClickListener drops clicks that come in quick succession before handing one to
    // doClick, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views from here on are found and cast but get no listener.
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvDate, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.mTvDate, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.mTvWeight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.mTvWeight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.mLcData, "field 'mLcData'");
    target.mLcData = finder.castView(view, R.id.mLcData, "field 'mLcData'");
    view = finder.findRequiredView(source, R.id.mTvHasNewData, "field 'mTvHasNewData' and method 'onViewClicked'");
    target.mTvHasNewData = finder.castView(view, R.id.mTvHasNewData, "field 'mTvHasNewData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvWeight, "field 'mIvWeight'");
    target.mIvWeight = finder.castView(view, R.id.mIvWeight, "field 'mIvWeight'");
    view = finder.findRequiredView(source, R.id.mTvNewData, "field 'mTvNewData'");
    target.mTvNewData = finder.castView(view, R.id.mTvNewData, "field 'mTvNewData'");
    view = finder.findRequiredView(source, R.id.mTvNewDate, "field 'mTvNewDate'");
    target.mTvNewDate = finder.castView(view, R.id.mTvNewDate, "field 'mTvNewDate'");
    view = finder.findRequiredView(source, R.id.mTvNewDataText, "field 'mTvNewDataText'");
    target.mTvNewDataText = finder.castView(view, R.id.mTvNewDataText, "field 'mTvNewDataText'");
    view = finder.findRequiredView(source, R.id.mTvUnit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.mTvUnit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.mTvRange, "field 'mTvRange'");
    target.mTvRange = finder.castView(view, R.id.mTvRange, "field 'mTvRange'");
    view = finder.findRequiredView(source, R.id.mIvKgStatus, "field 'mIvKgStatus'");
    target.mIvKgStatus = finder.castView(view, R.id.mIvKgStatus, "field 'mIvKgStatus'");
    view = finder.findRequiredView(source, R.id.mIvBmi, "field 'mIvBmi'");
    target.mIvBmi = finder.castView(view, R.id.mIvBmi, "field 'mIvBmi'");
    view = finder.findRequiredView(source, R.id.mTvBmi, "field 'mTvBmi'");
    target.mTvBmi = finder.castView(view, R.id.mTvBmi, "field 'mTvBmi'");
    view = finder.findRequiredView(source, R.id.mTvBodyStatus, "field 'mTvBodyStatus'");
    target.mTvBodyStatus = finder.castView(view, R.id.mTvBodyStatus, "field 'mTvBodyStatus'");
    view = finder.findRequiredView(source, R.id.mTvBodyStatusText, "field 'mTvBodyStatusText'");
    target.mTvBodyStatusText = finder.castView(view, R.id.mTvBodyStatusText, "field 'mTvBodyStatusText'");
    view = finder.findRequiredView(source, R.id.mIvTarget, "field 'mIvTarget'");
    target.mIvTarget = finder.castView(view, R.id.mIvTarget, "field 'mIvTarget'");
    view = finder.findRequiredView(source, R.id.mTvTarget, "field 'mTvTarget'");
    target.mTvTarget = finder.castView(view, R.id.mTvTarget, "field 'mTvTarget'");
    view = finder.findRequiredView(source, R.id.mRlTitle, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.mRlTitle, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.mTvTongji, "field 'mTvTongji' and method 'onViewClicked'");
    target.mTvTongji = finder.castView(view, R.id.mTvTongji, "field 'mTvTongji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The BMI and target rows are only click targets: the view is looked up for its listener and
    // nothing is stored on the target, so unbind has no field to clear for them.
    view = finder.findRequiredView(source, R.id.mRlBmi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlTarget, "method 'onViewClicked'");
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
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvWeight = null;
    target.mLcData = null;
    target.mTvHasNewData = null;
    target.mIvWeight = null;
    target.mTvNewData = null;
    target.mTvNewDate = null;
    target.mTvNewDataText = null;
    target.mTvUnit = null;
    target.mTvRange = null;
    target.mIvKgStatus = null;
    target.mIvBmi = null;
    target.mTvBmi = null;
    target.mTvBodyStatus = null;
    target.mTvBodyStatusText = null;
    target.mIvTarget = null;
    target.mTvTarget = null;
    target.mRlTitle = null;
    target.mTvTongji = null;
  }
}
