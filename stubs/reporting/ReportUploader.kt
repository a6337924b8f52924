// Stand-in for Crashlytics' report uploader over Data Transport (renamed): the transport it sends through.
package reporting

import transport.TransportHandle

class ReportUploader(@JvmField val transportHandle: TransportHandle)
