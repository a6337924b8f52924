// Stand-in for ExoPlayer's download service internals (renamed): a download manager helper and its downloads.
package downloads

class DownloadRequestHolder(@JvmField val manager: Manager) {
    class Manager {
        @JvmField
        val downloads = ArrayList<Any>()
    }
}
