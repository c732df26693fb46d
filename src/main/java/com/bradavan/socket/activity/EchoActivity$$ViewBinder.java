/*
 * Wires EchoActivity's layout. bind fetches nine required views by id into the activity's fields.
 * It gives three views debounced click listeners: the back view and the two "use" views. Each
 * listener forwards the clicked view to onViewClicked, which switches on its id. unbind nulls the
 * nine fields.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class EchoActivity$$ViewBinder<T extends EchoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single shared handler tell which view was tapped.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mIvEcho, "field 'mIvEcho'");
    target.mIvEcho = finder.castView(view, R.id.mIvEcho, "field 'mIvEcho'");
    view = finder.findRequiredView(source, R.id.mTvSupport, "field 'mTvSupport'");
    target.mTvSupport = finder.castView(view, R.id.mTvSupport, "field 'mTvSupport'");
    view = finder.findRequiredView(source, R.id.mIvGoogle, "field 'mIvGoogle'");
    target.mIvGoogle = finder.castView(view, R.id.mIvGoogle, "field 'mIvGoogle'");
    view = finder.findRequiredView(source, R.id.mTvSupportGoogle, "field 'mTvSupportGoogle'");
    target.mTvSupportGoogle = finder.castView(view, R.id.mTvSupportGoogle, "field 'mTvSupportGoogle'");
    view = finder.findRequiredView(source, R.id.mTvGoogle, "field 'mTvGoogle'");
    target.mTvGoogle = finder.castView(view, R.id.mTvGoogle, "field 'mTvGoogle'");
    view = finder.findRequiredView(source, R.id.mTvEcho, "field 'mTvEcho'");
    target.mTvEcho = finder.castView(view, R.id.mTvEcho, "field 'mTvEcho'");
    // view is reassigned before each setOnClickListener, so each listener is attached to the view
    // just looked up. mTvUseGoogle is both stored in a field and made clickable.
    view = finder.findRequiredView(source, R.id.mTvUseGoogle, "field 'mTvUseGoogle' and method 'onViewClicked'");
    target.mTvUseGoogle = finder.castView(view, R.id.mTvUseGoogle, "field 'mTvUseGoogle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvUseEcho has no field, only a listener. It is looked up here just for the click and so is
    // not cleared in unbind.
    view = finder.findRequiredView(source, R.id.mTvUseEcho, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvEcho = null;
    target.mTvSupport = null;
    target.mIvGoogle = null;
    target.mTvSupportGoogle = null;
    target.mTvGoogle = null;
    target.mTvEcho = null;
    target.mTvUseGoogle = null;
  }
}
