/*
 * Event object pairing an idea id with an integer event code.
 */
package com.zentaro.shengjing.common

class IdeaMessageEvent(val event: Int, val ideaId: Int) {
    companion object {
        const val EVENT_IDEA_CL_COLLECT = 1 // 灵感清除收藏事件
    }
}
