package com.xingin.matrix.detail.activity

import com.xingin.android.redutils.base.XhsActivity

/** The page that shows a video in landscape (not part of this fragment of the app). */
abstract class VideoLandscapeChangeActivity : XhsActivity()
