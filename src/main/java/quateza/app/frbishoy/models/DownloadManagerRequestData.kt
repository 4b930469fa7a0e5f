package quateza.app.frbishoy.models

/**
 * Data class to store data used to enqueue download requests
 */
data class DownloadManagerRequestData(
        /**
         * Relative path of the directory which is used inside Scoped storage
         */
        var path: String? = null,
        /**
         * Uri to the file/resource which needs to be downloaded
         */
        var uri: String? = null,
        /**
         * File name which will be saved in [path] storage directory
         */
        var fileName: String? = null
)
