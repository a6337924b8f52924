// Stand-in for AndroidX EmojiCompat (renamed): the configured instance and its one-time font load.
package emoji

class EmojiLoader {
    @JvmField var isLoaded = false

    fun load() {
        isLoaded = true
    }

    companion object {
        @Volatile @JvmStatic private var instance: EmojiLoader? = null

        @JvmStatic fun isConfigured(): Boolean = instance != null

        @JvmStatic fun init(): EmojiLoader = instance ?: EmojiLoader().also { instance = it }

        @JvmStatic fun get(): EmojiLoader = checkNotNull(instance) { "EmojiLoader is not configured" }
    }
}
