// Stand-in for Compose foundation's text context menu (renamed): a menu item running action [index] of a classification (-1: its primary intent).
package text

import android.view.textclassifier.TextClassification

class ClassificationAction(@JvmField val host: Any?, @JvmField val classification: TextClassification, @JvmField val index: Int)
