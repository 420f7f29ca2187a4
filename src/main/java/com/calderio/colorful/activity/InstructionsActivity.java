/*
 * Builds and shows a paged help screen. It picks nine page images and nine lists of Item rows,
 * choosing Chinese or English drawables from the language setting, and passes both lists to a
 * HelpPagerContent Compose lambda hosted in the layout's compose view. onCreate inflates the view
 * binding and stores it in the only instance field, sets the content view, and applies the
 * orientation policy, system-bar padding and skin background. It then wires the back icon and
 * calls initView last. initView reads the binding field, so it relies on onCreate having assigned
 * it first.
 */
package com.calderio.colorful.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.databinding.ActivityInstructionsBinding;
import com.calderio.colorful.utils.LanguageUtil;
import com.calderio.colorful.utils.RotationUtil;
import com.calderio.colorful.views.Item;

import java.util.List;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class InstructionsActivity extends BaseActivity {
    public static final int $stable = 8;
    /**
     * Set once in onCreate from the inflated layout and read by initView and the back-button
     * wiring. Every read checks it for null and throws if it has not been assigned yet.
     */
    private ActivityInstructionsBinding binding;

    /**
     * imagePaths and allData must stay index-aligned: page i shows imagePaths[i] and lists the
     * rows in allData[i]. Both branches build nine of each, so adding or removing a page means
     * changing both lists in both branches.
     */
    private final void initView() {
        List imagePaths;
        List allData;
        // The first language check only selects the nine page images: the zh_ set in Chinese mode
        // and the en_ set otherwise.
        if (LanguageUtil.isChnMode()) {
            imagePaths = CollectionsKt.listOf(Integer.valueOf(R.drawable.zh_help_image1), Integer.valueOf(R.drawable.zh_help_image2), Integer.valueOf(R.drawable.zh_help_image3), Integer.valueOf(R.drawable.zh_help_image4), Integer.valueOf(R.drawable.zh_help_image5), Integer.valueOf(R.drawable.zh_help_image6), Integer.valueOf(R.drawable.zh_help_image7), Integer.valueOf(R.drawable.zh_help_image8), Integer.valueOf(R.drawable.zh_help_image9));
        } else {
            imagePaths = CollectionsKt.listOf(Integer.valueOf(R.drawable.en_help_image1), Integer.valueOf(R.drawable.en_help_image2), Integer.valueOf(R.drawable.en_help_image3), Integer.valueOf(R.drawable.en_help_image4), Integer.valueOf(R.drawable.en_help_image5), Integer.valueOf(R.drawable.en_help_image6), Integer.valueOf(R.drawable.en_help_image7), Integer.valueOf(R.drawable.en_help_image8), Integer.valueOf(R.drawable.en_help_image9));
        }
        // The second language check selects the row lists. Every Item gets a drawable id and a
        // string loaded through getString, so the text follows the current resource locale while
        // the image depends on this branch.
        if (LanguageUtil.isChnMode()) {
            List help1 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help1_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help1_2)), new Item(48, R.drawable.zh_help_image1_3, getString(R.string.help1_3)), new Item(48, R.drawable.zh_help_image1_4, getString(R.string.help1_4)), new Item(48, R.drawable.zh_help_image1_5, getString(R.string.help1_5)), new Item(48, R.drawable.zh_help_image1_6, getString(R.string.help1_6)), new Item(48, R.drawable.zh_help_image1_7, getString(R.string.help1_7)), new Item(48, R.drawable.zh_help_image1_8, getString(R.string.help1_8)), new Item(48, R.drawable.zh_help_image1_9, getString(R.string.help1_9)), new Item(48, R.drawable.zh_help_image1_10, getString(R.string.help1_10)), new Item(48, R.drawable.zh_help_image1_11, getString(R.string.help1_11)));
            // The opening row of help2 passes 124 and drawable id 0 where every other row passes
            // 48 and a real drawable. Android never assigns 0 as a resource id, so this row
            // carries text with no image reference.
            List help2 = CollectionsKt.listOf(new Item(124, 0, getString(R.string.help2_0)), new Item(48, R.drawable.zh_help_image2_1, getString(R.string.help2_1)), new Item(48, R.drawable.zh_help_image2_2, getString(R.string.help2_2)), new Item(48, R.drawable.zh_help_image2_3, getString(R.string.help2_3)), new Item(48, R.drawable.zh_help_image2_4, getString(R.string.help2_4)), new Item(48, R.drawable.zh_help_image2_5, getString(R.string.help2_5)));
            // help3 through help7 open with the same two images as help1 (zh_help_image1_1 and
            // 1_2) but pair them with their own strings. The string ids here run out of numeric
            // order (help3_4 before help3_3), and list order is display order, so move each image
            // and string together when reordering.
            List help3 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help3_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help3_2)), new Item(48, R.drawable.zh_help_image3_1, getString(R.string.help3_4)), new Item(48, R.drawable.zh_help_image3_2, getString(R.string.help3_5)), new Item(48, R.drawable.zh_help_image3_3, getString(R.string.help3_3)), new Item(48, R.drawable.zh_help_image3_4, getString(R.string.help3_6)));
            List help4 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help4_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help4_2)), new Item(48, R.drawable.zh_help_image4_1, getString(R.string.help4_3)), new Item(48, R.drawable.zh_help_image4_2, getString(R.string.help4_4)), new Item(48, R.drawable.zh_help_image4_3, getString(R.string.help4_5)), new Item(48, R.drawable.zh_help_image4_4, getString(R.string.help4_6)), new Item(48, R.drawable.zh_help_image4_5, getString(R.string.help4_7)), new Item(48, R.drawable.zh_help_image4_6, getString(R.string.help4_8)), new Item(48, R.drawable.zh_help_image4_7, getString(R.string.help4_9)), new Item(48, R.drawable.zh_help_image4_8, getString(R.string.help4_10)));
            List help5 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help5_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help5_2)), new Item(48, R.drawable.zh_help_image5_1, getString(R.string.help5_3)), new Item(48, R.drawable.zh_help_image5_2, getString(R.string.help5_4)), new Item(48, R.drawable.zh_help_image5_3, getString(R.string.help5_5)), new Item(48, R.drawable.zh_help_image5_4, getString(R.string.help5_6)));
            // The last row of help6 reuses zh_help_image5_4 from help5 instead of a help6 image.
            List help6 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help6_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help6_2)), new Item(48, R.drawable.zh_help_image6_1, getString(R.string.help6_3)), new Item(48, R.drawable.zh_help_image6_2, getString(R.string.help6_5)), new Item(48, R.drawable.zh_help_image6_3, getString(R.string.help6_8)), new Item(48, R.drawable.zh_help_image6_4, getString(R.string.help6_4)), new Item(48, R.drawable.zh_help_image6_5, getString(R.string.help6_6)), new Item(48, R.drawable.zh_help_image5_4, getString(R.string.help6_7)));
            List help7 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help7_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help7_2)), new Item(48, R.drawable.zh_help_image7_1, getString(R.string.help7_3)), new Item(48, R.drawable.zh_help_image7_2, getString(R.string.help7_4)), new Item(48, R.drawable.zh_help_image7_3, getString(R.string.help7_5)), new Item(48, R.drawable.zh_help_image7_4, getString(R.string.help7_6)), new Item(48, R.drawable.zh_help_image7_5, getString(R.string.help7_7)));
            // help8 has no image8_5 row, and it pairs zh_help_image8_8 with help8_6_1. The shown
            // sequence is exactly what renders.
            List help8 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image8_1, getString(R.string.help8_1)), new Item(48, R.drawable.zh_help_image8_2, getString(R.string.help8_2)), new Item(48, R.drawable.zh_help_image8_3, getString(R.string.help8_3)), new Item(48, R.drawable.zh_help_image8_4, getString(R.string.help8_4)), new Item(48, R.drawable.zh_help_image8_6, getString(R.string.help8_6)), new Item(48, R.drawable.zh_help_image8_7, getString(R.string.help8_7)), new Item(48, R.drawable.zh_help_image8_8, getString(R.string.help8_6_1)), new Item(48, R.drawable.zh_help_image8_9, getString(R.string.help8_8)), new Item(48, R.drawable.zh_help_image8_10, getString(R.string.help8_9)));
            // The ninth list is built inline, which brings allData to nine entries to match the
            // nine page images.
            allData = CollectionsKt.listOf(help1, help2, help3, help4, help5, help6, help7, help8, CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image9_1, getString(R.string.help9_1)), new Item(48, R.drawable.zh_help_image9_2, getString(R.string.help9_2)), new Item(48, R.drawable.zh_help_image9_3, getString(R.string.help9_3)), new Item(48, R.drawable.zh_help_image9_4, getString(R.string.help9_4))));
        } else {
            // The English help1 has ten rows against eleven in the Chinese branch, because there
            // is no help1_7 row. Only its last image switches to an en_ drawable.
            List help1 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help1_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help1_2)), new Item(48, R.drawable.zh_help_image1_3, getString(R.string.help1_3)), new Item(48, R.drawable.zh_help_image1_4, getString(R.string.help1_4)), new Item(48, R.drawable.zh_help_image1_5, getString(R.string.help1_5)), new Item(48, R.drawable.zh_help_image1_6, getString(R.string.help1_6)), new Item(48, R.drawable.zh_help_image1_8, getString(R.string.help1_8)), new Item(48, R.drawable.zh_help_image1_9, getString(R.string.help1_9)), new Item(48, R.drawable.zh_help_image1_10, getString(R.string.help1_10)), new Item(48, R.drawable.en_help_image1_11, getString(R.string.help1_11)));
            List help2 = CollectionsKt.listOf(new Item(124, 0, getString(R.string.help2_0)), new Item(48, R.drawable.zh_help_image2_1, getString(R.string.help2_1)), new Item(48, R.drawable.zh_help_image2_2, getString(R.string.help2_2)), new Item(48, R.drawable.zh_help_image2_3, getString(R.string.help2_3)), new Item(48, R.drawable.zh_help_image2_4, getString(R.string.help2_4)), new Item(48, R.drawable.zh_help_image2_5, getString(R.string.help2_5)));
            // In the English branch, only the rows whose drawable names start with en_ use
            // localized images. The rest share the zh_ images with the Chinese branch, so swapping
            // one image here does not affect the other branch.
            List help3 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help3_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help3_2)), new Item(48, R.drawable.en_help_image3_1, getString(R.string.help3_4)), new Item(48, R.drawable.en_help_image3_2, getString(R.string.help3_5)), new Item(48, R.drawable.en_help_image3_3, getString(R.string.help3_3)), new Item(48, R.drawable.en_help_image3_4, getString(R.string.help3_6)));
            List help4 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help4_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help4_2)), new Item(48, R.drawable.zh_help_image4_1, getString(R.string.help4_3)), new Item(48, R.drawable.zh_help_image4_2, getString(R.string.help4_4)), new Item(48, R.drawable.zh_help_image4_3, getString(R.string.help4_5)), new Item(48, R.drawable.zh_help_image4_4, getString(R.string.help4_6)), new Item(48, R.drawable.zh_help_image4_5, getString(R.string.help4_7)), new Item(48, R.drawable.zh_help_image4_6, getString(R.string.help4_8)), new Item(48, R.drawable.zh_help_image4_7, getString(R.string.help4_9)), new Item(48, R.drawable.en_help_image4_8, getString(R.string.help4_10)));
            List help5 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help5_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help5_2)), new Item(48, R.drawable.en_help_image5_1, getString(R.string.help5_3)), new Item(48, R.drawable.zh_help_image5_2, getString(R.string.help5_4)), new Item(48, R.drawable.zh_help_image5_3, getString(R.string.help5_5)), new Item(48, R.drawable.en_help_image5_4, getString(R.string.help5_6)));
            // This branch mixes en_ and zh_ images within a single page, and its last row uses
            // en_help_image5_4 where the Chinese branch uses zh_help_image5_4.
            List help6 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help6_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help6_2)), new Item(48, R.drawable.en_help_image6_1, getString(R.string.help6_3)), new Item(48, R.drawable.zh_help_image6_2, getString(R.string.help6_5)), new Item(48, R.drawable.zh_help_image6_3, getString(R.string.help6_8)), new Item(48, R.drawable.en_help_image6_4, getString(R.string.help6_4)), new Item(48, R.drawable.en_help_image6_5, getString(R.string.help6_6)), new Item(48, R.drawable.en_help_image5_4, getString(R.string.help6_7)));
            List help7 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image1_1, getString(R.string.help7_1)), new Item(48, R.drawable.zh_help_image1_2, getString(R.string.help7_2)), new Item(48, R.drawable.en_help_image7_1, getString(R.string.help7_3)), new Item(48, R.drawable.en_help_image7_2, getString(R.string.help7_4)), new Item(48, R.drawable.en_help_image7_3, getString(R.string.help7_5)), new Item(48, R.drawable.en_help_image7_4, getString(R.string.help7_6)), new Item(48, R.drawable.en_help_image7_5, getString(R.string.help7_7)));
            List help8 = CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image8_1, getString(R.string.help8_1)), new Item(48, R.drawable.zh_help_image8_2, getString(R.string.help8_2)), new Item(48, R.drawable.zh_help_image8_3, getString(R.string.help8_3)), new Item(48, R.drawable.zh_help_image8_4, getString(R.string.help8_4)), new Item(48, R.drawable.zh_help_image8_6, getString(R.string.help8_6)), new Item(48, R.drawable.zh_help_image8_7, getString(R.string.help8_7)), new Item(48, R.drawable.zh_help_image8_8, getString(R.string.help8_6_1)), new Item(48, R.drawable.zh_help_image8_9, getString(R.string.help8_8)), new Item(48, R.drawable.zh_help_image8_10, getString(R.string.help8_9)));
            allData = CollectionsKt.listOf(help1, help2, help3, help4, help5, help6, help7, help8, CollectionsKt.listOf(new Item(48, R.drawable.zh_help_image9_1, getString(R.string.help9_1)), new Item(48, R.drawable.zh_help_image9_2, getString(R.string.help9_2)), new Item(48, R.drawable.zh_help_image9_3, getString(R.string.help9_3)), new Item(48, R.drawable.zh_help_image9_4, getString(R.string.help9_4))));
        }
        // throwUninitializedPropertyAccessException does not return. If initView ran before
        // onCreate assigned the binding, it would fail here instead of throwing a
        // NullPointerException further down.
        ActivityInstructionsBinding activityInstructionsBinding = this.binding;
        if (activityInstructionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInstructionsBinding = null;
        }
        // The compose view renders HelpPagerContent built from both lists. Because both lists are
        // captured once here, a language change takes effect only when initView runs again, for
        // example when the activity is recreated.
        activityInstructionsBinding.describeCompose.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(648216391, true, new HelpPagerContent(imagePaths, allData)));
    }

    /**
     * Setup order matters: the binding must be inflated and set as content before any findViewById
     * call or binding access, and initView must run after the field is assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation policy is applied before the layout is inflated and shown.
        RotationUtil.applyScreenOrientationPolicy(this);
        // The inflated binding is stored in the field right away, because the later binding
        // accesses and initView read it from there.
        ActivityInstructionsBinding activityInstructionsBindingInflate = ActivityInstructionsBinding.inflate(getLayoutInflater());
        this.binding = activityInstructionsBindingInflate;
        // This local starts as null and receives the stored binding below, after a second null
        // check, before the back button is wired.
        ActivityInstructionsBinding activityInstructionsBinding = null;
        if (activityInstructionsBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityInstructionsBindingInflate = null;
        }
        // Without this call, the findViewById lookups for id_rl_main and id_ll_con below would
        // find nothing.
        setContentView(activityInstructionsBindingInflate.getRoot());
        // The check is strictly greater than VANILLA_ICE_CREAM (API 35). On API 35 or lower no
        // listener is installed and the layout keeps its own padding. On API 36 or higher the
        // listener below pads the root view.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), (view, insets) -> {
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(insets, "insets");
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
                // Only the top and bottom system-bar insets are applied, and left and right
                // padding are set to 0. For example, a 24px status bar and a 48px navigation bar
                // give padding (0, 24, 0, 48). Returning the insets unconsumed leaves them
                // available to child views.
                view.setPadding(0, systemBars.top, 0, systemBars.bottom);
                return insets;
            });
        }
        // The skin setting chooses the content background. Values 0 to 3 each map to one drawable,
        // and any other value matches no case, so the layout keeps whatever background it defines.
        LinearLayout linearLayout = findViewById(R.id.id_ll_con);
        switch (CurrentModeBean.getSkin(this)) {
            case 0:
                linearLayout.setBackgroundResource(R.drawable.ic_bg);
                break;
            case 1:
                linearLayout.setBackgroundResource(R.drawable.ic_bright);
                break;
            case 2:
                linearLayout.setBackgroundResource(R.drawable.ic_girl);
                break;
            case 3:
                linearLayout.setBackgroundResource(R.drawable.ic_boys);
                break;
        }
        // This second null check mirrors the first. On success it copies the field into the local,
        // so the click listener below is attached to the inflated layout's back icon.
        ActivityInstructionsBinding activityInstructionsBinding2 = this.binding;
        if (activityInstructionsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityInstructionsBinding = activityInstructionsBinding2;
        }
        // The back icon goes through the OnBackPressedDispatcher, so any registered back callbacks
        // run before the default behaviour of finishing the activity.
        activityInstructionsBinding.layoutBackAction.idIvBack.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        // initView runs last because it reads the binding field that this method has just
        // assigned.
        initView();
    }
}
