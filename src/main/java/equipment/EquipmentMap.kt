package equipment

/** Equipment codes printed on the club's (not connected) equipment, each with the equipment ids it stands for. */
data class EquipmentMap(val equipmentsByCode: Map<String, List<String>> = emptyMap())
