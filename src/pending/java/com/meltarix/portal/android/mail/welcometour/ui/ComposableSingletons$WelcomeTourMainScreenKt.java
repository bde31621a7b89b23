/*
 * Holds four composable lambdas as static singletons that render two sample welcome-tour screens.
 * Both pairs work the same way: lambda_2 and lambda_4 each draw a NovaScaffold, and its content is
 * lambda_1 or lambda_3. Each content lambda builds a ScreenUiDefinition and hands it to
 * SingleScreen. The callback it passes ignores every action and is remembered in the composition.
 * All state is static, and the getters always return the same instances.
 */
package com.meltarix.portal.android.mail.welcometour.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffoldKt;
import com.meltarix.portal.android.mail.welcometour.R;
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId;
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$WelcomeTourMainScreenKt {
    /**
     * INSTANCE is created before the lambda fields. The scaffold lambdas only read the content
     * lambdas through it when they run, not during class initialisation.
     */
    public static final ComposableSingletons$WelcomeTourMainScreenKt INSTANCE = new ComposableSingletons$WelcomeTourMainScreenKt();

    // Sample screen content with two buttons, used inside the scaffold of lambda_2
    private static Function3<PaddingValues, Composer, Integer, Unit> lambda_1 = (Function3<PaddingValues, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(
            -1705768845,
            false,
            (Function3<PaddingValues, Composer, Integer, Unit>) (it, composer, changed) -> {
                // The padding argument must be non-null or this throws, although the body never
                // reads it for layout.
                Intrinsics.checkNotNullParameter(it, "it");
                // The body is skipped, keeping its prior output, only when the masked flags equal
                // 0x10 and the composer allows skipping. For example, changed = 0x10 can skip,
                // while changed = 0x11 always runs the body.
                if ((changed & 0x11) == 0x10 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Trace events are emitted only while a trace is running. They use the same key
                // passed to composableLambdaInstance above, so start and end pair up.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            -1705768845,
                            changed,
                            -1,
                            "com.meltarix.portal.android.mail.welcometour.ui.ComposableSingletons"
                                    + "$WelcomeTourMainScreenKt.lambda-1.<anonymous> (WelcomeTourMainScreen.kt:263)");
                }
                // Here the fourth argument is set and the fifth and sixth are null. lambda_3 uses
                // the opposite pattern, which shows both layouts of the definition.
                ScreenUiDefinition screenUiDefinition = new ScreenUiDefinition(
                        "Example A",
                        "Lorem ipsum dolo sit amet",
                        R.raw.welcome_tour_breaking_news_notification_screen,
                        "Small text",
                        null,
                        null,
                        MapsKt.mapOf(
                                TuplesKt.to(ButtonId.ACTIVATE, new ButtonUiDefinition("Activate", ActionId.NEXT_STEP)),
                                TuplesKt.to(ButtonId.SKIP, new ButtonUiDefinition("Next", ActionId.NEXT_STEP))));
                // On first composition the slot holds Composer.Empty, so the callback is created
                // and stored. Later recompositions get the same instance back, so SingleScreen
                // receives an unchanged callback.
                composer.startReplaceGroup(-1286873490);
                Object onActionExecuted = composer.rememberedValue();
                if (onActionExecuted == Composer.Companion.getEmpty()) {
                    // This callback only rejects a null action and otherwise does nothing, so
                    // pressing either button has no effect in this sample.
                    onActionExecuted = (Function1<ActionId, Unit>) actionId -> {
                        Intrinsics.checkNotNullParameter(actionId, "it");
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(onActionExecuted);
                }
                // This call must close the group opened above before SingleScreen runs, or the
                // slot table groups would be mismatched.
                composer.endReplaceGroup();
                // Passes the sample definition, the integers 1 and 3, the remembered callback and
                // the change flags. lambda_3 passes 0 where this passes 1.
                WelcomeTourMainScreenKt.SingleScreen(screenUiDefinition, 1, 3, (Function1) onActionExecuted, composer, 3504);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * Has no parameters, so only the low two flag bits are tested. The body is skipped when they
     * equal 0x2 and the composer may skip.
     */
    private static Function2<Composer, Integer, Unit> lambda_2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -2003262676,
            false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            -2003262676,
                            changed,
                            -1,
                            "com.meltarix.portal.android.mail.welcometour.ui.ComposableSingletons"
                                    + "$WelcomeTourMainScreenKt.lambda-2.<anonymous> (WelcomeTourMainScreen.kt:262)");
                }
                // The seven leading arguments are left null or 0, and the content slot receives
                // lambda_1 through the getter. The two trailing integers are passed unchanged.
                NovaScaffoldKt.NovaScaffold_T_O7Vyc(null, null, null, null, null, 0, null,
                        INSTANCE.getLambda_1$welcometour_gmxRelease(), composer, 12582912, 127);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            });

    // Sample screen content with a tip chip, used inside the scaffold of lambda_4
    private static Function3<PaddingValues, Composer, Integer, Unit> lambda_3 = (Function3<PaddingValues, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(
            -1258785853,
            false,
            (Function3<PaddingValues, Composer, Integer, Unit>) (it, composer, changed) -> {
                Intrinsics.checkNotNullParameter(it, "it");
                if ((changed & 0x11) == 0x10 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            -1258785853,
                            changed,
                            -1,
                            "com.meltarix.portal.android.mail.welcometour.ui.ComposableSingletons"
                                    + "$WelcomeTourMainScreenKt.lambda-3.<anonymous> (WelcomeTourMainScreen.kt:289)");
                }
                // The tip variant sets the fifth and sixth arguments and leaves the fourth null. A
                // single pair gives a one-entry map, so only an ACTIVATE button labelled "Next"
                // exists.
                ScreenUiDefinition screenUiDefinition = new ScreenUiDefinition(
                        "Example B",
                        "ipsum, ergo lorem",
                        R.raw.welcome_tour_breaking_news_notification_screen,
                        null,
                        "tip",
                        "Attention: this is a tip",
                        MapsKt.mapOf(
                                TuplesKt.to(ButtonId.ACTIVATE, new ButtonUiDefinition("Next", ActionId.NEXT_STEP))));
                // This uses the same remember pattern as lambda_1, under its own group key, so the
                // two samples keep separate slots.
                composer.startReplaceGroup(1728256592);
                Object onActionExecuted = composer.rememberedValue();
                if (onActionExecuted == Composer.Companion.getEmpty()) {
                    onActionExecuted = (Function1<ActionId, Unit>) actionId -> {
                        Intrinsics.checkNotNullParameter(actionId, "it");
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(onActionExecuted);
                }
                composer.endReplaceGroup();
                // Calls SingleScreen exactly as lambda_1 does, except that 0 replaces 1 as the
                // second argument.
                WelcomeTourMainScreenKt.SingleScreen(screenUiDefinition, 0, 3, (Function1) onActionExecuted, composer, 3504);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * Mirrors lambda_2 but wraps lambda_3. Its own key keeps its composition identity apart from
     * lambda_2's.
     */
    private static Function2<Composer, Integer, Unit> lambda_4 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1891160022,
            false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            -1891160022,
                            changed,
                            -1,
                            "com.meltarix.portal.android.mail.welcometour.ui.ComposableSingletons"
                                    + "$WelcomeTourMainScreenKt.lambda-4.<anonymous> (WelcomeTourMainScreen.kt:288)");
                }
                // The scaffold arguments are identical to lambda_2, so the two previews differ
                // only in their content lambda.
                NovaScaffoldKt.NovaScaffold_T_O7Vyc(null, null, null, null, null, 0, null,
                        INSTANCE.getLambda_3$welcometour_gmxRelease(), composer, 12582912, 127);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * Every getter returns the shared static field and never creates a new lambda. Callers
     * therefore get the identical object on each recomposition.
     */
    public final Function3<PaddingValues, Composer, Integer, Unit> getLambda_1$welcometour_gmxRelease() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$welcometour_gmxRelease() {
        return lambda_2;
    }

    public final Function3<PaddingValues, Composer, Integer, Unit> getLambda_3$welcometour_gmxRelease() {
        return lambda_3;
    }

    public final Function2<Composer, Integer, Unit> getLambda_4$welcometour_gmxRelease() {
        return lambda_4;
    }
}
