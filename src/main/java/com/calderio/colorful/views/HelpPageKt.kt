/*
 * Builds a help screen with a swipeable row of screenshots, previous and next arrows over them,
 * and a scrolling list of icon-and-label rows for the current page. ImagePager keeps one selected
 * index in step with the pager both ways. Arrow taps change the index and then animate the pager
 * to it, while a swipe changes the pager's current page and a LaunchedEffect copies it back into
 * the index. imagePaths and allDataLists are read with the same page number, and the page count
 * comes from allDataLists, so imagePaths needs at least that many entries. ImageItem draws one
 * screenshot inside a translucent rounded panel.
 */
@file:JvmName("HelpPageKt")
package com.calderio.colorful.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calderio.colorful.R
import kotlinx.coroutines.launch

@Composable
fun ImageItem(@DrawableRes res: Int, modifier: Modifier = Modifier) {
    // The outer box takes the full width so the inner panel can be centered horizontally inside
    // it.
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(8.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(R.color.colorFFFFFF_alpha_20))
        ) {
            // The height is fixed at 350dp and the aspect ratio is 0.48, so the image is about
            // 168dp wide and cropped to fill that box. The padding comes before the clip, which
            // leaves an 8dp margin of the panel's color around the rounded image.
            Image(
                painter = painterResource(res),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .height(350.dp)
                    .aspectRatio(0.48f)
                    .clip(RoundedCornerShape(20.dp))
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Crop
            )
        }
    }

}

@Composable
fun ImagePager(
    imagePaths: List<Int>,
    allDataLists: List<List<Item>>,
) {
    // The pager reads the count through this lambda, so it follows the current size of
    // allDataLists.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { allDataLists.size })
    // This index picks which arrows are shown and which list is displayed, and it starts at 0 to
    // match the pager's initial page.
    var selectedDataListIndex by remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // The guard stops at the last page, so with 3 lists the index never goes past 2. The index is
    // changed before the scroll, so the arrows and the list update before the animation finishes.
    suspend fun goToNextPage() {
        if (selectedDataListIndex < allDataLists.size - 1) {
            selectedDataListIndex++
            pagerState.animateScrollToPage(selectedDataListIndex)
        }
    }

    suspend fun goToPreviousPage() {
        if (selectedDataListIndex > 0) {
            selectedDataListIndex--
            pagerState.animateScrollToPage(selectedDataListIndex)
        }
    }

    // Trigger change of data list when pagerState.currentPage changes
    LaunchedEffect(pagerState.currentPage) {
        // After a swipe, this makes the index follow the page the pager settled on. After an arrow
        // tap, it writes back the same value goToNextPage or goToPreviousPage already set.
        selectedDataListIndex = pagerState.currentPage
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The pager and the arrows share one Box, so the arrows are drawn on top of the images and
        // centered vertically.
        Box(modifier = Modifier) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth()
            ) { page ->
                ImageItem(imagePaths[page], Modifier.fillMaxSize())
            }

            // The back arrow is hidden on the first page.
            if (selectedDataListIndex != 0) {
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .align(Alignment.CenterStart)
                        .size(40.dp)
                        .clickable(onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it runs in a scope tied to this
                                // composable and is cancelled if the composable leaves the screen.
                                goToPreviousPage()
                            }
                        })
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_zh_help_back),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            }


            // When allDataLists is empty this compares against -1, so the arrow still shows, but
            // goToNextPage's check makes a tap do nothing.
            if (selectedDataListIndex != allDataLists.size - 1) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 20.dp)
                        .size(40.dp)
                        .clickable(onClick = {
                            coroutineScope.launch {
                                goToNextPage()
                            }
                        })

                ) {

                    Image(
                        painter = painterResource(R.drawable.ic_zh_help_next),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()


                    )
                }
            }
        }

        // Display the corresponding data list based on the selectedDataListIndex

        if (allDataLists.isNotEmpty() && selectedDataListIndex in 0 until allDataLists.size) {
            // The guard above keeps this lookup inside the list's bounds.
            val selectedDataList = allDataLists[selectedDataListIndex]
            // weight(1f) gives the list the height left below the pager, and the list scrolls
            // inside that space.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp)) {
                items(selectedDataList) { item ->
                    Row(modifier = Modifier
                        .padding(top = 10.dp, bottom = 10.dp)
                        .fillMaxWidth()
                        ) {
                        // A res of 0 means the item has no icon, and the spacer is drawn only with
                        // an icon, so text-only rows start at the left edge.
                        if (item.res != 0) {
                            Image(
                                painter = painterResource(item.res),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(35.dp)
                                    .height(35.dp)
                            )

                            // This spacer has no size of its own, so its start padding alone makes
                            // the 16dp gap between the icon and the text.
                            Spacer(modifier = Modifier.padding(start = 16.dp))
                        }


                        if (item.name != "") { // Check if text string is not empty
                            Text(
                                text = item.name,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = Color.White,
                                fontSize = 14.sp,
                            )
                        }


                    }
                }
            }
        }

    }

}
