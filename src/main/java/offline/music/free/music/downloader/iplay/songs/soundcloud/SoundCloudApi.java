package offline.music.free.music.downloader.iplay.songs.soundcloud;

import d.x;

import g.a.a.i_2;
import g.n;

import java.util.concurrent.TimeUnit;

public class SoundCloudApi {

    private static SoundCloudService apiV1;
    private static SoundCloudService apiV2;

    /**
     * 创建 Retrofit
     *
     * @return {@link SoundCloudService}
     */
    public static synchronized SoundCloudService getApiV1() {
        if (apiV1 == null) {
            apiV1 = new n.a_2()
                    .a(g.b.a.a_2.a())
                    .a("http://api.soundcloud.com")
                    .a(i_2.a())
                    .a(createHttpClient())
                    .a()
                    .a(SoundCloudService.class);
        }
        return apiV1;
    }

    public static synchronized SoundCloudService getApiV2() {
        if (apiV2 == null) {
            apiV2 = new n.a_2()
                    .a(g.b.a.a_2.a())
                    .a("https://api-v2.soundcloud.com")
                    .a(i_2.a())
                    .a(createHttpClient())
                    .a()
                    .a(SoundCloudService.class);
        }
        return apiV2;
    }

    /**
     * 创建 OkHttp
     *
     * @return {@link x}
     */
    private static x createHttpClient() {
        x.a_2 builder = new x.a_2();

        x build = builder
                .b(600, TimeUnit.SECONDS)
                .a(600, TimeUnit.SECONDS)
                .a(new d.b.a_2().a(d.b.a_2.a_3.BASIC))
                .a();
        return build;
    }

}
