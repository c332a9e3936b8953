/*
 * Renders a scrollable support page with a card holding a title and body text, a full-width button
 * that opens a store app or a web page, and a closing attribution line. All spacing comes from
 * JezdanSpacing, and the only remembered state is the scroll position.
 */
package org.brimetix.jezdan.support

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.theme.JezdanSpacing

@Composable
fun SupportScreen() {
    // The context is read here, during composition, because the button's onClick lambda runs later
    // outside composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    // verticalScroll comes before padding, so the padding sits inside the scrolling content and
    // scrolls with it instead of staying as a fixed border.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(JezdanSpacing.screen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainer,
            ),
        ) {
            Column(Modifier.padding(JezdanSpacing.md)) {
                Text(stringResource(R.string.support__title), style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(JezdanSpacing.sm))
                Text(stringResource(R.string.support__notification_body), style = MaterialTheme.typography.bodyMedium)
            }
        }
        Spacer(Modifier.height(JezdanSpacing.md))
        // getLaunchIntentForPackage returns null when that package has no launch intent, which
        // selects the ACTION_VIEW fallback; runCatching discards any failure from startActivity,
        // such as no app handling the URL, so a tap then does nothing instead of crashing.
        Button(
            onClick = {
                // Opens the store app when installed, otherwise the website.
                val intent = context.packageManager
                    .getLaunchIntentForPackage("org.brimetix.store")
                    ?: Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.aman_website_url)),
                    )
                runCatching { context.startActivity(intent) }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.support__act))
        }
        Spacer(Modifier.height(JezdanSpacing.md))
        // The attribution closes the page in a muted color below the button.
        Text(
            text = stringResource(R.string.about__attribution),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
