/*
 * Binds the registration screen's views into the target activity's fields, looking each one up by
 * resource id. Five of them (back, get-code, register, agreement and delete-password) are wired to
 * the activity's single onViewClicked handler through debouncing click listeners. bind needs the
 * layout already inflated in source so that every required view can be found. unbind clears the
 * same thirteen fields so the activity no longer holds references to its views.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

/**
 * Generic over subclasses of RegisterActivity, so it assigns the package-visible fields and calls
 * onViewClicked directly, with no reflection.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not found in source, and the description string goes
   * into that error. castView then casts to the field's declared type. The local view is reused
   * for each lookup, while each listener captures only the final target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // ButterKnife's debouncing listener lets a rapid double tap trigger only one doClick, so the
    // register or get-code action is not fired twice for one gesture.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      }
      );
    // This view and the others bound without a listener are only stored for the activity to read
    // or update.
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mEtCode, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.mEtCode, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.mTvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = finder.castView(view, R.id.mTvGetCode, "field 'mTvGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      }
      );
    view = finder.findRequiredView(source, R.id.mEtPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.mEtPassword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.mBtRegister, "field 'mBtRegister' and method 'onViewClicked'");
    target.mBtRegister = finder.castView(view, R.id.mBtRegister, "field 'mBtRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      }
      );
    view = finder.findRequiredView(source, R.id.mTvAggrement, "field 'mTvAggrement' and method 'onViewClicked'");
    target.mTvAggrement = finder.castView(view, R.id.mTvAggrement, "field 'mTvAggrement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      }
      );
    view = finder.findRequiredView(source, R.id.mIvDeletePsw, "field 'mIvDeletePsw' and method 'onViewClicked'");
    target.mIvDeletePsw = finder.castView(view, R.id.mIvDeletePsw, "field 'mIvDeletePsw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      }
      );
    view = finder.findRequiredView(source, R.id.mRlCode, "field 'mRlCode'");
    target.mRlCode = finder.castView(view, R.id.mRlCode, "field 'mRlCode'");
    view = finder.findRequiredView(source, R.id.mRlPsw, "field 'mRlPsw'");
    target.mRlPsw = finder.castView(view, R.id.mRlPsw, "field 'mRlPsw'");
    view = finder.findRequiredView(source, R.id.mTvAccountTip, "field 'mTvAccountTip'");
    target.mTvAccountTip = finder.castView(view, R.id.mTvAccountTip, "field 'mTvAccountTip'");
    view = finder.findRequiredView(source, R.id.mTvAccount, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.mTvAccount, "field 'mTvAccount'");
  }

  /**
   * Nulls exactly the fields that bind assigned, leaving no view references behind once the
   * activity is torn down.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mBtRegister = null;
    target.mTvAggrement = null;
    target.mIvDeletePsw = null;
    target.mRlCode = null;
    target.mRlPsw = null;
    target.mTvAccountTip = null;
    target.mTvAccount = null;
  }
}
