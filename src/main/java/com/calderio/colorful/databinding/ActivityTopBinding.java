/*
 * Binds the activity_top layout, whose LinearLayout root holds three required image views with ids
 * id_iv_current_mode, id_iv_light_manage and id_iv_setting. inflate builds the tree and calls
 * bind, and bind looks each view up in that order, throwing on the first one missing. Unlike the
 * RelativeLayout-rooted bindings, the root is kept only as rootView.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityTopBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvCurrentMode;

  @NonNull
  public final ImageView idIvLightManage;

  @NonNull
  public final ImageView idIvSetting;

  private ActivityTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIvCurrentMode,
      @NonNull ImageView idIvLightManage, @NonNull ImageView idIvSetting) {
    this.rootView = rootView;
    this.idIvCurrentMode = idIvCurrentMode;
    this.idIvLightManage = idIvLightManage;
    this.idIvSetting = idIvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it produce the root's layout parameters while
    // attaching happens only through addView below; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_iv_current_mode;
      ImageView idIvCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (idIvCurrentMode == null) {
        break missingId;
      }

      id = R.id.id_iv_light_manage;
      ImageView idIvLightManage = ViewBindings.findChildViewById(rootView, id);
      if (idIvLightManage == null) {
        break missingId;
      }

      id = R.id.id_iv_setting;
      ImageView idIvSetting = ViewBindings.findChildViewById(rootView, id);
      if (idIvSetting == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a missing view is reported before a
      // wrong root type would be.
      return new ActivityTopBinding((LinearLayout) rootView, idIvCurrentMode, idIvLightManage,
          idIvSetting);
    }
    // id holds the lookup that failed; when id_iv_current_mode is present but id_iv_light_manage
    // is not, the message names id_iv_light_manage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
