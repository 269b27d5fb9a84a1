package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Класс, представляющий данные профиля.
 *
 * @param jsonData Строка, содержащая данные профиля в формате JSON. По умолчанию null.
 */
class ProfileData(
    val jsonData: String? = null
) : TicketingResponseData(jsonData) {
    /**
     * Свойство, содержащее профиль аккаунта.
     */
    val profile: Product
        get() = getDataObject("profile") { Product(it) }
}
