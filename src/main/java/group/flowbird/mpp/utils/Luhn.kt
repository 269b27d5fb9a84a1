/*
 * Checks a card number with the Luhn checksum. The constructor drops every non-digit character,
 * and isValid walks the digits from the rightmost one, doubling every second digit, and accepts
 * when the total is a multiple of ten. Only lengths and the outcome are logged, never the digits.
 */
package group.flowbird.mpp.utils

import android.util.Log

class Luhn(creditCardNumber: String) {
    private var number: String = creditCardNumber

    init {
        Log.d("Luhn", "creditCardNumber length ${creditCardNumber.length}")
        number = number.replace("""[^0-9]""".toRegex(), "")
        Log.d("Luhn", "after cleaning   length ${number.length}")
    }

    fun isValid(): Boolean {
        val length = number.length
        // Fewer than 12 digits after cleaning is rejected without computing a checksum.
        if (length < 12) {
            return false
        }
        var oddOrEven = 0
        val digits = mutableListOf<Int>()
        // Example "4111 1111 1111 1111": the 8 undoubled ones give 8, the 7 doubled ones give 14,
        // and the leading 4 doubled gives 8, for a sum of 30, which is valid.
        for (charOfCreditCard in (length - 1).downTo(0)) {
            try {
                val digit = number[charOfCreditCard].toString().toInt()
                digits += if (oddOrEven == 0) digit else this.doubleDigit(digit)
                oddOrEven = oddOrEven xor 0x1
            } catch (nfe: NumberFormatException) {
                return false
            }
        }
        val sum = digits.sum()
        Log.d("Luhn", "summing ${digits.size} digits")
        if (sum % 10 == 0) {
            Log.d("Luhn", "creditCardNumber is valid")
            return true
        }
        Log.d("Luhn", "creditCardNumber is NOT valid")
        return false
    }

    /**
     * Doubling 7 gives 14, reduced to 5, the same as adding its digits 1 and 4.
     */
    private fun doubleDigit(digit: Int): Int {
        val doubleDigit = digit * 2
        return if (doubleDigit > 9) doubleDigit - 9 else doubleDigit
    }
}
