package offline.music.free.music.downloader.iplay.songs.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    @Override
    public RequestBuilder a(Drawable drawable) {
        return load(drawable);
    }

    @Override
    public RequestBuilder a(Uri uri) {
        return load(uri);
    }

    @Override
    public RequestBuilder a(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder a(Integer resourceId) {
        return load(resourceId);
    }

    @Override
    public RequestBuilder a(Object model) {
        return load(model);
    }

    @Override
    public RequestBuilder a(String model) {
        return load(model);
    }

    @Override
    public RequestBuilder f() {
        return asBitmap();
    }

    @Override
    public RequestBuilder g() {
        return asDrawable();
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.f();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.g();
    }

    public GlideRequestBuilder<Drawable> load(final Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.a(drawable);
    }

    public GlideRequestBuilder<Drawable> load(final String model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    public GlideRequestBuilder<Drawable> load(final Uri model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    public GlideRequestBuilder<Drawable> load(final Integer model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    public GlideRequestBuilder<Drawable> load(final Object model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    protected void a(RequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.a(toSet);
        } else {
            super.a(new GlideRequestOptions().apply(toSet));
        }
    }
}
