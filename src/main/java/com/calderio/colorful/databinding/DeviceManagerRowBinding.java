/*
 * Binds device_manager_row, a LinearLayout root holding six required views: a FrameLayout, two
 * ImageViews, a ProgressBar and two TextViews. inflate builds the tree and hands it to bind, or
 * bind is called on a tree that already exists. bind looks the views up by id in the order the
 * fields are declared and throws on the first one missing, naming its id. Every field of a
 * returned instance is therefore non-null and is set once in the private constructor.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class DeviceManagerRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout, looked up first in bind.
   */
  @NonNull
  public final FrameLayout idFlDeviceLightOn;

  @NonNull
  public final ImageView idIvDeviceConnected;

  @NonNull
  public final ImageView idIvDeviceSelect;

  /**
   * The only ProgressBar in the binding; a view with this id but of another type would fail in the
   * lookup's generic cast, not at the null check.
   */
  @NonNull
  public final ProgressBar idPbConnectionPending;

  @NonNull
  public final TextView idTvDeviceAddress;

  @NonNull
  public final TextView idTvDeviceName;

  private DeviceManagerRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout idFlDeviceLightOn, @NonNull ImageView idIvDeviceConnected,
      @NonNull ImageView idIvDeviceSelect, @NonNull ProgressBar idPbConnectionPending,
      @NonNull TextView idTvDeviceAddress, @NonNull TextView idTvDeviceName) {
    this.rootView = rootView;
    this.idFlDeviceLightOn = idFlDeviceLightOn;
    this.idIvDeviceConnected = idIvDeviceConnected;
    this.idIvDeviceSelect = idIvDeviceSelect;
    this.idPbConnectionPending = idPbConnectionPending;
    this.idTvDeviceAddress = idTvDeviceAddress;
    this.idTvDeviceName = idTvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceManagerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManagerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, so the parent only supplies
    // layout parameters; addView then attaches it, which needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.device_manager_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from id_fl_device_light_on through id_tv_device_name; for example, if the first
   * three are found and id_pb_connection_pending is not, id holds that id and the two text views
   * are never searched.
   */
  @NonNull
  public static DeviceManagerRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_fl_device_light_on;
      FrameLayout idFlDeviceLightOn = ViewBindings.findChildViewById(rootView, id);
      if (idFlDeviceLightOn == null) {
        break missingId;
      }

      id = R.id.id_iv_device_connected;
      ImageView idIvDeviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (idIvDeviceConnected == null) {
        break missingId;
      }

      id = R.id.id_iv_device_select;
      ImageView idIvDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (idIvDeviceSelect == null) {
        break missingId;
      }

      id = R.id.id_pb_connection_pending;
      ProgressBar idPbConnectionPending = ViewBindings.findChildViewById(rootView, id);
      if (idPbConnectionPending == null) {
        break missingId;
      }

      id = R.id.id_tv_device_address;
      TextView idTvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (idTvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.id_tv_device_name;
      TextView idTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (idTvDeviceName == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a missing child is reported before a wrong
      // root type.
      return new DeviceManagerRowBinding((LinearLayout) rootView, idFlDeviceLightOn,
          idIvDeviceConnected, idIvDeviceSelect, idPbConnectionPending, idTvDeviceAddress,
          idTvDeviceName);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
