/*
 * Wraps the about screen's view tree in an object whose final fields point straight at its image,
 * container and text views. Both inflate methods end in bind, and callers can also pass an
 * existing root to bind directly. bind looks up every required child, and the private constructor
 * runs only once all of them are found.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation which allows you to directly reference child views
 * in XML layout files without using {@code findViewById} calls. Use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this
 * binding class.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as idRlMain, because bind casts the root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvAboutMain;

  @NonNull
  public final LinearLayout idLlCon;

  @NonNull
  public final RelativeLayout idRlMain;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idIvAboutMain,
      @NonNull LinearLayout idLlCon, @NonNull RelativeLayout idRlMain, @NonNull TextView tvBeian,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.idIvAboutMain = idIvAboutMain;
    this.idLlCon = idLlCon;
    this.idRlMain = idRlMain;
    this.tvBeian = tvBeian;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching, so attachment happens only through the explicit addView below; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this labeled block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.id_iv_about_main;
      ImageView idIvAboutMain = ViewBindings.findChildViewById(rootView, id);
      if (idIvAboutMain == null) {
        break missingId;
      }

      id = R.id.id_ll_con;
      LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
      if (idLlCon == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById only looks below it; a
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout idRlMain = (RelativeLayout) rootView;

      id = R.id.tv_beian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, idIvAboutMain, idLlCon, idRlMain,
          tvBeian, tvPrivacyPolicy, tvVersion);
    }
    // For example, if tv_beian is absent, id still holds R.id.tv_beian, getResourceName turns it
    // into its package:id/tv_beian name, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
