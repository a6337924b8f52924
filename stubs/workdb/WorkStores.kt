// Stand-in for WorkManager's internal database tables (renamed): work tags and work specs by work id.
package workdb

class WorkTagStore {
    private val tags = HashMap<String, MutableList<String>>()

    fun getTags(id: String): List<String> = tags[id].orEmpty()
}

class WorkSpecStore {
    private val specs = HashMap<String, MutableList<Any>>()

    fun getSpecs(id: String): List<Any> = specs[id].orEmpty()
}
