/*
 * Contract for the notice list screen, pairing a View that shows results with a Presenter that
 * loads pages and marks notices read. In NoticePresenter, getNoticeList answers through
 * setNoticeList or getNoticeListFail, readGroupId through readSuccess, and readAll through
 * readAllSuccess.
 */
package com.prironex.android.activity.notice.mvp

import com.prironex.android.model.notice.NoticeListResp
import com.prironex.android.mvp.BaseMvpPresenter
import com.prironex.android.mvp.BaseView

interface NoticeContract {

    interface View : BaseView{

        /**
         * 设置消息通告的内容列表
         */
        fun setNoticeList(data: NoticeListResp)

        /**
         * 获取消息通告列表失败，结束刷新/加载更多并提示错误信息
         */
        fun getNoticeListFail(msg: String)

        /**
         * 处理该 Notice 通知的点击事件，并刷新列表
         */
        fun readSuccess(position: Int)

        /**
         * 全部已阅后，刷新列表
         */
        fun readAllSuccess()

    }

    /**
     * readGroupId takes the list position only so it can hand it back unchanged to readSuccess,
     * letting the view update that row.
     */
    interface Presenter : BaseMvpPresenter<View>{

        /**
         * 获取消息通告列表
         */
        fun getNoticeList(isMore: Boolean)

        /**
         * 更新通告状态为已读，点一下变成已读
         */
        fun readGroupId(groupId: String, position: Int)

        /**
         * 全部已阅
         */
        fun readAll()


    }

}
