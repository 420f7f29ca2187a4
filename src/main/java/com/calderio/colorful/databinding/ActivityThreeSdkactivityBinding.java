/*
 * Binds the activity_three_sdkactivity layout: two LinearLayouts and two TextViews are looked up
 * by id, and the RelativeLayout root is held both as rootView and as idRlMain. Callers use inflate
 * to build and bind in one step, or bind for a tree that already exists. bind throws on the first
 * required view it cannot find, so no field of a returned instance is null.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityThreeSdkactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idLlCon;

  @NonNull
  public final LinearLayout idPermission;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout idRlMain;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvUrl2;

  private ActivityThreeSdkactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idLlCon, @NonNull LinearLayout idPermission,
      @NonNull RelativeLayout idRlMain, @NonNull TextView tvUrl, @NonNull TextView tvUrl2) {
    this.rootView = rootView;
    this.idLlCon = idLlCon;
    this.idPermission = idPermission;
    this.idRlMain = idRlMain;
    this.tvUrl = tvUrl;
    this.tvUrl2 = tvUrl2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreeSdkactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeSdkactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so it can supply layout parameters, and attaches afterwards by hand
    // if asked; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_three_sdkactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeSdkactivityBinding bind(@NonNull View rootView) {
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

      // Comes from the root instead of by lookup, between the id_permission and tv_url checks, so
      // a root that is not a RelativeLayout fails here with ClassCastException rather than with
      // the missing-view message.
      RelativeLayout idRlMain = (RelativeLayout) rootView;

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.tv_url2;
      TextView tvUrl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl2 == null) {
        break missingId;
      }

      return new ActivityThreeSdkactivityBinding((RelativeLayout) rootView, idLlCon, idPermission,
          idRlMain, tvUrl, tvUrl2);
    }
    // id still names the lookup that failed; if both text views are absent, only tv_url appears in
    // the message, because tv_url2 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
