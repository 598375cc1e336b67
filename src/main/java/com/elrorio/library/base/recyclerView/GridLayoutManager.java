/*
 * Plain subclass of the AndroidX grid manager that passes the context and column count straight
 * through.
 */
package com.elrorio.library.base.recyclerView;

import android.content.Context;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
