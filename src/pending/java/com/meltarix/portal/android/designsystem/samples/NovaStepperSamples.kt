/*
 * Four private previews call NovaStepper with different step lists and currentStep values: five
 * blank labels at 0, seven numbered labels at 3, two numbered labels at 1, and one blank label at
 * 0. The two centered cases also fix the row height at 500.dp, turn on scrolling and pass
 * labelLarge as the selected text style. Every preview except the seven-step one wraps the stepper
 * in NovaSurface.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import androidx.compose.ui.tooling.preview.Preview

@Composable
@LightDarkPreview
private fun NovaStepper1of5Preview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaSurface {
            // List(5) { "" } builds five empty strings, so the steps carry no label text.
            NovaStepper(
                steps = List(5) { "" },
                currentStep = 0,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun NovaStepper4Of7CenteredWhiteBgPreview() {
    NovaTheme(LocalNovaBrand.current) {
        // List(7) { (it + 1).toString() } yields "1" through "7", and index 3 of that list holds
        // "4". No NovaSurface wraps this stepper, so it sits on the background that showBackground
        // draws.
        NovaStepper(
            steps = List(7) { (it + 1).toString() },
            currentStep = 3,
            isContentCentered = true,
            rowModifier = Modifier.height(500.dp),
            isContentScrollable = true,
            textStyleSelected = NovaTextStyles.labelLarge,
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun NovaStepper2Of2CenteredWhiteBgPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaSurface {
            // Two labels, "1" and "2", with currentStep = 1, which is the last index of the list.
            // The other settings match the seven-step preview.
            NovaStepper(
                steps = List(2) { (it + 1).toString() },
                currentStep = 1,
                isContentCentered = true,
                rowModifier = Modifier.height(500.dp),
                isContentScrollable = true,
                textStyleSelected = NovaTextStyles.labelLarge,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun NovaStepperSingleStepPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaSurface {
            // listOf("") gives a single empty label, the smallest steps list these previews pass.
            NovaStepper(
                steps = listOf(""),
                currentStep = 0,
            )
        }
    }
}
