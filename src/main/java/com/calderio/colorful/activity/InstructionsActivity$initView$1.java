package com.calderio.colorful.activity;

import com.calderio.colorful.views.HelpPageKt;
import com.calderio.colorful.views.Item;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class InstructionsActivity$initView$1 implements Function2 {
    final List<List<Item>> $allDataLists;
    final List<Integer> $imagePaths;

    InstructionsActivity$initView$1(List<Integer> list, List<? extends List<Item>> list2) {
        this.$imagePaths = list;
        this.$allDataLists = (List<List<Item>>) (List) list2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * i6 carries the change flags from the composer.
     */
    public final void invoke(Composer composer, int i6) {
        // When the masked flags equal 2 and the composer allows skipping, the previous pager
        // output is kept and ImagePager is not called.
        if ((i6 & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            HelpPageKt.ImagePager(this.$imagePaths, this.$allDataLists, composer, 72);
        }
    }
}
