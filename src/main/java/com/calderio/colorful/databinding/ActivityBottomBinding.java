/*
 * Binds the bottom bar layout, whose LinearLayout root holds six entries and a llBotttomBar
 * container, with each entry made of a LinearLayout, an ImageView and a text view. The inflate
 * methods inflate the layout and pass its root to bind. bind resolves all nineteen children in a
 * fixed order and hands them to the private constructor, so an instance exists only when every one
 * was found. The fields are final and set once, so the binding keeps pointing at the views found
 * at bind time.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation which allows you to directly reference child views
 * in XML layout files without using {@code findViewById} calls. Use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this
 * binding class.
 */
public final class ActivityBottomBinding implements ViewBinding {
  /**
   * Root returned by getRoot; no other field refers to it, because llBotttomBar is searched for
   * among the root's descendants and not taken from the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvColorChange;

  @NonNull
  public final ImageView idIvLMusic;

  @NonNull
  public final ImageView idIvMode;

  @NonNull
  public final ImageView idIvMusic;

  @NonNull
  public final ImageView idIvStreaming;

  @NonNull
  public final ImageView idIvTiming;

  @NonNull
  public final LinearLayout idLlColorChange;

  @NonNull
  public final LinearLayout idLlLMusic;

  @NonNull
  public final LinearLayout idLlMode;

  @NonNull
  public final LinearLayout idLlMusic;

  @NonNull
  public final LinearLayout idLlStreaming;

  @NonNull
  public final LinearLayout idLlTiming;

  /**
   * Five of the six text fields are typed AppCompatTextView, but idTvLMusic is a plain TextView;
   * bind expects exactly these types when it assigns each lookup.
   */
  @NonNull
  public final AppCompatTextView idTvColorChange;

  @NonNull
  public final TextView idTvLMusic;

  @NonNull
  public final AppCompatTextView idTvMode;

  @NonNull
  public final AppCompatTextView idTvMusic;

  @NonNull
  public final AppCompatTextView idTvStreaming;

  @NonNull
  public final AppCompatTextView idTvTiming;

  @NonNull
  public final LinearLayout llBotttomBar;

  private ActivityBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIvColorChange,
      @NonNull ImageView idIvLMusic, @NonNull ImageView idIvMode, @NonNull ImageView idIvMusic,
      @NonNull ImageView idIvStreaming, @NonNull ImageView idIvTiming,
      @NonNull LinearLayout idLlColorChange, @NonNull LinearLayout idLlLMusic,
      @NonNull LinearLayout idLlMode, @NonNull LinearLayout idLlMusic,
      @NonNull LinearLayout idLlStreaming, @NonNull LinearLayout idLlTiming,
      @NonNull AppCompatTextView idTvColorChange, @NonNull TextView idTvLMusic,
      @NonNull AppCompatTextView idTvMode, @NonNull AppCompatTextView idTvMusic,
      @NonNull AppCompatTextView idTvStreaming, @NonNull AppCompatTextView idTvTiming,
      @NonNull LinearLayout llBotttomBar) {
    this.rootView = rootView;
    this.idIvColorChange = idIvColorChange;
    this.idIvLMusic = idIvLMusic;
    this.idIvMode = idIvMode;
    this.idIvMusic = idIvMusic;
    this.idIvStreaming = idIvStreaming;
    this.idIvTiming = idIvTiming;
    this.idLlColorChange = idLlColorChange;
    this.idLlLMusic = idLlLMusic;
    this.idLlMode = idLlMode;
    this.idLlMusic = idLlMusic;
    this.idLlStreaming = idLlStreaming;
    this.idLlTiming = idLlTiming;
    this.idTvColorChange = idTvColorChange;
    this.idTvLMusic = idTvLMusic;
    this.idTvMode = idTvMode;
    this.idTvMusic = idTvMusic;
    this.idTvStreaming = idTvStreaming;
    this.idTvTiming = idTvTiming;
    this.llBotttomBar = llBotttomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call, which
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so a break out of this block always leaves id set to
    // the view that failed.
    missingId: {
      id = R.id.id_iv_color_change;
      // findChildViewById infers its return type from the local's declared type, so a view that
      // has this id but a different class fails with ClassCastException instead of reaching the
      // missing-id path.
      ImageView idIvColorChange = ViewBindings.findChildViewById(rootView, id);
      if (idIvColorChange == null) {
        break missingId;
      }

      id = R.id.id_iv_l_music;
      ImageView idIvLMusic = ViewBindings.findChildViewById(rootView, id);
      if (idIvLMusic == null) {
        break missingId;
      }

      id = R.id.id_iv_mode;
      ImageView idIvMode = ViewBindings.findChildViewById(rootView, id);
      if (idIvMode == null) {
        break missingId;
      }

      id = R.id.id_iv_music;
      ImageView idIvMusic = ViewBindings.findChildViewById(rootView, id);
      if (idIvMusic == null) {
        break missingId;
      }

      id = R.id.id_iv_streaming;
      ImageView idIvStreaming = ViewBindings.findChildViewById(rootView, id);
      if (idIvStreaming == null) {
        break missingId;
      }

      id = R.id.id_iv_timing;
      ImageView idIvTiming = ViewBindings.findChildViewById(rootView, id);
      if (idIvTiming == null) {
        break missingId;
      }

      id = R.id.id_ll_color_change;
      LinearLayout idLlColorChange = ViewBindings.findChildViewById(rootView, id);
      if (idLlColorChange == null) {
        break missingId;
      }

      id = R.id.id_ll_l_music;
      LinearLayout idLlLMusic = ViewBindings.findChildViewById(rootView, id);
      if (idLlLMusic == null) {
        break missingId;
      }

      id = R.id.id_ll_mode;
      LinearLayout idLlMode = ViewBindings.findChildViewById(rootView, id);
      if (idLlMode == null) {
        break missingId;
      }

      id = R.id.id_ll_music;
      LinearLayout idLlMusic = ViewBindings.findChildViewById(rootView, id);
      if (idLlMusic == null) {
        break missingId;
      }

      id = R.id.id_ll_streaming;
      LinearLayout idLlStreaming = ViewBindings.findChildViewById(rootView, id);
      if (idLlStreaming == null) {
        break missingId;
      }

      id = R.id.id_ll_timing;
      LinearLayout idLlTiming = ViewBindings.findChildViewById(rootView, id);
      if (idLlTiming == null) {
        break missingId;
      }

      id = R.id.id_tv_color_change;
      AppCompatTextView idTvColorChange = ViewBindings.findChildViewById(rootView, id);
      if (idTvColorChange == null) {
        break missingId;
      }

      id = R.id.id_tv_l_music;
      // Declared as TextView, so any TextView subclass carrying this id is accepted here.
      TextView idTvLMusic = ViewBindings.findChildViewById(rootView, id);
      if (idTvLMusic == null) {
        break missingId;
      }

      id = R.id.id_tv_mode;
      AppCompatTextView idTvMode = ViewBindings.findChildViewById(rootView, id);
      if (idTvMode == null) {
        break missingId;
      }

      id = R.id.id_tv_music;
      AppCompatTextView idTvMusic = ViewBindings.findChildViewById(rootView, id);
      if (idTvMusic == null) {
        break missingId;
      }

      id = R.id.id_tv_streaming;
      AppCompatTextView idTvStreaming = ViewBindings.findChildViewById(rootView, id);
      if (idTvStreaming == null) {
        break missingId;
      }

      id = R.id.id_tv_timing;
      AppCompatTextView idTvTiming = ViewBindings.findChildViewById(rootView, id);
      if (idTvTiming == null) {
        break missingId;
      }

      // Checked last, so if several views are missing, the message names whichever comes first in
      // this sequence.
      id = R.id.ll_botttom_bar;
      LinearLayout llBotttomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBotttomBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has succeeded, so a root of
      // another type passes the checks and fails here.
      return new ActivityBottomBinding((LinearLayout) rootView, idIvColorChange, idIvLMusic,
          idIvMode, idIvMusic, idIvStreaming, idIvTiming, idLlColorChange, idLlLMusic, idLlMode,
          idLlMusic, idLlStreaming, idLlTiming, idTvColorChange, idTvLMusic, idTvMode, idTvMusic,
          idTvStreaming, idTvTiming, llBotttomBar);
    }
    // If id_iv_mode is missing, the two image lookups before it succeed, the third returns null
    // with id equal to R.id.id_iv_mode, and the thrown NullPointerException ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
