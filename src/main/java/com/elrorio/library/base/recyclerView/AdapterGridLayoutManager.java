package com.elrorio.library.base.recyclerView;

import android.content.Context;

/**
 * The grid manager of the star grids: a plain grid of spanCount columns.
 */
public class AdapterGridLayoutManager extends GridLayoutManager {
    public AdapterGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
