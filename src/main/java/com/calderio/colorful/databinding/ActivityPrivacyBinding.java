/*
 * Binds the activity_privacy layout: four required LinearLayouts are found by id under a
 * RelativeLayout root, which is also exposed as idRlMain. inflate builds the tree and passes it to
 * bind, and bind throws naming the first missing id, so a returned instance has every field set.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idLlCon;

  @NonNull
  public final LinearLayout idPermission;

  @NonNull
  public final LinearLayout idPrivacy;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout idRlMain;

  @NonNull
  public final LinearLayout idSdk;

  private ActivityPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout idLlCon,
      @NonNull LinearLayout idPermission, @NonNull LinearLayout idPrivacy,
      @NonNull RelativeLayout idRlMain, @NonNull LinearLayout idSdk) {
    this.rootView = rootView;
    this.idLlCon = idLlCon;
    this.idPermission = idPermission;
    this.idPrivacy = idPrivacy;
    this.idRlMain = idRlMain;
    this.idSdk = idSdk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without a parent to resolve its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it can generate the root's layout
    // parameters, while attaching stays under this method's control; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_ll_con;
      LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
      if (idLlCon == null) {
        break missingId;
      }

      id = R.id.id_permission;
      LinearLayout idPermission = ViewBindings.findChildViewById(rootView, id);
      if (idPermission == null) {
        break missingId;
      }

      id = R.id.id_privacy;
      LinearLayout idPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (idPrivacy == null) {
        break missingId;
      }

      // Cast between the id_privacy and id_sdk lookups; it needs no null check because it is the
      // root, but a root that is not a RelativeLayout throws ClassCastException here, before
      // id_sdk is checked.
      RelativeLayout idRlMain = (RelativeLayout) rootView;

      id = R.id.id_sdk;
      LinearLayout idSdk = ViewBindings.findChildViewById(rootView, id);
      if (idSdk == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((RelativeLayout) rootView, idLlCon, idPermission, idPrivacy,
          idRlMain, idSdk);
    }
    // id still holds the failed lookup; if id_ll_con and id_permission are found but id_privacy is
    // not, the message names id_privacy and id_sdk is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
