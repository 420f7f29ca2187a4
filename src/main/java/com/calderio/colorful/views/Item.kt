package com.calderio.colorful.views

import androidx.annotation.DrawableRes

/**
 * One row of a help page: an icon (res 0 means none) and its text. The first value is kept as
 * the help lists give it; the page reads only res and name.
 */
class Item(val id: Int, @DrawableRes val res: Int, val name: String)
