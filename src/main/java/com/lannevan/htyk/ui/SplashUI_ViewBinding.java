/*
 * Connects the btn_enterApp view in SplashUI's decor view, or in a given root, to SplashUI.onclick
 * through a debouncing listener. In unbind it removes that listener and drops the stored view and
 * target.
 */
package com.lannevan.htyk.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yl.htyl.icom.R;

public class SplashUI_ViewBinding implements Unbinder {
  private SplashUI target;

  private View btnEnterApp;

  @UiThread
  public SplashUI_ViewBinding(SplashUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashUI_ViewBinding(final SplashUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_enterApp is missing, with the message naming the onclick
    // method.
    view = Utils.findRequiredView(source, R.id.btn_enterApp, "method 'onclick'");
    btnEnterApp = view;
    // DebouncingOnClickListener drops a click that closely follows another, so fast repeated taps
    // reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    btnEnterApp.setOnClickListener(null);
    btnEnterApp = null;
  }
}
