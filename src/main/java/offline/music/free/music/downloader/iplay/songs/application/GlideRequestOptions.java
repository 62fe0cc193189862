package offline.music.free.music.downloader.iplay.songs.application;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public RequestOptions a() {
        return copyOptions();
    }

    @Override
    public RequestOptions a(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public RequestOptions a(int resourceId) {
        return error(resourceId);
    }

    @Override
    public RequestOptions a(int width, int height) {
        return override(width, height);
    }

    @Override
    public RequestOptions a(DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    public RequestOptions a(Option option, Object value) {
        return set(option, value);
    }

    @Override
    public RequestOptions a(Transformation transformation) {
        return transform(transformation);
    }

    @Override
    public RequestOptions a(RequestOptions other) {
        return apply(other);
    }

    @Override
    public RequestOptions a(Priority priority) {
        return priority(priority);
    }

    @Override
    public RequestOptions a(boolean skip) {
        return skipMemoryCache(skip);
    }

    @Override
    public RequestOptions b(int resourceId) {
        return placeholder(resourceId);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions b(DecodeFormat decodeFormat) {
        return format(decodeFormat);
    }

    @Override
    public RequestOptions b(Key key) {
        return signature(key);
    }

    @Override
    public RequestOptions b(Class clazz) {
        return decode(clazz);
    }

    @Override
    public RequestOptions b(boolean flag) {
        return useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public RequestOptions c(int resourceId) {
        return fallback(resourceId);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOptions();
    }

    @Override
    public RequestOptions d() {
        return dontAnimate();
    }

    @Override
    public RequestOptions d(int value) {
        return timeout(value);
    }

    @Override
    public RequestOptions e() {
        return centerCrop();
    }

    @Override
    public RequestOptions f() {
        return fitCenter();
    }

    @Override
    public RequestOptions g() {
        return circleCrop();
    }

    @Override
    public RequestOptions h() {
        return autoClone();
    }

    @Override
    public RequestOptions i() {
        return onlyRetrieveFromCache();
    }

    @Override
    public RequestOptions j() {
        return useAnimationPool();
    }

    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.a(skip);
    }

    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    public final GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    public final GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    public final GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    public final GlideRequestOptions fallback(int resourceId) {
        return (GlideRequestOptions) super.c(resourceId);
    }

    public final GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.b(key);
    }

    public final GlideRequestOptions copyOptions() {
        return (GlideRequestOptions) super.a();
    }

    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    public final GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions) super.b(clazz);
    }

    public final GlideRequestOptions timeout(int value) {
        return (GlideRequestOptions) super.d(value);
    }

    public final GlideRequestOptions format(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.b(decodeFormat);
    }

    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.d();
    }

    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.e();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.f();
    }

    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.g();
    }

    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.h();
    }

    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    public final GlideRequestOptions apply(RequestOptions other) {
        return (GlideRequestOptions) super.a(other);
    }

    public final GlideRequestOptions onlyRetrieveFromCache() {
        return (GlideRequestOptions) super.i();
    }

    public final GlideRequestOptions useAnimationPool() {
        return (GlideRequestOptions) super.j();
    }
}
