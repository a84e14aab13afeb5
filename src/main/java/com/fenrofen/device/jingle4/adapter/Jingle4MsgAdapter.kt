/*
 * Binds each HistoryMessage's time and content to the two text views of an item_jingle4_msg row;
 * both are set on every bind, so a recycled row never keeps old text.
 */
package com.fenrofen.device.jingle4.adapter

import com.fenrofen.base.view.recyclerview.BaseQuickAdapter
import com.fenrofen.base.view.recyclerview.BaseViewHolder
import com.fenrofen.device.R
import com.fenrofen.sdk.bean.HistoryMessage

/** A Jingle4's records: time and what happened. */
class Jingle4MsgAdapter : BaseQuickAdapter<HistoryMessage, BaseViewHolder>(R.layout.item_jingle4_msg) {
    override fun convert(helper: BaseViewHolder, item: HistoryMessage) {
        helper.setText(R.id.tv_msg_time, item.time)
        helper.setText(R.id.tv_msg_content, item.content)
    }
}
