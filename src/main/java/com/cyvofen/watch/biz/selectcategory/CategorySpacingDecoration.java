/*
 * Adds space below each category row: 6dp under every row but the last and 16dp under the last.
 * The last row is found when its adapter position plus one equals the adapter's item count; dp
 * values are converted to pixels for the view's own context.
 */
package com.cyvofen.watch.biz.selectcategory;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvofen.client.framework.util.CommonUtils;

/**
 * 设置分类Recyclerview的item之间的行距
 *
 */
public final class CategorySpacingDecoration extends RecyclerView.ItemDecoration {
    @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (parent.getAdapter().getItemCount() == itemPosition + 1) {
            outRect.bottom = CommonUtils.dp2px(view.getContext(), 16);
        } else {
            outRect.bottom = CommonUtils.dp2px(view.getContext(), 6);
        }
    }
}
