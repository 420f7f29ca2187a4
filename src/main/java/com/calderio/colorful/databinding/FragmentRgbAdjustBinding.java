/*
 * Binds the fragment_rgb_adjust layout, whose RelativeLayout root holds twenty required child
 * views: two ClickButtons, six FrameLayouts, an ImageView, a LinearLayout, three SeekBars, six
 * TextViews and a plain View. inflate creates the tree and always ends in bind. bind is the only
 * caller of the private constructor, so a binding exists only once every lookup has succeeded.
 * Each view is found once, at bind time, and kept in a final public field, so later reads do no
 * search.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;
import com.calderio.colorful.views.ClickButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentRgbAdjustBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickButton idCbCancel;

  @NonNull
  public final ClickButton idCbOk;

  @NonNull
  public final FrameLayout idFlBMinus;

  @NonNull
  public final FrameLayout idFlBPlus;

  @NonNull
  public final FrameLayout idFlGMinus;

  @NonNull
  public final FrameLayout idFlGPlus;

  @NonNull
  public final FrameLayout idFlRMinus;

  @NonNull
  public final FrameLayout idFlRPlus;

  @NonNull
  public final ImageView idIvBg;

  @NonNull
  public final LinearLayout idLlMainAjustView;

  @NonNull
  public final SeekBar idSbBChange;

  @NonNull
  public final SeekBar idSbGChange;

  @NonNull
  public final SeekBar idSbRChange;

  @NonNull
  public final TextView idTvBPercent;

  @NonNull
  public final TextView idTvBText;

  @NonNull
  public final TextView idTvGPercent;

  @NonNull
  public final TextView idTvGText;

  @NonNull
  public final TextView idTvRPercent;

  @NonNull
  public final TextView idTvRText;

  @NonNull
  public final View idVColorIndicator;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument; each field keeps that view for the binding's lifetime.
   */
  private FragmentRgbAdjustBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickButton idCbCancel, @NonNull ClickButton idCbOk,
      @NonNull FrameLayout idFlBMinus, @NonNull FrameLayout idFlBPlus,
      @NonNull FrameLayout idFlGMinus, @NonNull FrameLayout idFlGPlus,
      @NonNull FrameLayout idFlRMinus, @NonNull FrameLayout idFlRPlus,
      @NonNull ImageView idIvBg, @NonNull LinearLayout idLlMainAjustView,
      @NonNull SeekBar idSbBChange, @NonNull SeekBar idSbGChange,
      @NonNull SeekBar idSbRChange, @NonNull TextView idTvBPercent,
      @NonNull TextView idTvBText, @NonNull TextView idTvGPercent, @NonNull TextView idTvGText,
      @NonNull TextView idTvRPercent, @NonNull TextView idTvRText,
      @NonNull View idVColorIndicator) {
    this.rootView = rootView;
    this.idCbCancel = idCbCancel;
    this.idCbOk = idCbOk;
    this.idFlBMinus = idFlBMinus;
    this.idFlBPlus = idFlBPlus;
    this.idFlGMinus = idFlGMinus;
    this.idFlGPlus = idFlGPlus;
    this.idFlRMinus = idFlRMinus;
    this.idFlRPlus = idFlRPlus;
    this.idIvBg = idIvBg;
    this.idLlMainAjustView = idLlMainAjustView;
    this.idSbBChange = idSbBChange;
    this.idSbGChange = idSbGChange;
    this.idSbRChange = idSbRChange;
    this.idTvBPercent = idTvBPercent;
    this.idTvBText = idTvBText;
    this.idTvGPercent = idTvGPercent;
    this.idTvGText = idTvGText;
    this.idTvRPercent = idTvRPercent;
    this.idTvRText = idTvRText;
    this.idVColorIndicator = idVColorIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root bind was given; every public field is a view found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentRgbAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgbAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the adding to the addView below. That addView runs only when attachToParent is
    // true, and it then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_rgb_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking a required id fails
    // here, after any attaching, with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static FragmentRgbAdjustBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed.
      // Lookups run in field order and stop at the first miss: with id_cb_cancel present and
      // id_cb_ok absent, the second check breaks while id holds R.id.id_cb_ok, and no later view
      // is looked up.
      id = R.id.id_cb_cancel;
      ClickButton idCbCancel = ViewBindings.findChildViewById(rootView, id);
      if (idCbCancel == null) {
        break missingId;
      }

      id = R.id.id_cb_ok;
      ClickButton idCbOk = ViewBindings.findChildViewById(rootView, id);
      if (idCbOk == null) {
        break missingId;
      }

      id = R.id.id_fl_b_minus;
      FrameLayout idFlBMinus = ViewBindings.findChildViewById(rootView, id);
      if (idFlBMinus == null) {
        break missingId;
      }

      id = R.id.id_fl_b_plus;
      FrameLayout idFlBPlus = ViewBindings.findChildViewById(rootView, id);
      if (idFlBPlus == null) {
        break missingId;
      }

      id = R.id.id_fl_g_minus;
      FrameLayout idFlGMinus = ViewBindings.findChildViewById(rootView, id);
      if (idFlGMinus == null) {
        break missingId;
      }

      id = R.id.id_fl_g_plus;
      FrameLayout idFlGPlus = ViewBindings.findChildViewById(rootView, id);
      if (idFlGPlus == null) {
        break missingId;
      }

      id = R.id.id_fl_r_minus;
      FrameLayout idFlRMinus = ViewBindings.findChildViewById(rootView, id);
      if (idFlRMinus == null) {
        break missingId;
      }

      id = R.id.id_fl_r_plus;
      FrameLayout idFlRPlus = ViewBindings.findChildViewById(rootView, id);
      if (idFlRPlus == null) {
        break missingId;
      }

      id = R.id.id_iv_bg;
      ImageView idIvBg = ViewBindings.findChildViewById(rootView, id);
      if (idIvBg == null) {
        break missingId;
      }

      id = R.id.id_ll_main_ajust_view;
      LinearLayout idLlMainAjustView = ViewBindings.findChildViewById(rootView, id);
      if (idLlMainAjustView == null) {
        break missingId;
      }

      id = R.id.id_sb_b_change;
      SeekBar idSbBChange = ViewBindings.findChildViewById(rootView, id);
      if (idSbBChange == null) {
        break missingId;
      }

      id = R.id.id_sb_g_change;
      SeekBar idSbGChange = ViewBindings.findChildViewById(rootView, id);
      if (idSbGChange == null) {
        break missingId;
      }

      id = R.id.id_sb_r_change;
      SeekBar idSbRChange = ViewBindings.findChildViewById(rootView, id);
      if (idSbRChange == null) {
        break missingId;
      }

      id = R.id.id_tv_b_percent;
      TextView idTvBPercent = ViewBindings.findChildViewById(rootView, id);
      if (idTvBPercent == null) {
        break missingId;
      }

      id = R.id.id_tv_b_text;
      TextView idTvBText = ViewBindings.findChildViewById(rootView, id);
      if (idTvBText == null) {
        break missingId;
      }

      id = R.id.id_tv_g_percent;
      TextView idTvGPercent = ViewBindings.findChildViewById(rootView, id);
      if (idTvGPercent == null) {
        break missingId;
      }

      id = R.id.id_tv_g_text;
      TextView idTvGText = ViewBindings.findChildViewById(rootView, id);
      if (idTvGText == null) {
        break missingId;
      }

      id = R.id.id_tv_r_percent;
      TextView idTvRPercent = ViewBindings.findChildViewById(rootView, id);
      if (idTvRPercent == null) {
        break missingId;
      }

      id = R.id.id_tv_r_text;
      TextView idTvRText = ViewBindings.findChildViewById(rootView, id);
      if (idTvRText == null) {
        break missingId;
      }

      id = R.id.id_v_color_indicator;
      // Looked up as a plain View, so a view of any type under this id satisfies it.
      View idVColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idVColorIndicator == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The cast requires the layout's root
      // to be a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentRgbAdjustBinding((RelativeLayout) rootView, idCbCancel, idCbOk,
          idFlBMinus, idFlBPlus, idFlGMinus, idFlGPlus, idFlRMinus, idFlRPlus, idIvBg,
          idLlMainAjustView, idSbBChange, idSbGChange, idSbRChange, idTvBPercent, idTvBText,
          idTvGPercent, idTvGText, idTvRPercent, idTvRText, idVColorIndicator);
    }
    // getResourceName gives the full resource name, for example
    // "com.calderio.colorful:id/id_cb_ok", which ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order, so fixing that one view can
    // expose the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
