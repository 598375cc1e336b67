/*
 * Turns default API error codes into app reactions. Only errno 4003 does anything: it posts a
 * LoginEvent on the default EventBus, and every other code is ignored.
 */
package com.elrorio.starfans.base.http;

import com.elrorio.library.http.IDefaultError;
import com.elrorio.starfans.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class CustomDefaultErrorImpl implements IDefaultError {
    @Override
    public void onDefaultError(int errno, String msg) {
        switch (errno) {
            case 4003:
                EventBus.getDefault().post(new LoginEvent());
                break;
        }
    }
}
