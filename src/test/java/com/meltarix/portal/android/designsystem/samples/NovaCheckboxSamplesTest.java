/*
 * Composes the checkbox samples inside NovaTheme in a Robolectric activity, calling the Kotlin
 * composables from Java with the composer and integer flags passed explicitly. After idling the
 * looper, root finds the Compose view root and collect walks its unmerged semantics tree. For each
 * node that has a toggle state, collect records that state and whether the node carries the
 * Disabled property. The test expects eight boxes in tree order.
 */
package com.meltarix.portal.android.designsystem.samples;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import com.meltarix.portal.android.designsystem.theme.NovaBrand;
import com.meltarix.portal.android.designsystem.theme.NovaThemeKt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The checkbox sample screen renders in the Nova theme with its checked, unchecked and disabled boxes. */
@RunWith(RobolectricTestRunner.class)
public class NovaCheckboxSamplesTest {
    @Test
    public void checkboxSampleRendersItsStates() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // From Java, setContent takes a parent composition (null here) and a lambda receiving the
        // composer and changed flags. Each lambda returns Unit.INSTANCE to fit the Kotlin function
        // type.
        ComponentActivityKt.setContent(activity, null, (composer, changed) -> {
            NovaThemeKt.NovaTheme(NovaBrand.Gmx, false, false, (inner, innerChanged) -> {
                NovaCheckboxSamplesKt.NovaCheckboxSamples(inner, 0);
                return Unit.INSTANCE;
            }, composer, 0, 0);
            return Unit.INSTANCE;
        });
        // Runs the pending main-looper work so the content is composed before its semantics are
        // read.
        ShadowLooper.idleMainLooper();

        List<ToggleableState> states = new ArrayList<>();
        List<Boolean> disabled = new ArrayList<>();
        collect(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), states, disabled);
        ToggleableState on = ToggleableState.On;
        ToggleableState off = ToggleableState.Off;
        // Two On states, then two Off, repeated. Paired with the disabled list below, each state
        // appears once enabled and once disabled, in alternation.
        assertEquals(Arrays.asList(on, on, off, off, on, on, off, off), states);
        assertEquals(Arrays.asList(false, true, false, true, false, true, false, true), disabled);
    }

    /**
     * Depth-first search of the view tree for the first view implementing ViewRootForTest. It
     * returns null when none exists, which would make the getSemanticsOwner call above throw
     * NullPointerException.
     */
    private static ViewRootForTest root(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewRootForTest found = root(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<ToggleableState> states, List<Boolean> disabled) {
        // The fallback lambda returns null, so nodes without a toggle state give null and are
        // skipped.
        ToggleableState state = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null);
        if (state != null) {
            states.add(state);
            // Records disabled as the presence of the Disabled property, once per recorded state,
            // so both lists stay index-aligned.
            disabled.add(node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        }
        // Pre-order walk: a node is recorded before its children, and children are visited in the
        // order getChildren returns them.
        for (SemanticsNode child : node.getChildren()) collect(child, states, disabled);
    }
}
