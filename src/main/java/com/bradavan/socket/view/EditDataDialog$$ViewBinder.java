/*
 * Binds EditDataDialog's four views by id from the given source. It routes clicks on the cancel
 * and confirm views to the dialog's onViewClicked through DebouncingOnClickListener, which drops a
 * click that closely follows another. unbind clears the same four fields.
 */
package com.bradavan.socket.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class EditDataDialog$$ViewBinder<T extends com.bradavan.socket.view.EditDataDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain each of these ids.
    view = finder.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.mTvCancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = finder.castView(view, R.id.mTvConfirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mWheelPicker, "field 'mWheelPicker'");
    target.mWheelPicker = finder.castView(view, R.id.mWheelPicker, "field 'mWheelPicker'");
    view = finder.findRequiredView(source, R.id.mTvUnit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.mTvUnit, "field 'mTvUnit'");
  }

  @Override
  public void unbind(T target) {
    // The fields stay null until bind runs again.
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mWheelPicker = null;
    target.mTvUnit = null;
  }
}
