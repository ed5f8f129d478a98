package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixvinia.wallpaper.CustomUtil.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes from an app's AppGlideModule. Glide loads it by this
 * name when it starts, and its factory makes every Glide.with(...) hand out the app's
 * GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
