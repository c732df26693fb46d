/*
 * Finds each view the share screen needs by id in source, casts it to the field's type and stores
 * it on the target activity. It also attaches click listeners that send taps on the back text and
 * the share button to onViewClicked. bind must run before the activity reads any of these fields,
 * and unbind sets all seven back to null so the target stops holding the views.
 */
package com.bradavan.socket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class ShareActivity$$ViewBinder<T extends com.bradavan.socket.activity.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no such id; the description string names the field
    // and method that needed it.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // A debouncing listener drops a repeat tap that arrives while one is already being handled, so
    // a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for every lookup, so each listener has to be attached before view
    // is reassigned.
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mEtPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEtPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mBtShare, "field 'mBtShare' and method 'onViewClicked'");
    target.mBtShare = finder.castView(view, R.id.mBtShare, "field 'mBtShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvManager, "field 'mTvManager'");
    target.mTvManager = finder.castView(view, R.id.mTvManager, "field 'mTvManager'");
    view = finder.findRequiredView(source, R.id.mRvShare, "field 'mRvShare'");
    target.mRvShare = finder.castView(view, R.id.mRvShare, "field 'mRvShare'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mBtShare = null;
    target.mTvManager = null;
    target.mRvShare = null;
  }
}
