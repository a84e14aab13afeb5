/*
 * Binds feedback choices to rows through the BaseQuickAdapter base, which inflates
 * item_image_feedback for each row and calls convert with its item. Each row gets the item's icon,
 * its text, and a filled or empty circle chosen by isCheck.
 */
package com.dormelin.weeye.view.adapter;

import android.widget.ImageView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.bean.BaseItemInfo;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;

import java.util.List;

/** The AI feedback's choices: icon, text and a tick when chosen. */
public class ImageFeedbackAdapter extends BaseQuickAdapter<BaseItemInfo, BaseViewHolder> {

    public ImageFeedbackAdapter(List<BaseItemInfo> data) {
        super(R.layout.item_image_feedback, data);
    }

    /**
     * One of the two checkbox images is set on every bind, so a recycled row never keeps the
     * previous item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseItemInfo item) {
        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(item.getIconRes());
        helper.setText(R.id.tv_content, item.getContent());
        ((ImageView) helper.getView(R.id.iv_check)).setImageResource(item.isCheck()
                ? R.drawable.ic_checkbox_circle_small_p : R.drawable.ic_checkbox_circle_small_n);
    }
}
