package com.fenrofen.base.view.widget;

import android.content.Context;

import com.fenrofen.base.R;

/**
 * A CustomDialog whose message is an editable text; it carries a tag for the thing being edited.
 */
public class CustomEditDialog extends CustomDialog {
    private Object tag;

    protected CustomEditDialog(Context context) {
        super(context, R.layout.dialog_custom_edit);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** The text as edited. */
    public String getMessage() {
        return messageView.getText().toString();
    }

    public static class Builder extends CustomDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CustomEditDialog newDialog() {
            return new CustomEditDialog(context);
        }

        @Override
        public CustomEditDialog create() {
            return (CustomEditDialog) super.create();
        }
    }
}
