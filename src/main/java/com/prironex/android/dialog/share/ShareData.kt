package com.prironex.android.dialog.share

import com.prironex.android.enumtype.ShareEnumType

/**
 * 分享数据
 *
 * @property link 分享时的链接
 * @property title 分享时的标题
 * @property description 分享时显示的描述
 * @property thumbnailImgUrl 分享时显示的封面
 * @property imageShareRenderer 根据分享数据生成分享图片卡片的渲染器
 * @property type 分享物类型
 * @property objectId 分享物id
 * @property isLongImage 是否长图
 */
data class ShareData(
    var link: String,
    val title: String,
    val description: String,
    val thumbnailImgUrl: String,
    val imageShareRenderer: (ShareData) -> ShareImageCardRenderer,
    var type: ShareEnumType,
    var objectId: String? = null,
    var isLongImage: Boolean = false,
) {
    /**
     * This empty companion lets extension factories be called as ShareData.name().
     */
    companion object
}
