/*
 * Receives a request's outcome: the result with its RequestObject, or error text.
 */
package com.ixvinia.wallpaper.InterfaceUtil;

import com.ixvinia.wallpaper.ObjectUtil.RequestObject;

public interface ConnectionCallback {
    void onSuccess(Object o, RequestObject requestObject);
    void onError(String errorInfo);
}
