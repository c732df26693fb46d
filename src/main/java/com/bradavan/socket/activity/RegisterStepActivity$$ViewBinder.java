/*
 * Binds the register screen's layout views into the fields of a RegisterStepActivity and sends
 * clicks on four of them to its one onViewClicked handler. bind looks up each id in source, fails
 * if the view is absent, and casts it into the matching field. It also gives the back text,
 * country row, delete-phone icon and next button a click listener. unbind nulls the same nine
 * fields, so bind must run before the activity reads any of them.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class RegisterStepActivity$$ViewBinder<T extends RegisterStepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source; the quoted description is what appears
    // in that error, naming both the field and the click method.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // The debouncing listener drops rapid repeat clicks, so one tap on the back text reaches
    // onViewClicked once; the activity then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mTvCountryNumber, "field 'mTvCountryNumber'");
    target.mTvCountryNumber = finder.castView(view, R.id.mTvCountryNumber, "field 'mTvCountryNumber'");
    view = finder.findRequiredView(source, R.id.mTvCountry, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.mTvCountry, "field 'mTvCountry'");
    // The country row is bound as a field and also wired to onViewClicked, which opens the country
    // picker.
    view = finder.findRequiredView(source, R.id.mRlCountry, "field 'mRlCountry' and method 'onViewClicked'");
    target.mRlCountry = finder.castView(view, R.id.mRlCountry, "field 'mRlCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mEtPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEtPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mIvDeletePhone, "field 'mIvDeletePhone' and method 'onViewClicked'");
    target.mIvDeletePhone = finder.castView(view, R.id.mIvDeletePhone, "field 'mIvDeletePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlPhone, "field 'mRlPhone'");
    target.mRlPhone = finder.castView(view, R.id.mRlPhone, "field 'mRlPhone'");
    // The next button starts the registration check through the same shared handler.
    view = finder.findRequiredView(source, R.id.mBtNext, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = finder.castView(view, R.id.mBtNext, "field 'mBtNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, nine in all, so the activity keeps no references to the
   * destroyed views.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvCountryNumber = null;
    target.mTvCountry = null;
    target.mRlCountry = null;
    target.mEtPhone = null;
    target.mIvDeletePhone = null;
    target.mRlPhone = null;
    target.mBtNext = null;
  }
}
