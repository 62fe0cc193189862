package offline.music.free.music.downloader.iplay.songs.application;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 内存缓存、图片池及默认请求配置
 */
public class LiteMusicGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        super.applyOptions(context, glideBuilder);

        MemorySizeCalculator memoryCalculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2f).build();
        glideBuilder.setMemoryCache(new LruResourceCache(memoryCalculator.getMemoryCacheSize()));

        MemorySizeCalculator bitmapCalculator = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3f).build();
        glideBuilder.setBitmapPool(new LruBitmapPool(bitmapCalculator.getBitmapPoolSize()));

        glideBuilder.setDefaultRequestOptions(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate());
    }


}
