package com.elrorio.library.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base screen: sets the layout, then runs onFindView and, when onInitData agrees, onInitView,
 * onSetListener and onRequestData. A screen with @Subscribe methods is registered with EventBus
 * while it lives. Layout buttons may reach onClick through android:onClick="onClick".
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Context context;
    protected String TAG;
    protected CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        TAG = getClass().getSimpleName();
        disposables = new CompositeDisposable();
        setContentView(getContentView());
        onFindView();
        // false skips the rest of the set-up but leaves the screen open.
        if (onInitData()) {
            onInitView();
            onSetListener();
            onRequestData();
        }
        if (hasSubscribeMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSubscribeMethods() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        disposables.dispose();
        super.onDestroy();
    }

    protected abstract int getContentView();

    protected abstract void onFindView();

    /**
     * Reads the screen's input; false skips onInitView, onSetListener and onRequestData.
     */
    protected abstract boolean onInitData();

    protected abstract void onInitView();

    protected abstract void onSetListener();

    protected abstract void onRequestData();
}
