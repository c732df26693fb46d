/*
 * Connects ForgetPswActivity's fields and click handling to its views. bind looks up each id in
 * source, casts the view and assigns it to the matching field on target. For six of the eleven
 * views it also attaches a click listener that forwards to target.onViewClicked, which switches on
 * the view id. unbind clears the same eleven fields so the activity no longer holds its views.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class ForgetPswActivity$$ViewBinder<T extends ForgetPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the layout, so a renamed or removed id shows up as soon as the screen binds rather than
    // as a null field later.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onViewClicked once; every listener here calls that same method and passes
    // the clicked view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a method only get the field assignment; mTvTitle, mEtPhone, mEtCode,
    // mEtPassword and mTvCountry take no click listener here.
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mEtPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEtPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mEtCode, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.mEtCode, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.mTvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = finder.castView(view, R.id.mTvGetCode, "field 'mTvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mEtPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.mEtPassword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.mBtResetPsw, "field 'mBtResetPsw' and method 'onViewClicked'");
    target.mBtResetPsw = finder.castView(view, R.id.mBtResetPsw, "field 'mBtResetPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvDeletePhone, "field 'mIvDeletePhone' and method 'onViewClicked'");
    target.mIvDeletePhone = finder.castView(view, R.id.mIvDeletePhone, "field 'mIvDeletePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvDeletePsw, "field 'mIvDeletePsw' and method 'onViewClicked'");
    target.mIvDeletePsw = finder.castView(view, R.id.mIvDeletePsw, "field 'mIvDeletePsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvCountry, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.mTvCountry, "field 'mTvCountry'");
    view = finder.findRequiredView(source, R.id.mRlCountry, "field 'mRlCountry' and method 'onViewClicked'");
    target.mRlCountry = finder.castView(view, R.id.mRlCountry, "field 'mRlCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset to null; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mBtResetPsw = null;
    target.mIvDeletePhone = null;
    target.mIvDeletePsw = null;
    target.mTvCountry = null;
    target.mRlCountry = null;
  }
}
