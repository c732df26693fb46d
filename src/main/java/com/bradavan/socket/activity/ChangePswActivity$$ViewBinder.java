/*
 * Binds ChangePswActivity's layout: each required view is found by id and cast to its field's
 * type. The back text and the change button get debounced listeners that pass the clicked view to
 * onViewClicked, and unbind nulls all eight fields.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class ChangePswActivity$$ViewBinder<T extends ChangePswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvRight is only stored; no listener is attached to it.
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mEtOldPsw, "field 'mEtOldPsw'");
    target.mEtOldPsw = finder.castView(view, R.id.mEtOldPsw, "field 'mEtOldPsw'");
    view = finder.findRequiredView(source, R.id.mEtNewPsw, "field 'mEtNewPsw'");
    target.mEtNewPsw = finder.castView(view, R.id.mEtNewPsw, "field 'mEtNewPsw'");
    // The field named view is declared as a plain View, so it is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.mEtCNewPsw, "field 'mEtCNewPsw'");
    target.mEtCNewPsw = finder.castView(view, R.id.mEtCNewPsw, "field 'mEtCNewPsw'");
    // The description names both the field and the method; findRequiredView puts it in the error
    // raised when mBtChangePsw is missing from the layout.
    view = finder.findRequiredView(source, R.id.mBtChangePsw, "field 'mBtChangePsw' and method 'onViewClicked'");
    target.mBtChangePsw = finder.castView(view, R.id.mBtChangePsw, "field 'mBtChangePsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; any use of them after
    // unbind finds null.
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mEtOldPsw = null;
    target.mEtNewPsw = null;
    target.view = null;
    target.mEtCNewPsw = null;
    target.mBtChangePsw = null;
  }
}
