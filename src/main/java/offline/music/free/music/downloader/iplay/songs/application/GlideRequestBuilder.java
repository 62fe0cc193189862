package offline.music.free.music.downloader.iplay.songs.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public RequestBuilder a(float sizeMultiplier) {
        return thumbnail(sizeMultiplier);
    }

    @Override
    public RequestBuilder a(Drawable drawable) {
        return load(drawable);
    }

    @Override
    public RequestBuilder a(Uri uri) {
        return load(uri);
    }

    @Override
    public RequestBuilder a(RequestListener requestListener) {
        return listener(requestListener);
    }

    @Override
    public RequestBuilder a(RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public RequestBuilder a(TransitionOptions transitionOptions) {
        return transition(transitionOptions);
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
    public RequestBuilder b() {
        return cloneAsBuilder();
    }

    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).diskCacheStrategy(strategy);
        } else {
            this.b = new GlideRequestOptions().apply(b).diskCacheStrategy(strategy);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).error(resourceId);
        } else {
            this.b = new GlideRequestOptions().apply(b).error(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).placeholder(resourceId);
        } else {
            this.b = new GlideRequestOptions().apply(b).placeholder(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).override(width, height);
        } else {
            this.b = new GlideRequestOptions().apply(b).override(width, height);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        if (a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions) a()).transform(transformation);
        } else {
            this.b = new GlideRequestOptions().apply(b).transform(transformation);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> apply(RequestOptions requestOptions){
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions){
        return (GlideRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener){
        return (GlideRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier){
        return (GlideRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    public GlideRequestBuilder<TranscodeType> load(Object model){
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    public GlideRequestBuilder<TranscodeType> load(Drawable drawable){
        return (GlideRequestBuilder<TranscodeType>) super.a(drawable);
    }

    public GlideRequestBuilder<TranscodeType> load(String model){
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    public GlideRequestBuilder<TranscodeType> load(Uri model){
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    public GlideRequestBuilder<TranscodeType> load(Integer model){
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    public GlideRequestBuilder<TranscodeType> cloneAsBuilder(){
        return (GlideRequestBuilder<TranscodeType>) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneAsBuilder();
    }


}
