/*
 * Binds SignWebUI's mWebView field to the view with id mWebView, found in the activity's decor
 * view or in a given root, and clears that field in unbind. findRequiredViewAsType fails with an
 * exception naming the field if no matching view is found.
 */
package com.lannevan.htyk.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yl.htyl.icom.R;

public class SignWebUI_ViewBinding implements Unbinder {
  private SignWebUI target;

  @UiThread
  public SignWebUI_ViewBinding(SignWebUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignWebUI_ViewBinding(SignWebUI target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignWebUI target = this.target;
    // unbind may run only once. The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
