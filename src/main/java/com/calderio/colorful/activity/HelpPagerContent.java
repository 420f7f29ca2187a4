/*
 * Composable help-pager content: holds the image list and per-page item lists, and draws them
 * through HelpPageKt.ImagePager with the composer Compose passes in.
 */
package com.calderio.colorful.activity;

import com.calderio.colorful.views.HelpPageKt;
import com.calderio.colorful.views.Item;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class HelpPagerContent implements Function2 {
    final List<List<Item>> allDataLists;
    final List<Integer> imagePaths;

    HelpPagerContent(List<Integer> imagePaths, List<? extends List<Item>> allDataLists) {
        this.imagePaths = imagePaths;
        // The raw cast keeps the caller's list as is, without copying.
        this.allDataLists = (List<List<Item>>) (List) allDataLists;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // Unboxes the change flags and forwards to the typed invoke.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * changed carries the change flags from the composer.
     */
    public final void invoke(Composer composer, int changed) {
        // If the flags masked with 11 equal 2 and the composer may skip, the pager is left
        // undrawn.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            HelpPageKt.ImagePager(this.imagePaths, this.allDataLists, composer, 72);
        }
    }
}
