/*
 * Connects the views of a SelectDeviceActivity layout to the activity's fields and sends their
 * clicks to one handler, using ButterKnife. bind looks up each required view by id in source,
 * casts it to the field's declared type and stores it on target. For 37 of the 40 views it also
 * attaches a debouncing click listener that passes the clicked view to target.onViewClicked.
 * unbind clears the same 40 fields. The binder keeps no state of its own; everything lives on
 * target, so bind must run before target reads any field, and after unbind every field is null.
 */
package com.bradavan.socket.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradavan.socket.R;

/**
 * Generic over T, so the same binder also serves subclasses of SelectDeviceActivity. It reads and
 * writes the target's package-private fields directly, which is why it has to sit in the same
 * package as the activity.
 */
public class SelectDeviceActivity$$ViewBinder<T extends com.bradavan.socket.activity.SelectDeviceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches in; for an activity bind it is the activity itself. A
   * missing view or a view of the wrong type makes the Finder throw, and any fields already
   * assigned before that point stay set on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each listener below is attached right after its own
    // lookup, before the next lookup overwrites view, so moving a setOnClickListener call would
    // attach it to the wrong view.
    View view;
    // The last argument is only text for the error message: if the layout has no view with this
    // id, the exception names field 'mTvBack'.
    view = finder.findRequiredView(source, R.id.mTvBack, "field 'mTvBack'");
    // castView casts to the field's declared type, TextView here. A view of another class at this
    // id fails at bind time rather than at first use.
    target.mTvBack = finder.castView(view, R.id.mTvBack, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    // From here on, the description also names method 'onViewClicked' because the view carries
    // both a field binding and a click binding. The three header views above get no listener.
    view = finder.findRequiredView(source, R.id.mRlChaZhuo, "field 'mRlChaZhuo' and method 'onViewClicked'");
    target.mRlChaZhuo = finder.castView(view, R.id.mRlChaZhuo, "field 'mRlChaZhuo'");
    // ButterKnife's debouncing listener drops any click, on any debounced view, that arrives
    // before it re-enables itself after an accepted click. A quick double tap on two rows
    // therefore opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures target, not the binder, and passes the clicked view on so
        // onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Each clickable row repeats the same three steps: find, cast into the field, attach a
    // listener. A new row needs all three, plus a matching id in the handler's @OnClick list and
    // switch.
    view = finder.findRequiredView(source, R.id.mRlLamb, "field 'mRlLamb' and method 'onViewClicked'");
    target.mRlLamb = finder.castView(view, R.id.mRlLamb, "field 'mRlLamb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvCancle is a TextView like the header views but, unlike them, it is clickable. Its click
    // reaches the same handler, which tells it apart only by id.
    view = finder.findRequiredView(source, R.id.mTvCancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = finder.castView(view, R.id.mTvCancle, "field 'mTvCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of these lookups matters only when something fails: the first id in this sequence
    // that is missing from the layout is the one named in the exception.
    view = finder.findRequiredView(source, R.id.mRlWeight, "field 'mRlWeight' and method 'onViewClicked'");
    target.mRlWeight = finder.castView(view, R.id.mRlWeight, "field 'mRlWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field type is RelativeLayout and the listener is on the whole row, so taps on child
    // views that are not clickable themselves land here.
    view = finder.findRequiredView(source, R.id.mRlSwtich, "field 'mRlSwtich' and method 'onViewClicked'");
    target.mRlSwtich = finder.castView(view, R.id.mRlSwtich, "field 'mRlSwtich'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlJidianChaZhuo, "field 'mRlJidianChaZhuo' and method 'onViewClicked'");
    target.mRlJidianChaZhuo = finder.castView(view, R.id.mRlJidianChaZhuo, "field 'mRlJidianChaZhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlRobot, "field 'mRlRobot' and method 'onViewClicked'");
    target.mRlRobot = finder.castView(view, R.id.mRlRobot, "field 'mRlRobot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlXiangxun, "field 'mRlXiangxun' and method 'onViewClicked'");
    target.mRlXiangxun = finder.castView(view, R.id.mRlXiangxun, "field 'mRlXiangxun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlWindow, "field 'mRlWindow' and method 'onViewClicked'");
    target.mRlWindow = finder.castView(view, R.id.mRlWindow, "field 'mRlWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlChuanglian, "field 'mRlChuanglian' and method 'onViewClicked'");
    target.mRlChuanglian = finder.castView(view, R.id.mRlChuanglian, "field 'mRlChuanglian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlMianbaoji, "field 'mRlMianbaoji' and method 'onViewClicked'");
    target.mRlMianbaoji = finder.castView(view, R.id.mRlMianbaoji, "field 'mRlMianbaoji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlJingshuiqi, "field 'mRlJingshuiqi' and method 'onViewClicked'");
    target.mRlJingshuiqi = finder.castView(view, R.id.mRlJingshuiqi, "field 'mRlJingshuiqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlAir, "field 'mRlAir' and method 'onViewClicked'");
    target.mRlAir = finder.castView(view, R.id.mRlAir, "field 'mRlAir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlLock, "field 'mRlLock' and method 'onViewClicked'");
    target.mRlLock = finder.castView(view, R.id.mRlLock, "field 'mRlLock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlChushiji, "field 'mRlChushiji' and method 'onViewClicked'");
    target.mRlChushiji = finder.castView(view, R.id.mRlChushiji, "field 'mRlChushiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlFengshan, "field 'mRlFengshan' and method 'onViewClicked'");
    target.mRlFengshan = finder.castView(view, R.id.mRlFengshan, "field 'mRlFengshan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlYingxiang, "field 'mRlYingxiang' and method 'onViewClicked'");
    target.mRlYingxiang = finder.castView(view, R.id.mRlYingxiang, "field 'mRlYingxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlBingxiang, "field 'mRlBingxiang' and method 'onViewClicked'");
    target.mRlBingxiang = finder.castView(view, R.id.mRlBingxiang, "field 'mRlBingxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener instance is separate, but all of them forward to the same method, so what
    // each row does is decided only in onViewClicked.
    view = finder.findRequiredView(source, R.id.mRlLiangyijia, "field 'mRlLiangyijia' and method 'onViewClicked'");
    target.mRlLiangyijia = finder.castView(view, R.id.mRlLiangyijia, "field 'mRlLiangyijia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlXiyiji, "field 'mRlXiyiji' and method 'onViewClicked'");
    target.mRlXiyiji = finder.castView(view, R.id.mRlXiyiji, "field 'mRlXiyiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlHotWater, "field 'mRlHotWater' and method 'onViewClicked'");
    target.mRlHotWater = finder.castView(view, R.id.mRlHotWater, "field 'mRlHotWater'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlDianretan, "field 'mRlDianretan' and method 'onViewClicked'");
    target.mRlDianretan = finder.castView(view, R.id.mRlDianretan, "field 'mRlDianretan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlBilu, "field 'mRlBilu' and method 'onViewClicked'");
    target.mRlBilu = finder.castView(view, R.id.mRlBilu, "field 'mRlBilu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlQunuan, "field 'mRlQunuan' and method 'onViewClicked'");
    target.mRlQunuan = finder.castView(view, R.id.mRlQunuan, "field 'mRlQunuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlKongtiao, "field 'mRlKongtiao' and method 'onViewClicked'");
    target.mRlKongtiao = finder.castView(view, R.id.mRlKongtiao, "field 'mRlKongtiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlKafeiji, "field 'mRlKafeiji' and method 'onViewClicked'");
    target.mRlKafeiji = finder.castView(view, R.id.mRlKafeiji, "field 'mRlKafeiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlDoujiangji, "field 'mRlDoujiangji' and method 'onViewClicked'");
    target.mRlDoujiangji = finder.castView(view, R.id.mRlDoujiangji, "field 'mRlDoujiangji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlShuihu, "field 'mRlShuihu' and method 'onViewClicked'");
    target.mRlShuihu = finder.castView(view, R.id.mRlShuihu, "field 'mRlShuihu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlZhazhiji, "field 'mRlZhazhiji' and method 'onViewClicked'");
    target.mRlZhazhiji = finder.castView(view, R.id.mRlZhazhiji, "field 'mRlZhazhiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlChongnaiji, "field 'mRlChongnaiji' and method 'onViewClicked'");
    target.mRlChongnaiji = finder.castView(view, R.id.mRlChongnaiji, "field 'mRlChongnaiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView relies on the layout's view class matching the field. If a row in the XML changes
    // from RelativeLayout to another ViewGroup, the field type must change with it, or bind
    // throws.
    view = finder.findRequiredView(source, R.id.mRlYingshuiji, "field 'mRlYingshuiji' and method 'onViewClicked'");
    target.mRlYingshuiji = finder.castView(view, R.id.mRlYingshuiji, "field 'mRlYingshuiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlDianfanbao, "field 'mRlDianfanbao' and method 'onViewClicked'");
    target.mRlDianfanbao = finder.castView(view, R.id.mRlDianfanbao, "field 'mRlDianfanbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlKaoxiang, "field 'mRlKaoxiang' and method 'onViewClicked'");
    target.mRlKaoxiang = finder.castView(view, R.id.mRlKaoxiang, "field 'mRlKaoxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlYashua, "field 'mRlYashua' and method 'onViewClicked'");
    target.mRlYashua = finder.castView(view, R.id.mRlYashua, "field 'mRlYashua'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlShuibei, "field 'mRlShuibei' and method 'onViewClicked'");
    target.mRlShuibei = finder.castView(view, R.id.mRlShuibei, "field 'mRlShuibei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvTapeLights and mRlTapelights both get listeners. A tap on either reaches onViewClicked
    // with its own id, and the handler treats the two ids alike.
    view = finder.findRequiredView(source, R.id.mTvTapeLights, "field 'mTvTapeLights' and method 'onViewClicked'");
    target.mTvTapeLights = finder.castView(view, R.id.mTvTapeLights, "field 'mTvTapeLights'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding: if bind returns normally, all 40 fields on target are non-null.
    view = finder.findRequiredView(source, R.id.mRlTapelights, "field 'mRlTapelights' and method 'onViewClicked'");
    target.mRlTapelights = finder.castView(view, R.id.mRlTapelights, "field 'mRlTapelights'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fields so target no longer references the views. It does not detach the click
   * listeners, which stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind set them, including the three header views that
    // had no listener.
    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mRlChaZhuo = null;
    target.mRlLamb = null;
    target.mTvCancle = null;
    target.mRlWeight = null;
    target.mRlSwtich = null;
    target.mRlJidianChaZhuo = null;
    target.mRlRobot = null;
    target.mRlXiangxun = null;
    target.mRlWindow = null;
    target.mRlChuanglian = null;
    target.mRlMianbaoji = null;
    target.mRlJingshuiqi = null;
    target.mRlAir = null;
    target.mRlLock = null;
    target.mRlChushiji = null;
    target.mRlFengshan = null;
    target.mRlYingxiang = null;
    target.mRlBingxiang = null;
    target.mRlLiangyijia = null;
    target.mRlXiyiji = null;
    target.mRlHotWater = null;
    target.mRlDianretan = null;
    target.mRlBilu = null;
    target.mRlQunuan = null;
    target.mRlKongtiao = null;
    target.mRlKafeiji = null;
    target.mRlDoujiangji = null;
    target.mRlShuihu = null;
    target.mRlZhazhiji = null;
    target.mRlChongnaiji = null;
    target.mRlYingshuiji = null;
    target.mRlDianfanbao = null;
    target.mRlKaoxiang = null;
    target.mRlYashua = null;
    target.mRlShuibei = null;
    target.mTvTapeLights = null;
    // After this, any read of a bound field on target gives null until bind runs again.
    target.mRlTapelights = null;
  }
}
