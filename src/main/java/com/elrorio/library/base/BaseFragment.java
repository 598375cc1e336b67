package com.elrorio.library.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base page: inflates the layout onCreateView() names, sets up each new view through onFindView,
 * onInitView and onSetListener, and calls onRequestData when the page is first shown to the user
 * (resumed, user-visible hint set, not hidden) and each time its host shows it again (hidden page
 * shown, pager page made visible), not on a return from another activity; isFirstLoad is true the
 * first time for a view.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected CompositeDisposable disposables = new CompositeDisposable();
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateOnce();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(onCreateView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        onFindView(view);
        onInitView(view);
        onSetListener(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && getUserVisibleHint() && !isHidden()) {
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            requestData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            requestData();
        }
    }

    private void requestData() {
        boolean first = !loaded;
        loaded = true;
        onRequestData(first);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * The layout id of the page.
     */
    public abstract int onCreateView();

    /**
     * Runs once, when the fragment is created.
     */
    protected abstract void onCreateOnce();

    protected abstract void onFindView(View view);

    protected abstract void onInitView(View view);

    protected abstract void onSetListener(View view);

    protected abstract void onRequestData(boolean isFirstLoad);
}
