/*
 * Binds the feedback form: a RelativeLayout root containing two EditText fields, image views and
 * remove or submit text views for picture and video, their LinearLayout containers, and an
 * included back-action view with its own nested binding. The inflate methods inflate the layout
 * and pass the root to bind. bind resolves the twelve children in a fixed order and builds the
 * instance only if all of them exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first view it could not find.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root returned by getRoot; idRlMain refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText idEtContact;

  @NonNull
  public final EditText idEtQuestion;

  @NonNull
  public final ImageView idIvPictureAdd;

  @NonNull
  public final ImageView idIvVideoAdd;

  @NonNull
  public final LinearLayout idLlCon;

  @NonNull
  public final RelativeLayout idRlMain;

  @NonNull
  public final TextView idTvPictureRemove;

  @NonNull
  public final TextView idTvSubmit;

  @NonNull
  public final TextView idTvVideoRemove;

  /**
   * A nested binding over the included back-action view, not the raw view.
   */
  @NonNull
  public final LayoutBackActionBinding layoutBackAction;

  @NonNull
  public final LinearLayout llPicture;

  @NonNull
  public final LinearLayout llVideo;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull EditText idEtContact,
      @NonNull EditText idEtQuestion, @NonNull ImageView idIvPictureAdd,
      @NonNull ImageView idIvVideoAdd, @NonNull LinearLayout idLlCon,
      @NonNull RelativeLayout idRlMain, @NonNull TextView idTvPictureRemove,
      @NonNull TextView idTvSubmit, @NonNull TextView idTvVideoRemove,
      @NonNull LayoutBackActionBinding layoutBackAction, @NonNull LinearLayout llPicture,
      @NonNull LinearLayout llVideo) {
    this.rootView = rootView;
    this.idEtContact = idEtContact;
    this.idEtQuestion = idEtQuestion;
    this.idIvPictureAdd = idIvPictureAdd;
    this.idIvVideoAdd = idIvVideoAdd;
    this.idLlCon = idLlCon;
    this.idRlMain = idRlMain;
    this.idTvPictureRemove = idTvPictureRemove;
    this.idTvSubmit = idTvSubmit;
    this.idTvVideoRemove = idTvVideoRemove;
    this.layoutBackAction = layoutBackAction;
    this.llPicture = llPicture;
    this.llVideo = llVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent-based layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent is still used to derive layout params,
    // and attaching is done separately so it follows attachToParent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw with id set
    // to the lookup that returned null.
    missingId: {
      id = R.id.id_et_contact;
      // The declared EditText type drives the generic return of findChildViewById, so a different
      // view class under this id fails with ClassCastException.
      EditText idEtContact = ViewBindings.findChildViewById(rootView, id);
      if (idEtContact == null) {
        break missingId;
      }

      id = R.id.id_et_question;
      EditText idEtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (idEtQuestion == null) {
        break missingId;
      }

      id = R.id.id_iv_picture_add;
      ImageView idIvPictureAdd = ViewBindings.findChildViewById(rootView, id);
      if (idIvPictureAdd == null) {
        break missingId;
      }

      id = R.id.id_iv_video_add;
      ImageView idIvVideoAdd = ViewBindings.findChildViewById(rootView, id);
      if (idIvVideoAdd == null) {
        break missingId;
      }

      id = R.id.id_ll_con;
      LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
      if (idLlCon == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since findChildViewById does not match the root
      // itself; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout idRlMain = (RelativeLayout) rootView;

      id = R.id.id_tv_picture_remove;
      TextView idTvPictureRemove = ViewBindings.findChildViewById(rootView, id);
      if (idTvPictureRemove == null) {
        break missingId;
      }

      id = R.id.id_tv_submit;
      TextView idTvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (idTvSubmit == null) {
        break missingId;
      }

      id = R.id.id_tv_video_remove;
      TextView idTvVideoRemove = ViewBindings.findChildViewById(rootView, id);
      if (idTvVideoRemove == null) {
        break missingId;
      }

      id = R.id.layout_back_action;
      // Taken as a plain View first, so only its presence is checked before it is handed to the
      // nested binding.
      View layoutBackAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackAction == null) {
        break missingId;
      }
      // Built before ll_picture and ll_video are checked, so this work is discarded if either of
      // them is missing.
      LayoutBackActionBinding binding_layoutBackAction = LayoutBackActionBinding.bind(layoutBackAction);

      id = R.id.ll_picture;
      LinearLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((RelativeLayout) rootView, idEtContact, idEtQuestion,
          idIvPictureAdd, idIvVideoAdd, idLlCon, idRlMain, idTvPictureRemove, idTvSubmit,
          idTvVideoRemove, binding_layoutBackAction, llPicture, llVideo);
    }
    // For example, with ll_video absent, the eleven earlier lookups succeed, id stays
    // R.id.ll_video, and its package:id/ll_video name completes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
