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

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).error(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).placeholder(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).override(width, height);
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).override(width, height);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions) getMutableOptions()).transform(transformation);
        } else {
            this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).transform(transformation);
        }
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(RequestOptions requestOptions){
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions){
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener){
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier){
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model){
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable){
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String model){
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri model){
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer model){
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }


}
