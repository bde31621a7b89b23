package com.meltarix.portal.ogparser.data

/**
 * Type of Open graph object.
 * All GLOBAL_TYPES are global and can be applied to any objects.
 * Another option is define a [Custom] types, that can define any string type.
 */
sealed class Type(val key: String) {
    /**
     * Unknown and Custom are left out of GLOBAL_TYPES, so from() can never return either of them
     * by lookup.
     */
    companion object {
        /**
         * List of supported og global types, which can be assigned to any web page.
         */
        @JvmField
        val GLOBAL_TYPES = listOf(
                Music,
                MusicSong,
                MusicAlbum,
                MusicPlaylist,
                MusicRadioStation,
                Video,
                VideoMovie,
                VideoEpisode,
                VideoTVShow,
                VideoOther,
                Article,
                Book,
                Profile,
                Website
        )

        /**
         * Exact, case-sensitive match on the key; any string not in GLOBAL_TYPES becomes a new
         * Custom, never Unknown. An empty key also yields Custom(""), not Unknown.
         */
        fun from(key: String): Type = GLOBAL_TYPES.firstOrNull { it.key == key } ?: Custom(key)
    }

    /**
     * <b>key</b> - music
     *
     * State that our Open Graph object is music.
     */
    object Music : Type("music")

    /**
     * <b>key</b> - music.song
     *
     * Open Graph object describing a music song.
     */
    object MusicSong : Type("music.song")

    /**
     * <b>key</b> - music.album
     *
     * Open Graph object describing music album.
     */
    object MusicAlbum : Type("music.album")

    /**
     * <b>key</b> - music.playlist
     *
     * Open Graph object describing music playlist.
     */
    object MusicPlaylist : Type("music.playlist")

    /**
     * Key "music.radio_station". Open Graph object describing a music radio station.
     */
    object MusicRadioStation : Type("music.radio_station")

    /**
     * <b>key</b> - video
     *
     * State that our Open Graph object is a video.
     */
    object Video : Type("video")

    /**
     * <b>key</b> - video.movie
     *
     * Open Graph object describing a video movie.
     */
    object VideoMovie : Type("video.movie")

    /**
     * <b>key</b> - video.episode
     *
     * Open Graph object describing a video episode.
     */
    object VideoEpisode : Type("video.episode")

    /**
     * <b>key</b> - video.tv_show
     *
     * Open Graph object describing tv show.
     */
    object VideoTVShow : Type("video.tv_show")

    /**
     * <b>key</b> - video.other
     *
     * Other video
     */
    object VideoOther : Type("video.other")

    /**
     * <b>key</b> - article
     *
     * State that our Open Graph object is an article.
     */
    object Article : Type("article")

    /**
     * <b>key</b> - book
     *
     * State that our Open Graph object is a book.
     */
    object Book : Type("book")

    /**
     * <b>key</b> - profile
     *
     * State that our Open Graph object is profile.
     */
    object Profile : Type("profile")

    /**
     * Our web page is website.
     */
    object Website : Type("website")

    /**
     * <b>key</b> - ""
     *
     * State that our Open Graph object is incorrect or an unknown type.
     */
    object Unknown : Type("")

    /**
     * Define your own global key type.
     *
     * @param key the type key
     */
    class Custom(key: String) : Type(key)
}
