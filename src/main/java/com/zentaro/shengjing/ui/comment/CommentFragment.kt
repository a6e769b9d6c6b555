package com.zentaro.shengjing.ui.comment

import dagger.hilt.android.AndroidEntryPoint

/**
 * 评论: a Hilt fragment with no view of its own yet; nothing in the app opens it.
 */
@AndroidEntryPoint
class CommentFragment : Hilt_CommentFragment()
