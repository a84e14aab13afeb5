/*
 * Binds the list row's views to the fields of MessageDeviceAdapterNew.MsgHolderView, and clears
 * them again when asked. The constructor looks up each view id in the row and stores the result in
 * the matching holder field. Some fields take a differently named id: btn_paly is bound from
 * iv_message_type and info_h from time_info_h. unbind sets all twelve fields to null and forgets
 * the holder, so it can run only once per binding.
 */
package com.dormelin.weeye.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dormelin.weeye.R;

public class MessageDeviceAdapterNew$MsgHolderView_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It is nulled by unbind, and that null marks the binding as used
   * up.
   */
  private MessageDeviceAdapterNew.MsgHolderView target;

  public MessageDeviceAdapterNew$MsgHolderView_ViewBinding(MessageDeviceAdapterNew.MsgHolderView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the row layout or the view is
    // not the stated type. The quoted field name is used only in that failure message.
    target.select_img = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'select_img'", ImageView.class);
    target.btn_paly = Utils.findRequiredViewAsType(source, R.id.iv_message_type, "field 'btn_paly'", ImageView.class);
    target.img_pre = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'img_pre'", SimpleDraweeView.class);
    target.info_h = Utils.findRequiredView(source, R.id.time_info_h, "field 'info_h'");
    target.text_type_v = Utils.findRequiredViewAsType(source, R.id.text_type_v, "field 'text_type_v'", TextView.class);
    target.txt_time_v = Utils.findRequiredViewAsType(source, R.id.txt_time_v, "field 'txt_time_v'", TextView.class);
    target.tv_type_extra = Utils.findRequiredViewAsType(source, R.id.tv_type_extra, "field 'tv_type_extra'", TextView.class);
    target.layoutGuide = Utils.findRequiredView(source, R.id.layoutGuide, "field 'layoutGuide'");
    target.ivAiPerson = Utils.findRequiredViewAsType(source, R.id.ivAiPerson, "field 'ivAiPerson'", ImageView.class);
    target.ivAiCar = Utils.findRequiredViewAsType(source, R.id.ivAiCar, "field 'ivAiCar'", ImageView.class);
    target.ivAiPet = Utils.findRequiredViewAsType(source, R.id.ivAiPet, "field 'ivAiPet'", ImageView.class);
    target.ivAiPackage = Utils.findRequiredViewAsType(source, R.id.ivAiPackage, "field 'ivAiPackage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageDeviceAdapterNew.MsgHolderView target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_img = null;
    target.btn_paly = null;
    target.img_pre = null;
    target.info_h = null;
    target.text_type_v = null;
    target.txt_time_v = null;
    target.tv_type_extra = null;
    target.layoutGuide = null;
    target.ivAiPerson = null;
    target.ivAiCar = null;
    target.ivAiPet = null;
    target.ivAiPackage = null;
  }
}
