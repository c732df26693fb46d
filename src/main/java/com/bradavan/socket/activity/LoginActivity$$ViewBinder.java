/*
 * Binds the login screen's views onto a LoginActivity and routes their clicks back to it. bind
 * looks up each view by id in the given source and casts it into the matching field of the target.
 * For eight of the views it also installs a listener that calls the target's single onViewClicked
 * handler with the clicked view. unbind reverses only the field assignments, so it pairs with an
 * earlier bind on the same target and leaves the listeners in place.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

/**
 * The type is generic over T, so the same binder also serves subclasses of LoginActivity; the
 * fields it writes must stay non-private there for these direct assignments to compile.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error rather than returning null when the id is missing from the
    // layout; the quoted text names the field and method only so that the error says which binding
    // broke.
    view = finder.findRequiredView(source, R.id.mTvRegister, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = finder.castView(view, R.id.mTvRegister, "field 'mTvRegister'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once; the handler tells the sources apart by the id of the view passed
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding, such as this edit text, get only the lookup and the field
    // assignment.
    view = finder.findRequiredView(source, R.id.mEtPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEtPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mEtPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.mEtPassword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.mCbShowNum, "field 'mCbShowNum' and method 'onViewClicked'");
    target.mCbShowNum = finder.castView(view, R.id.mCbShowNum, "field 'mCbShowNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvDeleteText, "field 'mIvDeleteText'");
    target.mIvDeleteText = finder.castView(view, R.id.mIvDeleteText, "field 'mIvDeleteText'");
    view = finder.findRequiredView(source, R.id.mBtLogin, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = finder.castView(view, R.id.mBtLogin, "field 'mBtLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvForgetPsw, "field 'mTvForgetPsw' and method 'onViewClicked'");
    target.mTvForgetPsw = finder.castView(view, R.id.mTvForgetPsw, "field 'mTvForgetPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvDeletePhone, "field 'mIvDeletePhone' and method 'onViewClicked'");
    target.mIvDeletePhone = finder.castView(view, R.id.mIvDeletePhone, "field 'mIvDeletePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvDeletePsw, "field 'mIvDeletePsw' and method 'onViewClicked'");
    target.mIvDeletePsw = finder.castView(view, R.id.mIvDeletePsw, "field 'mIvDeletePsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvCountry, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.mTvCountry, "field 'mTvCountry'");
    view = finder.findRequiredView(source, R.id.mRlCountry, "field 'mRlCountry' and method 'onViewClicked'");
    target.mRlCountry = finder.castView(view, R.id.mRlCountry, "field 'mRlCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlPhone, "field 'mRlPhone'");
    target.mRlPhone = finder.castView(view, R.id.mRlPhone, "field 'mRlPhone'");
    // This view is bound only for its click: there is no field for it, so nothing is assigned here
    // and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.mTvLanguage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the twelve view fields so the target stops holding its views; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvRegister = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mCbShowNum = null;
    target.mIvDeleteText = null;
    target.mBtLogin = null;
    target.mTvForgetPsw = null;
    target.mIvDeletePhone = null;
    target.mIvDeletePsw = null;
    target.mTvCountry = null;
    target.mRlCountry = null;
    target.mRlPhone = null;
  }
}
