/*
 * Connects a SetTimeActivity to its layout by looking up fifteen views through the ButterKnife
 * Finder and storing each in the matching field of the target. Four of them, mTvBack, mTvRight,
 * mTvOn and mTvOff, also get click listeners that all forward to the single target.onViewClicked,
 * which tells them apart by view id. bind must run before the activity touches any of these
 * fields, and unbind nulls the same fifteen fields again.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class SetTimeActivity$$ViewBinder<T extends com.bradavan.socket.activity.SetTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it and perhaps attach a listener.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, and
    // the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot, for example,
    // send the save command twice.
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
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvOn, "field 'mTvOn' and method 'onViewClicked'");
    target.mTvOn = finder.castView(view, R.id.mTvOn, "field 'mTvOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvOff, "field 'mTvOff' and method 'onViewClicked'");
    target.mTvOff = finder.castView(view, R.id.mTvOff, "field 'mTvOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.mTvTime, "field 'mTvTime'");
    // The layout id is mWpHour while the field is mWPHour; only the id passed to findRequiredView
    // has to match the layout.
    view = finder.findRequiredView(source, R.id.mWpHour, "field 'mWPHour'");
    target.mWPHour = finder.castView(view, R.id.mWpHour, "field 'mWPHour'");
    view = finder.findRequiredView(source, R.id.mWpMinute, "field 'mWPMinute'");
    target.mWPMinute = finder.castView(view, R.id.mWpMinute, "field 'mWPMinute'");
    view = finder.findRequiredView(source, R.id.mCbSunday, "field 'mCbSunday'");
    target.mCbSunday = finder.castView(view, R.id.mCbSunday, "field 'mCbSunday'");
    view = finder.findRequiredView(source, R.id.mCbMonday, "field 'mCbMonday'");
    target.mCbMonday = finder.castView(view, R.id.mCbMonday, "field 'mCbMonday'");
    view = finder.findRequiredView(source, R.id.mCbTuesday, "field 'mCbTuesday'");
    target.mCbTuesday = finder.castView(view, R.id.mCbTuesday, "field 'mCbTuesday'");
    view = finder.findRequiredView(source, R.id.mCbWednesday, "field 'mCbWednesday'");
    target.mCbWednesday = finder.castView(view, R.id.mCbWednesday, "field 'mCbWednesday'");
    view = finder.findRequiredView(source, R.id.mCbThursday, "field 'mCbThursday'");
    target.mCbThursday = finder.castView(view, R.id.mCbThursday, "field 'mCbThursday'");
    view = finder.findRequiredView(source, R.id.mCbFriday, "field 'mCbFriday'");
    target.mCbFriday = finder.castView(view, R.id.mCbFriday, "field 'mCbFriday'");
    view = finder.findRequiredView(source, R.id.mCbSaturday, "field 'mCbSaturday'");
    target.mCbSaturday = finder.castView(view, R.id.mCbSaturday, "field 'mCbSaturday'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views, so any later access to
    // them gets null rather than a stale view.
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mTvOn = null;
    target.mTvOff = null;
    target.mTvTime = null;
    target.mWPHour = null;
    target.mWPMinute = null;
    target.mCbSunday = null;
    target.mCbMonday = null;
    target.mCbTuesday = null;
    target.mCbWednesday = null;
    target.mCbThursday = null;
    target.mCbFriday = null;
    target.mCbSaturday = null;
  }
}
