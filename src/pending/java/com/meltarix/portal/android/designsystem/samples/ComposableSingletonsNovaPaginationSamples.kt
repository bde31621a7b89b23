/*
 * Holds four composable pagination samples, each drawing NovaPagination at a fixed 40 dp height on
 * a white background with a hard-coded active page. Each lambda is created once when the object
 * initializes and is exposed through a matching internal getter, so every read returns the same
 * instance. No state is kept, and the active page never changes while the sample runs.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.pageindicator.NovaPagination

object `ComposableSingletons$NovaPaginationSamplesKt` {
    /**
     * The first three samples share pageCount = 3 and step activePage through 0, 1 and 2. Together
     * they show each position of a three-page indicator.
     */
    private var lambda_1063232267: @Composable () -> Unit = @Composable {
        NovaPagination(
            pageCount = 3,
            activePage = 0,
            modifier =
                Modifier
                    .height(40.dp)
                    .background(Color.White),
        )
    }
    private var lambda_772610580: @Composable () -> Unit = @Composable {
        NovaPagination(
            pageCount = 3,
            activePage = 1,
            modifier =
                Modifier
                    .height(40.dp)
                    .background(Color.White),
        )
    }
    private var lambda_1686513869: @Composable () -> Unit = @Composable {
        NovaPagination(
            pageCount = 3,
            activePage = 2,
            modifier =
                Modifier
                    .height(40.dp)
                    .background(Color.White),
        )
    }
    /**
     * With pageCount = 8 and activePage = 5, the active page sits away from both ends of a longer
     * indicator.
     */
    private var lambda_1079530761: @Composable () -> Unit = @Composable {
        NovaPagination(
            pageCount = 8,
            activePage = 5,
            modifier =
                Modifier
                    .height(40.dp)
                    .background(Color.White),
        )
    }

    /**
     * Other code refers to these backtick-quoted getter names, not the private field names. Two of
     * the getters start with a minus sign that their fields lack, so renaming either side means
     * keeping each pair in step by hand.
     */
    internal val `lambda$-1063232267`
        get() = lambda_1063232267

    internal val `lambda$772610580`
        get() = lambda_772610580

    internal val `lambda$-1686513869`
        get() = lambda_1686513869

    internal val `lambda$1079530761`
        get() = lambda_1079530761
}
