/*
 * Binds the views of the activity_pin_sequence layout to typed fields, so callers reach them
 * without their own id lookups. A caller gets an instance from inflate, which builds the view tree
 * and hands it to bind, or calls bind directly on a tree it already has. bind looks up each
 * required child by id in a fixed order and throws on the first one that is absent, so a returned
 * instance has every field non-null. Each field is final and set once in the private constructor,
 * and the RelativeLayout root is also exposed as idRlMain.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPinSequenceBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind gets it by casting the view it was given, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout faqButton;

  /**
   * First of nine image views whose ids run from id_iv_pin_r00 to id_iv_pin_r22; bind requires all
   * nine.
   */
  @NonNull
  public final ImageView idIvPinR00;

  @NonNull
  public final ImageView idIvPinR01;

  @NonNull
  public final ImageView idIvPinR02;

  @NonNull
  public final ImageView idIvPinR10;

  @NonNull
  public final ImageView idIvPinR11;

  @NonNull
  public final ImageView idIvPinR12;

  @NonNull
  public final ImageView idIvPinR20;

  @NonNull
  public final ImageView idIvPinR21;

  @NonNull
  public final ImageView idIvPinR22;

  /**
   * First of three image views whose ids end in display_b, display_g and display_r; bind requires
   * each of them.
   */
  @NonNull
  public final ImageView idIvPinSequenceDisplayB;

  @NonNull
  public final ImageView idIvPinSequenceDisplayG;

  @NonNull
  public final ImageView idIvPinSequenceDisplayR;

  @NonNull
  public final ImageView idIvPinSequenceSend;

  @NonNull
  public final LinearLayout idLlCon;

  /**
   * Holds the same object as rootView, because bind takes it from the root and not from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout idRlMain;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPinSequenceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout faqButton, @NonNull ImageView idIvPinR00, @NonNull ImageView idIvPinR01,
      @NonNull ImageView idIvPinR02, @NonNull ImageView idIvPinR10, @NonNull ImageView idIvPinR11,
      @NonNull ImageView idIvPinR12, @NonNull ImageView idIvPinR20, @NonNull ImageView idIvPinR21,
      @NonNull ImageView idIvPinR22, @NonNull ImageView idIvPinSequenceDisplayB,
      @NonNull ImageView idIvPinSequenceDisplayG, @NonNull ImageView idIvPinSequenceDisplayR,
      @NonNull ImageView idIvPinSequenceSend, @NonNull LinearLayout idLlCon,
      @NonNull RelativeLayout idRlMain) {
    this.rootView = rootView;
    this.faqButton = faqButton;
    this.idIvPinR00 = idIvPinR00;
    this.idIvPinR01 = idIvPinR01;
    this.idIvPinR02 = idIvPinR02;
    this.idIvPinR10 = idIvPinR10;
    this.idIvPinR11 = idIvPinR11;
    this.idIvPinR12 = idIvPinR12;
    this.idIvPinR20 = idIvPinR20;
    this.idIvPinR21 = idIvPinR21;
    this.idIvPinR22 = idIvPinR22;
    this.idIvPinSequenceDisplayB = idIvPinSequenceDisplayB;
    this.idIvPinSequenceDisplayG = idIvPinSequenceDisplayG;
    this.idIvPinSequenceDisplayR = idIvPinSequenceDisplayR;
    this.idIvPinSequenceSend = idIvPinSequenceSend;
    this.idLlCon = idLlCon;
    this.idRlMain = idRlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinSequenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinSequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, then adds the view by
    // hand; the parent is still passed so that it can produce the root's layout parameters. A true
    // flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_pin_sequence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere; for example, if
   * faqButton is found but id_iv_pin_r00 is not, id equals R.id.id_iv_pin_r00 and the later
   * lookups never run.
   */
  @NonNull
  public static ActivityPinSequenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.faqButton;
      LinearLayout faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r00;
      ImageView idIvPinR00 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR00 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r01;
      ImageView idIvPinR01 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR01 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r02;
      ImageView idIvPinR02 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR02 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r10;
      ImageView idIvPinR10 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR10 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r11;
      ImageView idIvPinR11 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR11 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r12;
      ImageView idIvPinR12 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR12 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r20;
      ImageView idIvPinR20 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR20 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r21;
      ImageView idIvPinR21 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR21 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_r22;
      ImageView idIvPinR22 = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinR22 == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_sequence_display_b;
      ImageView idIvPinSequenceDisplayB = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinSequenceDisplayB == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_sequence_display_g;
      ImageView idIvPinSequenceDisplayG = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinSequenceDisplayG == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_sequence_display_r;
      ImageView idIvPinSequenceDisplayR = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinSequenceDisplayR == null) {
        break missingId;
      }

      id = R.id.id_iv_pin_sequence_send;
      ImageView idIvPinSequenceSend = ViewBindings.findChildViewById(rootView, id);
      if (idIvPinSequenceSend == null) {
        break missingId;
      }

      id = R.id.id_ll_con;
      LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
      if (idLlCon == null) {
        break missingId;
      }

      // Taken from the root itself instead of by lookup, so it cannot be missing, but the cast
      // needs the root to be a RelativeLayout.
      RelativeLayout idRlMain = (RelativeLayout) rootView;

      return new ActivityPinSequenceBinding((RelativeLayout) rootView, faqButton, idIvPinR00,
          idIvPinR01, idIvPinR02, idIvPinR10, idIvPinR11, idIvPinR12, idIvPinR20, idIvPinR21,
          idIvPinR22, idIvPinSequenceDisplayB, idIvPinSequenceDisplayG, idIvPinSequenceDisplayR,
          idIvPinSequenceSend, idLlCon, idRlMain);
    }
    // Reached only through a break, with id still holding the lookup that returned null; its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
