/*
 * Binds the group_manager_row layout: a LinearLayout root with six required children, a
 * FrameLayout, four ImageViews and a TextView. inflate builds the tree and passes its root to
 * bind. bind finds each child by id in a fixed order and only then calls the private constructor,
 * so a returned binding always has all six views. The three-argument inflate can take a container
 * to build layout params from without being added to it.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class GroupManagerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout idFlGroupSelect;

  @NonNull
  public final ImageView idIvDeviceAdd;

  @NonNull
  public final ImageView idIvGroupRename;

  @NonNull
  public final ImageView idIvPicGroup;

  @NonNull
  public final ImageView idIvRefresh;

  @NonNull
  public final TextView idTvGroupName;

  /**
   * Private: only bind constructs it, and it does so after every lookup has returned a view.
   */
  private GroupManagerRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout idFlGroupSelect, @NonNull ImageView idIvDeviceAdd,
      @NonNull ImageView idIvGroupRename, @NonNull ImageView idIvPicGroup,
      @NonNull ImageView idIvRefresh, @NonNull TextView idTvGroupName) {
    this.rootView = rootView;
    this.idFlGroupSelect = idFlGroupSelect;
    this.idIvDeviceAdd = idIvDeviceAdd;
    this.idIvGroupRename = idIvGroupRename;
    this.idIvPicGroup = idIvPicGroup;
    this.idIvRefresh = idIvRefresh;
    this.idTvGroupName = idTvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static GroupManagerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManagerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater never adds the root itself. The addView below
    // adds it only for a true attachToParent, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.group_manager_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManagerRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // id changes before each lookup, so the break always carries the id that failed. For
      // example, with id_fl_group_select and id_iv_device_add found but id_iv_group_rename
      // missing, id is R.id.id_iv_group_rename at the break, and the last three views are not
      // searched.
      id = R.id.id_fl_group_select;
      FrameLayout idFlGroupSelect = ViewBindings.findChildViewById(rootView, id);
      if (idFlGroupSelect == null) {
        break missingId;
      }

      id = R.id.id_iv_device_add;
      ImageView idIvDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (idIvDeviceAdd == null) {
        break missingId;
      }

      id = R.id.id_iv_group_rename;
      ImageView idIvGroupRename = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupRename == null) {
        break missingId;
      }

      id = R.id.id_iv_pic_group;
      ImageView idIvPicGroup = ViewBindings.findChildViewById(rootView, id);
      if (idIvPicGroup == null) {
        break missingId;
      }

      id = R.id.id_iv_refresh;
      ImageView idIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (idIvRefresh == null) {
        break missingId;
      }

      id = R.id.id_tv_group_name;
      TextView idTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (idTvGroupName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new GroupManagerRowBinding((LinearLayout) rootView, idFlGroupSelect, idIvDeviceAdd,
          idIvGroupRename, idIvPicGroup, idIvRefresh, idTvGroupName);
    }
    // The message ends in the full name, for example "com.calderio.colorful:id/id_tv_group_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
