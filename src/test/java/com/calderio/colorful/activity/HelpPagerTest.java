/*
 * Drives the settings drawer's guide row into a Compose help pager and checks its pages by reading
 * Compose's unmerged semantics tree rather than views. The arrows helper collects every node that
 * carries a click action and sorts them by left edge. The click helper invokes that action
 * directly and then advances the Phone's clock, and shows searches node texts for a resolved
 * string resource. After the test the Phone is closed and StandInLamp is reset.
 */
package com.calderio.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.calderio.colorful.Phone;
import com.calderio.colorful.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import standin.lamp.StandInLamp;

@RunWith(RobolectricTestRunner.class)
public class HelpPagerTest {
    private final Phone phone = new Phone();

    @After
    public void tearDown() {
        phone.close();
        StandInLamp.reset();
    }

    @Test
    public void guideRowOpensTheHelpPagerAndItsArrowsTurnTheNinePages() {
        Activity main = phone.startMain();
        main.findViewById(R.id.id_iv_setting).performClick();
        // Lets the drawer open before the guide row's visibility is asserted and the row is
        // tapped.
        phone.run(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_ll_guide).getVisibility());
        main.findViewById(R.id.id_ll_guide).performClick();
        phone.run(Duration.ofSeconds(1));
        // The pager belongs to the newly started screen, so it is looked up on phone.current, not
        // on main.
        ComposeView pager = phone.current.findViewById(R.id.describe_Compose);

        assertTrue(shows(pager, R.string.help1_1));
        assertEquals(1, arrows(pager).size());
        // Eight forward clicks take page 1 to page 9; the last arrow is always the forward one
        // because arrows() sorts left to right, whether one or two arrows show.
        for (int page = 2; page <= 9; page++) {
            List<SemanticsNode> arrows = arrows(pager);
            click(arrows.get(arrows.size() - 1));
        }
        // On page 9 only the back arrow is left, so index 0 goes back to page 8, where both arrows
        // show again.
        assertEquals(1, arrows(pager).size());
        assertTrue(shows(pager, R.string.help9_1));
        click(arrows(pager).get(0));
        assertTrue(shows(pager, R.string.help8_1));
        assertEquals(2, arrows(pager).size());
    }

    private void click(SemanticsNode arrow) {
        // The pager is Compose content, so the semantic OnClick action is called instead of a
        // touch; it must report true, and one second of phone time lets the page change settle.
        AccessibilityAction<Function0<Boolean>> onClick = arrow.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        assertTrue(onClick.getAction().invoke());
        phone.run(Duration.ofSeconds(1));
    }

    /** The clickable arrows, left to right. */
    private static List<SemanticsNode> arrows(ComposeView view) {
        List<SemanticsNode> found = new ArrayList<>();
        collect(root(view), found, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()));
        // Sorting by the left edge of each node's bounds in root makes index 0 the leftmost arrow
        // and the last index the rightmost.
        found.sort((a, b) -> Float.compare(a.getBoundsInRoot().getLeft(), b.getBoundsInRoot().getLeft()));
        return found;
    }

    private boolean shows(ComposeView view, int text) {
        // The resource is resolved through the app and compared exactly against each
        // AnnotatedString of each text node; one match anywhere is enough.
        String wanted = phone.app.getString(text);
        List<SemanticsNode> found = new ArrayList<>();
        collect(root(view), found, node -> node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().map(AnnotatedString::getText).anyMatch(wanted::equals));
        return !found.isEmpty();
    }

    private static SemanticsNode root(ComposeView view) {
        // The ComposeView's first child is cast to ViewRootForTest to reach its semantics owner;
        // the unmerged tree keeps arrows and texts as separate nodes.
        return ((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /**
     * Pre-order walk: a node is tested before its children, and matches are appended to the list
     * passed in, which is never cleared.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> found, java.util.function.Predicate<SemanticsNode> wanted) {
        if (wanted.test(node)) {
            found.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, found, wanted);
        }
    }
}
