/*
 * Connects ExperienceActivity to its layout. bind looks up each view by id in the source, stores
 * most of them in the activity's matching fields, and attaches click listeners that all route to
 * the single onViewClicked handler. unbind clears the stored fields afterward. A required lookup
 * fails with an error naming the field or method when the id is absent, so the layout must contain
 * every id used here.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class ExperienceActivity$$ViewBinder<T extends ExperienceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each listener captures target, so clicks
   * reach the activity instance that was bound, and the debouncing listener suppresses rapid
   * repeated clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mBtTiYan, "field 'mBtTiYan' and method 'onViewClicked'");
    target.mBtTiYan = finder.castView(view, R.id.mBtTiYan, "field 'mBtTiYan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlTiYanOne, "field 'mRlTiYanOne'");
    target.mRlTiYanOne = finder.castView(view, R.id.mRlTiYanOne, "field 'mRlTiYanOne'");
    view = finder.findRequiredView(source, R.id.mRlTiYanTwo, "field 'mRlTiYanTwo'");
    target.mRlTiYanTwo = finder.castView(view, R.id.mRlTiYanTwo, "field 'mRlTiYanTwo'");
    view = finder.findRequiredView(source, R.id.mRlHori, "field 'mRlHori'");
    target.mRlHori = finder.castView(view, R.id.mRlHori, "field 'mRlHori'");
    view = finder.findRequiredView(source, R.id.mBtLight, "field 'mBtLight' and method 'onViewClicked'");
    target.mBtLight = finder.castView(view, R.id.mBtLight, "field 'mBtLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlTiYanThree, "field 'mRlTiYanThree'");
    target.mRlTiYanThree = finder.castView(view, R.id.mRlTiYanThree, "field 'mRlTiYanThree'");
    view = finder.findRequiredView(source, R.id.mRlTiYanFour, "field 'mRlTiYanFour'");
    target.mRlTiYanFour = finder.castView(view, R.id.mRlTiYanFour, "field 'mRlTiYanFour'");
    // mBtWeight and mBtSwitch are looked up only to attach listeners. No field holds them, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.mBtWeight, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBtSwitch, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the nine fields set in bind so the activity no longer holds view references. The
   * click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mBtTiYan = null;
    target.mRlTiYanOne = null;
    target.mRlTiYanTwo = null;
    target.mRlHori = null;
    target.mBtLight = null;
    target.mRlTiYanThree = null;
    target.mRlTiYanFour = null;
  }
}
