// Stand-in for Google Data Transport's Priority (renamed).
package priority

enum class DeliveryPriority { DEFAULT, VERY_LOW, HIGHEST }
