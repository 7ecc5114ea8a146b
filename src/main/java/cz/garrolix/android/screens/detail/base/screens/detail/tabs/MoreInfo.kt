/*
 * Renders a detail screen's "more info" tab as one padded column: a headline title, a wrapping row
 * of metadata entries, an optional full-length subtitle, then one separated section per persons
 * wrapper. DetailMoreInfo builds the column and routes every piece of text through MoreInfoText,
 * which gives it shared styling. It passes the metadata list to MoreInfoMetadata, which picks an
 * icon-and-text entry or a divider for each item. Those two helpers are FlowRowScope extensions so
 * that each entry can center itself vertically within its flow line. Nothing is remembered between
 * compositions; the output depends only on the arguments.
 */
package cz.garrolix.android.screens.detail.base.screens.detail.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.garrolix.android.screens.detail.base.components.MetadataDivider
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab
import cz.garrolix.android.screens.detail.base.wrappers.MoreInfoPersonsWrapper

import resources.figma.Colors

@Composable
fun DetailMoreInfo(
    title: String,
    subtitle: String?,
    metaDataItems: List<DetailTab.MoreInfo.MetadataItem>,
    personsWrapper: List<MoreInfoPersonsWrapper>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MoreInfoText(
            text = title,
            headline = true
        )
        MoreInfoMetadata(
            modifier = Modifier.padding(top = 8.dp),
            items = metaDataItems
        )
        // A null subtitle skips this block entirely, so the metadata row is followed directly by
        // the first persons section, or by nothing.
        if (subtitle != null) {
            // Int.MAX_VALUE overrides MoreInfoText's single-line default, so the whole description
            // wraps instead of being cut off with an ellipsis.
            MoreInfoText(
                modifier = Modifier.padding(top = 8.dp),
                text = subtitle,
                maxLines = Int.MAX_VALUE,
            )
        }
        // Each wrapper adds a separator line, a headline and its persons text in list order; an
        // empty list ends the column after the metadata or subtitle.
        personsWrapper.forEach {
            VerticalDivider()
            MoreInfoText(
                modifier = Modifier.padding(top = 16.dp),
                text = it.title,
                headline = true
            )
            MoreInfoText(
                modifier = Modifier.padding(top = 8.dp),
                text = it.persons,
                maxLines = Int.MAX_VALUE
            )
        }
    }
}

@Composable
private fun MoreInfoMetadata(
    modifier:Modifier = Modifier,
    items: List<DetailTab.MoreInfo.MetadataItem>
) {

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.Center,
    ) {

        // Items are drawn in list order, and FlowRow starts a new line when the 12dp-spaced
        // entries no longer fit the width, so a divider can land at the end or start of a line.
        items.forEach {
            when (it) {
                is DetailTab.MoreInfo.MetadataItem.Item -> {
                    MoreInfoMetaDataText(it)
                }

                is DetailTab.MoreInfo.MetadataItem.Divider -> {
                    MoreInfoMetaDataDivider()
                }
            }
        }
    }
}

@Composable
private fun MoreInfoText(
    modifier: Modifier = Modifier,
    text: String,
    headline: Boolean = false,
    maxLines: Int = 1
) {
    // The headline flag picks both the color and the weight (W500 versus W400). The default
    // maxLines of 1 with Ellipsis shortens an overlong metadata text to a single line ending in an
    // ellipsis.
    val color = if (headline) Colors.textContent_headlines_Dark else Colors.textContent_descriptions_Dark
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        fontWeight = if (headline) FontWeight.W500 else FontWeight.W400,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@Composable
private fun VerticalDivider() {
    // Draws a horizontal 0.5dp line. The padding comes before the background, so the line sits
    // 16dp below the previous text and is 64dp narrower than the column.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 32.dp)
            .fillMaxWidth()
            .height(0.5.dp)
            .background(Colors.separators_sections_Dark)
    )
}

@Composable
private fun FlowRowScope.MoreInfoMetaDataText(item: DetailTab.MoreInfo.MetadataItem.Item) {
    Row(
        modifier = Modifier.align(Alignment.CenterVertically),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is optional and decorative, with no content description; when it is present,
        // 8dp of end padding separates it from the text.
        if (item.icon != null) {
            Icon(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = Colors.icons_primary_Dark
            )
        }
        MoreInfoText(
            text = item.text
        )
    }
}

@Composable
private fun FlowRowScope.MoreInfoMetaDataDivider() {
    // The fixed 16dp height keeps dividers matching the text entries, and center alignment places
    // them in the middle of their flow line.
    MetadataDivider(
        modifier = Modifier.align(Alignment.CenterVertically),
        height = 16.dp
    )
}
