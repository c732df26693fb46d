/*
 * Connects the views of MineFragment's inflated layout to its fields and click handler, and clears
 * those fields again. bind looks up each id in source through finder and casts it into the
 * matching field. For clickable ids it also attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so one method handles every click. MineFragment calls bind in onCreateView
 * before any field is read and unbind in onDestroyView.
 */
package com.bradavan.socket.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

public class MineFragment$$ViewBinder<T extends com.bradavan.socket.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id; the text names both
    // the field and the click method that need the view.
    view = finder.findRequiredView(source, R.id.mCiPhoto, "field 'mCiPhoto' and method 'onViewClicked'");
    target.mCiPhoto = finder.castView(view, R.id.mCiPhoto, "field 'mCiPhoto'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.mTvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.mTvAccount, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.mTvAccount, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.mTvEcho, "field 'mTvEcho' and method 'onViewClicked'");
    target.mTvEcho = finder.castView(view, R.id.mTvEcho, "field 'mTvEcho'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvHelp, "field 'mTvHelp' and method 'onViewClicked'");
    target.mTvHelp = finder.castView(view, R.id.mTvHelp, "field 'mTvHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvFeedBack, "field 'mTvFeedBack' and method 'onViewClicked'");
    target.mTvFeedBack = finder.castView(view, R.id.mTvFeedBack, "field 'mTvFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvAbout, "field 'mTvAbout' and method 'onViewClicked'");
    target.mTvAbout = finder.castView(view, R.id.mTvAbout, "field 'mTvAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlTitle, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.mRlTitle, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.mTvVersion, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.mTvVersion, "field 'mTvVersion'");
    // mRlEdit and mTvLanguage have no fields in the fragment, so they are only looked up for their
    // listeners and are not cleared in unbind.
    view = finder.findRequiredView(source, R.id.mRlEdit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvLanguage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCiPhoto = null;
    target.mTvName = null;
    target.mTvAccount = null;
    target.mTvEcho = null;
    target.mTvHelp = null;
    target.mTvFeedBack = null;
    target.mTvAbout = null;
    target.mRlTitle = null;
    target.mTvVersion = null;
  }
}
