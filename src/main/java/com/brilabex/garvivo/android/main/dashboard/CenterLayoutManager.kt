package com.brilabex.garvivo.android.main.dashboard

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The member strip's layout; CenteredItemDecoration pads its ends so that any entry can be scrolled to the centre. */
class CenterLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
