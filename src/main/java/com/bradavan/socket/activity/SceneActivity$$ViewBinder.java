/*
 * Finds the scene screen's five views in the source by id and assigns them to the target's fields.
 * Clicks on back, the right-hand button and the add-scene view go to onViewClicked, while the grid
 * and title are only stored. unbind nulls the fields after use.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class SceneActivity$$ViewBinder<T extends com.bradavan.socket.activity.SceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error that includes this description, so
    // the layout must contain every view bound here.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // Attached to the view just looked up; the view variable is overwritten by the next lookup
    // right after.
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
    view = finder.findRequiredView(source, R.id.mGvSence, "field 'mGvSence'");
    target.mGvSence = finder.castView(view, R.id.mGvSence, "field 'mGvSence'");
    view = finder.findRequiredView(source, R.id.mTvAddSence, "field 'mTvAddSence' and method 'onViewClicked'");
    target.mTvAddSence = finder.castView(view, R.id.mTvAddSence, "field 'mTvAddSence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are not removed; only the field references are dropped.
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mGvSence = null;
    target.mTvAddSence = null;
  }
}
