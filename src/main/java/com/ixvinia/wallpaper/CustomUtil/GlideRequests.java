/*
 * Narrows Glide's RequestManager so that every builder it hands out is the app's GlideRequest type
 * and its stored options are GlideOptions, which keeps chained calls on those types. Each override
 * calls the superclass method and casts the result. The casts hold because the superclass builds
 * its requests through as(), which is overridden here to construct GlideRequest. setRequestOptions
 * is the one point where incoming RequestOptions are converted.
 */
package com.ixvinia.wallpaper.CustomUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * The {@link RequestManager} for the app.
 * <p>
 * <p>Every request it starts is returned as a {@link GlideRequest}, and the request options it
 * stores are always {@link GlideOptions}.
 *
 * @see RequestManager
 */
public class GlideRequests extends RequestManager {

  /**
   * Glide uses the lifecycle and tree node to pause and resume this manager's requests along with
   * the owning component.
   */
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Creates a {@link GlideRequest} that loads the given resource class.
   *
   * @param clazz The ResourceType class.
   */
  @CheckResult
  @NonNull
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> clazz) {
    // The superclass's asBitmap, asDrawable, asGif, asFile and the load methods all obtain their
    // builder from this factory, which is why the casts in the other overrides do not fail.
    return new GlideRequest<>(glide, this, clazz, context);
  }

  /**
   * Applies the given options on top of the current default {@link RequestOptions}.
   */
  @NonNull
  @Override
  public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
    // The superclass returns this manager itself, so the cast only restores the subclass type for
    // chaining.
    return (GlideRequests) super.applyDefaultRequestOptions(options);
  }

  /**
   * Sets the default {@link RequestOptions} that will be used for every request started by this
   * RequestManager.
   *
   * @see #applyDefaultRequestOptions(RequestOptions)
   * @param options The new default apply.
   */
  @NonNull
  @Override
  public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
    return (GlideRequests) super.setDefaultRequestOptions(options);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // super.asBitmap goes through the overridden as(Bitmap.class), so the object really is a
    // GlideRequest<Bitmap>.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    // Each load overload starts from asDrawable and then sets the model, so the result is a
    // GlideRequest<Drawable> whatever the model type.
    return (GlideRequest<Drawable>) super.load(string);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<Drawable> load(@Nullable URL url) {
    // The URL overload keeps the superclass's deprecation and lacks @NonNull, matching the method
    // it overrides.
    return (GlideRequest<Drawable>) super.load(url);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> downloadOnly() {
    // downloadOnly and download build File requests, so the result is the cached file rather than
    // a decoded image.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options that are already GlideOptions are stored as they are; any other RequestOptions are
    // copied onto a fresh GlideOptions, so the stored options always have that type.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
