package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.giphy.Giphy;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.GiphyController;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.GiphyChooserAdapter;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The GIF keyboard of the chat: the Giphy client (sharing the library's HTTP cache), its controller
 * and the adapter of the chooser.
 */
@Module
public class GiphyModule {

    static final String GIPHY_BASE_URL = "https://api.giphy.com/v1/gifs/";
    static final String GIPHY_API_KEY = "";

    @Provides
    static GiphyChooserAdapter giphyChooserAdapter(PicassoEncrypted picassoEncrypted) {
        return new GiphyChooserAdapter(picassoEncrypted);
    }

    @Provides
    static Giphy giphyApi(Cache httpCache) {
        return new Giphy(new OkHttpClient.Builder().cache(httpCache).build(), GIPHY_BASE_URL, GIPHY_API_KEY);
    }

    @Provides
    static GiphyController giphyController(Giphy giphy) {
        return new GiphyController(giphy);
    }
}
