package com.prironex.android.model.festival

import com.prironex.android.model.homemenu.Topic

/**
 * 左侧菜单
 *
 */
data class HomeLeftMenu(
    /** 活动信息 */
    var festivalResp: FestivalResp,

    /** 左侧话题列表 */
    var topics: List<Topic>
)
