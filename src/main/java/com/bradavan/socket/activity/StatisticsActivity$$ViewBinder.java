/*
 * Binds a StatisticsActivity's views to its fields through ButterKnife and clears them again. bind
 * looks up each view by resource id with findRequiredView. It casts the view to the field's type
 * and stores it on the target. The back text also gets a click listener that calls the target's
 * onViewClicked. unbind sets to null every field that bind assigned, so the activity no longer
 * holds those views.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class StatisticsActivity$$ViewBinder<T extends com.bradavan.socket.activity.StatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source hierarchy, and the quoted description
    // goes into that error message. Each of the following lookups therefore needs its view to
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The target's onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mRbWeek, "field 'mRbWeek'");
    target.mRbWeek = finder.castView(view, R.id.mRbWeek, "field 'mRbWeek'");
    view = finder.findRequiredView(source, R.id.mRbMonth, "field 'mRbMonth'");
    target.mRbMonth = finder.castView(view, R.id.mRbMonth, "field 'mRbMonth'");
    view = finder.findRequiredView(source, R.id.mRbDay, "field 'mRbDay'");
    target.mRbDay = finder.castView(view, R.id.mRbDay, "field 'mRbDay'");
    view = finder.findRequiredView(source, R.id.mRgTongji, "field 'mRgTongji'");
    target.mRgTongji = finder.castView(view, R.id.mRgTongji, "field 'mRgTongji'");
    view = finder.findRequiredView(source, R.id.mView, "field 'mView'");
    // mView is declared as a plain View, so it is assigned without castView.
    target.mView = view;
    view = finder.findRequiredView(source, R.id.mRlData, "field 'mRlData'");
    target.mRlData = finder.castView(view, R.id.mRlData, "field 'mRlData'");
    view = finder.findRequiredView(source, R.id.mIvDate, "field 'mIvDate'");
    target.mIvDate = finder.castView(view, R.id.mIvDate, "field 'mIvDate'");
    view = finder.findRequiredView(source, R.id.mTvBmi, "field 'mTvBmi'");
    target.mTvBmi = finder.castView(view, R.id.mTvBmi, "field 'mTvBmi'");
    view = finder.findRequiredView(source, R.id.mTvDate, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.mTvDate, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.mIvPingJun, "field 'mIvPingJun'");
    target.mIvPingJun = finder.castView(view, R.id.mIvPingJun, "field 'mIvPingJun'");
    view = finder.findRequiredView(source, R.id.mTvPingjun, "field 'mTvPingjun'");
    target.mTvPingjun = finder.castView(view, R.id.mTvPingjun, "field 'mTvPingjun'");
    view = finder.findRequiredView(source, R.id.mIvMax, "field 'mIvMax'");
    target.mIvMax = finder.castView(view, R.id.mIvMax, "field 'mIvMax'");
    view = finder.findRequiredView(source, R.id.mTvMax, "field 'mTvMax'");
    target.mTvMax = finder.castView(view, R.id.mTvMax, "field 'mTvMax'");
    view = finder.findRequiredView(source, R.id.mIvMin, "field 'mIvMin'");
    target.mIvMin = finder.castView(view, R.id.mIvMin, "field 'mIvMin'");
    view = finder.findRequiredView(source, R.id.mTvMin, "field 'mTvMin'");
    target.mTvMin = finder.castView(view, R.id.mTvMin, "field 'mTvMin'");
    view = finder.findRequiredView(source, R.id.mLcData, "field 'mLcData'");
    // The chart is the last field bound; StatisticsActivity.initChart needs it non-null, so bind
    // must have run first.
    target.mLcData = finder.castView(view, R.id.mLcData, "field 'mLcData'");
  }

  /**
   * unbind only drops references; it does not remove the click listener set on the back view.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRbWeek = null;
    target.mRbMonth = null;
    target.mRbDay = null;
    target.mRgTongji = null;
    target.mView = null;
    target.mRlData = null;
    target.mIvDate = null;
    target.mTvBmi = null;
    target.mTvDate = null;
    target.mIvPingJun = null;
    target.mTvPingjun = null;
    target.mIvMax = null;
    target.mTvMax = null;
    target.mIvMin = null;
    target.mTvMin = null;
    target.mLcData = null;
  }
}
