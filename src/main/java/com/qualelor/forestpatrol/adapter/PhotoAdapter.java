/*
 * Shows each string of the list passed to the constructor as the text of a dialog_photo_item row.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.R;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoAdapter(List<String> data) {
        super(R.layout.dialog_photo_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_selected, item);
    }

}
