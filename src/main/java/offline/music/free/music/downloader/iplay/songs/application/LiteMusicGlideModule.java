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
    public void a(Context context, GlideBuilder glideBuilder) {
        super.a(context, glideBuilder);

        MemorySizeCalculator memoryCalculator = new MemorySizeCalculator.Builder(context).a(2f).a();
        glideBuilder.a(new LruResourceCache(memoryCalculator.a()));

        MemorySizeCalculator bitmapCalculator = new MemorySizeCalculator.Builder(context).b(3f).a();
        glideBuilder.a(new LruBitmapPool(bitmapCalculator.b()));

        glideBuilder.a(new RequestOptions()
                .b(DiskCacheStrategy.e)
                .d());
    }


}
