/*
 * Collects a feedback question, optional contact text, one picked image and one picked video, then
 * hands them to an email app through a share chooser. onCreate inflates the binding, applies
 * orientation and inset handling, sizes the views and wires the clicks. The add buttons go through
 * checkPermission, which on grant launches one of two content pickers registered in the
 * constructor. The picker callbacks store the chosen Uri in photoUri or videoUri and update the
 * preview, and the remove buttons clear them again. The submit button checks the question and
 * builds the send intent from whichever Uris are set at that moment.
 */
package com.calderio.colorful.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calderio.colorful.R;
import com.calderio.colorful.databinding.ActivityFeedbackBinding;
import com.calderio.colorful.permission.PermissionInterceptor;
import com.calderio.colorful.utils.RotationUtil;
import com.calderio.colorful.utils.ToastUtil;
import com.calderio.colorful.utils.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles its own clicks: onClick dispatches on view id for every button wired in initListener.
 */
public final class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    public static final int $stable = 8;
    /**
     * Set by handlePhotoResult and cleared by the picture remove button; sendEmail attaches it
     * only while it is non-null.
     */
    private Uri photoUri;
    /**
     * Works like photoUri but is driven by the video picker and the video remove button; when both
     * are set it is attached after the photo.
     */
    private Uri videoUri;
    /**
     * Assigned in onCreate; every method here that reads it throws
     * UninitializedPropertyAccessException if it runs before then.
     */
    private ActivityFeedbackBinding binding;
    private final ActivityResultLauncher takePhoto;
    private final ActivityResultLauncher takeVideo;

    /**
     * Both launchers are created during construction because AndroidX only accepts
     * registerForActivityResult before the activity reaches STARTED; later launches reuse these
     * registrations.
     */
    public FeedbackActivity() {
        // GetContent opens a system picker for one item of the MIME type given at launch; the
        // callback receives the chosen Uri, or null if the user backs out.
        ActivityResultLauncher photoLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                    @Override
                    public final void onActivityResult(Uri uri) {
                        FeedbackActivity.handlePhotoResult(FeedbackActivity.this, uri);
                    }
                }
        );
        Intrinsics.checkNotNullExpressionValue(photoLauncher, "registerForActivityResult(...)");
        this.takePhoto = photoLauncher;
        ActivityResultLauncher videoLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                    @Override
                    public final void onActivityResult(Uri uri) {
                        FeedbackActivity.handleVideoResult(FeedbackActivity.this, uri);
                    }
                }
        );
        Intrinsics.checkNotNullExpressionValue(videoLauncher, "registerForActivityResult(...)");
        this.takeVideo = videoLauncher;
    }

    /**
     * Maps type 1 to the image permission and its message, and any other value to the video ones,
     * then requests the permission through XXPermissions with the interceptor. On grant, type 1
     * opens the image picker and type 2 the video picker, so any other type would request the
     * video permission and then do nothing. On denial only a toast appears, and the pick is
     * dropped until the user taps again.
     */
    private final void checkPermission(final int type) {
        final String permission;
        final String message;

        if (type == 1) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
            message = getString(R.string.no_images_permission);
        } else {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
            message = getString(R.string.no_video_permission);
        }

        XXPermissions.with(this)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        // Runs the interface's default denial handling before showing the toast
                        // with the message chosen above.
                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                        ToastUtil.showToast(FeedbackActivity.this, message);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        if (type == 1) {
                            FeedbackActivity.this.showLocalPicture();
                        } else if (type == 2) {
                            FeedbackActivity.this.showLocalVideo();
                        }
                    }
                });
    }

    /**
     * Routes the back, both add, both remove and submit buttons to onClick; it reads binding, so
     * it must run after onCreate has set it.
     */
    private final void initListener() {
        ActivityFeedbackBinding activityFeedbackBinding = this.binding;
        if (activityFeedbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding = null;
        }
        activityFeedbackBinding.layoutBackAction.idIvBack.setOnClickListener(this);
        ActivityFeedbackBinding activityFeedbackBinding2 = this.binding;
        if (activityFeedbackBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding2 = null;
        }
        activityFeedbackBinding2.idTvPictureRemove.setOnClickListener(this);
        ActivityFeedbackBinding activityFeedbackBinding3 = this.binding;
        if (activityFeedbackBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding3 = null;
        }
        activityFeedbackBinding3.idTvVideoRemove.setOnClickListener(this);
        ActivityFeedbackBinding activityFeedbackBinding4 = this.binding;
        if (activityFeedbackBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding4 = null;
        }
        activityFeedbackBinding4.idIvPictureAdd.setOnClickListener(this);
        ActivityFeedbackBinding activityFeedbackBinding5 = this.binding;
        if (activityFeedbackBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding5 = null;
        }
        activityFeedbackBinding5.idIvVideoAdd.setOnClickListener(this);
        ActivityFeedbackBinding activityFeedbackBinding6 = this.binding;
        if (activityFeedbackBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding6 = null;
        }
        activityFeedbackBinding6.idTvSubmit.setOnClickListener(this);
    }

    /**
     * Sizes here are raw pixels.
     */
    private final void initView() {
        // Resizes the add icons and the picture and video rows by device size. When
        // Utils.isSmallPhone() holds, icons become 20 by 20 and rows 40 high; when
        // Utils.getPhoneHeight() is at most 1776, icons become 200 by 200 and rows 250 high. The
        // two checks are independent, so on a device meeting both, the second block runs last and
        // its values stay. A device meeting neither keeps the layout's own sizes.
        ActivityFeedbackBinding activityFeedbackBinding = this.binding;
        if (activityFeedbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding = null;
        }
        View llPicture = activityFeedbackBinding.llPicture;
        Intrinsics.checkNotNullExpressionValue(llPicture, "llPicture");
        ActivityFeedbackBinding activityFeedbackBinding3 = this.binding;
        if (activityFeedbackBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding3 = null;
        }
        View llVideo = activityFeedbackBinding3.llVideo;
        Intrinsics.checkNotNullExpressionValue(llVideo, "llVideo");

        if (Utils.isSmallPhone()) {
            ActivityFeedbackBinding activityFeedbackBinding4 = this.binding;
            if (activityFeedbackBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityFeedbackBinding4 = null;
            }
            ViewGroup.LayoutParams iconParams = activityFeedbackBinding4.idIvPictureAdd.getLayoutParams();
            iconParams.width = 20;
            iconParams.height = 20;

            ActivityFeedbackBinding activityFeedbackBinding5 = this.binding;
            if (activityFeedbackBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityFeedbackBinding5 = null;
            }
            activityFeedbackBinding5.idIvPictureAdd.setLayoutParams(iconParams);
            ActivityFeedbackBinding activityFeedbackBinding6 = this.binding;
            if (activityFeedbackBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityFeedbackBinding6 = null;
            }
            activityFeedbackBinding6.idIvVideoAdd.setLayoutParams(iconParams);

            ViewGroup.LayoutParams rowParams = llPicture.getLayoutParams();
            rowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rowParams.height = 40;
            llPicture.setLayoutParams(rowParams);
            llVideo.setLayoutParams(rowParams);
        }
        // The bound is inclusive: a height of 1776 takes this branch and 1777 does not.
        if (Utils.getPhoneHeight() <= 1776) {
            ActivityFeedbackBinding activityFeedbackBinding7 = this.binding;
            if (activityFeedbackBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityFeedbackBinding7 = null;
            }
            ViewGroup.LayoutParams iconParams = activityFeedbackBinding7.idIvPictureAdd.getLayoutParams();
            iconParams.width = 200;
            iconParams.height = 200;
            ActivityFeedbackBinding activityFeedbackBinding8 = this.binding;
            if (activityFeedbackBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityFeedbackBinding8 = null;
            }

            activityFeedbackBinding8.idIvPictureAdd.setLayoutParams(iconParams);
            ActivityFeedbackBinding activityFeedbackBinding9 = this.binding;
            if (activityFeedbackBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityFeedbackBinding9 = null;
            }
            activityFeedbackBinding9.idIvVideoAdd.setLayoutParams(iconParams);

            ViewGroup.LayoutParams rowParams = llPicture.getLayoutParams();
            rowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rowParams.height = 250;
            llPicture.setLayoutParams(rowParams);
            llVideo.setLayoutParams(rowParams);
        }
    }

    /**
     * Only checks that the question text has length zero, so a question made only of spaces counts
     * as filled in and is sent. The contact field is optional.
     */
    private final void send() {
        ActivityFeedbackBinding activityFeedbackBinding = this.binding;
        if (activityFeedbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding = null;
        }
        if (TextUtils.isEmpty(activityFeedbackBinding.idEtQuestion.getText().toString())) {
            ToastUtil.showToast(this, getString(R.string.string_feedback_please_enter_feedback));
        } else {
            sendEmail();
        }
    }

    /**
     * Builds one ACTION_SEND_MULTIPLE intent with subject, body and 0 to 2 attachments, and always
     * wraps it in a chooser, so the user picks the mail app each time.
     */
    private final void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        String subject = getString(R.string.string_feedback_title);
        Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");

        ActivityFeedbackBinding activityFeedbackBinding = this.binding;

        if (activityFeedbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding = null;
        }

        // Without contact details the body is just the question; otherwise both are combined
        String body;
        if (TextUtils.isEmpty(activityFeedbackBinding.idEtContact.getText().toString())) {
            body = activityFeedbackBinding.idEtQuestion.getText().toString();
        } else {
            // trimIndent drops the first and last blank lines and the common five-space indent,
            // which every line of the question and contact gets too. For example, question
            // "No light" with contact "555" gives "No light", then a blank line, then the contact
            // label followed by "555".
            body = StringsKt.trimIndent(
                    "\n     " + activityFeedbackBinding.idEtQuestion.getText().toString().replace("\n", "\n     ") + "\n     \n     " + getString(R.string.string_feedback_contact_information) + activityFeedbackBinding.idEtContact.getText().toString().replace("\n", "\n     ") + "\n     "
            );
        }


        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);


        // Attachments are added photo first, then video; with neither set, the list is empty but
        // is still put in EXTRA_STREAM.
        ArrayList streams = new ArrayList();
        if (this.photoUri != null) {
            Uri uri = this.photoUri;
            Intrinsics.checkNotNull(uri);
            streams.add(uri);
        }

        if (this.videoUri != null) {
            Uri uri = this.videoUri;
            Intrinsics.checkNotNull(uri);
            streams.add(uri);
        }

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        // One MIME type has to cover a list that may hold both an image and a video.
        intent.setType("application/octet-stream");
        startActivity(Intent.createChooser(intent, getString(R.string.string_feedback_please_select_email_to_send_feedback)));
    }

    /**
     * Called from the permission grant callback; opens the GetContent picker filtered to any image
     * type.
     */
    final void showLocalPicture() {
        this.takePhoto.launch("image/*");
    }

    final void showLocalVideo() {
        this.takeVideo.launch("video/*");
    }

    /**
     * Ignores a null Uri, which the picker returns when nothing was chosen, so an earlier pick
     * survives a cancelled second pick. Otherwise it replaces photoUri and shows the remove
     * button.
     */
    private static final void handlePhotoResult(FeedbackActivity activity, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (uri != null) {
            activity.photoUri = uri;
            // Glide shows the picked image in place of the add icon.
            RequestBuilder<Drawable> request = Glide.with(activity).load(uri);
            ActivityFeedbackBinding binding = activity.binding;
            ActivityFeedbackBinding activityFeedbackBinding = null;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }

            request.into(binding.idIvPictureAdd);
            ActivityFeedbackBinding binding2 = activity.binding;

            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                activityFeedbackBinding = binding2;
            }

            activityFeedbackBinding.idTvPictureRemove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same flow as handlePhotoResult, but shows the fixed ic_video icon instead of a
     * preview of the picked video.
     */
    private static final void handleVideoResult(FeedbackActivity activity, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (uri != null) {
            activity.videoUri = uri;
            ActivityFeedbackBinding activityFeedbackBinding = activity.binding;
            ActivityFeedbackBinding binding = null;
            if (activityFeedbackBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityFeedbackBinding = null;
            }

            activityFeedbackBinding.idIvVideoAdd.setImageResource(R.drawable.ic_video);
            ActivityFeedbackBinding activityFeedbackBinding2 = activity.binding;

            if (activityFeedbackBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = activityFeedbackBinding2;
            }

            binding.idTvVideoRemove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on view id; ids not listed fall to the default case and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "view");

        ActivityFeedbackBinding binding = null;
        int viewId = v.getId();

        switch (viewId) {

            case R.id.id_iv_back:
                // Goes through the back dispatcher, so any registered back callbacks run just as
                // they do for a system back.
                getOnBackPressedDispatcher().onBackPressed();

                break;
            case R.id.id_iv_picture_add:

                checkPermission(1);

                break;

            case R.id.id_iv_video_add:

                checkPermission(2);

                break;

            // Removing restores the add icon, clears the uri so sendEmail skips it, and hides the
            // remove button.
            case R.id.id_tv_picture_remove:

                ActivityFeedbackBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding1 = null;
                }

                binding1.idIvPictureAdd.setImageResource(R.drawable.ic_add);
                this.photoUri = null;
                ActivityFeedbackBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding = binding2;
                }

                binding.idTvPictureRemove.setVisibility(View.GONE);
                break;
            // Submit validates the question before any intent is built; see send.
            case R.id.id_tv_submit:

                send();
                break;

            case R.id.id_tv_video_remove:

                ActivityFeedbackBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding4 = null;
                }

                binding4.idIvVideoAdd.setImageResource(R.drawable.ic_add);
                this.videoUri = null;
                ActivityFeedbackBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding = binding3;
                }

                binding.idTvVideoRemove.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: binding is inflated and set as content before the inset listener looks up
     * id_rl_main, and initView and initListener run last because both read binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation handling is delegated to RotationUtil before any view is inflated.
        RotationUtil.applyScreenOrientationPolicy(this);

        this.binding = ActivityFeedbackBinding.inflate(getLayoutInflater());

        ActivityFeedbackBinding activityFeedbackBinding = this.binding;
        if (activityFeedbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackBinding = null;
        }

        setContentView(activityFeedbackBinding.getRoot());


        // Only on releases newer than VANILLA_ICE_CREAM, the root is padded top and bottom by the
        // system bar insets, with left and right set to zero; older releases keep the layout's own
        // padding.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            OnApplyWindowInsetsListener listener = new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    Intrinsics.checkNotNullParameter(insets, "insets");

                    Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    Intrinsics.checkNotNullExpressionValue(statusBar, "getInsets(...)");

                    v.setPadding(0, statusBar.top, 0, statusBar.bottom);
                    // Returning the insets unconsumed lets child views still receive them.
                    return insets;
                }
            };

            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), listener);
        }
        initView();
        initListener();
    }
}
