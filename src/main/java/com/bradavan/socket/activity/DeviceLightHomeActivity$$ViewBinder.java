/*
 * Connects DeviceLightHomeActivity's annotated view fields and its single click handler to the
 * views of an inflated layout. bind looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target. For the thirteen clickable ids it also installs a
 * debouncing listener that forwards the clicked view to target.onViewClicked. unbind later drops
 * the stored view references.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

/**
 * Generic in T, so the same binder serves DeviceLightHomeActivity and any subclass. It reads and
 * writes the target's package-visible fields directly, which is why those fields cannot be
 * private.
 */
public class DeviceLightHomeActivity$$ViewBinder<T extends DeviceLightHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When called through ButterKnife.bind(activity), source is the activity itself and target is
   * the object whose fields are filled. Lookups run in the order below, so the first missing id
   * stops binding and leaves later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener below captures target, not
    // view, so reassigning view does not affect listeners already installed.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // the description names both the field and the handler that would have been wired.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap reaches onViewClicked once; doClick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All clickable views share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Title and background views are bound as fields only, with no click handler.
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mLlBg2, "field 'mLlBg2'");
    target.mLlBg2 = finder.castView(view, R.id.mLlBg2, "field 'mLlBg2'");
    view = finder.findRequiredView(source, R.id.mTvSetTime, "field 'mTvSetTime' and method 'onViewClicked'");
    target.mTvSetTime = finder.castView(view, R.id.mTvSetTime, "field 'mTvSetTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvLightSwitch, "field 'mTvLightSwitch' and method 'onViewClicked'");
    target.mTvLightSwitch = finder.castView(view, R.id.mTvLightSwitch, "field 'mTvLightSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSence, "field 'mTvSence' and method 'onViewClicked'");
    target.mTvSence = finder.castView(view, R.id.mTvSence, "field 'mTvSence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLlBg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.mLlBg, "field 'mLlBg'");
    // The picker and seek bar get no listener here; DeviceLightHomeActivity.initEvents attaches
    // their colour and progress listeners after binding.
    view = finder.findRequiredView(source, R.id.mColorPicker, "field 'mColorPicker'");
    target.mColorPicker = finder.castView(view, R.id.mColorPicker, "field 'mColorPicker'");
    view = finder.findRequiredView(source, R.id.mRlRGB, "field 'mRlRGB'");
    target.mRlRGB = finder.castView(view, R.id.mRlRGB, "field 'mRlRGB'");
    view = finder.findRequiredView(source, R.id.mSbProgress, "field 'mSbProgress'");
    target.mSbProgress = finder.castView(view, R.id.mSbProgress, "field 'mSbProgress'");
    view = finder.findRequiredView(source, R.id.mIvRgbLight, "field 'mIvRgbLight'");
    target.mIvRgbLight = finder.castView(view, R.id.mIvRgbLight, "field 'mIvRgbLight'");
    view = finder.findRequiredView(source, R.id.mTvWhite, "field 'mTvWhite' and method 'onViewClicked'");
    target.mTvWhite = finder.castView(view, R.id.mTvWhite, "field 'mTvWhite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRed, "field 'mTvRed' and method 'onViewClicked'");
    target.mTvRed = finder.castView(view, R.id.mTvRed, "field 'mTvRed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvYellow, "field 'mTvYellow' and method 'onViewClicked'");
    target.mTvYellow = finder.castView(view, R.id.mTvYellow, "field 'mTvYellow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvGreen, "field 'mTvGreen' and method 'onViewClicked'");
    target.mTvGreen = finder.castView(view, R.id.mTvGreen, "field 'mTvGreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvGreengrass, "field 'mTvGreengrass' and method 'onViewClicked'");
    target.mTvGreengrass = finder.castView(view, R.id.mTvGreengrass, "field 'mTvGreengrass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvBlue, "field 'mTvBlue' and method 'onViewClicked'");
    target.mTvBlue = finder.castView(view, R.id.mTvBlue, "field 'mTvBlue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvVoilet, "field 'mTvVoilet' and method 'onViewClicked'");
    target.mTvVoilet = finder.castView(view, R.id.mTvVoilet, "field 'mTvVoilet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // mTvMusic has a click handler but no field on the target, so only its listener is set and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.mTvMusic, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets to null the nineteen fields that bind assigned; it touches only fields, and the click
   * listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mLlBg2 = null;
    target.mTvSetTime = null;
    target.mTvLightSwitch = null;
    target.mTvSence = null;
    target.mLlBg = null;
    target.mColorPicker = null;
    target.mRlRGB = null;
    target.mSbProgress = null;
    target.mIvRgbLight = null;
    target.mTvWhite = null;
    target.mTvRed = null;
    target.mTvYellow = null;
    target.mTvGreen = null;
    target.mTvGreengrass = null;
    target.mTvBlue = null;
    target.mTvVoilet = null;
  }
}
