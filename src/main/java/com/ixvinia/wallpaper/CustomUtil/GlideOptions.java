package com.ixvinia.wallpaper.CustomUtil;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options {@link GlideRequests} stores, in place of the ones Glide's annotation processor
 * writes: plain {@link RequestOptions}.
 */
public final class GlideOptions extends RequestOptions {
}
