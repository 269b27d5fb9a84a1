package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * The `Values` class is used to configure the properties of other protocol objects.
 * The field of fields of the `Values` object must match the field of variables of the `Objects` objects.
 * It is not necessary to specify full information about the descendants of the configured object.
 *
 * Example of using the `Values` object:
 * {
 *     "Product": [
 * 			    {
 *  *              "values": {
 *                	    "privilegedTransport": true
 * 				    "viewName": "Ticket for transportation"
 *                  "parameters":{
 *                      "amount": 60,
 *                      "name": "printedTicket",
 *                      "metaProductS": {
 *                          "metaProductName":"Regular journey"
 *                      },
 *                      "routeInfo": [
 *                              {
 *                              "platformId": "2"
 *                              },
 *                              {
 *                              "platformId": "3"
 *                              }
 *                      ]
 *                  }
 *          },
 *          "required": {
 * 				    "viewName": "Ticket for transportation"
 *          }
 * 			    }
 * 		    ]
 *         ...
 * }
 * Raw value is a JSON string representing the `Values` object.
 */
class Values(
    val jsonData: String? = null
) : TicketingResponseData(jsonData)
