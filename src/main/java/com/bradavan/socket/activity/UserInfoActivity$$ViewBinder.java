/*
 * Connects UserInfoActivity to its layout through ButterKnife. bind looks up each view by id,
 * casts it into the matching field and attaches click handlers. unbind clears those fields again.
 * Every click handler forwards to the single onViewClicked method, which tells the rows apart by
 * view id.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class UserInfoActivity$$ViewBinder<T extends com.bradavan.socket.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is absent
   * from source, so the layout must contain all nine ids looked up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a quick
    // double tap on a row does not start two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mCiPhoto, "field 'mCiPhoto'");
    target.mCiPhoto = finder.castView(view, R.id.mCiPhoto, "field 'mCiPhoto'");
    view = finder.findRequiredView(source, R.id.mRlPhoto, "field 'mRlPhoto' and method 'onViewClicked'");
    target.mRlPhoto = finder.castView(view, R.id.mRlPhoto, "field 'mRlPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvNickName, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.mTvNickName, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.mRlChangePsw, "field 'mRlChangePsw' and method 'onViewClicked'");
    target.mRlChangePsw = finder.castView(view, R.id.mRlChangePsw, "field 'mRlChangePsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlLogout, "field 'mRlLogout' and method 'onViewClicked'");
    target.mRlLogout = finder.castView(view, R.id.mRlLogout, "field 'mRlLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlName is looked up only to attach the click handler. No field holds it, which is why
    // unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.mRlName, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the eight fields are cleared, and any later code that reads them gets null. This is why
   * callbacks that arrive after destruction must check the activity's state first.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mCiPhoto = null;
    target.mRlPhoto = null;
    target.mTvNickName = null;
    target.mRlChangePsw = null;
    target.mRlLogout = null;
  }
}
