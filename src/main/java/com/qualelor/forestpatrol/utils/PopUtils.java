/*
 * Shows a list of choices in a PopupWindow dropped below an anchor view. Both public methods only
 * pick the adapter, plain text or icon with text, and share show. show wraps a RecyclerView in a
 * focusable popup and reports the tapped position through PopOnClick.
 */
package com.qualelor.forestpatrol.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualelor.forestpatrol.adapter.PopAdapter;
import com.qualelor.forestpatrol.adapter.PopImgAdapter;
import com.qualelor.forestpatrol.bean.PopBean;
import com.qualelor.forestpatrol.interfaces.PopOnClick;

import java.util.List;

/**
 * 锚点下方弹出的下拉列表。
 */
public class PopUtils {

    /**
     * Text list under the anchor; a tap calls popOnClick.sure(position) and closes it.
     */
    public static void PopSpinner(Context context, View anchor, List<String> list, PopOnClick popOnClick) {
        show(context, anchor, new PopAdapter(list, false), popOnClick);
    }

    /**
     * Icon-and-text list under the anchor; a tap calls popOnClick.sure(position) and closes it.
     */
    public static void PopIcoSpinner(Context context, View anchor, List<PopBean> list, PopOnClick popOnClick) {
        show(context, anchor, new PopImgAdapter(list, true, false), popOnClick);
    }

    private static void show(Context context, View anchor, BaseQuickAdapter<?, ?> adapter, PopOnClick popOnClick) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Before layout the anchor's width is 0, so the popup falls back to wrapping its content;
        // after layout it matches the anchor's width.
        int width = anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Passing true makes the popup focusable, so the back key and outside touches close it
        // instead of reaching the screen below.
        PopupWindow popupWindow = new PopupWindow(recyclerView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The white drawable gives the list a background, and together with setOutsideTouchable it
        // lets a touch outside the list close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);

        adapter.setOnItemClickListener((a, view, position) -> {
            // The popup is closed before the callback runs; with a null popOnClick a tap only
            // closes it.
            popupWindow.dismiss();
            if (popOnClick != null) popOnClick.sure(position);
        });
        popupWindow.showAsDropDown(anchor);
    }
}
