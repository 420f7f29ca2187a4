/*
 * Binds the fragment_color_change layout, exposing its LinearLayout root and sixteen child views,
 * among them two ImageButtons, two ColorSelectorAdapter views, a RainbowPalette, a SwitchButton, a
 * radio group with two buttons and two SeekBars. Both inflate overloads call bind, which walks the
 * sixteen ids one by one and builds the object only after every lookup returns a view. A missing
 * id stops the walk at once and throws NullPointerException naming that id, so callers can read
 * every field without null checks.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.calderio.colorful.R;
import com.calderio.colorful.adapter.ColorSelectorAdapter;
import com.calderio.colorful.views.RainbowPalette;
import com.calderio.colorful.views.SwitchButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentColorChangeBinding {
  /**
   * Kept private and exposed twice, as a View by getRoot and as a LinearLayout by getRootLayout;
   * both return this same object.
   */
  private final LinearLayout rootView;

  public final ImageButton idChangeMode;

  public final ColorSelectorAdapter idColorCustomizedSelect;

  public final ColorSelectorAdapter idColorDefaultSelect;

  public final ImageButton idIbRgbwOnoff;

  public final ImageView idIvAdd;

  public final ImageView idIvReduce;

  public final LinearLayout idLlLightnessView;

  public final LinearLayout idLlSpeedView;

  public final RainbowPalette idPalette;

  public final RadioButton idRbLaserMode1;

  public final RadioButton idRbLaserMode2;

  public final RadioGroup idRgLaserMode;

  public final SeekBar idSbBrightnessChange;

  public final SwitchButton idSbRgbwOnoff;

  public final SeekBar idSbSpeedChange;

  /**
   * Declared as plain View, so the lookup for line_view accepts a view of any class.
   */
  public final View lineView;

  /**
   * Shortcut with no parent: the inflater has no parent to derive layout params from, and nothing
   * is attached.
   */
  public static FragmentColorChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentColorChangeBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand afterwards, so a
    // true flag with a null parent throws at addView.
    View view = inflater.inflate(R.layout.fragment_color_change, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private FragmentColorChangeBinding(LinearLayout rootView, ImageButton idChangeMode,
        ColorSelectorAdapter idColorCustomizedSelect, ColorSelectorAdapter idColorDefaultSelect,
        ImageButton idIbRgbwOnoff, ImageView idIvAdd, ImageView idIvReduce,
        LinearLayout idLlLightnessView, LinearLayout idLlSpeedView, RainbowPalette idPalette,
        RadioButton idRbLaserMode1, RadioButton idRbLaserMode2, RadioGroup idRgLaserMode,
        SeekBar idSbBrightnessChange, SwitchButton idSbRgbwOnoff, SeekBar idSbSpeedChange,
        View lineView) {
    this.rootView = rootView;
    this.idChangeMode = idChangeMode;
    this.idColorCustomizedSelect = idColorCustomizedSelect;
    this.idColorDefaultSelect = idColorDefaultSelect;
    this.idIbRgbwOnoff = idIbRgbwOnoff;
    this.idIvAdd = idIvAdd;
    this.idIvReduce = idIvReduce;
    this.idLlLightnessView = idLlLightnessView;
    this.idLlSpeedView = idLlSpeedView;
    this.idPalette = idPalette;
    this.idRbLaserMode1 = idRbLaserMode1;
    this.idRbLaserMode2 = idRbLaserMode2;
    this.idRgLaserMode = idRgLaserMode;
    this.idSbBrightnessChange = idSbBrightnessChange;
    this.idSbRgbwOnoff = idSbRgbwOnoff;
    this.idSbSpeedChange = idSbSpeedChange;
    this.lineView = lineView;
  }

  public static FragmentColorChangeBinding bind(View view) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds the id that failed; for example, if id_palette is absent, the seven lookups
    // after it never run and the message names id_palette.
    missingId: {
      id = R.id.id_change_mode;
      ImageButton idChangeMode = ViewBindings.findChildViewById(view, id);
      if (idChangeMode == null) {
        break missingId;
      }

      id = R.id.id_color_customized_select;
      // findChildViewById is generic, so the result is cast to ColorSelectorAdapter on assignment;
      // a view of another class under this id throws ClassCastException instead of reaching the
      // null check.
      ColorSelectorAdapter idColorCustomizedSelect =
          ViewBindings.findChildViewById(view, id);
      if (idColorCustomizedSelect == null) {
        break missingId;
      }

      id = R.id.id_color_default_select;
      ColorSelectorAdapter idColorDefaultSelect =
          ViewBindings.findChildViewById(view, id);
      if (idColorDefaultSelect == null) {
        break missingId;
      }

      id = R.id.id_ib_rgbw_onoff;
      ImageButton idIbRgbwOnoff = ViewBindings.findChildViewById(view, id);
      if (idIbRgbwOnoff == null) {
        break missingId;
      }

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

      id = R.id.id_ll_lightness_view;
      LinearLayout idLlLightnessView = ViewBindings.findChildViewById(view, id);
      if (idLlLightnessView == null) {
        break missingId;
      }

      id = R.id.id_ll_speed_view;
      LinearLayout idLlSpeedView = ViewBindings.findChildViewById(view, id);
      if (idLlSpeedView == null) {
        break missingId;
      }

      id = R.id.id_palette;
      // The same implicit cast applies to the RainbowPalette here and to the SwitchButton further
      // down.
      RainbowPalette idPalette = ViewBindings.findChildViewById(view, id);
      if (idPalette == null) {
        break missingId;
      }

      id = R.id.id_rb_laser_mode1;
      RadioButton idRbLaserMode1 = ViewBindings.findChildViewById(view, id);
      if (idRbLaserMode1 == null) {
        break missingId;
      }

      id = R.id.id_rb_laser_mode2;
      RadioButton idRbLaserMode2 = ViewBindings.findChildViewById(view, id);
      if (idRbLaserMode2 == null) {
        break missingId;
      }

      id = R.id.id_rg_laser_mode;
      RadioGroup idRgLaserMode = ViewBindings.findChildViewById(view, id);
      if (idRgLaserMode == null) {
        break missingId;
      }

      id = R.id.id_sb_brightness_change;
      SeekBar idSbBrightnessChange = ViewBindings.findChildViewById(view, id);
      if (idSbBrightnessChange == null) {
        break missingId;
      }

      id = R.id.id_sb_rgbw_onoff;
      SwitchButton idSbRgbwOnoff = ViewBindings.findChildViewById(view, id);
      if (idSbRgbwOnoff == null) {
        break missingId;
      }

      id = R.id.id_sb_speed_change;
      SeekBar idSbSpeedChange = ViewBindings.findChildViewById(view, id);
      if (idSbSpeedChange == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(view, id);
      if (lineView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; it runs only after all
      // sixteen children were found.
      return new FragmentColorChangeBinding((LinearLayout) view, idChangeMode,
          idColorCustomizedSelect, idColorDefaultSelect, idIbRgbwOnoff, idIvAdd, idIvReduce,
          idLlLightnessView, idLlSpeedView, idPalette, idRbLaserMode1, idRbLaserMode2,
          idRgLaserMode, idSbBrightnessChange, idSbRgbwOnoff, idSbSpeedChange, lineView);
    }
    // getResourceName turns the failing numeric id back into its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
