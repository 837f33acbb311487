/*
 * Wires SoloSweetMainActivity to its layout for ButterKnife: bind looks up the required toolbar
 * and share views in source, stores the toolbar in the target's field and routes share taps to
 * shareImage, while unbind sets the field back to null.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlato.photoeditor.selfie.camera.dslr.R;

public class SoloSweetMainActivity$$ViewBinder<T extends SoloSweetMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mainToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.shareImage, "method 'shareImage'");
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap calls shareImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareImage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
