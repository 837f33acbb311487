/*
 * Connects the settings screen's layout views to the activity's fields and click handlers. bind
 * looks up each view by id, casts it into the matching field and, for clickable rows, attaches a
 * listener that calls the activity method. unbind clears the six view fields afterwards. bind
 * needs the layout already set, since every lookup is required.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlato.photoeditor.selfie.camera.dslr.R;

/**
 * Generic over T so any subclass of the settings activity reuses this binding; target is final so
 * the listeners can call it later.
 */
public class SoloSweetSettings$$ViewBinder<T extends com.zenlato.photoeditor.selfie.camera.dslr.myactivies.SoloSweetSettings> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field
    // for that error, and castView reuses it if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.settingsToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.settingsToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.maxFileSizeBottom, "field 'mMaxSizeText'");
    target.mMaxSizeText = finder.castView(view, R.id.maxFileSizeBottom, "field 'mMaxSizeText'");
    view = finder.findRequiredView(source, R.id.fileFormatText, "field 'mFileFormatText'");
    target.mFileFormatText = finder.castView(view, R.id.fileFormatText, "field 'mFileFormatText'");
    view = finder.findRequiredView(source, R.id.vibration, "field 'mVibration'");
    target.mVibration = finder.castView(view, R.id.vibration, "field 'mVibration'");
    view = finder.findRequiredView(source, R.id.fullversion, "field 'fullver' and method 'full'");
    target.fullver = finder.castView(view, R.id.fullversion, "field 'fullver'");
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap calls full() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.full();
      }
    });
    view = finder.findRequiredView(source, R.id.proversion, "field 'adFree' and method 'pro'");
    target.adFree = finder.castView(view, R.id.proversion, "field 'adFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pro();
      }
    });
    // These rows are bound for clicks only, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.maxSize, "method 'maxSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.maxSize();
      }
    });
    view = finder.findRequiredView(source, R.id.fileFormat, "method 'fileFormat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fileFormat();
      }
    });
    view = finder.findRequiredView(source, R.id.clearCache, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.rateThisAppSettings, "method 'rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rate();
      }
    });
  }

  /**
   * Only fields are nulled here; the click listeners stay on the views and keep referencing
   * target.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mMaxSizeText = null;
    target.mFileFormatText = null;
    target.mVibration = null;
    target.fullver = null;
    target.adFree = null;
  }
}
