/*
 * Binds the fragment_mode layout and exposes its LinearLayout root with nine child views: two
 * ImageViews, a PickerScrollViewAdapter, two SeekBars and four TextViews. Inflation goes through
 * bind, which resolves the children in a fixed order and creates the object only when all nine
 * exist; the first missing one ends the search with a NullPointerException carrying its resource
 * name.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calderio.colorful.R;
import com.calderio.colorful.adapter.PickerScrollViewAdapter;

import androidx.viewbinding.ViewBindings;

public final class FragmentModeBinding {
  private final LinearLayout rootView;

  public final ImageView idIvAdd;

  public final ImageView idIvReduce;

  public final PickerScrollViewAdapter idPickerScrollView;

  public final SeekBar idSbBrightnessChange;

  public final SeekBar idSbModeChangeSpeed;

  public final TextView idTvAdd;

  public final TextView idTvBrightness;

  public final TextView idTvReduce;

  public final TextView idTvSpeed;

  /**
   * Inflates without a parent, so the root gets no layout params from one and stays detached.
   */
  public static FragmentModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // The false here keeps the inflater from attaching; the flag is applied by the explicit
    // addView below, which needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_mode, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout for callers that need
   * layout-specific methods.
   */
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private FragmentModeBinding(LinearLayout rootView, ImageView idIvAdd, ImageView idIvReduce,
        PickerScrollViewAdapter idPickerScrollView, SeekBar idSbBrightnessChange,
        SeekBar idSbModeChangeSpeed, TextView idTvAdd, TextView idTvBrightness,
        TextView idTvReduce, TextView idTvSpeed) {
    this.rootView = rootView;
    this.idIvAdd = idIvAdd;
    this.idIvReduce = idIvReduce;
    this.idPickerScrollView = idPickerScrollView;
    this.idSbBrightnessChange = idSbBrightnessChange;
    this.idSbModeChangeSpeed = idSbModeChangeSpeed;
    this.idTvAdd = idTvAdd;
    this.idTvBrightness = idTvBrightness;
    this.idTvReduce = idTvReduce;
    this.idTvSpeed = idTvSpeed;
  }

  public static FragmentModeBinding bind(View view) {
    int id;
    // Each failed lookup breaks out of this block with id left on the view that was not found; if
    // id_tv_add is missing, for instance, the three TextView lookups after it are skipped and the
    // error names id_tv_add.
    missingId: {
      id = R.id.id_iv_add;
      ImageView idIvAdd = ViewBindings.findChildViewById(view, id);
      if (idIvAdd == null) {
        break missingId;
      }

      id = R.id.id_iv_reduce;
      ImageView idIvReduce = ViewBindings.findChildViewById(view, id);
      if (idIvReduce == null) {
        break missingId;
      }

      id = R.id.id_pickerScrollView;
      // The generic lookup casts to PickerScrollViewAdapter on assignment, so a view of another
      // class under this id fails with ClassCastException rather than the missing-view error.
      PickerScrollViewAdapter idPickerScrollView =
          ViewBindings.findChildViewById(view, id);
      if (idPickerScrollView == null) {
        break missingId;
      }

      id = R.id.id_sb_brightness_change;
      SeekBar idSbBrightnessChange = ViewBindings.findChildViewById(view, id);
      if (idSbBrightnessChange == null) {
        break missingId;
      }

      id = R.id.id_sb_mode_change_speed;
      SeekBar idSbModeChangeSpeed = ViewBindings.findChildViewById(view, id);
      if (idSbModeChangeSpeed == null) {
        break missingId;
      }

      id = R.id.id_tv_add;
      TextView idTvAdd = ViewBindings.findChildViewById(view, id);
      if (idTvAdd == null) {
        break missingId;
      }

      id = R.id.id_tv_brightness;
      TextView idTvBrightness = ViewBindings.findChildViewById(view, id);
      if (idTvBrightness == null) {
        break missingId;
      }

      id = R.id.id_tv_reduce;
      TextView idTvReduce = ViewBindings.findChildViewById(view, id);
      if (idTvReduce == null) {
        break missingId;
      }

      id = R.id.id_tv_speed;
      TextView idTvSpeed = ViewBindings.findChildViewById(view, id);
      if (idTvSpeed == null) {
        break missingId;
      }

      // Only reached with all nine children non-null; casting the root fails if fragment_mode's
      // top element is not a LinearLayout.
      return new FragmentModeBinding((LinearLayout) view, idIvAdd, idIvReduce, idPickerScrollView,
          idSbBrightnessChange, idSbModeChangeSpeed, idTvAdd, idTvBrightness, idTvReduce, idTvSpeed);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
