/*
 * Binds the fragment_streaming layout: a LinearLayout root with sixteen required children,
 * including a CircleProgressView, a VoiceLineView, a SeekBar, a RadioGroup, four RadioButtons and
 * two AppCompatRadioButtons. inflate builds the tree and passes its root to bind. bind looks each
 * child up by id in a fixed order and builds the binding only when none is missing; otherwise it
 * throws with the first id that failed. The fields are final, so a binding keeps pointing at the
 * views it found, even if the tree is later changed.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;
import com.calderio.colorful.views.CircleProgressView;
import com.calderio.colorful.views.VoiceLineView;

import androidx.viewbinding.ViewBindings;

public final class FragmentStreamingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressView idCpvAmplitude;

  @NonNull
  public final ImageView idIvStartRecording;

  @NonNull
  public final LinearLayout idLlExternalMicOptions;

  @NonNull
  public final RadioButton idRbClassic;

  @NonNull
  public final RadioButton idRbDisco;

  @NonNull
  public final RadioButton idRbDynamic;

  /**
   * Typed as AppCompatRadioButton, unlike the four RadioButton fields. The lookup's generic result
   * is cast on assignment in bind, so a view of an unrelated type under this id throws
   * ClassCastException there.
   */
  @NonNull
  public final AppCompatRadioButton idRbExternalMic;

  @NonNull
  public final AppCompatRadioButton idRbPhoneMic;

  @NonNull
  public final RadioButton idRbSoft;

  @NonNull
  public final RadioGroup idRgMic;

  @NonNull
  public final SeekBar idSbSensitive;

  @NonNull
  public final TextView idTvAdd;

  @NonNull
  public final TextView idTvRecordingDb;

  @NonNull
  public final TextView idTvReduce;

  @NonNull
  public final TextView idTvSensitive;

  @NonNull
  public final VoiceLineView idVlvVoice;

  /**
   * Private: bind is the only caller, and it passes a view for every argument only after all
   * sixteen lookups have succeeded.
   */
  private FragmentStreamingBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView idCpvAmplitude, @NonNull ImageView idIvStartRecording,
      @NonNull LinearLayout idLlExternalMicOptions, @NonNull RadioButton idRbClassic,
      @NonNull RadioButton idRbDisco, @NonNull RadioButton idRbDynamic,
      @NonNull AppCompatRadioButton idRbExternalMic, @NonNull AppCompatRadioButton idRbPhoneMic,
      @NonNull RadioButton idRbSoft, @NonNull RadioGroup idRgMic, @NonNull SeekBar idSbSensitive,
      @NonNull TextView idTvAdd, @NonNull TextView idTvRecordingDb, @NonNull TextView idTvReduce,
      @NonNull TextView idTvSensitive, @NonNull VoiceLineView idVlvVoice) {
    this.rootView = rootView;
    this.idCpvAmplitude = idCpvAmplitude;
    this.idIvStartRecording = idIvStartRecording;
    this.idLlExternalMicOptions = idLlExternalMicOptions;
    this.idRbClassic = idRbClassic;
    this.idRbDisco = idRbDisco;
    this.idRbDynamic = idRbDynamic;
    this.idRbExternalMic = idRbExternalMic;
    this.idRbPhoneMic = idRbPhoneMic;
    this.idRbSoft = idRbSoft;
    this.idRgMic = idRgMic;
    this.idSbSensitive = idSbSensitive;
    this.idTvAdd = idTvAdd;
    this.idTvRecordingDb = idTvRecordingDb;
    this.idTvReduce = idTvReduce;
    this.idTvSensitive = idTvSensitive;
    this.idVlvVoice = idVlvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received; every field below it came from a search of this root.
    return rootView;
  }

  @NonNull
  public static FragmentStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; a requested attach is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break reports the one that failed. For example,
      // if every view up to id_rb_soft is found but id_rg_mic is missing, id holds R.id.id_rg_mic
      // at the break and the last five lookups are skipped.
      id = R.id.id_cpv_amplitude;
      CircleProgressView idCpvAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (idCpvAmplitude == null) {
        break missingId;
      }

      id = R.id.id_iv_start_recording;
      ImageView idIvStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (idIvStartRecording == null) {
        break missingId;
      }

      id = R.id.id_ll_external_mic_options;
      LinearLayout idLlExternalMicOptions = ViewBindings.findChildViewById(rootView, id);
      if (idLlExternalMicOptions == null) {
        break missingId;
      }

      id = R.id.id_rb_classic;
      RadioButton idRbClassic = ViewBindings.findChildViewById(rootView, id);
      if (idRbClassic == null) {
        break missingId;
      }

      id = R.id.id_rb_disco;
      RadioButton idRbDisco = ViewBindings.findChildViewById(rootView, id);
      if (idRbDisco == null) {
        break missingId;
      }

      id = R.id.id_rb_dynamic;
      RadioButton idRbDynamic = ViewBindings.findChildViewById(rootView, id);
      if (idRbDynamic == null) {
        break missingId;
      }

      id = R.id.id_rb_external_mic;
      AppCompatRadioButton idRbExternalMic = ViewBindings.findChildViewById(rootView, id);
      if (idRbExternalMic == null) {
        break missingId;
      }

      id = R.id.id_rb_phone_mic;
      AppCompatRadioButton idRbPhoneMic = ViewBindings.findChildViewById(rootView, id);
      if (idRbPhoneMic == null) {
        break missingId;
      }

      id = R.id.id_rb_soft;
      RadioButton idRbSoft = ViewBindings.findChildViewById(rootView, id);
      if (idRbSoft == null) {
        break missingId;
      }

      id = R.id.id_rg_mic;
      RadioGroup idRgMic = ViewBindings.findChildViewById(rootView, id);
      if (idRgMic == null) {
        break missingId;
      }

      id = R.id.id_sb_sensitive;
      SeekBar idSbSensitive = ViewBindings.findChildViewById(rootView, id);
      if (idSbSensitive == null) {
        break missingId;
      }

      id = R.id.id_tv_add;
      TextView idTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (idTvAdd == null) {
        break missingId;
      }

      id = R.id.id_tv_recording_db;
      TextView idTvRecordingDb = ViewBindings.findChildViewById(rootView, id);
      if (idTvRecordingDb == null) {
        break missingId;
      }

      id = R.id.id_tv_reduce;
      TextView idTvReduce = ViewBindings.findChildViewById(rootView, id);
      if (idTvReduce == null) {
        break missingId;
      }

      id = R.id.id_tv_sensitive;
      TextView idTvSensitive = ViewBindings.findChildViewById(rootView, id);
      if (idTvSensitive == null) {
        break missingId;
      }

      id = R.id.id_vlv_voice;
      // Last lookup; passing it means every required view exists under the root.
      VoiceLineView idVlvVoice = ViewBindings.findChildViewById(rootView, id);
      if (idVlvVoice == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentStreamingBinding((LinearLayout) rootView, idCpvAmplitude,
          idIvStartRecording, idLlExternalMicOptions, idRbClassic, idRbDisco, idRbDynamic,
          idRbExternalMic, idRbPhoneMic, idRbSoft, idRgMic, idSbSensitive, idTvAdd, idTvRecordingDb,
          idTvReduce, idTvSensitive, idVlvVoice);
    }
    // For a missing mic group the message would end in "com.calderio.colorful:id/id_rg_mic", the
    // name getResourceName returns for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches the message, since no lookup runs after the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
