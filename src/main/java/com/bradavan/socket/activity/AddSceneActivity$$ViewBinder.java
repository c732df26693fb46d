/*
 * Connects AddSceneActivity's annotated fields to the views in its layout: the title bar, a colour
 * picker, a preview image, a brightness seek bar and a name field. Only the back and save views
 * get click listeners, and both forward to onViewClicked. unbind clears all seven fields.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class AddSceneActivity$$ViewBinder<T extends com.bradavan.socket.activity.AddSceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes this description when the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // mTvRight is the save action; onViewClicked tells it apart from back by view id.
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mColorPicker, "field 'mColorPicker'");
    target.mColorPicker = finder.castView(view, R.id.mColorPicker, "field 'mColorPicker'");
    // The id mIvRgbLight is bound into the field mIvLightBg, so a rename has to handle both names.
    view = finder.findRequiredView(source, R.id.mIvRgbLight, "field 'mIvLightBg'");
    target.mIvLightBg = finder.castView(view, R.id.mIvRgbLight, "field 'mIvLightBg'");
    view = finder.findRequiredView(source, R.id.mSbProgress, "field 'mSbProgress'");
    target.mSbProgress = finder.castView(view, R.id.mSbProgress, "field 'mSbProgress'");
    view = finder.findRequiredView(source, R.id.mEtName, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.mEtName, "field 'mEtName'");
  }

  @Override
  public void unbind(T target) {
    // The listeners remain on the views; only the references are dropped.
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mColorPicker = null;
    target.mIvLightBg = null;
    target.mSbProgress = null;
    target.mEtName = null;
  }
}
